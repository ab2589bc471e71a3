/*
 * Hosts the home screen: a radio group of tabs whose choice swaps fragments in the container
 * through FragmentFactory, a grid of tiles that each open DetailActivity, and a server version
 * check that may raise a download dialog. Three fields carry the tab state. currentStatus is the
 * tab the user last chose, shownStatus is the fragment on screen, and checkedButtonId is the
 * button restored when a login detour cancels a choice. EventBus events can move the shown
 * fragment without changing the user's choice. On a first launch initView redirects to the guide
 * and finishes, and initData then skips its tab and event setup.
 */
package com.market.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.lygj.R;
import com.lygj.app.App;
import com.lygj.util.ClickUtils;
import com.lygj.util.HttpUtil;
import com.lygj.util.LogUtils;
import com.lygj.util.PhoneUtil;
import com.lygj.util.SpUtil;
import com.lygj.util.ToastUtil;
import com.lygj.base.BaseActivity;
import com.lygj.events.BaseEvent;
import com.lygj.events.StatusEvent;
import com.lygj.events.TabRequestEvent;
import com.lygj.events.TabStatusEvent;
import com.market.account.activity.UserLoginActivity;
import com.market.demo.DemoMainActivity;
import com.market.main.FragmentFactory.FragmentStatus;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 主页activity
 */
public class MainActivity extends BaseActivity {

    /**
     * Static reference that points to the most recently created MainActivity, until it is destroyed.
     */
    public static MainActivity instance;
    @BindView(R.id.container)
    FrameLayout mContainer;

    @Override
    public int getLayoutId() {
        // Set whenever the layout id is requested, so the newest MainActivity becomes instance.
        instance = this;
        return R.layout.activity_main;
    }

    private FragmentStatus currentStatus = FragmentStatus.None;
    private int checkedButtonId = R.id.rb_homelend;



    @Override
    public void initView() {
        // A first start ("FirstLogin" not yet -1, which the guide stores when it is left) shows the
        // guide instead, which opens MainActivity again when it is left.
        if (SpUtil.getInt("FirstLogin") != -1) {
            openActivity(GuideActivity.class);
            finish();
            return;
        }
        // Each LinearLayout child of btnScrollView is a row. Every child of a row must be a
        // LinearLayout with an id, or the cast or the entry-name lookup throws.
        LinearLayout buttonList = (LinearLayout) findViewById(R.id.btnScrollView);
        int childCount = buttonList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (buttonList.getChildAt(i) instanceof LinearLayout) {
                LinearLayout row = (LinearLayout) buttonList.getChildAt(i);
                int rowChildCount = row.getChildCount();
                for (int j = 0; j < rowChildCount; j++) {
                    final LinearLayout item = (LinearLayout) row.getChildAt(j);
                    // The tile's resource entry name becomes the "type" extra, and DetailActivity
                    // uses only its first letter to choose an image.
                    final String entryName = getResources().getResourceEntryName(item.getId());
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this,DetailActivity.class);
                            intent.putExtra("type",entryName);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
        // Together with onResume this runs the check twice on a normal start, each time on a
        // thread of its own.
        checkServerVersion();
    }

    String versionUrl = "https://www.version-check.example/garbage/qv";
    String downloadUrl;
    /**
     * Shared by the check threads. A response other than 200 leaves the previous body in place,
     * and that body is then parsed again.
     */
    String serverResponse = null;

    private void checkServerVersion() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The address is passed through HttpUtil.url before the request.
                    HttpGet get = new HttpGet(HttpUtil.url(versionUrl));
                    HttpClient client = new DefaultHttpClient();
                    HttpResponse response = client.execute(get);
                    if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        serverResponse = EntityUtils.toString(response.getEntity(), "utf-8");
                    }
                    // Connections are released before parsing, which needs only the saved body.
                    client.getConnectionManager().shutdown();
                    // Runs on this worker thread, which is why the dialog is posted to the UI
                    // thread inside.
                    parseServerVersion();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void parseServerVersion() {
        Log.e("result", "result ---- "+serverResponse);
        if (serverResponse != null) {
            try {
                JSONObject json = new JSONObject(serverResponse);
                JSONObject data = json.getJSONObject("data");
                // Expects an object whose data.status is "1" and whose data.url holds the download
                // link. Any other status does nothing, and a missing key lands in the catch below.
                if (data.getString("status").equals("1")) {
                    downloadUrl = data.getString("url");
                    // Dialogs must be created on the UI thread, and only while this screen is open.
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) showUpdateDialog();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("getServerVersionError","" + e.toString() + "-" + serverResponse);
            }
        }
    }

