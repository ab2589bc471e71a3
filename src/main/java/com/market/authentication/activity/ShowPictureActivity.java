/*
 * Shows a full-screen pager of images. start puts the URL list and the starting index into the
 * intent, and onCreate reads them back. The PagerAdapter creates one ImageView per page, loads it
 * with Glide and removes it when the pager drops the page.
 */
package com.market.authentication.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lygj.R;

import java.util.ArrayList;

/**
 * Shows pictures full screen, one a page, starting at the given one; a tap closes it.
 */
public class ShowPictureActivity extends AppCompatActivity {

    public static void start(Context context, View view, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, ShowPictureActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        // position is the index of the first page to show.
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_picture);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing "urls" extra gives zero pages rather than a crash, so instantiateItem
                // is never reached.
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ShowPictureActivity.this);
                // If the load fails, the page shows image_default.
                Glide.with(ShowPictureActivity.this).load(urls.get(position)).error(R.drawable.image_default).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This is called after setAdapter so the pager already knows the page count. Without the
        // extra, the first page shows.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
