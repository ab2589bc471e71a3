/*
 * Gathers a place as five typed text fields and returns it to the caller as a PoiItem under
 * "result", with RESULT_OK.
 */
package com.market.more.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.amap.api.services.core.PoiItem;
import com.lygj.R;
import com.lygj.base.BaseActivity;
import com.lygj.util.PhoneUtil;
import com.lygj.util.ToastUtil;

/**
 * Stand-in for the map place picker (AMap's map and search are not rebuilt): the user types the
 * place, which returns as a PoiItem under "result".
 */
public class GDMapActivity extends BaseActivity {
    /**
     * Field ids in the order their trimmed values are passed to the PoiItem constructor: title,
     * snippet, province, city, district.
     */
    private static final int[] FIELDS = {R.id.et_poi_title, R.id.et_poi_snippet, R.id.et_province, R.id.et_city, R.id.et_district};

    @Override
    public int getLayoutId() {
        return R.layout.activity_gd_map;
    }

    @Override
    public void initView() {
        titleBar.setTitle("选择地址");
        titleBar.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] values = new String[FIELDS.length];
                for (int i = 0; i < FIELDS.length; i++) {
                    EditText field = (EditText) findViewById(FIELDS[i]);
                    // The first empty field stops the confirm with a toast, and no result is set
                    // for that tap.
                    if (PhoneUtil.isEmpty(field)) {
                        ToastUtil.show("请填写完整地址");
                        return;
                    }
                    values[i] = field.getText().toString().trim();
                }
                setResult(RESULT_OK, new Intent().putExtra("result", new PoiItem(values[0], values[1], values[2], values[3], values[4])));
                finish();
            }
        });
    }
}
