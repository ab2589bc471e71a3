/*
 * Drives the home loan screen: on view creation it sets up pull-to-refresh, a screen-sized banner,
 * a product grid and a news list, then asks the presenter for page 1 of home data. The presenter
 * answers through onDataLoaded, onError and the loading callbacks, which fill the banner and
 * adapters, switch the loading layout, and can show a promotional dialog spaced at least ten
 * minutes apart by a stored timestamp. Taps on banners, products, news and shortcut entries open
 * web pages or ask MainActivity to show another fragment. A product that needs login while the
 * user is logged out keeps its link in static fields and is opened from onResume after login. A
 * floating image bobs while the screen is visible.
 */
package com.market.lend.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lygj.R;
import com.lygj.app.App;
import com.lygj.util.ClickUtils;
import com.lygj.util.SpUtil;
import com.lygj.util.StatUtils;
import com.lygj.util.ToastUtil;
import com.lygj.base.BaseFragment;
import com.lygj.dialog.ActivityFragmentDialog;
import com.lygj.widget.loading.LoadingLayout;
import com.market.lend.activity.QuickApplyActivity;
import com.market.lend.adapter.GlideImageLoader;
import com.market.lend.adapter.HomeLendAdapter;
import com.market.lend.adapter.HomeNewsAdapter;
import com.market.lend.adapter.HomeProductAdapter;
import com.market.lend.contract.home.HomeLendView;
import com.market.lend.presenter.HomeLendPresenter;
import com.market.lend.bean.HomeSixBean;
import com.market.main.FragmentFactory;
import com.market.main.MainActivity;
import com.market.main.WebViewActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页贷款
 */
