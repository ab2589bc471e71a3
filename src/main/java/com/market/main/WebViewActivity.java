/*
 * Hosts a WebView with JavaScript enabled and reflects its load state in the layout. The
 * WebViewClient tracks whether the current load failed, the WebChromeClient drives the top
 * progress bar and the title, and the retry text reloads the page. initData starts the first load
 * from the intent's "url" extra, and Back walks the page history before leaving the screen.
 */
package com.market.main;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lygj.R;
import com.lygj.base.BaseActivity;

/**
 * 网页: loads the "url" extra, shows the page's title and progress, and an error view with retry when
 * the page fails to load.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Set by MainActivity's tab switch: true on the lend tab, false on the product tab.
     */
    public static boolean isHomeLend = true;

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tv_tag_content)
    TextView mTvTagContent;
    @BindView(R.id.dialog_view)
    LinearLayout mDialogView;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.progressbarCenter)
    ProgressBar mProgressBarCenter;
    @BindView(R.id.rlcontent)
    RelativeLayout rlContent;
    @BindView(R.id.rlerror)
    RelativeLayout rlError;
    @BindView(R.id.reload_tv)
    TextView tvRetry;

    /**
     * Whether the current load hit an error. It is cleared in onPageStarted, set in
     * onReceivedError, and read in onPageFinished to pick the content view or the error view.
     */
    private boolean failed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Clearing here lets a retry that succeeds show the content again after an earlier
                // failure.
                failed = false;
                mProgressBarCenter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                failed = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBarCenter.setVisibility(View.GONE);
                // Exactly one of the content and error views is visible after each finish. For
                // example, an error during the load leaves failed true, so rlContent hides and
                // rlError shows.
                rlContent.setVisibility(failed ? View.GONE : View.VISIBLE);
                rlError.setVisibility(failed ? View.VISIBLE : View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The top bar stays visible until progress reaches 100, then hides.
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleBar.setTitle(title);
            }
        });
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
            }
        });
    }

    @Override
    public void initData() {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
