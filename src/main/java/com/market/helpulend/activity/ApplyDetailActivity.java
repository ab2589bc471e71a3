/*
 * Shows the details of a loan application: five summary text fields and three lists for basic,
 * work and other information. initData builds the three lists, each with its own
 * ApplyDetailAdapter, and then asks ApplyPresenter for the detail. The result comes back through
 * onDetailLoaded, which fills the texts and the adapters. The ApplyView interface also carries
 * onResultLoaded, which this screen leaves empty. Errors are toasted only for the detail request.
 */
package com.market.helpulend.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.lygj.R;
import com.lygj.app.App;
import com.lygj.util.ToastUtil;
import com.lygj.base.BaseActivity;
import com.market.helpulend.adapter.ApplyDetailAdapter;
import com.market.helpulend.bean.ApplyDetailBean;
import com.market.helpulend.bean.ApplyResultBean;
import com.market.helpulend.contract.view.ApplyView;
import com.market.helpulend.presenter.ApplyPresenter;

import java.util.List;

/**
* @Desc:内容介绍--申请详情
*/
public class ApplyDetailActivity extends BaseActivity<ApplyPresenter> implements ApplyView {
    @BindView(R.id.tv_lendMoney)
    TextView tvLendMoney;
    @BindView(R.id.tv_lendusefor)
    TextView tvLendusefor;
    @BindView(R.id.tv_worktype)
    TextView tvWorktype;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_lenddate)
    TextView tvLenddate;
    @BindView(R.id.rv_basic_info)
    RecyclerView rvBasicInfo;
    @BindView(R.id.rv_work_info)
    RecyclerView rvWorkInfo;
    @BindView(R.id.rv_other_info)
    RecyclerView rvOtherInfo;

    /**
     * One adapter per list, each filled from the matching list of the detail bean.
     */
    private ApplyDetailAdapter basicAdapter, workAdapter, otherAdapter;
    private List<ApplyDetailBean.DetailBean> basicInfo, workInfo, otherInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_detail;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        // Views are set up before the request so the adapters exist by the time onDetailLoaded
        // fills them.
        initViews();
        presenter.loadApplyDetail();
    }

    private void initViews() {
        titleBar.setTitle("");

        // 初始化基本信息适配器
        rvBasicInfo.setLayoutManager(new LinearLayoutManager(this));
        rvBasicInfo.setNestedScrollingEnabled(false);
        basicAdapter = new ApplyDetailAdapter();
        rvBasicInfo.setAdapter(basicAdapter);

        // 初始化工作信息适配器
        rvWorkInfo.setLayoutManager(new LinearLayoutManager(this));
        rvWorkInfo.setNestedScrollingEnabled(false);
        workAdapter = new ApplyDetailAdapter();
        rvWorkInfo.setAdapter(workAdapter);

        // 初始化其他信息适配器
        rvOtherInfo.setLayoutManager(new LinearLayoutManager(this));
        rvOtherInfo.setNestedScrollingEnabled(false);
        otherAdapter = new ApplyDetailAdapter();
        rvOtherInfo.setAdapter(otherAdapter);
    }

    @Override
    public void showLoading(String msg) {
        // Unlike ApplyResultActivity, the dialog is shown for every request, including the first.
        App.loadingContent(this, msg);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void onError(String err, String tag) {
        // Only errors whose tag equals the presenter's getApplyDetail field are toasted, and other
        // tags are ignored; the null check keeps equals from being called on null.
        if ( tag != null && tag.equals( presenter.getApplyDetail))
            ToastUtil.show(err);
    }

    @Override
    public void onDetailLoaded(ApplyDetailBean applyDetail) {
        // Texts come straight from the bean; TextView.setText shows empty text when given null.
        tvLendMoney.setText(applyDetail.getMoney());
        tvLendusefor.setText(applyDetail.getUsefor());
        tvWorktype.setText(applyDetail.getWorktype());
        tvLocation.setText(applyDetail.getLocation());
        tvLenddate.setText(applyDetail.getLenddate());

        basicInfo = applyDetail.getBasicinfo();
        workInfo = applyDetail.getWorkinfo();
        otherInfo = applyDetail.getOtherinfo();

        // A null list leaves that adapter's previous rows in place, while a non-null list, even an
        // empty one, replaces them.
        if (basicInfo != null) {
            basicAdapter.clear();
            basicAdapter.addAll(basicInfo);
        }

        if (workInfo != null) {
            workAdapter.clear();
            workAdapter.addAll(workInfo);
        }

        if (otherInfo != null) {
            otherAdapter.clear();
            otherAdapter.addAll(otherInfo);
        }

    }

    @Override
    public void onResultLoaded(ApplyResultBean result) {

    }
}