    private AlertDialog updateDialog;

    protected void showUpdateDialog() {
        // A check on a later resume does not stack a second dialog over one still shown.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder;
        // The Material light alert theme exists only from Lollipop on, so older systems use the
        // default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(MainActivity.this,android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(MainActivity.this);
        }
        builder.setTitle("检测到新版本");
        builder.setPositiveButton("前往下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes first, then the saved download URL opens.
                dialog.dismiss();
                ClickUtils.openUrl(MainActivity.this, downloadUrl);
            }
        });
        // Not cancelable and with only the download button, so the dialog stays until the user
        // goes to download.
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        // Kept so that the check at the top can see a dialog that is still on screen.
        updateDialog = dialog;
    }

    public void checkAppVersion() {
        String versionName;
        try {
            // A failure reading the version name is logged, and the check is skipped.
            versionName = getVersionName();
        } catch (Exception e) {
            LogUtils.log("getVersionNameErr:---" + e.getMessage());
            return;
        }
        UpdateChecker checker = new UpdateChecker();
        checker.check(this, versionName);
    }

    public void openDemo() {
        Intent intent = new Intent();
        intent.setClass(this, DemoMainActivity.class);
        startActivity(intent);
    }

    /**
     * Reads versionName from this app's own package; flags 0 requests no extra package details.
     */
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
                0);
        return packInfo.versionName;
    }

    public void checkTab(FragmentStatus status) {
        int rbID = getTabButtonId(status);
        // Checking the button fires checkedListener, which updates the user's choice and the shown
        // fragment.
        this.mGroup.check(rbID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks the server again each time the screen returns to the foreground.
        checkServerVersion();
    }

    private void goToLogin() {
        // The listener is detached while the earlier tab is re-checked, so the restore runs no tab
        // switch and does not loop back into goToLogin.
        mGroup.setOnCheckedChangeListener(null);
        ((RadioButton) findViewById(checkedButtonId)).setChecked(true);
        mGroup.setOnCheckedChangeListener(checkedListener);
        String savedPhone = SpUtil.getString("username");
        LogUtils.log(savedPhone);
        // A saved phone that passes both checks goes to the login screen along with a masked copy
        // under "tag"; otherwise the login screen gets an empty phone.
        if (!PhoneUtil.isEmpty(savedPhone) && PhoneUtil.isPhoneNumber(savedPhone)) {
            Intent intent = new Intent(this, UserLoginActivity.class);
            intent.putExtra("tag", PhoneUtil.maskPhone(savedPhone));
            intent.putExtra("phone", savedPhone);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, UserLoginActivity.class);
            intent.putExtra("phone", "");
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        if (event instanceof TabRequestEvent) {
            int index = ((TabRequestEvent) event).getIndex();
            // Index 0 returns to the tab the user last chose. Index 1 shows HomeHelpULend. Both
            // then post TabStatusEvent with the same index.
            if (index == 0) {
                // Nothing is switched when the chosen tab is already shown, but the status event
                // is still posted.
                if (this.currentStatus != this.shownStatus) {
                    switchFragment(this.currentStatus);
                    ((RadioButton) findViewById(getTabButtonId(this.currentStatus))).setChecked(true);
                }
                EventBus.getDefault().post(new TabStatusEvent(index));
            } else if (index == 1) {
                switchFragment(FragmentStatus.HomeHelpULend);
                // Detached so that the fallback button does not become the user's tab choice.
                mGroup.setOnCheckedChangeListener(null);
                ((RadioButton) findViewById(getTabButtonId(FragmentStatus.HomeHelpULend))).setChecked(true);
                mGroup.setOnCheckedChangeListener(checkedListener);
                EventBus.getDefault().post(new TabStatusEvent(index));
            }

        } else if (event instanceof StatusEvent) {
            // Moves only the shown fragment; the radio button and currentStatus keep the user's
            // choice.
            switchFragment(((StatusEvent) event).getStatus());
        }
    }

    @BindView(R.id.group)
    RadioGroup mGroup;

    RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // For HomeMy without login, currentStatus and checkedButtonId are not updated, so
            // goToLogin re-checks the previously chosen tab.
            switch (checkedId) {
                case R.id.rb_homelend:
                    currentStatus = FragmentStatus.HomeLend;
                    switchFragment(FragmentStatus.HomeLend);
                    checkedButtonId = R.id.rb_homelend;
                    // HomeLend and HomeProduct set this static flag for WebViewActivity; the other
                    // tabs leave it as it was.
                    WebViewActivity.isHomeLend = true;
                    break;
                case R.id.rb_homeproduct:
                    currentStatus = FragmentStatus.HomeProduct;
                    switchFragment(FragmentStatus.HomeProduct);
                    checkedButtonId = R.id.rb_homeproduct;
                    WebViewActivity.isHomeLend = false;
                    break;
                case R.id.rb_homeguess:
                    currentStatus = FragmentStatus.HomeGuess;
                    switchFragment(FragmentStatus.HomeGuess);
                    checkedButtonId = R.id.rb_homeguess;
                    break;
                case R.id.rb_homemy:
                    // Only a logged-in user reaches the HomeMy fragment; otherwise the login
                    // screen opens and the earlier tab is checked again.
                    if (App.getConfig().isLogin()) {
                        currentStatus = FragmentStatus.HomeMy;
                        switchFragment(FragmentStatus.HomeMy);
                    } else {
                        goToLogin();
                    }
                    break;
            }
        }
    };

    public int getTabButtonId(FragmentStatus status) {
        // None and HomeHelpULend have no button of their own and fall back to the HomeLend button.
        int rbId = R.id.rb_homelend;
        switch (status) {
            case HomeLend:
                rbId = R.id.rb_homelend;
                break;
            case HomeProduct:
                rbId = R.id.rb_homeproduct;
                break;
            case HomeGuess:
                rbId = R.id.rb_homeguess;
                break;
            case HomeMy:
                rbId = R.id.rb_homemy;
                break;
        }
        return rbId;
    }

    private FragmentStatus shownStatus = FragmentStatus.None;

    public void switchFragment(FragmentStatus status) {
        // A repeated request for the fragment already on screen does nothing, so a listener fired
        // by a check right after a switch does not run another transaction.
        if (status != shownStatus) {
            FragmentFactory.showFragment(getSupportFragmentManager(), status, R.id.container);
            shownStatus = status;
        }
    }

    /**
     * 根据Fragment状态跳转相应Fragment，并切换checked状态
     */
    public void showFragmentAndCheck(FragmentStatus status) {
        // The fragment is shown and shownStatus set before the radio check. The listener's own
        // switchFragment call then finds the fragment on screen and does nothing, while the
        // listener still records currentStatus.
        if (status != shownStatus) {
            FragmentFactory.showFragment(getSupportFragmentManager(), status, R.id.container);
            shownStatus = status;
            ((RadioButton) findViewById(getTabButtonId(status))).setChecked(true);
        }
    }

    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        // A press more than 2000 ms after the last recorded one only shows the toast. For example,
        // presses at 0 ms and 1500 ms exit, but presses at 0 ms and 2500 ms do not.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.show("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if no newer MainActivity has taken over the static reference.
        if (instance == this) {
            instance = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // On a first launch initView has already finished this activity, so the event bus and tab
        // setup are skipped for a screen that is closing.
        if (isFinishing()) {
            return;
        }
        EventBus.getDefault().register(this);
        mGroup.setOnCheckedChangeListener(checkedListener);
        // Checking the first tab fires the listener attached just above, which shows HomeLend.
        mGroup.check(R.id.rb_homelend);
    }
}
