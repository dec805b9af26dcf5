package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Umeng push click tracker (no push service here): records the messages whose
 * clicks the app reports, in {@link #clicked}.
 */
public class UTrack {

    private static UTrack instance;

    public final List<UMessage> clicked = Collections.synchronizedList(new ArrayList<UMessage>());

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage message) {
        clicked.add(message);
    }
}
