/*
 * Lets the user pick a day count on a slider, which snaps to 30, 60 or 90. The confirm button
 * saves the pick in a static field and opens the identity screen. On create, two static flags are
 * checked first: if either is set, its dialog is shown and the channel request is skipped.
 * Otherwise a blocking dialog is shown, channel settings are fetched on a worker thread, and
 * handleChannelInfo decides whether to finish or show the reapply dialog. A first-run flag is kept
 * per username in the "share" preferences; markFirstRunDone clears it after the dialogs.
 */
package com.market.demo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lygj.R;
import com.lygj.util.LogUtils;
import com.lygj.util.SpUtil;
import com.market.main.RequestSigner;
import com.market.main.UpdateChecker;

import org.json.JSONObject;

public class DemoMainActivity extends AppCompatActivity {


    ImageView confirmButton;
    private SeekBar daySeekBar;
    private TextView dayNumberView;
    private AlertDialog.Builder dialogBuilder;
    /**
     * Static, so it outlives this activity instance within the process. 0 means no pick has been
     * saved yet, and the slider then keeps its layout default.
     */
    public static int savedProgress = 0;
    /**
     * Checked in onCreate before the channel request. When true, the request and the update check
     * in onCreate are skipped and the rejection dialog is shown.
     */
    public static boolean auditRejected = false;

    //后缀名
    final String channelPackageUrl = "/api/c/getChlPkg";

    /**
     * Null when the channel request returns nothing; otherwise the enableDC integer as text, for
     * example "1".
     */
    public static String dcFlag = null;

    AlertDialog loadingDialog;

