package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Umeng push agent (no push service here). Written from the app's calls: it
 * keeps the handlers, the message service and the enabled state that the app sets, and the
 * aliases that it binds (as "type:alias"), and records each call in {@link #RECORDED}. No push
 * server sends anything: a message is handed in through {@link #arrive}.
 */
public class PushAgent {

    private static PushAgent instance;

    /** Every call received, oldest first. */
    public static final List<String> RECORDED = Collections.synchronizedList(new ArrayList<String>());

    public UmengMessageHandler messageHandler;
    public UmengNotificationClickHandler notificationClickHandler;
    public boolean enabled;
    public final Set<String> aliases = Collections.synchronizedSet(new HashSet<String>());

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        RECORDED.add("setMessageHandler");
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        RECORDED.add("setNotificationClickHandler");
        notificationClickHandler = handler;
    }

    /** The service that receives the messages, as the app registers it. */
    public Class<?> pushIntentServiceClass;

    public void setPushIntentServiceClass(Class<?> serviceClass) {
        RECORDED.add("setPushIntentServiceClass");
        pushIntentServiceClass = serviceClass;
    }

    /**
     * What the push service does when a message for this device arrives: while push is enabled,
     * the message's JSON goes to the registered service as its "body".
     */
    public void arrive(Context context, String body) {
        if (enabled && pushIntentServiceClass != null) {
            context.startService(new Intent(context, pushIntentServiceClass).putExtra("body", body));
        }
    }

    public void onAppStart() {
        RECORDED.add("onAppStart");
    }

    public void enable() {
        enable(null);
    }

    public void enable(IUmengRegisterCallback callback) {
        RECORDED.add("enable");
        enabled = true;
        if (callback != null) {
            // The callback runs at once on the caller's thread; the real agent calls it only after
            // registering with the push server.
            callback.onRegistered(UmengRegistrar.getRegistrationId(null));
        }
    }

    public void disable() {
        disable(null);
    }

    public void disable(IUmengUnregisterCallback callback) {
        RECORDED.add("disable");
        enabled = false;
        if (callback != null) {
            callback.onUnregistered(UmengRegistrar.getRegistrationId(null));
        }
    }

    public boolean addAlias(String alias, String type) throws Exception {
        RECORDED.add("addAlias:" + alias + "," + type);
        // Only a local set changes; the real addAlias binds the alias on the push server.
        return aliases.add(type + ":" + alias);
    }

    public boolean removeAlias(String alias, String type) throws Exception {
        RECORDED.add("removeAlias:" + alias + "," + type);
        return aliases.remove(type + ":" + alias);
    }
}
