package com.lantaria.outlend.search.presenter;

import com.lantaria.outlend.search.contract.SearchOutLendContract.SearchOutLendView;
import com.lygj.base.BasePresenter;

/**
 * The search screen calls nothing of its presenter yet.
 */
public class SearchOutLendPresenter extends BasePresenter<SearchOutLendView> {
}
