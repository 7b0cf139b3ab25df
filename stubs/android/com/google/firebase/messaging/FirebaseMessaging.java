/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (topic subscriptions of this device),
 * which no package registry reachable here serves. Only the members the game calls. There is no
 * push server here: a subscription is only kept in this object.
 */
package com.google.firebase.messaging;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The device's push topic subscriptions. */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = new CopyOnWriteArraySet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
