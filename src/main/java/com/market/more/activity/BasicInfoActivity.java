/*
 * Loads the user's basic profile (name, ID number, phone, address, and degree, marriage and
 * lived-type choices), lets the user edit it, and saves it through the presenter. initView shows
 * the loading layout and asks the presenter for data. showBasicInfo stores the returned values and
 * option lists, fills the views, adds the save button and starts watching the text inputs. Choices
 * from the three option lists go through showPicker, which keeps the chosen id and list position
 * in fields. The address comes back from GDMapActivity in onActivityResult. The edited flag is set
 * by typing, picking or returning from another screen, and it gates both saving and the confirm
 * dialog shown on back.
 */
package com.market.more.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.lygj.R;
import com.lygj.app.App;
import com.lygj.util.PhoneUtil;
import com.lygj.util.ToastUtil;
import com.lygj.util.ValidateUtils;
import com.lygj.base.BaseActivity;
import com.lygj.dialog.AlertFragmentDialog;
import com.lygj.dialog.PickerViewFragmentDialog;
import com.lygj.widget.ClearEditText;
import com.lygj.widget.loading.LoadingLayout;
import com.market.more.bean.BasicInfoBean;
import com.market.more.bean.SelectBean;
import com.market.more.contract.BasicInfoContract;
import com.market.more.presenter.BasicInfoPresenter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 更多-基本信息
 */

public class BasicInfoActivity extends BaseActivity<BasicInfoPresenter> implements BasicInfoContract.View {

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Set only in onActivityResult. Its title and snippet make up the shown address, and its
     * province, city and area names make up region.
     */
    private PoiItem selectedPoi;//地址

    @BindView(R.id.et_card_name)
    ClearEditText mEtCardName;//真实姓名

    @BindView(R.id.et_card_number)
    ClearEditText mEtCardNumber;//证件号码

    @BindView(R.id.tv_marriage)
    TextView mTvMarriage;//婚姻状况
    @BindView(R.id.layout_choose_marriage)
    LinearLayout mLlChooseMarriage;//婚姻状况
    @BindView(R.id.tv_degree)
    TextView mTvDegree;
    @BindView(R.id.layout_choose_degree)
    LinearLayout mLlChooseDegree;

    @BindView(R.id.layout_choose_lived_type)
    LinearLayout mLlChooseLivedType;//户籍
    @BindView(R.id.tv_lived_type)
    TextView mTvLivedType;

    @BindView(R.id.et_phone_number)
    ClearEditText mEtPhoneNumber;//手机号
    @BindView(R.id.tv_home_area)
    TextView mTvHomeArea;//居住地址

