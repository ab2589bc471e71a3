package com.market.more.presenter;

import com.lygj.base.BasePresenter;
import com.market.more.contract.OrderContract;

/**
 * MyOrderActivity's presenter; the screen fetches its orders itself.
 */
public class OrderPresenter extends BasePresenter<OrderContract.View> {
}
