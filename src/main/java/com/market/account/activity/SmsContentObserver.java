package com.market.account.activity;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.lygj.app.App;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox: when a message arrives that holds a 6-digit code, keeps the code in
 * smsCode and sends message 10 to the handler. Needs READ_SMS; without it nothing is read.
 */
public class SmsContentObserver extends ContentObserver {

    private static final Uri INBOX = Uri.parse("content://sms/inbox");
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");

    private final Handler handler;
    public String smsCode;

    public SmsContentObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        String body = null;
        Cursor cursor = null;
        try {
            cursor = App.getContext().getContentResolver().query(INBOX, new String[]{"body"}, null, null, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                body = cursor.getString(0);
            }
        } catch (SecurityException e) {
            return;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        String code = findCode(body);
        if (code != null) {
            smsCode = code;
            handler.sendEmptyMessage(10);
        }
    }

    /**
     * The first run of exactly 6 digits in a message, or null.
     */
    public static String findCode(String sms) {
        Matcher m = CODE.matcher(sms == null ? "" : sms);
        return m.find() ? m.group() : null;
    }
}
