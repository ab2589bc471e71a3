/*
 * Shows the reminder layout and has no behaviour of its own.
 */
package com.market.demo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lygj.R;

public class DemoRemindActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_remind);
    }
}
