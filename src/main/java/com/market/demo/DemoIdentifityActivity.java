/*
 * Shows an identity step. The confirm image and the camera layout both open DemoIDCardctivity, and
 * the back image finishes the screen. It also holds a camera path: openCamera either asks for the
 * CAMERA permission or starts the capture app. The permission answer goes through EasyPermissions
 * to onPermissionsGranted or onPermissionsDenied, and a successful capture result leads to
 * DemoAuthorityActivity. When no app can take the picture, both launch paths go to
 * DemoAuthorityActivity directly.
 */
package com.market.demo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lygj.R;
import com.lygj.util.ToastUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class DemoIdentifityActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks{
    /**
     * Serves both as the permission request code and as the activity result code that
     * onActivityResult checks.
     */
    public static final int REQUEST_CAMERA = 1;
    ImageView affirmButton;
    ImageView backButton;
    LinearLayout openCameraLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_identifity);
        affirmButton = (ImageView)findViewById(R.id.affirm);
        openCameraLayout = (LinearLayout) findViewById(R.id.openCamera);
        affirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(DemoIdentifityActivity.this, DemoIDCardctivity.class);
                startActivity(intent);
            }
        });
        // Opens the same ID-card screen as the confirm image; it does not call openCamera.
        openCameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(DemoIdentifityActivity.this, DemoIDCardctivity.class);
                startActivity(intent);
            }
        });

        backButton = (ImageView) findViewById(R.id.last);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * With no CAMERA permission it only requests it, and the capture starts later from
     * onPermissionsGranted. With the permission granted but no capture app installed, it goes
     * straight to DemoAuthorityActivity.
     */
    void openCamera(){
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},REQUEST_CAMERA);
        }else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getPackageManager())!=null){
                startActivityForResult(intent,REQUEST_CAMERA);
            } else {
                Intent authorityIntent = new Intent();
                authorityIntent.setClass(this,DemoAuthorityActivity.class);
                startActivity(authorityIntent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Intent authorityIntent = new Intent();
            authorityIntent.setClass(this,DemoAuthorityActivity.class);
            startActivity(authorityIntent);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.show("请打开相机权限");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
       // Only a successful REQUEST_CAMERA result moves on, and the returned picture is not read. A
       // cancelled capture leaves the user on this screen.
       if (requestCode == REQUEST_CAMERA&&resultCode==RESULT_OK){
            Intent authorityIntent = new Intent();
            authorityIntent.setClass(this,DemoAuthorityActivity.class);
            startActivity(authorityIntent);
        }

    }

}
