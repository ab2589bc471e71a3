/*
 * Ends the application flow. The confirm image records an outcome in static fields of
 * DemoMainActivity, based on DemoMainActivity.dcFlag, and then returns to DemoMainActivity. The
 * hardware back key is consumed, so only the two on-screen images act.
 */
package com.market.demo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.lygj.R;

public class DemoFinishActivity extends AppCompatActivity {
    ImageView affirmButton;
    ImageView backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_finish);
        affirmButton = (ImageView)findViewById(R.id.affirm);
        affirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null dcFlag, or any value other than "1", sets reapplyLater true and
                // auditRejected false. "1" sets auditRejected true and leaves reapplyLater as it
                // was.
                if (DemoMainActivity.dcFlag==null)
                {
                    DemoMainActivity.reapplyLater = true;
                    DemoMainActivity.auditRejected = false;
                } else {
                    if (DemoMainActivity.dcFlag.equals("1")) {
                        DemoMainActivity.auditRejected = true;
                    } else {
                        DemoMainActivity.reapplyLater = true;
                        DemoMainActivity.auditRejected = false;
                    }
                }
                Intent intent = new Intent();
                intent.setClass(DemoFinishActivity.this, DemoMainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP finishes every activity above an existing
                // DemoMainActivity in the task, so the screens of this flow are removed instead of
                // staying on the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it neither finishes this screen nor reaches the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
