/*
 * Shows an authorization step. The confirm image opens DemoPhoneActivity on top of this screen,
 * and the back image finishes this screen, which returns to whatever started it.
 */
package com.market.demo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.lygj.R;

public class DemoAuthorityActivity extends AppCompatActivity {
    ImageView affirmButton;
    ImageView backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_authority);
        affirmButton =(ImageView) findViewById(R.id.affirm);
        affirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The new screen is started without finish(), so pressing back there returns here.
                intent.setClass(DemoAuthorityActivity.this, DemoPhoneActivity.class);
                startActivity(intent);
            }
        });
        backButton = (ImageView)findViewById(R.id.last);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
