/*
 * Shows the stored server address for editing. Once the address passes a format check, it is saved
 * and MainActivity opens.
 */
package com.market.main;

import android.view.View;
import android.widget.EditText;

import com.lygj.R;
import com.lygj.app.App;
import com.lygj.base.BaseActivity;
import com.lygj.util.ToastUtil;

/**
 * Lets the user pick the server address the app uses; the choice is kept, then the home screen opens.
 */
public class UrlSelectorActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_url_selector;
    }

    @Override
    public void initView() {
        titleBar.setTitle("选择服务器");
        final EditText etServer = (EditText) findViewById(R.id.et_server);
        etServer.setText(App.getConfig().getServer());
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String server = etServer.getText().toString().trim();
                if (!server.matches("https?://[^/\\s]+")) {
                    ToastUtil.show("请输入服务器地址，如 http://127.0.0.1:8080");
                    return;
                }
                App.getConfig().setServer(server);
                openActivity(MainActivity.class);
                // Finishing after opening MainActivity removes this screen from the back stack.
                finish();
            }
        });
    }
}
