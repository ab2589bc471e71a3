/*
 * Shows one full-screen image chosen by the first letter of the "type" intent extra, with a back
 * image that closes the screen. A first letter other than a, b, c or d leaves the image view
 * unchanged, and a missing or empty extra makes the substring call throw.
 */
package com.market.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.lygj.R;

public class DetailActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);

		ImageView imageView = (ImageView)findViewById(R.id.image_detail);
		ImageView last = (ImageView)findViewById(R.id.last);
		last.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		String type = getIntent().getStringExtra("type");
		switch (type.substring(0,1)){
			case "a":
				imageView.setImageResource(R.mipmap.icon_splash1);
				break;
			case "b":
				imageView.setImageResource(R.mipmap.icon_splash2);
				break;
			case "c":
				imageView.setImageResource(R.mipmap.icon_splash3);
				break;
			case "d":
				imageView.setImageResource(R.mipmap.icon_splash4);
				break;
		}
	}
}
