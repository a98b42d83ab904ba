// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging). The served AAR needs a
// Firebase project configuration and Google Play services, which this app does not have. Written
// from this app's calls only.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Keeps the topics this app instance is subscribed to. */
public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() { return INSTANCE; }

    public void subscribeToTopic(String topic) { topics.add(topic); }

    public void unsubscribeFromTopic(String topic) { topics.remove(topic); }

    public Set<String> getSubscribedTopics() { return Collections.unmodifiableSet(topics); }
}
