/*
 * Adapts Glide to the banner library's image loader, so each banner slide loads from path, shows a
 * loading image first and an error image if loading fails.
 */
package com.market.lend.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lygj.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).placeholder(R.mipmap.banner_loading).error(R.mipmap.banner_error).into(imageView);
    }
}
