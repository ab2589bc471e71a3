/*
 * Shows and edits a user's work details: a company name typed into a text field, plus four choices
 * (profession type, monthly income, pay type and work time), each picked from a list that the
 * presenter supplies. On start the title bar is set up and the presenter's getWorkInfo fetch runs.
 * showWorkInfo then stores the current ids and option lists, fills the views, and only after that
 * adds the save button and the text watcher. Typing or picking sets the shared edited flag.
 * validateInput requires that flag before saving, and onBackPressed uses it to decide whether to
 * ask about unsaved changes. A successful save closes the screen.
 */
package com.market.more.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lygj.R;
import com.lygj.app.App;
import com.lygj.util.PhoneUtil;
import com.lygj.util.ToastUtil;
import com.lygj.base.BaseActivity;
import com.lygj.dialog.AlertFragmentDialog;
import com.lygj.dialog.PickerViewFragmentDialog;
import com.lygj.widget.ClearEditText;
import com.lygj.widget.loading.LoadingLayout;
import com.market.more.contract.WorkInfoContract;
import com.market.more.presenter.WorkInfoPresenter;
import com.market.more.bean.SelectBean;
import com.market.more.bean.WorkInfoBean;

import java.util.ArrayList;
import java.util.List;

public class WorkInfoActivity extends BaseActivity<WorkInfoPresenter> implements WorkInfoContract.View {
    @BindView(R.id.et_company_name)
    ClearEditText mEtCompanyName;
    @BindView(R.id.tv_profession_type)
    TextView mTvProfessionType;
    @BindView(R.id.ll_choose_profession_type)
    LinearLayout mLlChooseProfessionType;
    @BindView(R.id.tv_incomemonth)
    TextView mTvIncomemonth;
    @BindView(R.id.ll_choose_incomemonth)
    LinearLayout mLlChooseIncomemonth;
    @BindView(R.id.tv_paytype)
    TextView mTvPaytype;
    @BindView(R.id.ll_choose_paytype)
    LinearLayout mLlChoosePaytype;
    @BindView(R.id.tv_worktime)
    TextView mTvWorktime;
    @BindView(R.id.ll_choose_worktime)
    LinearLayout mLlChooseWorktime;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Company name as loaded from the server; it is used only to prefill the text field.
     */
    private String companyName;
    /**
     * Ids of the current selection for each of the four lists; loaded in showWorkInfo, replaced in
     * onPicked and sent by submitWorkInfo.
     */
    private String professionTypeId;
    private String incomeMonthId;
    private String payTypeId;
    private String workTimeId;
    /**
     * Option lists from the server, null until showWorkInfo runs; onViewClicked treats null as a
     * cue to fetch again instead of opening a picker.
     */
    private List<SelectBean> professionTypeList;
    private List<SelectBean> incomeMonthList;
    private List<SelectBean> payTypeList;
    private List<SelectBean> workTimeList;
    /**
     * Position of the current selection in each list, passed to the picker as its starting row; it
     * stays 0 when no entry matches the loaded id.
     */
    private int professionTypeIndex;
    private int incomeMonthIndex;
    private int payTypeIndex;
    private int workTimeIndex=0;
    /**
     * Tags that tell the shared onPicked callback which id and index to update.
     */
    private final int PICKER_PROFESSION = 1;
    private final int PICKER_INCOME_MONTH = 2;
    private final int PICKER_PAY_TYPE = 3;
    private final int PICKER_WORK_TIME = 4;
    /**
     * Becomes true on any text change or pick after loading and is never reset here, so once it is
     * set, back always prompts.
     */
    private boolean edited = false;
    /**
     * True until the first successful load; while it is true, showLoading shows nothing, so the
     * first fetch is shown only through mLoadingLayout.
     */
    private boolean initialLoading = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_info;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        setupTitleBar();
    }

    /**
     * Attached only after fillSelectedValues, so the prefill setText on the company field does not
     * count as an edit.
     */
    private void addTextWatcher() {
        mEtCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,int start,int count,int after) {}
            @Override
            public void onTextChanged(CharSequence s,int start,int before,int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                edited = true;
            }
        });
    }

    /**
     * Besides the title, this starts the first fetch: mLoadingLayout is switched to a status and
     * getWorkInfo is requested, and the result arrives in showWorkInfo or showError.
     */
    private void setupTitleBar() {
        titleBar.setTitle(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        },"工作信息");
        mLoadingLayout.setStatus(4);
        presenter.getWorkInfo();
    }

    /**
     * Called from showWorkInfo, so the save action appears only once data has loaded and the ids
     * are known.
     */
    private void setupSaveButton() {
        titleBar.setRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(validateInput()) {
                    submitWorkInfo();
                }
            }
        });
    }

    /**
     * Checks the visible texts in field order and stops at the first blank one with a toast; for
     * example, a filled company name with a blank profession shows only the profession message.
     * The edited check comes last, so a complete but unchanged form is rejected with its own
     * message.
     */
    private boolean validateInput() {
        if(PhoneUtil.isEmpty(mEtCompanyName)) {
            ToastUtil.show("请输入单位名称");
            return false;
        }
        if(PhoneUtil.isEmpty(mTvProfessionType.getText().toString())) {
            ToastUtil.show("请选择职业类型");
            return false;
        }
        if(PhoneUtil.isEmpty(mTvIncomemonth.getText().toString())) {
            ToastUtil.show("请选择月收入");
            return false;
        }
        if(PhoneUtil.isEmpty(mTvPaytype.getText().toString())) {
            ToastUtil.show("请选择工资发放形式");
            return false;
        }
        if(PhoneUtil.isEmpty(mTvWorktime.getText().toString())) {
            ToastUtil.show("请选择工作时长");
            return false;
        }
        if(!edited) {
            ToastUtil.show("请修改后再保存！");
            return false;
        }
        return true;
    }

    /**
     * Labels and ids are set separately, so the ids are checked here as well as the labels in
     * validateInput; the trimmed company name is what gets sent.
     */
    private void submitWorkInfo() {
        String companyName = mEtCompanyName.getText().toString().trim();
        if(TextUtils.isEmpty(companyName) || TextUtils.isEmpty(professionTypeId) ||
                TextUtils.isEmpty(incomeMonthId) || TextUtils.isEmpty(payTypeId) || TextUtils.isEmpty(workTimeId)) {
            ToastUtil.show("信息获取失败");
            return;
        }
        presenter.saveWorkInfo(companyName,professionTypeId,incomeMonthId,payTypeId,workTimeId);
    }

    /**
     * Each row opens a picker over its list at the remembered index; if that list has not loaded
     * yet, the tap retries the fetch instead.
     */
    @OnClick({R.id.ll_choose_profession_type, R.id.ll_choose_incomemonth, R.id.ll_choose_paytype, R.id.ll_choose_worktime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_profession_type:
                if(professionTypeList != null) {
                    showPickerDialog(PICKER_PROFESSION,professionTypeList,mTvProfessionType,professionTypeIndex);
                } else {
                    presenter.getWorkInfo();
                }
                break;
            case R.id.ll_choose_incomemonth:
                if(incomeMonthList != null) {
                    showPickerDialog(PICKER_INCOME_MONTH,incomeMonthList,mTvIncomemonth,incomeMonthIndex);
                } else {
                    presenter.getWorkInfo();
                }
                break;
            case R.id.ll_choose_paytype:
                if(payTypeList != null) {
                    showPickerDialog(PICKER_PAY_TYPE,payTypeList,mTvPaytype,payTypeIndex);
                } else {
                    presenter.getWorkInfo();
                }
                break;
            case R.id.ll_choose_worktime:
                if(workTimeList != null) {
                    showPickerDialog(PICKER_WORK_TIME,workTimeList,mTvWorktime,workTimeIndex);
                } else {
                    presenter.getWorkInfo();
                }
                break;
        }
    }

    /**
     * Skipped during the first fetch, when mLoadingLayout already covers the screen; later
     * requests use the app-wide loading overlay.
     */
    @Override
    public void showLoading(String message) {
        if(!initialLoading) {
            App.loadingContent(this, message);
        }
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    /**
     * Always toasts the message. Only a failure tagged getworkInfo also changes mLoadingLayout: it
     * uses one status for the fixed network-unavailable message and an error status showing the
     * message otherwise, and makes reload repeat the fetch. Failures with other tags or a null tag
     * leave the layout as it is.
     */
    @Override
    public void showError(String message, String requestTag) {
        ToastUtil.show(message);
        if(requestTag!=null) {
            if (requestTag.equals("getworkInfo")) {
                if ("网络不可用".equals(message)) {
                    mLoadingLayout.setStatus(3);
                } else {
                    mLoadingLayout.setErrorText(message).setStatus(2);
                }
                mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View view) {
                        presenter.getWorkInfo();
                    }
                });
            }
        }
    }

    @Override
    public void showWorkInfo(WorkInfoBean bean) {
        // Clears initialLoading before storing the data so that later loading calls use the
        // overlay.
        mLoadingLayout.setStatus(0);
        initialLoading = false;
        setupSaveButton();
        companyName = bean.getCompanyname();
        professionTypeId = bean.getProfessiontype();
        incomeMonthId = bean.getIncomemonth();
        payTypeId = bean.getPaytype();
        workTimeId = bean.getWorktime();
        professionTypeList = bean.getProfessiontypelist();
        incomeMonthList = bean.getIncomemonthlist();
        payTypeList = bean.getPaytypelist();
        workTimeList = bean.getWorktimelist();
        // Views are filled before the text watcher is added; swapping these two calls would mark
        // the form as edited on load.
        fillSelectedValues();
        addTextWatcher();
    }

    @Override
    public void onSaveSuccess() {
        ToastUtil.show("保存成功");
        finish();
    }

    /**
     * For each list, finds the first entry whose id equals the loaded id, shows its label and
     * records its position; if none matches, the label stays as it was and the index keeps its
     * prior value. The company field is set only when a non-empty name was loaded.
     */
    private void fillSelectedValues() {
        if(!TextUtils.isEmpty(companyName)) {
            mEtCompanyName.setText(companyName);
        }
        for(SelectBean bean : professionTypeList) {
            if(bean.getProfessiontypeid().equals(professionTypeId)) {
                mTvProfessionType.setText(bean.getValuename());
                professionTypeIndex = professionTypeList.indexOf(bean);
                break;
            }
        }
        for(SelectBean bean : incomeMonthList) {
            if(bean.getIncomemonthid().equals(incomeMonthId)) {
                mTvIncomemonth.setText(bean.getValuename());
                incomeMonthIndex = incomeMonthList.indexOf(bean);
                break;
            }
        }
        for(SelectBean bean : payTypeList) {
            if(bean.getPaytypeid().equals(payTypeId)) {
                mTvPaytype.setText(bean.getValuename());
                payTypeIndex = payTypeList.indexOf(bean);
                break;
            }
        }
        for(SelectBean bean : workTimeList) {
            if(bean.getWorktimeid().equals(workTimeId)) {
                mTvWorktime.setText(bean.getValuename());
                workTimeIndex = workTimeList.indexOf(bean);
                break;
            }
        }
    }

    /**
     * Builds the labels in list order, so a picked position maps straight back to list.get(index);
     * for example, picking position 2 on the pay-type list stores that entry's pay-type id and
     * index 2 and shows its label.
     */
    private void showPickerDialog(final int type, final List<SelectBean> list, final TextView textView, int index) {
        ArrayList<String> strList = new ArrayList<>();
        for(int i=0;i<list.size();i++) {
            strList.add(list.get(i).getValuename());
        }
        new PickerViewFragmentDialog(index,strList, new PickerViewFragmentDialog.OnPickedListener() {
            @Override
            public void onPicked(String value, int index) {
                // Any pick counts as an edit, even re-picking the current value.
                edited = true;
                switch (type) {
                    case PICKER_PROFESSION:
                        professionTypeId = list.get(index).getProfessiontypeid();
                        professionTypeIndex = index;
                        break;
                    case PICKER_INCOME_MONTH:
                        incomeMonthId = list.get(index).getIncomemonthid();
                        incomeMonthIndex = index;
                        break;
                    case PICKER_PAY_TYPE:
                        payTypeId = list.get(index).getPaytypeid();
                        payTypeIndex = index;
                        break;
                    case PICKER_WORK_TIME:
                        workTimeId = list.get(index).getWorktimeid();
                        workTimeIndex = index;
                        break;
                    default:
                        break;
                }
                textView.setText(value);
            }
        }).show(getSupportFragmentManager(),PickerViewFragmentDialog.TAG);
    }

    /**
     * With edits pending, asks whether to save. The negative choice leaves without saving, while
     * the confirm choice runs the same validation and submit as the save button; the screen then
     * closes only from onSaveSuccess. Without edits, normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        if(edited) {
            new AlertFragmentDialog.Builder(this)
                    .setContent("是否要保存修改？")
                    .setNegativeText("取消")
                    .setCancelListener(new AlertFragmentDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            finish();
                        }
                    })
                    .setConfirmText("保存")
                    .setConfirmListener(new AlertFragmentDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if(validateInput()) {
                                submitWorkInfo();
                            }
                        }
                    })
                    .build();
        } else {
            super.onBackPressed();
        }
    }
}
