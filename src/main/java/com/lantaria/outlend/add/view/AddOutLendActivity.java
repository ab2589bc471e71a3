/*
 * Collects the terms of a new lending offer on one screen and submits them through
 * AddOutLendPresenter. initData asks the presenter for a template; onTemplateLoaded stores it, and
 * every picker and the credit-requirements dialog draw their options from its lists, remembering
 * only the chosen position in each. On confirm, checkAndSubmit checks that each field shows a
 * value, turns the positions into template ids and asks the presenter for the user's account
 * status. checkRequirementStatus then either opens a dialog pointing at the first unmet step (bank
 * card, trade password, credit certification) or sends the offer with the stored ids.
 */
package com.lantaria.outlend.add.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantaria.bean.RequirementStatusBean;
import com.lantaria.outlend.add.contract.AddOutLendContract;
import com.lantaria.outlend.add.presenter.AddOutLendPresenter;
import com.lantaria.outlend.bean.OutTemplateBean;
import com.lygj.R;
import com.lygj.app.App;
import com.lygj.util.ClickUtils;
import com.lygj.util.ToastUtil;
import com.lygj.base.BaseActivity;
import com.lygj.dialog.AlertFragmentDialog;
import com.lygj.dialog.PickerViewFragmentDialog;
import com.market.authentication.activity.PerfectInformationActivity;
import com.market.main.WebViewActivity;
import com.market.more.activity.SetTradePwdActivity;
import com.zenbevio.activity.BindBankActivity;

import java.util.ArrayList;
import java.util.List;

