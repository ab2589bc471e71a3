/*
 * The factory stores the image and link URLs in the fragment's arguments, and the view reads them
 * back when it is built, so both values go with the fragment's saved state.
 */
package com.lygj.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lygj.R;
import com.market.main.WebViewActivity;

/**
 * The activity (活动) pop-up: shows the activity's image; tapping it opens the activity's URL in
 * WebViewActivity, "关闭" just dismisses.
 */
public class ActivityFragmentDialog extends DialogFragment {

    public static ActivityFragmentDialog newInstance(String img, String url) {
        ActivityFragmentDialog dialog = new ActivityFragmentDialog();
        Bundle args = new Bundle();
        args.putString("img", img);
        args.putString("url", url);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog has no title bar. Theme 0 leaves the theme that goes with that style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_activity, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.iv_activity);
        // Glide ties the load to this fragment's lifecycle and shows the default image both while
        // loading and when the load fails.
        Glide.with(this).load(getArguments().getString("img")).placeholder(R.drawable.image_default)
                .error(R.drawable.image_default).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", getArguments().getString("url"));
                startActivity(intent);
                // The dialog is dismissed after the web screen starts. The state-loss variant does
                // not throw when the host's state is already saved.
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
