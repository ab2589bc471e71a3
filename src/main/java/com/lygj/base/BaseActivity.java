/*
 * Gives each subclass screen one setup order and a presenter whose view is detached when the
 * screen is destroyed. It also wraps runtime permissions: requestRuntimePermission keeps the
 * callback and asks only for what is missing, and onRequestPermissionsResult answers that
 * callback. showPermissionDialog sends the user to the app's settings page after a refusal.
 */
package com.lygj.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.lygj.util.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate sets the context fields, shows getLayoutId(), binds the views,
 * sets up the title bar, creates the presenter named by the type argument, then runs the hooks
 * initPresenter, initView and initData in that order.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    /**
     * Request code that marks this class's own permission requests; results with any other code
     * are passed over.
     */
    private static final int PERMISSION_REQUEST = 100;

    protected P presenter;
    protected Context context;
    protected Activity activity;
    protected TitleBarHelper titleBar;
    /**
     * Kept between a request and its result; a later request replaces it, so only the latest
     * callback hears back.
     */
    private PermissionCallback permissionCallback;

    public abstract int getLayoutId();

    public void initPresenter() {
    }

    public void initView() {
    }

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        // The layout must be in place before binding and before the title bar, which is built from
        // the decor view.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        titleBar = new TitleBarHelper(this, getWindow().getDecorView());
        presenter = Presenters.create(getClass(), BaseActivity.class);
        // The hooks run after the presenter exists, so initPresenter can attach the screen as its
        // view and initView can wire buttons that call it.
        initPresenter();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the screen from its presenter once the screen is gone; the null check covers a
        // screen without a presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Asks for the permissions the screen lacks; the callback hears the outcome.
     */
    public void requestRuntimePermission(String[] permissions, PermissionCallback callback) {
        permissionCallback = callback;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are asked for. With an empty array, or with all of
            // them granted, the callback runs at once before this method returns, and no system
            // dialog appears.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // an interrupted request answers with empty arrays: neither granted nor denied
        if (requestCode != PERMISSION_REQUEST || permissionCallback == null || grantResults.length == 0) {
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean alwaysDenied = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // shouldShowRequestPermissionRationale is false for a refused permission when the
                // user chose not to be asked again, so one such permission makes alwaysDenied
                // true. For example, CAMERA granted and STORAGE refused that way gives denied as
                // STORAGE and alwaysDenied as true.
                alwaysDenied |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            permissionCallback.onPermissionGranted();
        } else {
            // The callback gets the refused names and whether the system will no longer ask for
            // one of them.
            permissionCallback.onPermissionDenied(denied, alwaysDenied);
        }
    }

    /**
     * Tells the user a permission is missing and offers the app's settings page; with
     * finishOnCancel, cancelling closes the screen.
     */
    public void showPermissionDialog(String message, final boolean finishOnCancel) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in the system settings, where the user can
                        // grant the permission by hand.
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null)));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without finishOnCancel the dialog just closes and the screen stays open.
                        if (finishOnCancel) {
                            finish();
                        }
                    }
                })
                .show();
    }
}