    /**
     * Checked after auditRejected. When true, onCreate shows the reapply dialog and returns before
     * the channel request.
     */
    public static boolean reapplyLater = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_main);

        daySeekBar = (SeekBar)findViewById(R.id.seekBar);
        dayNumberView = (TextView)findViewById(R.id.dayNumber);
        confirmButton = (ImageView)findViewById(R.id.affirm);

        //记录拖动条值
        if(savedProgress!=0){
            daySeekBar.setProgress(savedProgress);
            dayNumberView.setText(Integer.toString(savedProgress)+"");
        }

        //点击“确认”，保存当前进度值，下一页面传值
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Stored before navigating so that a later instance of this screen restores the
                // same pick.
                savedProgress = daySeekBar.getProgress();

                Intent intent = new Intent();
                intent.setClass(DemoMainActivity.this, DemoIdentifityActivity.class);
                startActivity(intent);
            }
        });

        //监听seekbar进度值
        daySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The listener keeps its own copy of the snapped value, separate from savedProgress.
            int progress = 30;

            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                this.progress = value;
                // Snapping: values below 45 become 30, 45 to 74 become 60, and 75 or more become
                // 90. For example, a drag to 50 gives 60. The snapped value maps to itself, so
                // setProgress below settles after at most one nested callback.
                if (progress < 45) {
                    this.progress = 30;
                } else if (progress < 75) {
                    this.progress = 60;
                } else {
                    this.progress = 90;
                }
                seekBar.setProgress(progress);
                dayNumberView.setText(Integer.toString(progress) + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //审核未通过
        if(auditRejected){
            showAuditRejected();
            return;
        }
        if(reapplyLater){
            showReapplyLater();
            return;
        }
        //获取渠道接口
        AlertDialog.Builder builder;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this,
                    android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }

            // An empty-titled, non-cancelable dialog keeps the user waiting while the request
            // runs. Every path in handleChannelInfo dismisses it.
            builder.setTitle("");
            loadingDialog = builder.create();
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The request and handleChannelInfo both run on this worker thread; only the
                    // reapply dialog is posted back through runOnUiThread.
                    String result = RequestSigner.request(channelPackageUrl);
                    handleChannelInfo(result);
                }
            }).start();

        checkUpdate(); //更新apk
    }

    /**
     * Expects JSON with data.enableWrapper and data.enableDC as integers. A null result clears
     * dcFlag and finishes. An enableWrapper other than 1 finishes. Otherwise enableDC is stored;
     * on a non-first run, enableDC 1 finishes and any other value shows the reapply dialog. A
     * missing key or a non-integer value lands in the catch and finishes.
     */
    private void handleChannelInfo(String result) {
        LogUtils.log("OpenDemoResult:----"+result);
        if(result == null){
            loadingDialog.dismiss();
            dcFlag = null;
            finish();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject data = jsonObject.getJSONObject("data");
            // The integer is turned into text before the comparison, so enableWrapper 0 becomes
            // "0" and the activity finishes.
            String enableWrapper = Integer.toString(data.getInt("enableWrapper"));
            if(!enableWrapper.equals("1")){
                loadingDialog.dismiss();
                finish();
            } else {
                dcFlag = Integer.toString(data.getInt("enableDC"));
                loadingDialog.dismiss();
                // On the first run for the current username the activity stays open and the slider
                // stays usable.
                if(!isFirstRun()){
                    if(dcFlag.equals("1")){

                        finish();
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showReapplyLater();
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadingDialog.dismiss();
            finish();
            Log.e("GetChannelInfoErrer",e.toString());
        }
    }

    /**
     * 审核未通过
     */
    private void showAuditRejected() {

        // Uses the Material light alert theme from Lollipop on and the default dialog theme before
        // it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogBuilder = new AlertDialog.Builder(this,
                    android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialogBuilder = new AlertDialog.Builder(this);
        }

        dialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                dialog.dismiss();
                // AlertDialog.Builder.setOnDismissListener exists only from API 17. Below 17 the
                // button does the finish and flag update; from 17 the dismiss listener does it,
                // which covers every way the dialog can close.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    finish();
                    markFirstRunDone();
                }

            }
        });

        dialogBuilder.setMessage("您的资质未通过审核");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    finish();
                    markFirstRunDone();
                }
            });
        }
        dialogBuilder.show();

    }

    private void showReapplyLater() {
        // Disables confirm so the user cannot move on behind the dialog. The dialog is
        // non-cancelable, and its button only clears the first-run flag; the activity stays open.
        confirmButton.setEnabled(false);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogBuilder = new AlertDialog.Builder(this,
                    android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialogBuilder = new AlertDialog.Builder(this);
        }

        dialogBuilder.setTitle("");
        dialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                markFirstRunDone();
            }
        });

        dialogBuilder.setMessage("请三日后再来申请！");
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen closes only through the finish() calls above.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        /* 不作响应 */
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * If the version name cannot be read, the error is logged and no update check runs.
     */
    private void checkUpdate() {
        String versionName = null;
        try {
            versionName = getVersionName();
        } catch (Exception e) {

            LogUtils.log("getVersionNameErr:---"+e.getMessage());
            return;
        }
        UpdateChecker checker = new UpdateChecker();
        checker.check(this, versionName);
    }

    /**
     * Reads the installed package's versionName; a lookup failure propagates to checkUpdate.
     */
    private String getVersionName() throws Exception {
        // 获取packageManager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        checkUpdate();

    }

    /**
     * The key is "isFirstRun_" plus the stored username, so each user has an independent flag (a
     * null username gives "isFirstRun_null"). The value is written only while it is still true,
     * and commit writes it synchronously.
     */
    public void markFirstRunDone() {
        String phoneNumber  = SpUtil.getString("username");
        SharedPreferences mPreferences = getSharedPreferences("share", MODE_PRIVATE);
        boolean isFirstRun = mPreferences.getBoolean("isFirstRun_"+phoneNumber, true);
        SharedPreferences.Editor editor = mPreferences.edit();
        if (isFirstRun) {
            editor.putBoolean("isFirstRun_"+phoneNumber, false);
            editor.commit();
        }
    }

    /**
     * An absent key counts as a first run.
     */
    public boolean isFirstRun() {
        String phoneNumber  = SpUtil.getString("username");
        SharedPreferences mPreferences = getSharedPreferences("share", MODE_PRIVATE);
        return  mPreferences.getBoolean("isFirstRun_"+phoneNumber, true);
    }
}
