package com.hd.textonphoto.utils;

/**
 * Carries an action string and an optional payload, such as an asset path, over the event bus;
 * receivers compare the action with equals.
 */
public class MessageEvent {

    public final String action;
    public final Object object;

    public MessageEvent(String action, Object object) {
        this.action = action;
        this.object = object;
    }
}
