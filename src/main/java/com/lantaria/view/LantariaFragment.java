/*
 * Home tab for loan notes. It shows a banner carousel, a scrolling roll view, a bobbing float
 * icon, two buttons that open the ask-lend or out-lend forms (or the login screen when the user is
 * logged out), and two tabs that switch between example panels. initData sends the index request
 * and then runs initViews, which sets the default tab, builds the animator and shows a local
 * placeholder banner. The presenter's answer is rendered by showIndexData, which replaces the
 * banner images and fills the roll view. onResume and onPause start and stop the banner autoplay
 * and the roll; onResume also starts the float animation.
 */
package com.lantaria.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantaria.contract.LantariaContract.LantariaView;
import com.lantaria.asklend.add.view.AddAskLendActivity;
import com.lantaria.presenter.LantariaPresenter;
import com.lantaria.bean.LantariaIndexBean;
import com.lantaria.examples.ExampleAskLend1;
import com.lantaria.examples.ExampleOutLend1;
import com.lantaria.outlend.add.view.AddOutLendActivity;
import com.lygj.R;
import com.lygj.app.App;
import com.lygj.base.BaseFragment;
import com.lygj.widget.RollView;
import com.lygj.widget.loading.LoadingLayout;
import com.lygj.widget.refresh.base.OnRefreshListener;
import com.lygj.widget.refresh.base.OnLoadMoreListener;
import com.market.lend.adapter.GlideImageLoader;
import com.market.lend.bean.BannerBean;
import com.market.main.WebViewActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 借条
 */

