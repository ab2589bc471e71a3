package com.lygj.events;

import android.content.Context;

/**
 * Posted when a loan application has been sent.
 */
public class ApplyEvent {

    private final Context context;

    public ApplyEvent(Context context) {
        this.context = context;
    }
}
