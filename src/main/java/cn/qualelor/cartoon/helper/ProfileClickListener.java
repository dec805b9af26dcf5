/*
 * Opens PersonalNewHomeActivity for a user whose id arrives as a string and is sent as an int
 * "targetid" extra. A click uses the context and id stored at construction; the session variant
 * adds a 0 or 1 "sessionType" extra. Every exception while building or starting the intent is
 * caught and printed, so a bad id simply opens nothing.
 */
package cn.qualelor.cartoon.helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

import io.rong.imlib.model.Conversation;

/**
 * Click listener that opens a user profile when clicked.
 */
public class ProfileClickListener implements View.OnClickListener {

    private Context context;
    private String targetId;

    public ProfileClickListener(Context ctx, String targetId) {
        this.context = ctx;
        this.targetId = targetId;
    }

    /**
     * Leaves context and targetId null, so onClick on an instance built this way throws inside
     * openProfile, which catches it and opens nothing.
     */
    public ProfileClickListener() {
    }

    @Override
    public void onClick(View v) {
        openProfile(context, targetId);
    }

    /**
     * Open a user profile by target ID.
     */
    public void openProfile(Context ctx, String targetid) {
        try {
            Intent intent = new Intent();
            intent.setClass(ctx, PersonalNewHomeActivity.class);
            // A non-numeric id throws NumberFormatException here, before startActivity, so no
            // screen opens.
            intent.putExtra("targetid", Integer.parseInt(targetid));
            ctx.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Open a user profile with session type info.
     */
    public void openProfileWithSession(Context ctx, String targetid, Conversation.ConversationType type) {
        try {
            Intent intent = new Intent();
            intent.setClass(ctx, PersonalNewHomeActivity.class);
            intent.putExtra("targetid", Integer.parseInt(targetid));
            if (type != null) {
                // A PRIVATE conversation gives 0 and any other type gives 1; with a null type the
                // extra is left out.
                intent.putExtra("sessionType", type == Conversation.ConversationType.PRIVATE ? 0 : 1);
            }
            ctx.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
