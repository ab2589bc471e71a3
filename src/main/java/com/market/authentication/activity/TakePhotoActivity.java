/*
 * Has no layout of its own. onCreate launches either the album picker or the camera.
 * onActivityResult turns the answer into a URI string, saving a camera bitmap to the cache
 * directory when no URI came back, and then always finishes.
 */
package com.market.authentication.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes a picture with the camera, or with "key_choose_album" picks one from the album, and
 * returns its URI as the string extra "imageUri" (no result when cancelled).
 */
public class TakePhotoActivity extends AppCompatActivity {

    private static final int REQUEST_PICTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launches only on first creation; after a recreation the earlier request is still pending
        // and would otherwise start a second time.
        if (savedInstanceState == null) {
            Intent intent = getIntent().getBooleanExtra("key_choose_album", false)
                    ? new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    : new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, REQUEST_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancel or a null intent leaves the result unset, so the caller
        // receives RESULT_CANCELED.
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            // The camera, given no output file, returns the picture itself under "data".
            if (uri == null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                uri = save((Bitmap) data.getExtras().get("data"));
            }
            if (uri != null) {
                setResult(RESULT_OK, new Intent().putExtra("imageUri", uri.toString()));
            }
        }
        finish();
    }

    private Uri save(Bitmap picture) {
        // The name comes from the current time in milliseconds, so pictures saved at different
        // moments don't overwrite each other.
        File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return Uri.fromFile(file);
        } catch (Exception e) {
            // Any failure while writing returns null, and onActivityResult then sets no result.
            return null;
        }
    }
}
