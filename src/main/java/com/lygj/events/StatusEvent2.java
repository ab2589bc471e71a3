package com.lygj.events;

/**
 * Posted by MainActivity after a tab request, with the index it handled.
 */
public class StatusEvent2 {

    private final int status;

    public StatusEvent2(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
