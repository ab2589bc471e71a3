/*
 * Shows the user's orders, fetched from a remote endpoint, and lets the user filter them by status
 * tabs. onCreate restores orderId, looks up the views, hides the tabs behind a loading text and
 * starts a worker thread. That thread runs fetchOrders, which reads the response and passes it to
 * parseOrders, still off the UI thread. parseOrders inflates one row per order and posts a task
 * that adds the row and records it with its status label in orderItems; after the loop,
 * refreshTabs goes to the UI thread and calls selectTab. selectTab highlights one tab, shows only
 * the matching rows and swaps in the reminder view when none match.
 */
package com.market.more.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.OnClick;

import com.lygj.R;
import com.lygj.config.AppConfig;
import com.lygj.util.ClickUtils;
import com.lygj.util.HttpUtil;
import com.lygj.util.LogUtils;
import com.lygj.util.SpUtil;
import com.lygj.util.ToastUtil;
import com.lygj.base.BaseActivity;
import com.market.main.FragmentFactory;
import com.market.main.MainActivity;
import com.market.more.contract.OrderContract;
import com.market.more.presenter.OrderPresenter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOrderActivity extends BaseActivity<OrderPresenter> implements OrderContract.View {
    /**
     * Key used both for the intent extra and for the saved-state entry that carry orderId.
     */
    public static final String KEY_ID = "key_id";

    /**
     * The tab highlighted last; selectTab resets it before it highlights the next one.
     */
    Button selectedTabButton;

    TextView loadTextView;
    LinearLayout remindView;
    LinearLayout orderListLayout;
    ScrollView orderScrollView;
    RadioGroup btnGroup;

    /**
     * Restored in onCreate and written back in onSaveInstanceState, so it survives recreation of
     * the activity.
     */
    private String orderId;
    /**
     * Run through HttpUtil.url, then the device id and "&mobilePhone=" with the saved username are
     * appended to it.
     */
    String ordersUrl = "https://api.orders.example/borrowOrders/getUserOrders?deviceId=";
    /**
     * Rows are only added by tasks run on the UI thread, and selectTab reads the list there too,
     * so a tab shows only rows whose task has already run.
     */
    List<OrderRow> orderItems = new ArrayList<OrderRow>();
    View currentItemView = null;
    /**
     * The label of the order being read; an order whose status matches no case gets none, so it
     * shows under "全部" only.
     */
    String statusText = "加载失败";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state takes priority over the intent extra, so after recreation the value saved in
        // onSaveInstanceState is used.
        if (savedInstanceState != null) {
            orderId = (String) savedInstanceState.get(KEY_ID);
        } else {
            orderId = getIntent().getStringExtra(KEY_ID);
        }
        super.onCreate(savedInstanceState);

        selectedTabButton = (Button) findViewById(R.id.allorder);
        loadTextView = (TextView) findViewById(R.id.load_text_myorder);
        remindView = (LinearLayout) findViewById(R.id.remind_view);
        orderListLayout = (LinearLayout) findViewById(R.id.order_list);
        orderScrollView = (ScrollView) findViewById(R.id.order_scroll_list);
        btnGroup = (RadioGroup) findViewById(R.id.btn_group);

        // The tabs stay hidden and the loading text stays visible until the first selectTab call
        // reverses both.
        btnGroup.setVisibility(View.GONE);
        loadTextView.setVisibility(View.VISIBLE);
        remindView.setVisibility(View.GONE);

        loadOrders();
    }

    private void loadOrders() {
        // The request is blocking, so it runs on a fresh thread; Android rejects network calls on
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetchOrders();
            }
        }).start();
    }

    /**
     * Reads the whole body as UTF-8 into one string with line breaks dropped. On any failure here
     * refreshTabs is never reached: the loading text says the load failed and the tabs stay hidden.
     */
    private void fetchOrders() {
        HttpURLConnection conn = null;
        try {
            // For example, with device id D and username U the query ends in
            // "deviceId=D&mobilePhone=U"; neither value is encoded.
            URL url = new URL(HttpUtil.url(ordersUrl) + AppConfig.deviceId +  "&mobilePhone="
                    + SpUtil.getString("username"));
            LogUtils.log("MyOrderActivity类URL-------" + url.toString());
            conn = (HttpURLConnection) url.openConnection();
            // For an HTTP error status this call throws, which goes to the catch block and shows
            // the failure text.
            InputStream is = conn.getInputStream();
            InputStreamReader reader = new InputStreamReader(is, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(reader);
            StringBuffer sb = new StringBuffer();
            String line = null;
            // readLine drops the line breaks, which does not change the parsed JSON, because JSON
            // allows raw line breaks only as whitespace between tokens.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            bufferedReader.close();
            reader.close();

            is.close();

            // Runs on this worker thread; parseOrders catches its own errors, so the failure text
            // below mostly covers connection and reading errors.
            parseOrders(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Errer301", String.valueOf(e.getMessage()));
            showLoadFailed();
        } finally {
            // conn is still null when building the URL or opening the connection failed, so there
            // is nothing to disconnect.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Called on the worker thread; the loading text is changed on the UI thread.
     */
    private void showLoadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadTextView.setText("加载失败");
            }
        });
    }

    /**
     * Expects an object with a "code" field and a "data" array whose entries have moneyAmount,
     * payAmount, interest, term and orderStatus. A missing field makes getString throw and ends
     * the loop there, although rows posted before it are still added. When code is "200" but data
     * is absent, array stays null and the loop throws at once, so refreshTabs then shows the empty
     * reminder.
     */
    void parseOrders(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // optJSONArray gives null instead of throwing when "data" is missing or not an array.
            JSONArray array = jsonObject
                    .optJSONArray("data");
            // A code other than "200" (whose data may be null) returns before any row is built and
            // before refreshTabs, leaving the loading text showing "加载失败".
            if (!jsonObject.getString(
                    "code").equals("200")) {
                ToastUtil.show("网络异常！");
                showLoadFailed();
                return;
            }

            for (int i = 0; i < array.length(); i++) {
                JSONObject jobj = array.getJSONObject(i);// 遍历JSONArray

                // Inflated with no parent, so the row is attached only later by the posted task.
                currentItemView = View.inflate(this, R.layout.activity_order_item, null);
                ((TextView)currentItemView.findViewById(R.id.apply_limit)).setText(jobj.getString("moneyAmount"));
                ((TextView)currentItemView.findViewById(R.id.paid_debt)).setText(jobj.getString("payAmount"));
                ((TextView)currentItemView.findViewById(R.id.interest)).setText(jobj.getString("interest"));
                ((TextView)currentItemView.findViewById(R.id.deadline)).setText(jobj.getString("term"));
                TextView statusTextView = (TextView)currentItemView.findViewById(R.id.show_result);
                // Each known status maps to a label that is also one of the tab names passed to
                // selectTab. For example, "30" becomes "待还款", so that row shows under the 待还款 tab.
                switch (jobj.getString("orderStatus")) {
                    case "10":
                        statusText = "审核中";
                        statusTextView.setText(statusText);
                        break;
                    case "20":
                        statusText = "待提现";
                        statusTextView.setText(statusText);
                        break;
                    case "30":
                        statusText = "待还款";
                        statusTextView.setText(statusText);
                        break;
                    case "40":
                        statusText = "已结束";
                        statusTextView.setText(statusText);
                        break;
                    // The row's status text keeps whatever the layout gives it, and the empty
                    // label matches no filtered tab.
                    default:
                        statusText = "";
                        break;
                }

                // the fields change on the next pass, so the posted task keeps this item's values
                final View itemView = currentItemView;
                final String itemStatus = statusText;
                // Adding to the layout happens on the UI thread, and orderItems is filled in the
                // same task, so the list and the visible rows stay in step.
                orderListLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (itemView != null) {
                            orderListLayout.addView(itemView);
                            orderItems.add(new OrderRow(itemStatus, itemView));
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Rows posted before the exception still appear, and refreshTabs below still runs, so
            // the loading text gives way to the tabs.
            e.printStackTrace();
            ToastUtil.show("Exception错误302");
        }

        // Reached after a full loop or after a caught exception, but not after the early return
        // for a non-"200" code.
        refreshTabs();
    }

    public void refreshTabs() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Starts from the 全部 tab every time, so the type extra only overrides it when it
                // names a known tab.
                selectTab(selectedTabButton, "全部");

                selectTabFromIntent();
            }
        });
    }


    private void selectTabFromIntent() {
        // "1" to "5" pick 全部, 审核中, 待提现, 待还款 and 已结束 in that order; a missing or unknown type
        // leaves 全部 selected.
        String type = getIntent().getStringExtra("type");
        if (type != null) {
            switch (type) {
                case "1":
                    selectTab((Button) findViewById(R.id.allorder), "全部");
                    break;
                case "2":
                    selectTab((Button) findViewById(R.id.reviewing), "审核中");
                    break;
                case "3":
                    selectTab((Button) findViewById(R.id.no_withdrawal), "待提现");
                    break;
                case "4":
                    selectTab((Button) findViewById(R.id.no_reimbursement), "待还款");
                    break;
                case "5":
                    selectTab((Button) findViewById(R.id.finished), "已结束");
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putString(KEY_ID, orderId);
    }

    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, MyOrderActivity.class);
    }

    public static Intent newIntentWithId(Context packageContext, String id) {
        Intent intent = new Intent(packageContext, MyOrderActivity.class);
        intent.putExtra(KEY_ID, id);
        return intent;
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView() {
        // The title bar's back action just finishes this activity, unlike back_btn, which also
        // shows a toast.
        titleBar.setTitle(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrderActivity.this.finish();
            }
        }, "我的订单");
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showToast(String msg) {
    }

    @OnClick({R.id.back_btn, R.id.allorder, R.id.reviewing, R.id.no_withdrawal, R.id.no_reimbursement, R.id.finished, R.id.apply_now})
    public void onClick(View view) {
        // Clicks for which ClickUtils.isFastClick returns true are ignored completely.
        if (!ClickUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.back_btn:
                    ToastUtil.show("返回首页！");
                    finish();
                    break;
                case R.id.allorder:
                    selectTab((Button) findViewById(R.id.allorder), "全部");
                    break;
                case R.id.reviewing:
                    selectTab((Button) findViewById(R.id.reviewing), "审核中");
                    break;
                case R.id.no_withdrawal:
                    selectTab((Button) findViewById(R.id.no_withdrawal), "待提现");
                    break;
                case R.id.no_reimbursement:
                    selectTab((Button) findViewById(R.id.no_reimbursement), "待还款");
                    break;
                case R.id.finished:
                    selectTab((Button) findViewById(R.id.finished), "已结束");
                    break;
                case R.id.apply_now:
                    // The activity finishes and then switches the main screen to its product tab
                    // through the static MainActivity.instance; the case then falls through into
                    // default, which does nothing.
                    finish();

                    MainActivity.instance.checkTab(FragmentFactory.FragmentStatus.HomeProduct);
                default:
                    break;
            }
        }
    }


    /**
     * selectedTabButton holds the last highlighted tab (the "全部" button before the first call), so
     * it is the one reset here to black with no underline. The new tab gets blue and an underline.
     */
    void selectTab(Button selectedButton, String tab) {
        if (selectedTabButton != null) {
            selectedTabButton.setTextColor(Color.BLACK);
            selectedTabButton.getPaint().setFlags(0);
        }

        // With a null button the old tab stays reset and nothing is highlighted, but the rows are
        // still filtered below.
        if (selectedButton != null) {
            selectedTabButton = selectedButton;
            selectedTabButton.setTextColor(Color.BLUE);
            selectedTabButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            selectedTabButton.getPaint().setAntiAlias(true);
        }

        // show the items of the selected tab
        int count = 0;
        // Example: rows labelled 审核中, 待还款 and "" all show under 全部, which counts 3; selecting 待还款
        // shows one row, hides two and counts 1.
        if (tab == "全部") {
            for (int i = 0; i < orderItems.size(); i ++) {
                orderItems.get(i).itemView.setVisibility(View.VISIBLE);
                count ++;
            }
        } else {
            for (int i = 0; i < orderItems.size(); i ++) {
                if (orderItems.get(i).status == tab) {
                    orderItems.get(i).itemView.setVisibility(View.VISIBLE);
                    count ++;
                } else {
                    orderItems.get(i).itemView.setVisibility(View.GONE);
                }
            }
        }

        // Done on every call, so the first call replaces the loading text with the tabs.
        btnGroup.setVisibility(View.VISIBLE);
        loadTextView.setVisibility(View.GONE);

        // show or hide reminder
        if (count == 0) {
            remindView.setVisibility(View.VISIBLE);
            orderScrollView.setVisibility(View.GONE);
        } else {
            remindView.setVisibility(View.GONE);
            orderScrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String title, String message) {

    }

    @Override
    public void onNetworkError() {

    }
}