public class HomeLendFragment extends BaseFragment<HomeLendPresenter> implements SwipeRefreshLayout.OnRefreshListener, HomeLendView {
    /**
     * Static single instance from getInstance, reset in onDestroyView.
     */
    private static HomeLendFragment instance;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.ivfloat)
    ImageView ivFloat;
    @BindView(R.id.notice)
    ImageView notice;
    @BindView(R.id.fragment_scroll)
    ScrollView fragmentScroll;
    /**
     * Makes the floating image bob; built in initAnimator, started after data loads or on resume,
     * and ended on pause and on refresh.
     */
    private ObjectAnimator floatAnimator;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.hot_grid)
    GridView gridView;
    @BindView(R.id.news_list)
    ListView listView;
    @BindView(R.id.entry_1)
    View entry1;
    @BindView(R.id.entry_2)
    View entry2;
    @BindView(R.id.entry_3)
    View entry3;
    @BindView(R.id.entry_4)
    View entry4;
    @BindView(R.id.entry_5)
    View entry5;
    @BindView(R.id.entry_6)
    View entry6;
    @BindView(R.id.quick_apply)
    View quickApply;

    private HomeLendAdapter lendAdapter;
    /**
     * Raw list handed to the banner: image values from the server's banners, or two bundled
     * drawable ids when none have arrived yet.
     */
    private List bannerImages = new ArrayList<>();
    private HomeSixBean homeData;
    /**
     * True until the first successful load; until then showLoading is skipped because the loading
     * layout's own status 4 is showing.
     */
    private boolean firstLoad = true;
    HomeProductAdapter productAdapter;
    HomeNewsAdapter newsAdapter;

    /**
     * Only ever set to 1 here; onError shows the full-screen error only for page 1.
     */
    private int page = 1;
    private int listSize = 20;
    private int pageSize = 10;


    private List<HomeSixBean.ProductsBean> products;
    private List<HomeSixBean.BannersBean> banners;
    /**
     * Static click state: needLogin, pendingUrl and statUrl are written by the product grid
     * listener and read by onResume and reportStat.
     */
    public static boolean needLogin = true;
    public static String pendingUrl = null;
    public static String statUrl = null;     // 统计
    /**
     * Set when a product needs login and the user is logged out; onResume checks and clears it
     * once the login screen returns.
     */
    private boolean pendingLogin = false;

    public static HomeLendFragment getInstance() {
        if (instance == null) {
            instance = new HomeLendFragment();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homelend;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        initWidgets();
        bindListeners();
    }

    private void initAnimator() {
        // Moves the image from 0 to 22 pixels down in 500 ms after a 500 ms delay; 5 repeats in
        // REVERSE mode give six passes (down, up, down, up, down, up), so one start lasts 3.5 s
        // and ends back at 0.
        floatAnimator = ObjectAnimator.ofFloat(ivFloat, "translationY", 0, 22)
                .setDuration(500);
        floatAnimator.setStartDelay(500);
        floatAnimator.setRepeatCount(5);
        floatAnimator.setRepeatMode(ValueAnimator.REVERSE); ///RESTART 执行方向是相同的，可以简单的理解从START到END执行了两次, REVERSE不会重头来执行，而是再来回一次
    }

    private void initWidgets() {
        initAnimator();

        // ①下拉进度条
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.theme_color));
        mRefresh.setOnRefreshListener(this);

        // ②轮播图
        banner.setImageLoader(new GlideImageLoader());
        // Five seconds between slides.
        banner.setDelayTime(5000);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        ViewGroup.LayoutParams bannerLP = banner.getLayoutParams();
        bannerLP.width = width;
        // The banner spans the full screen width and 24% of its height, e.g. a 1920-pixel-tall
        // screen gives (int)(1920 * 0.24) = 460.
        bannerLP.height = (int) (height * 0.24);
        banner.setLayoutParams(bannerLP);

        // Both adapters start with no data and are filled in onDataLoaded.
        productAdapter = new HomeProductAdapter(getActivity(), gridView, null);
        gridView.setAdapter(productAdapter);

        newsAdapter = new HomeNewsAdapter(getActivity(), listView, null);
        listView.setAdapter(newsAdapter);

        // ④加载数据
        mLoadingLayout.setStatus(4);
        // Status 4 stays until the first result; onDataLoaded sets 0, and showLoadError sets 2 or
        // 3.
        mPresenter.loadHomeData(page, pageSize);

    }

    private void bindListeners() {
        // ① 轮播图
        banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Positions match banners only while the banner shows images built from that list;
                // with the bundled fallback images banners is empty and taps do nothing.
                if (banners != null && banners.size() > 0) {
                    HomeSixBean.BannersBean bannersBean = banners.get(position);
                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    intent.putExtra("url", bannersBean.getUrl());
                    startActivity(intent);
                }
            }
        });

        // ② 产品列表
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeSixBean.ProductsBean product = productAdapter.getItemData(position);
                // Link and stat URL are stored in static fields before any branch, so a deferred
                // open after login can still use them.
                pendingUrl = product.getdLink();
                statUrl = product.getTjUrl();
                if (product.getIsLogin() == 1) {
                    needLogin = true;
                } else {
                    needLogin = false;
                }
                // Products with a detail page open its url whatever the login state; the rest open
                // dLink, gated by isLogin == 1.
                if (product.getHasDetail() == 1) {
                    String url = product.getUrl();
                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    reportStat();
                } else {
                    if (needLogin) {
                        if (App.getConfig().isLogin()) {
                            Intent intent = new Intent(mActivity, WebViewActivity.class);
                            intent.putExtra("url", pendingUrl);
                            startActivity(intent);
                            reportStat();
                        } else {
                            // Opening is deferred: onResume opens pendingUrl if the user comes
                            // back logged in.
                            pendingLogin = true;
                            App.toLogin(mContext);
                        }
                    } else {
                        Intent intent = new Intent(mActivity, WebViewActivity.class);
                        intent.putExtra("url", pendingUrl);
                        startActivity(intent);
                        reportStat();
                    }
                }
            }
        });

        // ③ 每日速报
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeSixBean.NewsBean newsBean = newsAdapter.getItemData(position);
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url", newsBean.getUrl());
                startActivity(intent);
            }
        });

        // ④快捷入口
        entry1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that come too soon after the previous one.
                if (ClickUtils.isFastClick())
                    return;
                // The activity can be gone when a late click arrives; the cast assumes the host is
                // MainActivity.
                if (getActivity() == null)
                    return;
                ((MainActivity) getActivity()).showFragmentAndCheck(FragmentFactory.FragmentStatus.HomeProduct);
            }
        });
        // entry1, entry2 and entry5 all show the HomeProduct fragment; entry3 and entry6 open the
        // same news page.
        entry2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick())
                    return;
                if (getActivity() == null)
                    return;
                ((MainActivity) getActivity()).showFragmentAndCheck(FragmentFactory.FragmentStatus.HomeProduct);
            }
        });
        entry3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick())
                    return;
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url", "http://www.marketapi.example/api/home/news");
                startActivity(intent);
            }
        });
        entry4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick())
                    return;
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url", "http://www.marketapi.example/api/home/infoquery");
                openActivity(intent);
            }
        });
        entry5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick())
                    return;
                if (getActivity() == null)
                    return;
                ((MainActivity) getActivity()).showFragmentAndCheck(FragmentFactory.FragmentStatus.HomeProduct);
            }
        });
        entry6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick())
                    return;
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url", "http://www.marketapi.example/api/home/news");
                startActivity(intent);
            }
        });

        // ⑤闪电借款
        quickApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick())
                    return;
                Intent intent = new Intent(mActivity, QuickApplyActivity.class);
                openActivity(intent);
            }
        });
    }


    @Override
    public void showLoading(String msg) {
        // The first load is covered by the loading layout's status 4, so the dialog appears only
        // for later requests such as pull-to-refresh.
        if (!firstLoad) {
            App.loadingContent(mActivity, msg);
        }
    }

    @Override
    public void hideLoading() {
        // Each hideLoading call also stops the pull-to-refresh spinner if it is running.
        App.hideLoading();
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onError(String msg, String errorCode) {

        // The toast appears for every error; the full-screen error replaces the content only for
        // the first page.
        ToastUtil.show(msg);

        if (page == 1) {
            showLoadError(msg);
        }
    }

    private void showLoadError(String msg) {
        // A message equal to this fixed string selects status 3; any other message is shown as
        // error text with status 2.
        if ("\u7f51\u7edc\u4e0d\u53ef\u7528".equals(msg)) {
            mLoadingLayout.setStatus(3);
        } else {
            mLoadingLayout.setErrorText(msg).setStatus(2);
        }
        // Retry asks the presenter for the same page and page size again.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.loadHomeData(page, pageSize);
            }
        });
    }

    @Override
    public void onDataLoaded(HomeSixBean bean) {
        // Success sets status 0 and ends the first-load phase, so later requests show the loading
        // dialog.
        mLoadingLayout.setStatus(0);
        firstLoad = false;


        this.homeData = bean;
        banners = homeData.getBanners();

        // A non-empty banner list replaces the images; an empty or null list keeps the images
        // already shown, falling back to two bundled images only when none have been shown yet.
        if (banners != null && banners.size() > 0) {
            List temp = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                temp.add(banners.get(i).getImg());
            }
            if (temp.size() != 0) {
                bannerImages = temp;
                banner.update(bannerImages);
            }


        } else if (bannerImages.size() == 0) {
            bannerImages.add(R.mipmap.banner_first);
            bannerImages.add(R.mipmap.banner_second);
            banner.update(bannerImages);
        }

        productAdapter.setData(bean.getProducts());
        newsAdapter.setData(bean.getNews());

        // 弹出活动页
        HomeSixBean.ActivityBean activity = bean.getActivity();
        if (activity != null && !TextUtils.isEmpty(activity.getImg()) && !TextUtils.isEmpty(activity.getUrl())) {
            // Time of the last popup in epoch milliseconds; with a previous popup at T, a load at
            // T + 5 min gives margin 300000, not above 600000, so no dialog, while T + 11 min
            // shows it.
            long lastShown = SpUtil.getLong("ACTIVITY_REFRESH_TIME");
            boolean canShow = false;
            if (lastShown < 0) {
                canShow = true;
            } else {
                long now = new Date().getTime();
                // 距上次弹出超过10分钟
                long margin = now - lastShown;
                if (margin > 10 * 60 * 1000L)
                    canShow = true;
            }
            if (canShow) {
                ActivityFragmentDialog dialog = ActivityFragmentDialog.newInstance(activity.getImg(), activity.getUrl());
                dialog.show(getFragmentManager(), "ActivityFragmentDialog");
                // Recorded only when the dialog is actually shown, so the ten minutes count from
                // the last popup.
                SpUtil.putLong("ACTIVITY_REFRESH_TIME", new Date().getTime());
            }
        }

        // animator
        if (!floatAnimator.isStarted()) {
            floatAnimator.start();
        }
    }







    /********** 产品统计 Func ***********/
    private void reportStat() {
        // Skips null or empty stat URLs and runs the report on a new thread, off the UI thread;
        // the thread reads the static statUrl when it runs.
        if (statUrl != null && !statUrl.equals("")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    StatUtils.report(statUrl);
                }
            }).start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始滚动
        banner.startAutoPlay();

        if (!floatAnimator.isStarted()) {
            floatAnimator.start();
        }

        // 处理登录注册
        if (pendingLogin) {
            // Cleared first so the deferred open runs at most once; if the user is still logged
            // out the pending link is dropped.
            pendingLogin = false;
            if (App.getConfig().isLogin()) {
                if (pendingUrl != null) {
                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    intent.putExtra("url", pendingUrl);
                    startActivity(intent);
                    reportStat();
                }
            }
        }
    }

    public void scrollToTop() {
        // Null once the binding is cleared after the view is destroyed, so a late call does
        // nothing.
        if (fragmentScroll != null) {
            fragmentScroll.fullScroll(ScrollView.FOCUS_UP);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //结束滚动
        banner.stopAutoPlay();
        if (floatAnimator.isStarted()) {
            floatAnimator.end();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        instance = null;
    }

    @Override
    public void onRefresh() {
        // Ending the animation here lets onDataLoaded start it again for the refreshed data.
        if (floatAnimator.isStarted()) {
            floatAnimator.end();
        }
        // Refresh always reloads from the first page.
        page = 1;
        listSize = 20;
        mPresenter.loadHomeData(page, pageSize);
    }

    @OnClick(R.id.ivfloat)
    public void onViewClicked() {
        // The binding's click listener already debounces; this adds the app-wide fast-click check.
        if (ClickUtils.isFastClick())
            return;
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", "http://www.loanportal.example/login/?user_from=14");
        startActivity(intent);
    }

    @OnClick(R.id.notice)
    public void onNoticeClicked() {
        if (ClickUtils.isFastClick())
            return;
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", "http://www.marketapi.example/api/home/notice");
        startActivity(intent);
    }
}
