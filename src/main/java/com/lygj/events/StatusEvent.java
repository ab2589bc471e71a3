package com.lygj.events;

import com.market.main.FragmentFactory;

/**
 * Asks MainActivity to show the fragment of a status.
 */
public class StatusEvent extends BaseEvent {

    private final FragmentFactory.FragmentStatus status;

    public StatusEvent(FragmentFactory.FragmentStatus status) {
        this.status = status;
    }

    public FragmentFactory.FragmentStatus getStatus() {
        return status;
    }
}
