/*
 * Shows and edits five pick-one fields, each backed by a list of SelectBean options that the
 * presenter supplies. initView sets up the title bar and calls presenter.getOtherInfo().
 * onInfoLoaded then stores each field's current id and option list, and bindSelectedValues maps
 * every id to its label and list position. Tapping a row opens a picker that starts at that
 * position; a pick updates the field's id, index and label and sets edited. Saving, from the
 * title-bar button or the back-press dialog, runs validateInput, then submitInfo, then
 * presenter.saveOtherInfo, and saveSuccess closes the screen.
 */
package com.market.more.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lygj.R;
import com.lygj.app.App;
import com.lygj.util.ToastUtil;
import com.lygj.util.PhoneUtil;
import com.lygj.base.BaseActivity;
import com.lygj.dialog.AlertFragmentDialog;
import com.lygj.dialog.PickerViewFragmentDialog;
import com.lygj.widget.loading.LoadingLayout;
import com.market.more.contract.OtherInfoContract;
import com.market.more.presenter.OtherInfoPresenter;
import com.market.more.bean.OtherInfoBean;
import com.market.more.bean.SelectBean;

import java.util.ArrayList;
import java.util.List;

public class OtherInfoActivity extends BaseActivity<OtherInfoPresenter> implements OtherInfoContract.View {

