package com.lygj.base;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lygj.constant.ApiConstants;
import com.lygj.util.HttpUtil;
import com.lygj.util.SpUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the presenters: holds the view, and sends requests to the server on a worker thread,
 * handing the result to a callback on the main thread.
 */
public class BasePresenter<V> {

    /**
     * The message of a call that could not reach the server; the screens show their no-network
     * state for it.
     */
    public static final String NO_NETWORK = "网络不可用";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    /**
     * The logged-in user's phone as "phone", plus the given name/value pairs.
     */
    protected static Map<String, String> userParams(String... pairs) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", SpUtil.getString("username"));
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    public interface Callback<T> {
        void onSuccess(T data);

        void onError(String msg, String code);
    }

    /**
     * Posts the parameters to ApiConstants.BASE_URL + path. The answer's envelope is
     * {"code": "200", "mes": ..., "data": ...}: code 200 hands data, read as type, to onSuccess;
     * any other code hands mes and code to onError, and a failed call hands NO_NETWORK.
     */
    protected <T> void request(final String path, final Map<String, String> params, final Type type,
                               final Callback<T> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                T data = null;
                String code;
                String mes;
                try {
                    JSONObject answer = new JSONObject(HttpUtil.post(ApiConstants.BASE_URL + path, params));
                    code = answer.optString("code");
                    mes = answer.optString("mes");
                    if ("200".equals(code) && type != null && !answer.isNull("data")) {
                        data = GSON.fromJson(answer.get("data").toString(), type);
                    }
                } catch (IOException e) {
                    code = "";
                    mes = NO_NETWORK;
                } catch (Exception e) {
                    code = "";
                    mes = "数据错误";
                }
                deliver(callback, data, code, mes);
            }
        }).start();
    }

    private <T> void deliver(final Callback<T> callback, final T data, final String code, final String mes) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (mView == null) {
                    return;
                }
                if ("200".equals(code)) {
                    callback.onSuccess(data);
                } else {
                    callback.onError(mes, code);
                }
            }
        });
    }
}