    @BindView(R.id.et_home_address)
    ClearEditText mEtDetailAddress;//街道信息
    @BindView(R.id.layout_choose_home_area)
    LinearLayout mLlChooseHomeArea;//居住地址
    /**
     * Values from the last loaded BasicInfoBean. fillViews writes only the non-empty ones into the
     * views.
     */
    private String name;
    private String idCard;
    private String phone;
    private String address;
    private String addressDetail;//详细地址
    /**
     * Set only from a map pick, so a save made without picking an address passes null as region.
     */
    private String region;//省-市-区
    /**
     * These ids are what gets saved, not the label text. They start from the loaded data and
     * change on each pick, and an empty id blocks the save in submitInfo.
     */
    private String degreeId;//学历Id
    private String marriageId;//婚姻Id
    private String livedTypeId;//户籍Id
    /**
     * The positions preselected when a picker opens. They stay 0 when no list entry matches the
     * loaded id.
     */
    private int degreeIndex;//学历位置
    private int marriageIndex;//婚姻位置
    /**
     * These lists are null until showBasicInfo runs. A chooser click made while its list is null
     * refetches the data instead of opening a picker.
     */
    private List<SelectBean> degreeList;//SelectBean对象的学历列表
    private List<SelectBean> marriageList;//SelectBean对象的婚姻列表
    private List<SelectBean> livedTypeList;//SelectBean对象的户籍列表
    private int livedTypeIndex = 0;//户籍位置
    /**
     * Passed to showPicker so that the pick listener knows which id and index pair to update.
     */
    private final int TYPE_DEGREE = 1;//学历
    private final int TYPE_MARRIAGE = 2;//婚姻
    private final int TYPE_LIVED_TYPE = 3;//户籍
    /**
     * Never reset once set, so a single change keeps the save enabled and the back confirm dialog
     * active for the rest of the screen's life.
     */
    private boolean edited = false;//标识编辑过
    private boolean loaded = true;//首次加载数据前为true，此时不弹出加载框

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_info;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        initTitleBar();//初始化标题栏
        loadData();
    }

    private void loadData() {
        // Shows the layout's own loading state while the first fetch runs. The result arrives in
        // showBasicInfo or onError.
        mLoadingLayout.setStatus(4);
        presenter.getBasicInfo();
    }

    /**
     * 初始化titleBar
     */
    private void initTitleBar() {
        // The back arrow goes through onBackPressed, so it also gets the unsaved-changes dialog.
        titleBar.setTitle(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, "基本信息");
    }

    private void initSaveButton() {
        // The save button is added only after data has loaded, so a save can't run before the ids
        // and option lists exist.
        titleBar.setRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    submitInfo();
                }
            }
        });
    }

    /**
     * 校验输入信息
     */
    private boolean validateInput() {
        // Checks the fields in a fixed order and toasts only the first failure. For example, with
        // the name filled but the ID number empty, it shows "请输入身份证号" and returns false. It
        // returns true only when every field is filled and edited is true.
        boolean validated = false;
        if (PhoneUtil.isEmpty(mEtCardName)) {
            ToastUtil.show("请输入真实姓名");
        } else if (PhoneUtil.isEmpty(mEtCardNumber)) {
            ToastUtil.show("请输入身份证号");
        } else if (PhoneUtil.isEmpty(mEtPhoneNumber)) {
            ToastUtil.show("请输入手机号码");
        } else if (PhoneUtil.isEmpty(mTvHomeArea.getText().toString())) {
            ToastUtil.show("请选择居住地址");
        } else if (PhoneUtil.isEmpty(mEtDetailAddress)) {
            ToastUtil.show("请输入详细街道信息");
        } else if (PhoneUtil.isEmpty(mTvDegree.getText().toString())) {
            ToastUtil.show("请选择学历");
        } else if (PhoneUtil.isEmpty(mTvMarriage.getText().toString())) {
            ToastUtil.show("请选择婚姻状况");
        } else if (PhoneUtil.isEmpty(mTvLivedType.getText().toString())) {
            ToastUtil.show("请选择户籍类型");
        } else if (!edited) {
            ToastUtil.show("请修改后再保存！");
        } else {
            validated = true;
        }
        return validated;
    }

    /**
     * 提交数据
     */
    private void submitInfo() {
        String cardName = mEtCardName.getText().toString().trim();
        String cardNumber = mEtCardNumber.getText().toString().trim();
        String phoneNumber = mEtPhoneNumber.getText().toString().trim();
        String detailAddress = mEtDetailAddress.getText().toString().trim();
        // The shown address is passed untrimmed, exactly as the label displays it.
        String homeArea = mTvHomeArea.getText().toString();
        // ValidateUtils.isIdCard can throw ParseException. That is reported the same way as a
        // failed check and stops the save.
        try {
            if (!ValidateUtils.isIdCard(cardNumber)) {
                ToastUtil.show("身份证格式有误！");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            ToastUtil.show("身份证格式有误！");
            return;
        }
        if (!PhoneUtil.isPhoneNumber(phoneNumber)) {
            ToastUtil.show("手机号格式有误！");
            return;
        }
        // This re-checks the trimmed text, which validateInput checked untrimmed, and the three
        // ids behind the labels. A label showing text with no id behind it still blocks the save
        // here.
        if (TextUtils.isEmpty(cardName) || TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(detailAddress) || TextUtils.isEmpty(degreeId) || TextUtils.isEmpty(marriageId) || TextUtils.isEmpty(livedTypeId)) {
            ToastUtil.show("信息获取失败");
        } else {
            presenter.saveBasicInfo(cardName, cardNumber, phoneNumber, homeArea, detailAddress, region, degreeId, marriageId, livedTypeId);
        }
    }

    @Override
    public void showBasicInfo(BasicInfoBean info) {
        // Switches the loading layout to content. Clearing loaded lets later presenter calls, such
        // as a save, show a loading dialog.
        mLoadingLayout.setStatus(0);
        loaded = false;
        initSaveButton();
        name = info.getName();
        idCard = info.getIdcard();
        phone = info.getPhone();
        address = info.getAddress();
        addressDetail = info.getAddressdetail();
        degreeId = info.getDegrees();
        marriageId = info.getMarriage();
        livedTypeId = info.getLivedtype();
        degreeList = info.getDegreeslist();
        marriageList = info.getMarriagelist();
        livedTypeList = info.getLivedtypelist();
        // fillViews runs before the watchers are added, so filling in the loaded text does not set
        // edited.
        fillViews();
        addTextWatchers();
    }

    /**
     * One watcher is shared by all four text inputs. Any change after the load sets edited.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            edited = true;
        }
    };

    private void addTextWatchers() {
        mEtCardName.addTextChangedListener(textWatcher);
        mEtCardNumber.addTextChangedListener(textWatcher);
        mEtPhoneNumber.addTextChangedListener(textWatcher);
        mEtDetailAddress.addTextChangedListener(textWatcher);
    }

    @Override
    public void onSaveSuccess() {
        ToastUtil.show("保存成功");
        // The screen closes only after the presenter reports a successful save.
        finish();
    }

    /**
     * 根据信息填充页面文本
     */
    private void fillViews() {
        if (!TextUtils.isEmpty(name)) {
            mEtCardName.setText(name);
        }
        if (!TextUtils.isEmpty(idCard)) {
            mEtCardNumber.setText(idCard);
        }
        if (!TextUtils.isEmpty(phone)) {
            mEtPhoneNumber.setText(phone);
        }
        if (!TextUtils.isEmpty(address)) {
            mTvHomeArea.setText(address);
        }
        if (!TextUtils.isEmpty(addressDetail)) {
            mEtDetailAddress.setText(addressDetail);
        }

        // Each loop finds the first entry whose id equals the loaded id, then shows its name and
        // records its position. For example, with degreeId "2" and entry ids "1", "2", "3", the
        // label shows the second entry's name and degreeIndex becomes 1. When nothing matches, the
        // label stays empty and the index keeps its value.
        for (SelectBean bean : degreeList) {
            if (bean.getDegreesid().equals(degreeId)) {
                mTvDegree.setText(bean.getValuename());
                degreeIndex = degreeList.indexOf(bean);
                break;
            }
        }
        for (SelectBean bean : marriageList) {
            if (bean.getMarriageid().equals(marriageId)) {
                mTvMarriage.setText(bean.getValuename());
                marriageIndex = marriageList.indexOf(bean);
                break;
            }
        }
        for (SelectBean bean : livedTypeList) {
            if (bean.getLivedtypeid().equals(livedTypeId)) {
                mTvLivedType.setText(bean.getValuename());
                livedTypeIndex = livedTypeList.indexOf(bean);
                break;
            }
        }
    }

    @OnClick({R.id.layout_choose_home_area, R.id.layout_choose_degree, R.id.layout_choose_marriage, R.id.layout_choose_lived_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_choose_home_area:
                // Request code 1001 is matched in onActivityResult to read the picked location.
                startActivityForResult(new Intent(this, GDMapActivity.class), 1001);
                break;
            case R.id.layout_choose_degree:
                if (degreeList != null) {
                    showPicker(TYPE_DEGREE, degreeList, mTvDegree, degreeIndex);
                } else {
                    // Refetching ends in showBasicInfo again, which refills every view from the
                    // server values. No picker opens on this click.
                    presenter.getBasicInfo();
                }
                break;
            case R.id.layout_choose_marriage:
                if (marriageList != null) {
                    showPicker(TYPE_MARRIAGE, marriageList, mTvMarriage, marriageIndex);
                } else {
                    presenter.getBasicInfo();
                }
                break;
            case R.id.layout_choose_lived_type:
                if (livedTypeList != null) {
                    showPicker(TYPE_LIVED_TYPE, livedTypeList, mTvLivedType, livedTypeIndex);
                } else {
                    presenter.getBasicInfo();
                }
                break;
        }
    }

    private void showPicker(final int type, final List<SelectBean> list, final TextView textView, int index) {
        // The names are listed in the same order as the list, so the picker position is also the
        // index into the list.
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            strings.add(list.get(i).getValuename());
        }
        new PickerViewFragmentDialog(index, strings, new PickerViewFragmentDialog.OnPickedListener() {
            @Override
            public void onPicked(String text, int position) {
                edited = true;
                // The type decides which id and index pair changes. Every pick, including one of
                // the same entry, sets edited.
                switch (type) {
                    case TYPE_DEGREE:
                        degreeId = list.get(position).getDegreesid();
                        degreeIndex = position;
                        break;
                    case TYPE_MARRIAGE:
                        marriageId = list.get(position).getMarriageid();
                        marriageIndex = position;
                        break;
                    case TYPE_LIVED_TYPE:
                        livedTypeId = list.get(position).getLivedtypeid();
                        livedTypeIndex = position;
                }
                textView.setText(text);
            }
        }).show(getSupportFragmentManager(), PickerViewFragmentDialog.TAG);
    }

    @Override
    public void showLoading(String msg) {
        // Skipped during the first load, where the loading layout already shows progress.
        if (!loaded) {
            App.loadingContent(this, msg);
        }
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void onError(String msg, String code) {
        // The message is always toasted. Only the code "getbasicInfo" also changes the layout, and
        // a null or other code just toasts.
        ToastUtil.show(msg);
        if (null != code) {
            if (code.equals("getbasicInfo")) {
                // The network-unavailable message gets its own layout state, and any other message
                // is shown as the layout's error text. The reload listener retries the fetch.
                if ("网络不可用".equals(msg)) {
                    mLoadingLayout.setStatus(3);
                } else {
                    mLoadingLayout.setErrorText(msg).setStatus(2);
                }
                mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        presenter.getBasicInfo();
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set before the result is checked, so even a cancelled return from the map counts as an
        // edit.
        edited = true;
        if (resultCode == RESULT_OK && null != data) {
            if (requestCode == 1001) {
                selectedPoi = data.getParcelableExtra("result");
                // For example, title "A" and snippet "B" show as "A — (B)", and region becomes
                // "Province-City-Area" built from the three POI names.
                mTvHomeArea.setText(selectedPoi.getTitle() + " — (" + selectedPoi.getSnippet() + ")");
                region = selectedPoi.getProvinceName() + "-" + selectedPoi.getCityName() + "-" + selectedPoi.getAdName();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Cancel leaves without saving. Confirm validates and submits, and the screen then closes
        // only through onSaveSuccess, so a failed check leaves the user here.
        if (edited) {
            new AlertFragmentDialog
                    .Builder(this)
                    .setContent("是否要保存修改？")
                    .setNegativeText("取消")
                    .setCancelListener(new AlertFragmentDialog.CancelListener() {
                        @Override
                        public void onCancel() {//取消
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
                    }).build();
        }else {
            super.onBackPressed();
        }
    }
}