public class AddOutLendActivity extends BaseActivity<AddOutLendPresenter> implements AddOutLendContract.AddOutLendView {
    @BindView(R.id.root_layout)
    View mRootLayout;
    @BindView(R.id.layout_choose_repayment)
    View mChooseRepayment;
    @BindView(R.id.layout_choose_date)
    View mChooseDate;
    @BindView(R.id.layout_choose_rate)
    View mChooseRate;
    @BindView(R.id.layout_choose_requirements)
    View mChooseRequirements;
    @BindView(R.id.tv_repayment)
    TextView mTvRepayment;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_rate)
    TextView mTvRate;
    @BindView(R.id.tv_requirements)
    TextView mTvRequirements;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.et_extrainfo)
    EditText mEtExtraInfo;

    /**
     * Type codes passed to showPicker; each one selects which template list feeds the picker and
     * which index field onPicked updates, so the four values must stay distinct.
     */
    private final int rateType = 1;
    private final int dateType = 2;
    private final int repaymentType = 3;
    private final int moneyType = 4;
    /**
     * Set only in onTemplateLoaded; every picker, the requirements dialog, the protocol link and
     * the id lookup in checkAndSubmit read from it.
     */
    private OutTemplateBean mTemplate;
    /**
     * Positions into the matching template lists, changed only by onPicked; checkAndSubmit uses
     * them to fetch ids, so each must stay within the bounds of the list it was picked from.
     */
    private int rateIndex = 0;
    private int moneyIndex = 0;
    private int repaymentIndex = 0;
    private int dateIndex = 0;
    /**
     * One flag per entry of the template's must-info list, created in onTemplateLoaded and handed
     * to the multi-choice dialog, which toggles it in place.
     */
    private boolean[] mustInfoChecked = null;
    /**
     * Semicolon-joined ids of the checked must-info entries, rebuilt only when the dialog's
     * confirm button is pressed; null or empty means nothing has been chosen, which blocks
     * submission.
     */
    private String mustInfoIds = null;
    /**
     * Filled in by checkAndSubmit just before the status request and read later by
     * checkRequirementStatus, so the ids sent are those captured at the last confirm tap.
     */
    String moneyId = "";
    String repaymentId = "";
    String rateId = "";
    String dateId = "";
    String extraInfo = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_outlend_add;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        titleBar.setTitle("我要出借");
        // The result comes back through onTemplateLoaded or onLoadFailed.
        presenter.loadTemplate();
    }

    /**
     * Ticks the agreement box by default and shows the protocol name and tip from the template
     * just stored.
     */
    public void showTemplate() {
        mCbAgree.setChecked(true);
        mTvProtocol.setText(mTemplate.getBorrow_protocol().getName());
        mTvTip.setText(mTemplate.getTip());
    }

    /**
     * One handler for every bound clickable view; the three term pickers and the amount picker all
     * go through showPicker, each with its own type code, current index and target TextView.
     */
    @OnClick({R.id.layout_choose_repayment, R.id.layout_choose_date, R.id.layout_choose_rate,
            R.id.tv_protocol, R.id.btn_confirm, R.id.layout_choose_requirements, R.id.layout_lend_money})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_choose_repayment:
                showPicker(repaymentType, repaymentIndex, mTvRepayment);
                break;
            case R.id.layout_choose_date:
                showPicker(dateType, dateIndex, mTvDate);
                break;
            case R.id.layout_choose_rate:
                showPicker(rateType, rateIndex, mTvRate);
                break;
            case R.id.tv_protocol:
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", mTemplate.getBorrow_protocol().getUrl());
                startActivity(intent);
                break;
            case R.id.btn_confirm:
                // Confirm returns early when ClickUtils.isFastClick() reports true, so rapid taps
                // do not start more than one status request.
                if (ClickUtils.isFastClick()) return;
                checkAndSubmit();
                break;
            case R.id.layout_choose_requirements:
                showRequirementsDialog();
                break;
            case R.id.layout_lend_money:
                showPicker(moneyType, moneyIndex, mTvMoney);
                break;
        }
    }

    /**
     * Validation runs in a fixed order and stops at the first gap, showing one toast for it:
     * amount, repayment method, rate, duration, requirements, then the agreement box. The text
     * fields are only set by onPicked, so non-empty text means a matching index was stored.
     */
    private void checkAndSubmit() {
        String money = mTvMoney.getText().toString().trim();
        String repayment = mTvRepayment.getText().toString().trim();
        String date = mTvDate.getText().toString().trim();
        String rate = mTvRate.getText().toString().trim();
        // Read here, before validation, so the later addOutLend call sends the text present at
        // this tap.
        extraInfo = mEtExtraInfo.getEditableText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastUtil.show("请填写借款金额");
        } else if (TextUtils.isEmpty(repayment)) {
            ToastUtil.show("请填写还款方式");
        } else if (TextUtils.isEmpty(rate)) {
            ToastUtil.show("请填写年化利率");
        } else if (TextUtils.isEmpty(date)) {
            ToastUtil.show("请填写借款时长");
        } else if (TextUtils.isEmpty(mustInfoIds)) {
            ToastUtil.show("请填写必备信用资料");
        } else if (!mCbAgree.isChecked()) {
            ToastUtil.show("请同意借款协议");
        } else {
            // Ids come from the stored indexes, not from the visible text; e.g. moneyIndex 2 picks
            // the third entry of the money list.
            moneyId = mTemplate.getBorrow_money_all().get(moneyIndex).getId();
            repaymentId = mTemplate.getRepayment_type_all().get(repaymentIndex).getId();
            rateId = mTemplate.getYear_rate_all().get(rateIndex).getId();
            dateId = mTemplate.getBorrow_time_all().get(dateIndex).getId();
            // Submission continues only when the presenter calls back into checkRequirementStatus.
            presenter.requestRequirementStatus();
        }
    }

    /**
     * Lists every must-info entry by name with its current checked state; nothing is written to
     * mustInfoIds until the positive button is pressed.
     */
    private void showRequirementsDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("选择必备信用资料");
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < mTemplate.getMust_info_all().size(); i++) {
            items.add(mTemplate.getMust_info_all().get(i).getName());
        }
        alertDialog.setMultiChoiceItems(items.toArray(new String[]{}), mustInfoChecked,
                new DialogInterface.OnMultiChoiceClickListener() {
                    public void onClick(DialogInterface dialog, int which,
                                        boolean isChecked) {
                        // the dialog writes the checked state into mustInfoChecked itself
                    }
                });
        alertDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Rebuilt from scratch each time: with checked flags [true, false, true]
                        // and ids 3, 5 and 7 the loop gives "3;7;" and the trim below leaves
                        // "3;7".
                        mustInfoIds = "";
                        for (int j = 0; j < mustInfoChecked.length; j++) {
                            if (mustInfoChecked[j]) {
                                mustInfoIds += mTemplate.getMust_info_all().get(j).getId() + ";";
                            }
                        }
                        // Drops the trailing separator; skipped when nothing is checked so
                        // substring is never called on an empty string.
                        if (!TextUtils.isEmpty(mustInfoIds)) {
                            mustInfoIds = mustInfoIds.substring(0, mustInfoIds.length() - 1);
                        }
                        if (TextUtils.isEmpty(mustInfoIds)){
                            mTvRequirements.setText("");
                        }else {
                            mTvRequirements.setText("已选择");
                        }
                    }
                });
        alertDialog.create().show();
    }

    /**
     * Builds the option names for the list picked by type, opens the picker at the given index
     * and, once an option is picked, writes its name into textView and its position into the index
     * field for that type.
     */
    private void showPicker(int type, int index, TextView textView) {
        ArrayList<String> picker = new ArrayList<>();
        if (type == rateType) {
            for (int i = 0; i < mTemplate.getYear_rate_all().size(); i++) {
                picker.add(mTemplate.getYear_rate_all().get(i).getName());
            }
        } else if (type == moneyType) {
            for (int i = 0; i < mTemplate.getBorrow_money_all().size(); i++) {
                picker.add(mTemplate.getBorrow_money_all().get(i).getName());
            }
        } else if (type == dateType) {
            for (int i = 0; i < mTemplate.getBorrow_time_all().size(); i++) {
                picker.add(mTemplate.getBorrow_time_all().get(i).getName());
            }
        } else if (type == repaymentType) {
            for (int i = 0; i < mTemplate.getRepayment_type_all().size(); i++) {
                picker.add(mTemplate.getRepayment_type_all().get(i).getName());
            }
        }
        // An empty list, or a type code matching none of the branches, shows an error toast
        // instead of opening an empty picker.
        if (picker.size() == 0) {
            ToastUtil.show("未知错误");
        } else {
            new PickerViewFragmentDialog(index, picker, new PickerViewFragmentDialog.OnPickedListener() {
                @Override
                public void onPicked(String selected, int index) {
                    textView.setText(selected);
                    // The same type code decides which index is stored, so the label and the index
                    // for one field always change together.
                    if (type == rateType) {
                        rateIndex = index;
                    } else if (type == moneyType) {
                        moneyIndex = index;
                    } else if (type == dateType) {
                        dateIndex = index;
                    } else if (type == repaymentType) {
                        repaymentIndex = index;
                    }
                }
            }).show(getSupportFragmentManager(), PickerViewFragmentDialog.TAG);
        }
    }

    @Override
    public void showLoading(String message) {
        App.loadingContent(context, message);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void onFeedback(String feedbackUrl, String key) {

    }

    @Override
    public void onLoadFailed(String message) {
        // The form stays hidden (while keeping its space) when the template cannot be loaded,
        // since every control depends on it.
        mRootLayout.setVisibility(View.INVISIBLE);
        ToastUtil.show(message);
    }

    @Override
    public void onTemplateLoaded(OutTemplateBean template) {
        mRootLayout.setVisibility(View.VISIBLE);
        mTemplate = template;
        // Sized to the current must-info list so the dialog and the id loop in the confirm handler
        // index the same entries.
        mustInfoChecked = new boolean[mTemplate.getMust_info_all().size()];
        for (int i = 0; i < mustInfoChecked.length; i++) {
            mustInfoChecked[i] = false;
        }
        showTemplate();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void checkRequirementStatus(final RequirementStatusBean requirementStatus) {
        // Checks the account status in a fixed order: bank card, then trade password, then
        // certification, and stops at the first unmet step with a dialog that leads to the screen
        // for it. Comparing the constant against the getter means a null value just fails the
        // match.
        if ("0".equals(requirementStatus.getBind_card())) {
            new AlertFragmentDialog.Builder(context)
                    .setContent("未绑定银行卡")
                    .setCancelable(true)
                    .setNegativeText("取消")
                    .setConfirmText("前往绑卡")
                    .setConfirmListener(new AlertFragmentDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(context, BindBankActivity.class));
                        }
                    })
                    .build();
        } else if ("1".equals(requirementStatus.getBind_card())) {
            // Reached only when a card is bound; a "0" password flag sends the user to set a trade
            // password.
            if ("0".equals(requirementStatus.getCheck_paypwd())) {
                new AlertFragmentDialog.Builder(context)
                        .setContent("未设置交易密码")
                        .setCancelable(true)
                        .setNegativeText("取消")
                        .setConfirmText("前往设置")
                        .setConfirmListener(new AlertFragmentDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                startActivity(new Intent(context, SetTradePwdActivity.class));
                            }
                        })
                        .build();
            } else {
                // With card and password in place, certification "0" opens the payment page from
                // the status URL and "1" opens the information screen; any other value lets the
                // offer through.
                if ("0".equals(requirementStatus.getCertification())) {
                    new AlertFragmentDialog.Builder(context)
                            .setContent("发布出借需要先完成信用认证,信用认证需要支付少许费用")
                            .setCancelable(true)
                            .setNegativeText("取消")
                            .setConfirmText("前往支付")
                            .setConfirmListener(new AlertFragmentDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(activity, WebViewActivity.class);
                                    intent.putExtra("url", requirementStatus.getPay_url());
                                    startActivity(intent);
                                }
                            })
                            .build();
                } else if ("1".equals(requirementStatus.getCertification())) {
                    new AlertFragmentDialog.Builder(context)
                            .setContent("发布出借需要完成信用认证")
                            .setCancelable(true)
                            .setNegativeText("取消")
                            .setConfirmText("前往认证")
                            .setConfirmListener(new AlertFragmentDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Intent information = new Intent(context, PerfectInformationActivity.class);
                                    information.putExtra("islend", false);
                                    startActivity(information);
                                }
                            })
                            .build();
                } else {
                    // Sends the ids captured by checkAndSubmit together with the joined
                    // requirement ids and the extra text.
                    presenter.addOutLend(moneyId, repaymentId, dateId, rateId, mustInfoIds, extraInfo);
                }
            }
        } else {
            // Any card flag other than "0" or "1", including null, ends here without submitting.
            ToastUtil.show("未知错误,请稍后再试");
        }
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.show(message);
    }
}