    @BindView(R.id.tv_shebao)
    TextView tvShebao;
    @BindView(R.id.ll_choose_shebao)
    LinearLayout llChooseShebao;
    @BindView(R.id.tv_gongjijin)
    TextView tvGongjijin;
    @BindView(R.id.ll_choose_gongjijin)
    LinearLayout llChooseGongjijin;
    @BindView(R.id.tv_personal_credit)
    TextView tvPersonalCredit;
    @BindView(R.id.ll_choose_personal_credit)
    LinearLayout llChoosePersonalCredit;
    @BindView(R.id.tv_real_estate)
    TextView tvRealEstate;
    @BindView(R.id.ll_choose_real_estate)
    LinearLayout llChooseRealEstate;
    @BindView(R.id.tv_carstate)
    TextView tvCarstate;
    @BindView(R.id.ll_choose_carstate)
    LinearLayout llChooseCarstate;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Starting positions for each field's picker, kept in step with the matching state id; they
     * stay 0 until a loaded id matches an option, so the picker then opens on the first entry.
     */
    private int carIndex = 0;
    private int shebaoIndex,gongjijinIndex,personalCreditIndex,realEstateIndex;
    /**
     * Currently chosen option ids, one per field; they are loaded from the bean and overwritten by
     * picks, and these ids, not the TextView labels, are what submitInfo sends.
     */
    private String shebaoState,gongjijinState,personalCreditState,realEstateState,carState;
    /**
     * Option lists from the last load; they are null until onInfoLoaded runs, and onViewClicked
     * uses that to choose between opening a picker and re-requesting the data.
     */
    private List<SelectBean> shebaoList, gongjijinList, personalCreditList, realEstateList, carList;
    /**
     * Keys that tell the shared picker callback which state and index fields to update.
     */
    private final int TYPE_SHEBAO = 1, TYPE_GONGJIJIN = 2, TYPE_PERSONAL_CREDIT = 3, TYPE_REAL_ESTATE = 4, TYPE_CAR = 5;
    /**
     * Set by any pick, even one that reselects the current option; it gates saving in
     * validateInput and the save prompt in onBackPressed.
     */
    private boolean edited = false;
    /**
     * True until the first successful load, so showLoading skips its dialog while the loading
     * layout covers the screen.
     */
    private boolean firstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_info;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        initTitleBar();
    }

    private void initTitleBar() {
        titleBar.setTitle(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, "其他信息");
        // The layout is put in status 4 before the first request; onInfoLoaded later sets 0, and
        // onError sets 2 or 3.
        mLoadingLayout.setStatus(4);
        presenter.getOtherInfo();
    }

    /**
     * Called only from onInfoLoaded, so the save button is not set until data has loaded at least
     * once.
     */
    private void initSaveButton() {
        titleBar.setRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    submitInfo();
                }
            }
        });
    }

    // 验证输入
    private boolean validateInput() {
        // Labels are checked in screen order and only the first empty one is reported. With all
        // five filled it still refuses unless edited is set, so an untouched form never reaches
        // submitInfo.
        if (PhoneUtil.isEmpty(tvShebao.getText().toString())) {
            ToastUtil.show("请选择社保情况");
        } else if (PhoneUtil.isEmpty(tvGongjijin.getText().toString())) {
            ToastUtil.show("请选择公积金情况");
        } else if (PhoneUtil.isEmpty(tvPersonalCredit.getText().toString())) {
            ToastUtil.show("请选择个人信用状况");
        } else if (PhoneUtil.isEmpty(tvRealEstate.getText().toString())) {
            ToastUtil.show("请选择房产情况");
        } else if (PhoneUtil.isEmpty(tvCarstate.getText().toString())) {
            ToastUtil.show("请选择车产情况");
        } else {
            if (!edited) {
                ToastUtil.show("请修改后再保存！");
            } else {
                return true;
            }
        }
        return false;
    }

    // 提交信息
    private void submitInfo() {
        // Sends the ids, not the displayed labels; if any id is empty, nothing is sent and a
        // failure toast is shown instead.
        if (!TextUtils.isEmpty(shebaoState)
                && !TextUtils.isEmpty(gongjijinState)
                && !TextUtils.isEmpty(personalCreditState)
                && !TextUtils.isEmpty(realEstateState)
                && !TextUtils.isEmpty(carState)
                ) {
            presenter.saveOtherInfo(shebaoState, gongjijinState, personalCreditState, realEstateState, carState);
        } else {
            ToastUtil.show("信息获取失败");
        }
    }

    @Override
    public void onInfoLoaded(OtherInfoBean bean) {
        // Clearing firstLoad here means later loading calls, such as during a save, do show the
        // App loading dialog.
        mLoadingLayout.setStatus(0);
        firstLoad = false;
        initSaveButton();
        shebaoState = bean.getShebaostate();
        gongjijinState = bean.getGongjijinstate();
        personalCreditState = bean.getPersonalcreditstate();
        realEstateState = bean.getRealestate();
        carState = bean.getCarstate();
        shebaoList = bean.getShebaolist();
        gongjijinList = bean.getGongjijinlist();
        personalCreditList = bean.getPersonalcreditlist();
        realEstateList = bean.getRealestatelist();
        carList = bean.getCarstatelist();
        // Must run after the lists and ids are assigned, because it matches each id against its
        // list.
        bindSelectedValues();
    }

    @Override
    public void saveSuccess() {
        ToastUtil.show("保存成功");
        finish();
    }

    /**
     * For each field, finds the first option whose id equals the loaded state, shows its label and
     * records its position for the picker. Example: if carState equals the id of carList's third
     * entry, tvCarstate shows that entry's name and carIndex becomes 2. With no match, the label
     * and index keep their earlier values.
     */
    private void bindSelectedValues() {
        for (SelectBean bean:
        shebaoList) {
            if (bean.getShebaoid().equals(shebaoState)) {
                tvShebao.setText(bean.getValuename());
                shebaoIndex = shebaoList.indexOf(bean);
                break;
            }
        }
        for (SelectBean bean:
       gongjijinList) {
            if (bean.getGongjijinid().equals(gongjijinState)) {
                tvGongjijin.setText(bean.getValuename());
               gongjijinIndex = gongjijinList.indexOf(bean);
                break;
            }
        }
        for (SelectBean bean:
       personalCreditList) {
            if (bean.getPersonalcreditid().equals(personalCreditState)) {
                tvPersonalCredit.setText(bean.getValuename());
            personalCreditIndex = personalCreditList.indexOf(bean);
                break;
            }
        }
        for (SelectBean bean:
           realEstateList) {
            if (bean.getRealestateid().equals(realEstateState)) {
                tvRealEstate.setText(bean.getValuename());
           realEstateIndex = realEstateList.indexOf(bean);
                break;
            }
        }
        for (SelectBean bean:
           carList) {
            if (bean.getCarstateid().equals(carState)) {
                tvCarstate.setText(bean.getValuename());
              carIndex = carList.indexOf(bean);
                break;
            }
        }
    }

    /**
     * Each row opens the picker for its own field; if that field's list is still null because no
     * load has succeeded, the row requests the data again instead.
     */
    @OnClick({R.id.ll_choose_shebao, R.id.ll_choose_gongjijin, R.id.ll_choose_personal_credit, R.id.ll_choose_real_estate, R.id.ll_choose_carstate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_shebao:
                if (shebaoList != null) {
                    showPicker(TYPE_SHEBAO,shebaoList,tvShebao,shebaoIndex);
                } else {
                    presenter.getOtherInfo();
                }
                break;
            case R.id.ll_choose_gongjijin:
                if (gongjijinList != null) {
                    showPicker(TYPE_GONGJIJIN,gongjijinList,tvGongjijin,gongjijinIndex);
                } else {
                    presenter.getOtherInfo();
                }
                break;
            case R.id.ll_choose_personal_credit:
                if (personalCreditList != null) {
                    showPicker(TYPE_PERSONAL_CREDIT,personalCreditList,tvPersonalCredit,personalCreditIndex);
                } else {
                    presenter.getOtherInfo();
                }
                break;
            case R.id.ll_choose_real_estate:
                if (realEstateList != null) {
                    showPicker(TYPE_REAL_ESTATE,realEstateList,tvRealEstate,realEstateIndex);
                } else {
                    presenter.getOtherInfo();
                }
                break;
            case R.id.ll_choose_carstate:
                if (carList != null) {
                    showPicker(TYPE_CAR,carList,tvCarstate,carIndex);
                } else {
                    presenter.getOtherInfo();
                }
                break;
        }
    }

    /**
     * Builds names in list order, so a picker position is also an index into list. The callback
     * uses type to choose which id and index to update, then writes the picked name into textView.
     * index only sets where the picker starts.
     */
    private void showPicker(final int type, final List<SelectBean> list, final TextView textView,int index) {
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            names.add(list.get(i).getValuename());
        }
        new PickerViewFragmentDialog(index, names, new PickerViewFragmentDialog.OnPickedListener() {
            @Override
            public void onPicked(String name, int position) {
                edited = true;
                switch (type) {
                    case TYPE_SHEBAO:
                        shebaoState = list.get(position).getShebaoid();
                        shebaoIndex = position;
                        break;
                    case TYPE_GONGJIJIN:
                        gongjijinState = list.get(position).getGongjijinid();
                        gongjijinIndex = position;
                        break;
                    case TYPE_PERSONAL_CREDIT:
                        personalCreditState = list.get(position).getPersonalcreditid();
                        personalCreditIndex = position;
                        break;
                    case TYPE_REAL_ESTATE:
                        realEstateState = list.get(position).getRealestateid();
                        realEstateIndex = position;
                        break;
                    case TYPE_CAR:
                        carState = list.get(position).getCarstateid();
                        carIndex = position;
                        break;
                }
                textView.setText(name);
            }
        }).show(getSupportFragmentManager(), PickerViewFragmentDialog.TAG);
    }

    @Override
    public void showLoading(String msg) {
        // Skipped during the first load, when the loading layout already shows progress.
        if (!firstLoad)
            App.loadingContent(this, msg);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void onError(String error, String tag) {
        ToastUtil.show(error);
        if (tag != null) {
            // only a failed initial load switches the loading layout
            if (tag.equals("getotherInfo")) {
                // The exact network-unavailable message gets status 3; any other error is shown as
                // text under status 2.
                if ("网络不可用".equals(error)) {
                    mLoadingLayout.setStatus(3);
                } else {
                    mLoadingLayout.setErrorText(error).setStatus(2);
                }
                // Reload repeats getOtherInfo; a success then goes through onInfoLoaded just as
                // the first load does.
                mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        presenter.getOtherInfo();
                    }
                });
            }
        }

    }

    /**
     * With unsaved picks, asks before leaving. Cancel closes without saving. Confirm runs the same
     * validation and submit as the save button, and the screen closes only when saveSuccess calls
     * finish.
     */
    @Override
    public void onBackPressed() {
        if (edited) {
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
                            if (validateInput()) {
                                submitInfo();
                            }
                        }
                    })
                    .build();
        } else {
            super.onBackPressed();
        }
    }
}
