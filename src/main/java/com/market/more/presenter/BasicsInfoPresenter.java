package com.market.more.presenter;

import com.lygj.base.BasePresenter;
import com.market.more.contract.BasicsInfoContract;

/**
 * BasicsInfoActivity's presenter; the screen reads and saves its data itself.
 */
public class BasicsInfoPresenter extends BasePresenter<BasicsInfoContract.View> {
}
