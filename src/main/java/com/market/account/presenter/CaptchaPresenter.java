package com.market.account.presenter;

import com.lygj.base.BasePresenter;
import com.market.account.contract.CaptchaContract;

/**
 * Presenter of the picture captcha; the login screen attaches it and requests nothing.
 */
public class CaptchaPresenter extends BasePresenter<CaptchaContract.CaptchaView> {
}
