package com.market.lend.presenter;

import com.lygj.base.BasePresenter;
import com.market.lend.contract.guess.HomeGuessView;

/**
 * The guess tab's presenter; the tab only attaches it (its pages are local).
 */
public class HomeGuessPresenter extends BasePresenter<HomeGuessView> {
}
