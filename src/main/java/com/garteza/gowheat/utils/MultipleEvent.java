package com.garteza.gowheat.utils;

/**
 * Bus event that asks the home screen to reload.
 */
public class MultipleEvent {

    private final int type;

    public MultipleEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
