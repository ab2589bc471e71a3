package com.lygj.app;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.lygj.config.AppConfig;
import com.lygj.util.PhoneUtil;
import com.lygj.util.SpUtil;
import com.market.account.activity.UserLoginActivity;

/**
 * The Application: holds the app context, the configuration and the one loading dialog.
 */
public class App extends Application {

    private static App instance;
    private static AppConfig config;
    private static ProgressDialog loadingDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppConfig.deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        config = new AppConfig();
    }

    public static AppConfig getConfig() {
        return config;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Opens the login screen, filled with the saved phone (raw as "phone", masked as "tag").
     */
    public static void toLogin(Context context) {
        String phone = SpUtil.getString("username");
        Intent intent = new Intent(context, UserLoginActivity.class);
        if (PhoneUtil.isPhoneNumber(phone)) {
            intent.putExtra("tag", PhoneUtil.maskPhone(phone));
            intent.putExtra("phone", phone);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Shows the loading dialog with a text over the given screen, replacing one already shown.
     */
    public static void loadingContent(Context context, String msg) {
        hideLoading();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(msg);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
