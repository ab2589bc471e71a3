/*
 * Sample screen built like the ask-lend one, but for out-lend. One tap opens AddOutLendActivity
 * and finishes this activity. The other opens WebViewActivity on the configured protocol URL.
 */
package com.lantaria.examples;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lantaria.outlend.add.view.AddOutLendActivity;
import com.lygj.R;
import com.lygj.app.App;
import com.lygj.util.TitleBarHelper;
import com.lygj.util.ClickUtils;
import com.market.main.WebViewActivity;

public class ExampleOutLend1 extends AppCompatActivity {

    private TitleBarHelper titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example_out_lend1);
        titleBar = new TitleBarHelper(this, getWindow().getDecorView());
        titleBar.setTitle("垃圾分类助手");
    }

    public void onClick(View view) {
        if (ClickUtils.isFastClick()) return;
        this.startActivity(new Intent(this, AddOutLendActivity.class));
        this.finish();
    }

    /**
     * The URL travels in the "url" extra and is read from App.getConfig() at tap time. Unlike
     * onClick, this handler leaves the activity open, so pressing back returns to it.
     */
    public void protocol_click(View view) {
        if (ClickUtils.isFastClick()) return;
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", App.getConfig().protocolUrl);
        this.startActivity(intent);
    }
}
