/*
 * Shows and edits a user's basic profile: real name, ID number and six multiple-choice answers.
 * onCreate hides the form and starts a worker thread that requests the stored profile. The JSON
 * reply is posted back to the UI thread, where parseUserInfo fills the fields; on failure the
 * empty form is shown instead. Choice answers travel as 1-based positions into the static option
 * arrays: getOptionLabel converts them when loading and getOptionIndex converts them back when
 * saving. A shared TextWatcher re-enables the save button on any edit, and saveInfo validates,
 * shows a modal progress dialog and posts the update from another thread, closing the screen on
 * success.
 */
package com.market.more.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.lygj.R;
import com.lygj.app.App;
import com.lygj.base.BaseActivity;
import com.lygj.config.AppConfig;
import com.lygj.util.ClickUtils;
import com.lygj.util.CommonUtil;
import com.lygj.util.HttpUtil;
import com.lygj.util.LogUtils;
import com.lygj.util.SpUtil;
import com.lygj.util.ToastUtil;
import com.lygj.util.ValidateUtils;
import com.market.more.contract.BasicsInfoContract;
import com.market.more.presenter.BasicsInfoPresenter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class BasicsInfoActivity extends BaseActivity<BasicsInfoPresenter> implements BasicsInfoContract.View {
    public static final String KEY_ID = "key_id";
    /**
     * Each option array is indexed by the server's 1-based code, so code 1 is the first entry. The
     * trailing 取消 entry only closes the picker dialog and never becomes a stored choice through
     * the picker.
     */
    public static final String[] SALARY_RANGES = new String[]{"无", "2000以下", "2000-5000", "5000-10000", "10000以上", "取消"};
    public static final String[] EDUCATION_LEVELS = new String[]{"博士", "硕士", "本科", "大专", "中专", "高中", "初中及以下", "取消"};
    public static final String[] ZM_SCORE_RANGES = new String[]{"0-549", "550-649", "650及以上", "取消"};
    public static final String[] PHONE_YEARS_RANGES = new String[]{"6个月以下", "6个月以上", "取消"};
    public static final String[] CREDIT_CARD_OPTIONS = new String[]{"是", "否", "取消"};
    public static final String[] PROVIDENT_FUND_OPTIONS = new String[]{"是", "否", "取消"};
    LinearLayout infoLayout;
    TextView loadingText;
    Button saveButton;
    EditText realNameEdit;
    EditText idNumberEdit;
    /**
     * Attached to both EditTexts and, after a successful load, to the six choice labels; any text
     * change enables the save button.
     */
    TextWatcher textWatcher;
    /**
     * Filled on the fetch thread and read by the UI runnable that is posted once reading ends.
     */
    StringBuffer responseBuffer;
    /**
     * Created by showProgressDialog and dismissed from the save worker thread or from saveInfo's
     * catch block.
     */
    AlertDialog progressDialog;
    String userDataUrl = "https://api.lender.example/loginUser/getLoginUserData?deviceId=";
    String updateUserDataUrl = "https://api.lender.example/loginUser/updateUserData";
    private String userId;
    /**
     * Holds the most recently built picker so that its item listener can dismiss it.
     */
    private AlertDialog optionDialog;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // userId comes from the saved bundle after recreation and otherwise from the launch
        // intent. Both use KEY_ID, as written by onSaveInstanceState and getStartIntentWithId.
        if (savedInstanceState != null) {
            this.userId = (String) savedInstanceState.get(KEY_ID);
        } else {
            this.userId = getIntent().getStringExtra(KEY_ID);
        }
        super.onCreate(savedInstanceState);
        this.infoLayout = (LinearLayout) findViewById(R.id.info_view);
        this.loadingText = (TextView) findViewById(R.id.load_txt_basics);
        this.saveButton = (Button) findViewById(R.id.basics_sava_btn);
        this.textWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence text, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start, int before,
                                      int count) {
                BasicsInfoActivity.this.enableSaveButton();
            }

            public void afterTextChanged(Editable editable) {
            }
        };
        this.realNameEdit = (EditText) findViewById(R.id.realname);
        this.realNameEdit.addTextChangedListener(this.textWatcher);
        this.idNumberEdit = (EditText) findViewById(R.id.id_number);
        this.idNumberEdit.addTextChangedListener(this.textWatcher);
        this.realNameEdit.setTextColor(ContextCompat.getColor(this, R.color.black_21));
        this.idNumberEdit.setTextColor(ContextCompat.getColor(this, R.color.black_21));
        // The form stays hidden behind the loading text until the fetch either fills it or fails.
        this.infoLayout.setVisibility(View.GONE);
        this.loadingText.setVisibility(View.VISIBLE);
        startFetch();
    }

    /**
     * Runs the network request off the main thread; the results reach the views only through
     * runOnUiThread.
     */
    void startFetch() {
        new Thread(new Runnable() {
            public void run() {
                BasicsInfoActivity.this.fetchUserInfo();
            }
        }).start();
    }

    private void fetchUserInfo() {
        InputStream is = null;
        InputStreamReader isReader = null;
        BufferedReader br = null;
        HttpURLConnection conn = null;
        try {
            // The query carries the device id and the saved username as the mobilePhone parameter.
            URL url = new URL(HttpUtil.url("\n" + this.userDataUrl + AppConfig.deviceId + "&mobilePhone=" + SpUtil.getString("username")));
            LogUtils.log("BasicsInfoActivity类URL---" + url.toString());
            conn = (HttpURLConnection) url.openConnection();
            is = conn.getInputStream();
            isReader = new InputStreamReader(is, "UTF-8");
            br = new BufferedReader(isReader);
            this.responseBuffer = new StringBuffer();
            // Lines are joined without separators, which leaves a JSON body intact.
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                this.responseBuffer.append(line);
            }
            br.close();
            isReader.close();
            is.close();
            // Parsing runs on the UI thread because it writes to views.
            runOnUiThread(new Runnable() {
                public void run() {
                    BasicsInfoActivity.this.parseUserInfo(BasicsInfoActivity.this.responseBuffer.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Errer101", String.valueOf(e.getMessage()));
            // On any network or read error the form is shown unfilled, so the user can still type.
            runOnUiThread(new Runnable() {
                public void run() {
                    BasicsInfoActivity.this.showContent();
                }
            });
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Posted after the parse runnable, so it runs after it on the UI thread. The setText calls
        // in parseUserInfo fire the watcher and enable the button, and this turns it off again, so
        // saving needs a real edit. It runs on both the success and the error path.
        runOnUiThread(new Runnable() {
            public void run() {
                BasicsInfoActivity.this.disableSaveButton();
            }
        });
    }

    void disableSaveButton() {
        this.saveButton.setEnabled(false);
        this.saveButton.setBackgroundColor(Color.GRAY);
    }

    void showContent() {
        this.loadingText.setVisibility(View.GONE);
        this.infoLayout.setVisibility(View.VISIBLE);
    }

    @SuppressLint("ResourceAsColor")
    void parseUserInfo(String result) {
        try {
            JSONObject json = new JSONObject(result);
            LogUtils.log("BasicsInfoActivity类初始化数据：   " + json.toString());
            if (json.getString("code").equals("200")) {
                JSONObject data = json.getJSONObject("data");
                EditText realName = (EditText) findViewById(R.id.realname);
                realName.setText(data.getString("realname"));
                EditText idNumber = (EditText) findViewById(R.id.id_number);
                idNumber.setText(data.getString("idNumber"));
                // A realnameStatus of 1 locks the name and ID fields against editing and greys
                // them out.
                if (data.getString("realnameStatus").equals("1")) {
                    realName.setEnabled(false);
                    realName.setTextColor(ContextCompat.getColor(this, R.color.alertdialog_line));
                    idNumber.setEnabled(false);
                    idNumber.setTextColor(ContextCompat.getColor(this, R.color.alertdialog_line));
                }
                TextView tv = (TextView) findViewById(R.id.monthly_income_text);
                tv.setText(getOptionLabel(SALARY_RANGES, data, "salaryRange"));
                // Each watcher is added after setText, so loading a value does not count as an
                // edit. The choice labels get a watcher only on a successful load.
                tv.addTextChangedListener(this.textWatcher);
                tv = (TextView) findViewById(R.id.education_text);
                tv.setText(getOptionLabel(EDUCATION_LEVELS, data, "education"));
                tv.addTextChangedListener(this.textWatcher);
                tv = (TextView) findViewById(R.id.sesame_scores_text);
                tv.setText(getOptionLabel(ZM_SCORE_RANGES, data, "zmScoreRang"));
                tv.addTextChangedListener(this.textWatcher);
                tv = (TextView) findViewById(R.id.number_years_text);
                tv.setText(getOptionLabel(PHONE_YEARS_RANGES, data, "phoneLife"));
                tv.addTextChangedListener(this.textWatcher);
                tv = (TextView) findViewById(R.id.credit_card_text);
                tv.setText(getOptionLabel(CREDIT_CARD_OPTIONS, data, "hasCreditCard"));
                tv.addTextChangedListener(this.textWatcher);
                tv = (TextView) findViewById(R.id.accumulation_fund_text);
                tv.setText(getOptionLabel(PROVIDENT_FUND_OPTIONS, data, "providentFoud"));
                tv.addTextChangedListener(this.textWatcher);
                this.loadingText.setVisibility(View.GONE);
                this.infoLayout.setVisibility(View.VISIBLE);
                return;
            }
            // A reply whose code is not 200 still reveals the form, left empty.
            ToastUtil.show("初始化个人信息失败！");
            showContent();
        } catch (Exception e) {
            // Malformed JSON or a missing field lands here, and the form is shown with whatever
            // was filled before the failure.
            e.printStackTrace();
            Log.e("Errer102", e.getMessage());
            showContent();
        }
    }

    // The stored value is the 1-based position of the option in the list.
    String getOptionLabel(String[] options, JSONObject data, String key) {
        // Scans for the entry whose position matches the stored int; for example, education 3
        // gives index 2, which is 本科. A value with no match, a missing key or a non-number falls
        // through to the placeholder 请选择.
        try {
            for (int i = 0; i < options.length; i++) {
                if (i + 1 == data.getInt(key)) {
                    return options[i];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Errer103", e.getMessage());
        }
        return "请选择";
    }

    void enableSaveButton() {
        this.saveButton.setBackgroundColor(Color.BLUE);
        this.saveButton.setEnabled(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the id across recreation; onCreate reads it back before calling super.onCreate.
        outState.putString(KEY_ID, this.userId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_basics_info;
    }

    /**
     * Bound through the generated view binding. The realname and id_number ids match no case
     * below, so they reach default and do nothing.
     */
    @OnClick({R.id.monthly_income, R.id.education, R.id.sesame_scores, R.id.number_years, R.id.credit_card, R.id.accumulation_fund, R.id.basics_sava_btn, R.id.realname, R.id.id_number, R.id.back_btn})
    public void onClick(View view) {
        // Clicks that ClickUtils judges too quick are ignored entirely.
        if (!ClickUtils.isFastClick()) {
            TextView tv;
            switch (view.getId()) {
                case R.id.accumulation_fund:
                    // Each picker case hides the soft keyboard and then opens the dialog for its
                    // matching label.
                    hideKeyboard();
                    tv = (TextView) findViewById(R.id.accumulation_fund_text);
                    showOptionDialog(PROVIDENT_FUND_OPTIONS, "是否缴纳公积金", tv);
                    return;
                case R.id.back_btn:
                    ToastUtil.show("返回！");
                    finish();
                    return;
                case R.id.basics_sava_btn:
                    saveInfo();
                    return;
                case R.id.credit_card:
                    hideKeyboard();
                    tv = (TextView) findViewById(R.id.credit_card_text);
                    showOptionDialog(CREDIT_CARD_OPTIONS, "是否有信用卡", tv);
                    return;
                case R.id.education:
                    hideKeyboard();
                    tv = (TextView) findViewById(R.id.education_text);
                    showOptionDialog(EDUCATION_LEVELS, "学历", tv);
                    return;
                case R.id.monthly_income:
                    hideKeyboard();
                    // This case hides the keyboard a second time, using the clicked view's window
                    // token.
                    InputMethodManager imm = (InputMethodManager) App.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    tv = (TextView) findViewById(R.id.monthly_income_text);
                    showOptionDialog(SALARY_RANGES, "月收入范围", tv);
                    return;
                case R.id.number_years:
                    hideKeyboard();
                    tv = (TextView) findViewById(R.id.number_years_text);
                    showOptionDialog(PHONE_YEARS_RANGES, "手机号年限", tv);
                    return;
                case R.id.sesame_scores:
                    hideKeyboard();
                    tv = (TextView) findViewById(R.id.sesame_scores_text);
                    showOptionDialog(ZM_SCORE_RANGES, "芝麻分", tv);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Uses the form layout's window token, so it works whichever field has focus. HIDE_NOT_ALWAYS
     * keeps a keyboard that was explicitly forced open.
     */
    void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) App.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.infoLayout.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    void saveInfo() {
        // The button is disabled before validation and stays disabled after a failed check until
        // the watcher sees another edit.
        this.saveButton.setEnabled(false);
        this.saveButton.setBackgroundColor(Color.GRAY);
        String realName = CommonUtil.cleanText(((EditText) findViewById(R.id.realname)).getText().toString());
        if (realName.length() == 0 || realName == null) {
            ToastUtil.show("姓名格式错误！");
            return;
        }
        if (!ValidateUtils.isValidName(realName)) {
            ToastUtil.show("姓名格式错误！");
            return;
        }
        String idNumber = ((EditText) findViewById(R.id.id_number)).getText().toString();
        // An exception from the ID check is only logged, and saving continues.
        try {
            if (!ValidateUtils.isIdCard(idNumber)) {
                ToastUtil.show("身份证输入有误！");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Errer104", e.getMessage());
        }
        // The progress dialog cannot be cancelled by the user. The worker thread below dismisses
        // it on every reply path.
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                BasicsInfoActivity.this.showProgressDialog();
            }
        });
        TextView tv = (TextView) findViewById(R.id.monthly_income_text);
        // Choice labels are turned back into 1-based codes; an unset field gives -1.
        int salaryRange = getOptionIndex(SALARY_RANGES, tv.getText().toString());
        tv = (TextView) findViewById(R.id.education_text);
        int education = getOptionIndex(EDUCATION_LEVELS, tv.getText().toString());
        tv = (TextView) findViewById(R.id.sesame_scores_text);
        int zmScoreRange = getOptionIndex(ZM_SCORE_RANGES, tv.getText().toString());
        tv = (TextView) findViewById(R.id.number_years_text);
        int phoneYears = getOptionIndex(PHONE_YEARS_RANGES, tv.getText().toString());
        tv = (TextView) findViewById(R.id.credit_card_text);
        int hasCreditCard = getOptionIndex(CREDIT_CARD_OPTIONS, tv.getText().toString());
        tv = (TextView) findViewById(R.id.accumulation_fund_text);
        int accumulationFund = getOptionIndex(PROVIDENT_FUND_OPTIONS, tv.getText().toString());
        BasicsInfoRequest request = new BasicsInfoRequest(AppConfig.deviceId, SpUtil.getString("username"), education, hasCreditCard, idNumber, phoneYears, accumulationFund, realName, salaryRange, zmScoreRange);
        try {
            final JSONObject jsonObject = request.toJson();
            // The one-element array lets the anonymous Runnable store the reply despite Java's
            // rule that captured locals are final.
            final JSONObject[] result = new JSONObject[]{null};
            new Thread(new Runnable() {
                public void run() {
                    String code = null;
                    result[0] = HttpUtil.postJson(BasicsInfoActivity.this.updateUserDataUrl, jsonObject, false);
                    if (result[0] != null) {
                        LogUtils.log(result[0].toString());
                        try {
                            code = result[0].getString("code");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Errer105", e.getMessage());
                        }
                        // Only code 200 closes the screen. Any other code shows the server's mes
                        // text, and a reply lacking code or mes still dismisses the dialog.
                        if ("200".equals(code)) {
                            ToastUtil.show("保存成功！");
                            BasicsInfoActivity.this.progressDialog.dismiss();
                            BasicsInfoActivity.this.finish();
                        } else {
                            try {
                                ToastUtil.show("保存失败！" + result[0].getString("mes"));
                                BasicsInfoActivity.this.progressDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("Errer107", e.getMessage());
                                BasicsInfoActivity.this.progressDialog.dismiss();
                            }
                        }
                    }
                    // A null reply from postJson gets a generic failure toast.
                    if (result[0] == null) {
                        ToastUtil.show("保存失败！");
                        BasicsInfoActivity.this.progressDialog.dismiss();
                    }
                }
            }).start();
        } catch (Exception e) {
            // Reached if building the JSON body fails; the progress dialog is dismissed here as
            // well.
            e.printStackTrace();
            Log.e("Errer106", e.getMessage());
            this.progressDialog.dismiss();
        }
    }

    /**
     * Inverse of getOptionLabel: the label 2000以下 sits at index 1 of SALARY_RANGES and returns 2.
     * The placeholder or an unknown label returns -1.
     */
    int getOptionIndex(String[] options, String option) {
        if (option != "请选择") {
            for (int i = 0; i < options.length; i++) {
                if (options[i].equals(option)) {
                    return i + 1;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Builds a new dialog on each call and replaces optionDialog. On Lollipop and later it uses
     * the Material light alert theme.
     */
    private void showOptionDialog(final String[] options, String title, final TextView target) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle(title);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int index) {
                // The 取消 entry closes the dialog and leaves the label unchanged.
                if (options[index] == "取消") {
                    BasicsInfoActivity.this.optionDialog.dismiss();
                    return;
                }
                // Changing the label fires the watcher, if one was attached, and so enables
                // saving.
                target.setText(options[index]);
                BasicsInfoActivity.this.optionDialog.dismiss();
            }
        });
        this.optionDialog = builder.create();
        this.optionDialog.show();
    }

    private void showProgressDialog() {
        // The custom layout is set after show(), because AlertDialog installs its own content when
        // first shown and would replace content set earlier.
        this.progressDialog = new AlertDialog.Builder(this).create();
        this.progressDialog.show();
        this.progressDialog.setCancelable(false);
        Window window = this.progressDialog.getWindow();
        window.setContentView(R.layout.alert_dialog_progress_view);
        WindowManager.LayoutParams lps = window.getAttributes();
        // An alpha of 0.5 makes the dialog window half transparent, and a dimAmount of 0.6 darkens
        // the screen behind it.
        lps.alpha = 0.5f;
        lps.dimAmount = 0.6f;
        window.setAttributes(lps);
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, BasicsInfoActivity.class);
    }

    /**
     * Puts the user id under KEY_ID for onCreate to read.
     */
    public static Intent getStartIntentWithId(Context context, String userId) {
        Intent starter = new Intent(context, BasicsInfoActivity.class);
        starter.putExtra(KEY_ID, userId);
        return starter;
    }

    /**
     * The presenter hook and the view contract callbacks are empty; this screen calls the network
     * directly.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // The title bar's back action finishes the activity.
        this.titleBar.setTitle(true, new View.OnClickListener() {
            public void onClick(View view) {
                BasicsInfoActivity.this.finish();
            }
        }, "基本信息");
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showDialog(String code, String info) {
    }
}
