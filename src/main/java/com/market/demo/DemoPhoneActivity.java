/*
 * Collects a phone number, prefilled from the stored username. On confirm, the trimmed input is
 * checked for emptiness, then for length, then by PhoneUtil. A valid number is kept in a static
 * field and DemoFinishActivity is opened; the back image simply finishes this screen.
 */
package com.market.demo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lygj.R;
import com.lygj.util.PhoneUtil;
import com.lygj.util.SpUtil;
import com.lygj.util.ToastUtil;

public class DemoPhoneActivity extends AppCompatActivity {

    EditText phoneInput;
    ImageView confirmButton,backButton;
    /**
     * Static, so the confirmed number outlives this activity. It is set only after validation
     * passes.
     */
    public static String phoneNumber = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_phone);

        phoneInput = (EditText)findViewById(R.id.phoneNumber);
        if(SpUtil.getString("username")!=null)
            phoneInput.setText(SpUtil.getString("username"));
        confirmButton = (ImageView)findViewById(R.id.affirm);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneInput.getText().toString().trim();
                // Order matters: an empty input is rejected first. Input over 11 characters is
                // rejected before PhoneUtil runs, so a 12-digit entry gets the format message
                // rather than the invalid-number one.
                if(TextUtils.isEmpty(phone)){
                    ToastUtil.show("手机号码不能为空");
                }else if(phone.length()>11){
                    ToastUtil.show("手机号格式不正确");
                }else if(PhoneUtil.isPhoneNumber(phone)){
                    phoneNumber = phone;
                    Intent intent = new Intent();
                    intent.setClass(DemoPhoneActivity.this, DemoFinishActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtil.show("手机号码输入不正确");
                }
            }
        });

        backButton = (ImageView)findViewById(R.id.last);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
