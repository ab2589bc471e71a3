// Stand-in written for this project for the youth Banner library (com.youth.banner), which isn't served
// by any registry here: the loader Banner asks to create and fill each page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** Shows the image given to Banner.update (a URL, a resource id, ...) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }
}
