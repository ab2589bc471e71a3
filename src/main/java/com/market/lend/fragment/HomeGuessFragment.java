/*
 * Shows a horizontal pager of twenty inflated pages that seems endless: the adapter reports 10000
 * positions and maps each one to page position % 20, and the pager opens in the middle so swiping
 * works in both directions. One instance is kept in a static field from getInstance until the
 * fragment's view is destroyed. As the presenter's view it stops showing the app loading indicator
 * once partner data has arrived.
 */
package com.market.lend.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lygj.R;
import com.lygj.app.App;
import com.lygj.util.LogUtils;
import com.lygj.base.BaseFragment;
import com.market.filterlend.bean.PartnersBean;
import com.market.lend.contract.guess.HomeGuessView;
import com.market.lend.presenter.HomeGuessPresenter;

import java.util.ArrayList;
import java.util.List;

public class HomeGuessFragment extends BaseFragment<HomeGuessPresenter> implements ViewPager.OnPageChangeListener, HomeGuessView
{

    /**
     * Shared single instance handed out by getInstance; cleared in onDestroyView so the next call
     * builds a fresh fragment.
     */
    private static HomeGuessFragment instance;
    /**
     * Starts true and turns false for good in onPartnersLoaded, after which showLoading does
     * nothing.
     */
    private boolean canShowLoading = true;
    PagerAdapter pagerAdapter;
    List<View> views;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    public static HomeGuessFragment getInstance()
    {
        if (instance == null)
        {
            instance = new HomeGuessFragment();
        }
        return instance;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_homeguess;
    }

    @Override
    public void initPresenter()
    {
        mPresenter.attachView(this);
    }

    @Override
    public void initView()
    {
        views = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < 20; i++)
        {
            View page = inflater.inflate(R.layout.activity_guess_item, null);
            TextView title = (TextView) page.findViewById(R.id.title);
            // Each title repeats the one-based page number five times, e.g. i = 0 gives "11111"
            // and i = 9 gives "1010101010".
            title.setText(Integer.toString(i + 1) + Integer.toString(i + 1) +
                    Integer.toString(i + 1) + Integer.toString(i + 1) + Integer.toString(i + 1));
            views.add(page);
        }

        pagerAdapter = new PagerAdapter()
        {
            @Override
            public int getCount()
            {
                // Far more positions than pages, so the twenty views are reused in a loop through
                // the modulo in instantiateItem.
                return 10000;
            }
            @Override
            public boolean isViewFromObject(View view, Object object)
            {
                return view == object;
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object)
            {
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position)
            {
                // destroyItem removes nothing, so a view that comes round again still has a parent
                // and addView throws; the error is only logged and the same view is still returned
                // below.
                try
                {
                    container.addView(views.get(position % views.size()));
                }
                catch (Exception e)
                {
                    LogUtils.log("Errer:" + e.getMessage());
                }
                return views.get(position % views.size());
            }
        };

        viewPager.setPageMargin(50);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Starts at 10000 / 20 / 2 * 20 = 5000, a multiple of the page count, so 5000 % 20 = 0
        // shows the first page with about 5000 positions to swipe either way.
        viewPager.setCurrentItem(10000 / views.size() / 2 * views.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {

    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        if (state == ViewPager.SCROLL_STATE_SETTLING)
        {
            // Logs the target position each time a swipe starts settling.
            Log.e("ViewPager--","onPageScrollStateChanged: currentItemPosition::" + viewPager.getCurrentItem());
        }
    }

    @Override
    public void onPartnersLoaded(PartnersBean bean)
    {
        canShowLoading = false;

    }

    @Override
    public void showLoading(String msg)
    {
        if (canShowLoading)
        {
            App.loadingContent(mActivity, msg);
        }
    }

    @Override
    public void hideLoading()
    {
        App.hideLoading();
    }

    @Override
    public void onError(String msg, String errorCode)
    {

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        instance = null;
    }
}
