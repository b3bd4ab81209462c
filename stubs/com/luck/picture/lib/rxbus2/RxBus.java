// Stand-in for PictureSelector's RxBus: a register of subscriber objects.
package com.luck.picture.lib.rxbus2;

import java.util.HashSet;
import java.util.Set;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Set<Object> subscribers = new HashSet<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscribers.contains(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
