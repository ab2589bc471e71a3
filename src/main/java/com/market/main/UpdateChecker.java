/*
 * Checks for a newer app version off the main thread and, when the server reports one, shows a
 * download dialog on the UI thread. check does the network call and the JSON parsing on a new
 * thread, then posts show to the activity. The dialog reference is static, so all instances share
 * it.
 */
package com.market.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lygj.util.ClickUtils;
import com.lygj.util.HttpUtil;
import com.lygj.util.LogUtils;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Asks the server's version check whether a newer version than versionName exists; if so, shows
 * "检测到新版本" with "前往下载", which opens the download address.
 */
public class UpdateChecker {

    private static final String VERSION_URL = "https://www.version-check.example/garbage/qv";
    /* 每个页面只显示一个更新对话框 */
    private static AlertDialog dialog;

    public void check(final Activity activity, final String versionName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject data = new JSONObject(HttpUtil.get(VERSION_URL + "?versionName="
                            + URLEncoder.encode(versionName, "UTF-8"))).getJSONObject("data");
                    // Only status "1" leads to a dialog, and any other status ends the check
                    // silently. A missing key, a bad reply or a failed request throws and is
                    // logged at the catch below.
                    if ("1".equals(data.getString("status"))) {
                        final String url = data.getString("url");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                show(activity, url);
                            }
                        });
                    }
                } catch (Exception e) {
                    LogUtils.error("UpdateChecker: " + e);
                }
            }
        }).start();
    }

    private static void show(final Activity activity, final String url) {
        // Skips when the activity is closing, or when a dialog is already showing for this same
        // activity. A dialog showing for another activity does not block, and its reference is
        // replaced.
        if (activity.isFinishing() || (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity)) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle("检测到新版本")
                .setPositiveButton("前往下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        ClickUtils.openUrl(activity, url);
                    }
                })
                .setCancelable(false)
                .create();
        dialog.show();
    }
}
