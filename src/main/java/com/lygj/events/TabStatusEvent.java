package com.lygj.events;

/**
 * Posted by MainActivity after a tab request, with the index it handled.
 */
public class TabStatusEvent {

    private final int status;

    public TabStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