public class LantariaFragment extends BaseFragment<LantariaPresenter> implements LantariaView, OnRefreshListener, OnLoadMoreListener {
    /**
     * Shared instance returned by getInstance: created on the first call and reused on later
     * calls.
     */
    private static LantariaFragment instance;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.ivfloat)
    ImageView ivFloat;
    private ObjectAnimator animator;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_rollImg)
    ImageView ivRollImg;
    @BindView(R.id.roll_view)
    RollView rollView;
    @BindView(R.id.ask_lend)
    TextView askLend;
    @BindView(R.id.out_lend)
    TextView outLend;
    @BindView(R.id.good_ask_layout)
    View goodAskLayout;
    @BindView(R.id.good_ask_tv)
    TextView goodAskTv;
    @BindView(R.id.good_ask_divider)
    View goodAskDivider;
    @BindView(R.id.good_ask_demo)
    View goodAskDemo;
    @BindView(R.id.good_out_layout)
    View goodOutLayout;
    @BindView(R.id.good_out_tv)
    TextView goodOutTv;
    @BindView(R.id.good_out_divider)
    View goodOutDivider;
    @BindView(R.id.good_out_demo)
    View goodOutDemo;

    /**
     * A raw list of drawable resource ids, shown as the placeholder carousel before index data
     * arrives.
     */
    private List bannerImages = new ArrayList();
    private List<BannerBean> bannerList;

    public static LantariaFragment getInstance() {
        if (instance == null) {
            instance = new LantariaFragment();
        }
        return instance;
    }

    private void initAnimator() {
        // translationY is in pixels, so the icon moves 22 px down and back. Each leg takes 500 ms
        // after a 500 ms start delay. A repeat count of 5 in REVERSE mode gives 6 legs (down, up,
        // down, up, down, up), which ends at 0 after about 3.5 s.
        animator = ObjectAnimator.ofFloat(ivFloat, "translationY", 0f, 22f);
        animator.setDuration(500);
        animator.setStartDelay(500);
        animator.setRepeatCount(5);
        animator.setRepeatMode(ValueAnimator.REVERSE);
    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message, String action) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lantaria;
    }

    /**
     * Links the presenter back to this view so that its results reach showIndexData.
     */
    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        // The index request is sent before the views are set up; its result is rendered later by
        // showIndexData.
        mPresenter.loadIndex();
        initViews();
    }

    public void initViews() {
        // The default tab is "ask": its divider and demo are shown in the theme colour and the
        // "out" side is greyed. This matches the good_ask_layout branch in onViewClicked.
        goodAskDivider.setVisibility(View.VISIBLE);
        goodAskTv.setTextColor(getResources().getColor(R.color.theme_color));
        goodAskDemo.setVisibility(View.VISIBLE);
        goodOutDivider.setVisibility(View.INVISIBLE);
        goodOutTv.setTextColor(getResources().getColor(R.color.theme_gray));
        goodOutDemo.setVisibility(View.GONE);

        // The animator is only created here; onResume starts it, so initViews must have run before
        // the first onResume.
        initAnimator();

        //轮播图
        bannerImages.add(R.mipmap.banner_second);
        // Shows the single local drawable until showIndexData calls update with server images.
        banner.setImageLoader(new GlideImageLoader());
        // 5000 ms between slides.
        banner.setDelayTime(5000);
        banner.update(bannerImages);

        askLend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked on every click, not once at setup, so logging in later takes
                // effect without rebuilding the views.
                if (App.getConfig().isLogin()) {
                    startActivity(new Intent(mContext, AddAskLendActivity.class));
                } else {
                    App.toLogin(mContext);
                }

            }
        });

        outLend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.getConfig().isLogin()) {
                    startActivity(new Intent(mContext, AddOutLendActivity.class));
                } else {
                    App.toLogin(mContext);
                }
            }
        });
    }


    /**
     * One handler serves five views and branches on the clicked view's id.
     */
    @OnClick({R.id.ivfloat, R.id.good_ask_layout, R.id.good_out_layout, R.id.good_ask_demo, R.id.good_out_demo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivfloat:
                // Opens a fixed page in WebViewActivity through the "url" extra.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", "http://www.lendsite.example/login?userfrom=14");
                startActivity(intent);
                break;
            case R.id.good_ask_layout:
                goodAskDivider.setVisibility(View.VISIBLE);
                goodAskTv.setTextColor(getResources().getColor(R.color.theme_color));
                goodAskDemo.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the divider's space in the layout, while GONE removes the demo
                // panel from it, so the tab row does not shift when the tab changes.
                goodOutDivider.setVisibility(View.INVISIBLE);
                goodOutTv.setTextColor(getResources().getColor(R.color.theme_gray));
                goodOutDemo.setVisibility(View.GONE);
                break;
            case R.id.good_out_layout:
                goodAskDivider.setVisibility(View.INVISIBLE);
                goodAskTv.setTextColor(getResources().getColor(R.color.theme_gray));
                goodAskDemo.setVisibility(View.GONE);
                goodOutDivider.setVisibility(View.VISIBLE);
                goodOutTv.setTextColor(getResources().getColor(R.color.theme_color));
                goodOutDemo.setVisibility(View.VISIBLE);

                break;
            case R.id.good_ask_demo:
                startActivity(new Intent(mContext, ExampleAskLend1.class));
                break;
            case R.id.good_out_demo:
                startActivity(new Intent(mContext, ExampleOutLend1.class));
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showIndexData(final LantariaIndexBean indexBean) {
        // A null bean is reported through showErrorMessage and leaves the placeholder banner and
        // the roll view unchanged.
        if (indexBean == null) {
            showErrorMessage("未知异常");
            return;
        }
        List<String> images = new ArrayList<>();
        final List<String> links = new ArrayList<>();
        // Only banners with a non-empty image are kept, and each link is added together with its
        // image so the two lists share indices. For example, banners A, B (no image) and C give
        // images [A, C] and links [A.link, C.link], so position 1 opens C's link.
        for (int i = 0; i < indexBean.getBanners().size(); i++) {
            if (!TextUtils.isEmpty(indexBean.getBanners().get(i).getImg())) {
                images.add(indexBean.getBanners().get(i).getImg());
                links.add(indexBean.getBanners().get(i).getLink());
            }
        }
        // When no banner has an image, the placeholder images and any earlier click listener stay
        // in place.
        if (images.size() > 0) {
            banner.update(images);
            banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    //点击事件
                    String link = links.get(position);
                    // A banner without a link ignores the click.
                    if (!TextUtils.isEmpty(link)) {
                        Intent intent = new Intent(mActivity, WebViewActivity.class);
                        intent.putExtra("url", link);
                        startActivity(intent);
                    }
                }
            });
        }
        // A missing or empty roll list leaves the roll view as it was.
        if (indexBean.getRolls() == null || indexBean.getRolls().size() == 0) {
            return;
        }
        rollView.setContent(indexBean.getRolls());
        // The roll starts here whatever the item count; onResume restarts it only for more than
        // one item.
        rollView.startRoll();
    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the carousel that onPause stopped and replays the float animation from its
        // start.
        banner.startAutoPlay();
        animator.start();
        // getContent is null until showIndexData has set roll data, so the null check covers a
        // resume before any index result.
        if (rollView.getContent() != null && rollView.getContent().size() > 1) {
            rollView.startRoll();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the roll and the autoplay so they do not keep running while the fragment is
        // paused.
        rollView.stopRoll();
        banner.stopAutoPlay();
    }
}
