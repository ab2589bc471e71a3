/*
 * Collects a front and a back photo of an ID card and moves on to DemoAuthorityActivity only once
 * both have been shown. Tapping a side sets the static currentTarget (1 for front, 0 for back) and
 * opens a chooser for the camera or the gallery. onActivityResult routes camera thumbnails to
 * handleCameraResult, and routes gallery picks through handleDocumentResult or handleLegacyResult
 * to a file path for showImage. Both display paths write the bitmap into the view chosen by
 * currentTarget and set the flag that goNextIfReady checks. Camera permission is requested with
 * ActivityCompat, and the answer is relayed to the EasyPermissions callbacks.
 */
package com.market.demo;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lygj.R;
import com.lygj.util.ToastUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class DemoIDCardctivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Used both as the permission request code and as the startActivityForResult code for the
     * capture app.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;
    /**
     * Static, so the value is shared by every instance. While it is still -1, a returned image is
     * neither displayed nor counted.
     */
    public static int currentTarget = -1;
    private ImageView frontImageView;
    private ImageView backImageView;
    private ImageView affirmButton;
    private ImageView backButton;
    private LinearLayout selectFrontLayout;
    private LinearLayout selectBackLayout;
    private TextView addFrontText;
    private TextView addBackText;
    private AlertDialog chooseDialog;
    /**
     * Each flag becomes true once an image for that side is handled and is never reset here, so
     * replacing a photo keeps the flag set.
     */
    private boolean hasFrontImage = false;
    private boolean hasBackImage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_idcardctivity);
        frontImageView = (ImageView) findViewById(R.id.image_front);
        backImageView = (ImageView) findViewById(R.id.image_back);
        backButton = (ImageView) findViewById(R.id.last);
        selectFrontLayout = (LinearLayout) findViewById(R.id.select_front);
        selectBackLayout = (LinearLayout) findViewById(R.id.select_back);
        affirmButton = (ImageView) findViewById(R.id.affirm);
        addFrontText = (TextView) findViewById(R.id.add_image_front);
        addBackText = (TextView) findViewById(R.id.add_image_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        selectFrontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTarget = 1;
                showPickDialog();
            }
        });
        selectBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTarget = 0;
                showPickDialog();
            }
        });
        affirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNextIfReady();
            }
        });
    }
    /**
     * Builds a new dialog on every call and keeps it in chooseDialog so the item handler can
     * dismiss it. On Lollipop and later it uses the Material light alert theme.
     */
    private void showPickDialog() {
        final String[] items = new String[]{"打开相机", "相册选择"};
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            builder = new AlertDialog.Builder(this,android.R.style.Theme_Material_Light_Dialog_Alert);
        }else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("选择方式:");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // items[which] is the very literal used to fill the array, and the literal is
                // interned, so the identity comparison selects the matching branch.
                if (items[which] == "打开相机"){
                    chooseDialog.dismiss();
                    launchCamera();
                }else if (items[which] == "相册选择"){
                    // ACTION_GET_CONTENT with an image type lets any image provider answer, and
                    // the result comes back under REQUEST_GALLERY.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent,REQUEST_GALLERY);
                    chooseDialog.dismiss();
                }
            }
        });
        chooseDialog = builder.create();
        chooseDialog.show();
    }

    private void goNextIfReady(){
        // Both sides must have been shown. For example, a front photo alone only brings up the
        // reminder toast.
        if (hasBackImage&&hasFrontImage){
            Intent intent = new Intent();
            intent.setClass(this,DemoAuthorityActivity.class);
            startActivity(intent);
        }else {
            ToastUtil.show("请提交身份证正反照片");
        }
    }

    /**
     * Without the CAMERA permission this only asks for it. The capture then starts from
     * onPermissionsGranted once EasyPermissions reports the grant.
     */
    private void launchCamera() {
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},REQUEST_CAMERA);
        }else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no app handles the capture intent. Checking it
            // first avoids starting an intent that nothing can handle.
            if (intent.resolveActivity(getPackageManager())!=null){
                startActivityForResult(intent,REQUEST_CAMERA);
            }else {
                ToastUtil.show("没有找到相机");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reads the grant results and calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // requestCode is not checked here. If no capture app exists, nothing happens and no toast
        // is shown.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager())!=null){
            startActivityForResult(intent,REQUEST_CAMERA);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.show("请打开相机权限");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled or failed result is ignored, so the previous image and flags stay as they
        // were.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_CAMERA:
                    // The capture intent carries no output URI, so the camera app returns a small
                    // bitmap in the "data" extra.
                    handleCameraResult(intent);
                    break;
                case REQUEST_GALLERY:
                    // From KitKat on, the picker may return a document URI, which needs the
                    // provider-specific decoding below.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                        handleDocumentResult(intent);
                    }else {
                        handleLegacyResult(intent);
                    }
                    break;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleDocumentResult(Intent intent) {
        String imagePath = null;
        Uri uri = intent.getData();
        if (DocumentsContract.isDocumentUri(this,uri)){
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())){
                // A media document id such as "image:42" splits to "42", which gives the selection
                // "_id=42" against external images. An id without a colon makes index 1 throw.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID+"="+id;
                imagePath = queryDataPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,selection);
            }else if ("com.android.providers.downloads.documents"
                    .equals(uri.getAuthority())){
                // A downloads document id is a number, or on recent versions "raw:" and the file's
                // path. Any other id ("msf:12") leaves imagePath null.
                if (docId.startsWith("raw:")){
                    imagePath = docId.substring(4);
                }else if (TextUtils.isDigitsOnly(docId)){
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),Long.valueOf(docId));
                    imagePath = queryDataPath(contentUri,null);
                }
            }
        }else if ("content".equalsIgnoreCase(uri.getScheme())){
            imagePath = queryDataPath(uri,null);
        }else if ("file".equalsIgnoreCase(uri.getScheme())){
            // For a file URI, the path is read straight from the URI, with no query.
            imagePath = uri.getPath();
        }
        showImage(imagePath);
    }

    private void handleCameraResult(Intent intent) {
        // Both checks below run, but currentTarget holds one value, so at most one side is
        // updated.
        Bitmap bitmap = (Bitmap) intent.getExtras().get("data");
        if (currentTarget == 0){
            backImageView.setImageBitmap(bitmap);
            hasBackImage = true;
            addBackText.setVisibility(View.GONE);
        }
        if (currentTarget == 1){
            frontImageView.setImageBitmap(bitmap);
            hasFrontImage = true;
            addFrontText.setVisibility(View.GONE);
        }
    }

    /**
     * Before KitKat, the gallery result is a plain content URI, so its DATA column is queried
     * directly.
     */
    private void handleLegacyResult(Intent intent) {
        String imagePath = queryDataPath(intent.getData(),null);
        showImage(imagePath);
    }

    private void showImage(String path) {
        // Decodes the whole file at full size. A null path only shows the toast and leaves the
        // flags unchanged.
        if (path!= null){
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (currentTarget == 0){
                backImageView.setImageBitmap(bitmap);
                hasBackImage = true;
                addBackText.setVisibility(View.GONE);
            }
            if (currentTarget == 1){
                frontImageView.setImageBitmap(bitmap);
                hasFrontImage = true;
                addFrontText.setVisibility(View.GONE);
            }
        }else {
            ToastUtil.show("获取图片失败！");
        }
    }

    /**
     * Returns the DATA column of the first matching row. It returns null if the query yields no
     * cursor, no rows or no such column.
     */
    private String queryDataPath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor!=null){
            // The column index is checked before reading, so getString is never called with -1.
            if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) != -1){
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            // The cursor is closed whether or not a row matched.
            cursor.close();
        }
        return path;
    }

}
