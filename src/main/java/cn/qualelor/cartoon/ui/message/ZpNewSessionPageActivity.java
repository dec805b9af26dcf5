/*
 * Reads the conversation from the launching intent's URI, hands the IM its static listeners, and
 * adds a MyConversationFragment for that conversation. The settings button gets an intent built
 * once from the same values.
 */
package cn.qualelor.cartoon.ui.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.CopyDialogHelper;
import cn.qualelor.cartoon.request2.ConversationManager;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * The chat screen the IM opens for a conversation (rong://.../conversation/{type}?targetId=..&title=..).
 * It hands the IM the app's avatar and long-press handling and the group member lookup, shows
 * the conversation in a MyConversationFragment, and its title's right button opens the chat
 * settings.
 */
public class ZpNewSessionPageActivity extends BaseActivity {

    /** Looks up group members for the IM; made on the first lookup. */
    ConversationManager sessionController;
    /** The copy menu of a long-pressed message; made on the first long press. */
    CopyDialogHelper dialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zp_new_session_page);
        String targetId = null;
        String title = null;
        // PRIVATE is kept when there is no URI, or when no type name matches the last path
        // segment.
        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
        Uri data = getIntent().getData();
        if (data != null) {
            targetId = data.getQueryParameter("targetId");
            title = data.getQueryParameter("title");
            String segment = data.getLastPathSegment();
            if (segment != null) {
                // Matching ignores case, so a segment of "group" selects GROUP. The type's
                // getValue() is what the settings screen and the fragment receive.
                for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
                    if (t.name().equalsIgnoreCase(segment)) {
                        type = t;
                    }
                }
            }
        }
        ((TextView) findViewById(R.id.title_txt)).setText(title);
        findViewById(R.id.back_img).setOnClickListener(AppUtils.createBackListener(this));
        // Built once in onCreate, so the extras hold the URI's values as they were then, with null
        // wherever the URI lacked them.
        final Intent settings = new Intent(this, ChatSettingActivity.class);
        settings.putExtra("sessionType", type.getValue());
        settings.putExtra("targetid", targetId);
        settings.putExtra("title", title);
        findViewById(R.id.rl_go_home_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(settings);
            }
        });
        // These are static IM settings, so each new instance of this screen replaces what an
        // earlier one set.
        RongIM.setConversationBehaviorListener(new ConversationBehaviorHandler(this));
        RongIM.setGroupUserInfoProvider(new ZpGroupInfoProvider(this), true);
        // After a recreation the fragment manager restores the fragment by itself; adding it again
        // would put a second one in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.conversation_container, MyConversationFragment.newInstance(targetId, type.getValue()))
                    .commit();
        }
    }
}
