/*
 * Loads and shows the user's information items in two lists, one for required items and one for
 * optional items, each with its own adapter. initView builds both lists and wires their taps.
 * onResume asks the presenter for the items, passing the intent's "islend" flag, and showInfo
 * fills the two adapters. A tap turns the item's type string into the screen that edits it.
 * Because loading happens in onResume, returning from that screen reloads both lists.
 */
package com.market.authentication.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lygj.R;
import com.lygj.base.BaseActivity;
import com.lygj.util.ToastUtil;
import com.lygj.widget.recycler.BaseRecyclerAdapter;
import com.market.more.activity.BasicInfoActivity;
import com.market.more.activity.BasicsInfoActivity;
import com.market.more.activity.OtherInfoActivity;
import com.market.more.activity.WorkInfoActivity;
import com.market.more.adapter.MustInfoAdapter;
import com.market.more.adapter.NoMustInfoAdapter;
import com.market.more.bean.PersonalInfoBean;
import com.market.more.contract.MoreContract;
import com.market.more.presenter.InfoPresenter;

/**
 * 完善信息: the required and the optional information items with their state; a tap opens the
 * item's screen, and the states reload on return. "islend" (lending flow) makes every item required.
 */
public class PerfectInformationActivity extends BaseActivity<InfoPresenter> implements MoreContract.InfoView {
    private MustInfoAdapter mustAdapter;
    private NoMustInfoAdapter noMustAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_information;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle("完善信息");
        mustAdapter = new MustInfoAdapter(this);
        noMustAdapter = new NoMustInfoAdapter(this);
        // Each handler reads its adapter's data when the tap happens, so it always uses the items
        // from the latest showInfo call.
        mustAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                open(mustAdapter.getData().get(position).getType());
            }
        });
        noMustAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                open(noMustAdapter.getData().get(position).getType());
            }
        });
        list(R.id.rv_must).setAdapter(mustAdapter);
        list(R.id.rv_no_must).setAdapter(noMustAdapter);
    }

    /**
     * Finds the RecyclerView and gives it a vertical LinearLayoutManager; a RecyclerView without a
     * layout manager shows no rows.
     */
    private RecyclerView list(int id) {
        RecyclerView list = (RecyclerView) findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this));
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only on creation, so states changed in a child screen
        // show on return. When the extra is absent, the flag is false.
        presenter.getInfo(getIntent().getBooleanExtra("islend", false));
    }

    private void open(String type) {
        // Any other type, null included, opens OtherInfoActivity. equals is called on the literal,
        // so a null type does not throw.
        openActivity("basic".equals(type) ? BasicInfoActivity.class : "basics".equals(type) ? BasicsInfoActivity.class
                : "work".equals(type) ? WorkInfoActivity.class : OtherInfoActivity.class);
    }

    @Override
    public void showInfo(PersonalInfoBean bean) {
        mustAdapter.setItems(bean.getIsMustBeList());
        noMustAdapter.setItems(bean.getNoMustBeList());
    }

    @Override
    public void showErrorToast(String message) {
        ToastUtil.show(message);
    }
}
