/*
 * Wraps a named speech-recognition EventManager for one Activity and forwards its events to a
 * single RecogResultListener. onCreate must run first: it creates the manager and registers this
 * object, after which start, stop and cancle send commands by name. Engine events come back
 * through onEvent, which parses partial and finish payloads into RecogResult before notifying the
 * listener. start also asks for any runtime permissions not yet granted, but it sends the start
 * command right away without waiting for the answer.
 */
package com.baidu.aip.asrwakeup3.core.mini;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class MiniRecog implements EventListener {
    public MiniRecog(Activity activity) {
        _activity = activity;
    }

    public void setEventListener(RecogResultListener listener) {
        _recogResultListener = listener;
    }

    /**
     * useDnnVad is unboxed, so passing null throws a NullPointerException before any parameters
     * are built.
     */
    public void start(Boolean useDnnVad) {
        initPermission();
        Map<String, Object> params = new LinkedHashMap();
        params.put("accept-audio-volume", false);
        // true selects the "dnn" vad mode and false selects "touch"; the chosen value goes out in
        // the JSON start parameters.
        if (useDnnVad) {
            params.put("vad", "dnn");
        } else {
            params.put("vad", "touch");
        }
        String json = new JSONObject(params).toString();

        // asr is only assigned in onCreate, so calling start, stop or cancle earlier fails with a
        // NullPointerException.
        asr.send("asr.start", json, null, 0, 0);
    }

    public void stop() {
        asr.send("asr.stop", null, null, 0, 0);
    }

    public void cancle() {
        asr.send("asr.cancel", "{}", null, 0, 0);
    }

    public void onCreate() {
        initView();
        asr = EventManagerFactory.create(_activity, "asr");
        asr.registerListener(this);
    }

    public void onPause() {
        cancle();
        Log.i("MiniRecog", "On pause");
    }

    public void onDestroy() {
        cancle();
        asr.unregisterListener(this);
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        // Events that arrive before setEventListener is called are dropped, not queued.
        if (_recogResultListener == null) {
            return;
        }
        if (name.equals("asr.ready")) {
            _recogResultListener.onReady();
        } else if (name.equals("asr.begin")) {
            _recogResultListener.onBegin();
        } else if (name.equals("asr.partial")) {
            RecogResult result = RecogResult.parseJson(params);
            String[] results_recognition = result.getResultsRecognition();
            // The final flag is checked before the partial flag, so a result that has neither flag
            // (for example an NLU-only one) notifies no callback.
            if (result.isFinalResult()) {
                _recogResultListener.onFinal(results_recognition, result);
            } else if (result.isPartialResult()) {
                _recogResultListener.onPartial(results_recognition, result);
            } else if (result.isNluResult()) {

            }
        } else if (name.equals("asr.cancel")) {
            // A cancel carries no parsed result, so onFinish receives null here and listeners must
            // accept null.
            _recogResultListener.onFinish(null);
        } else if (name.equals("asr.finish")) {
            RecogResult result = RecogResult.parseJson(params);
            _recogResultListener.onFinish(result);
        } else if (name.equals("asr.exit")) {
            _recogResultListener.onExit();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    private void initPermission() {
        String permissions[] = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        ArrayList<String> permissionsList = new ArrayList<>();
        for (String permission: permissions) {
            // Only permissions not yet granted are collected; if every permission is already
            // granted, no request is made.
            if (ContextCompat.checkSelfPermission(_activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }

        String[] strings = new String[permissionsList.size()];
        if (!permissionsList.isEmpty()) {
            // 123 is passed as the request code that comes back with the permission result.
            ActivityCompat.requestPermissions(_activity, permissionsList.toArray(strings), 123);
        }
    }

    private void initView() {

    }

    private Activity _activity;
    private EventManager asr;
    private RecogResultListener _recogResultListener;

    public interface RecogResultListener {
        public void onReady();
        public void onBegin();
        public void onPartial(String[] result_text, RecogResult recogResult);
        public void onFinal(String[] result_text, RecogResult recogResult);
        public void onFinish(RecogResult recogResult);
        public void onExit();
    }
}
