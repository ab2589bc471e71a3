package com.lygj.events;

/**
 * Asks MainActivity for a tab: 0 the tab the user chose, 1 the HomeHelpULend slot.
 */
public class TabRequestEvent extends BaseEvent {

    private final int index;

    public TabRequestEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
