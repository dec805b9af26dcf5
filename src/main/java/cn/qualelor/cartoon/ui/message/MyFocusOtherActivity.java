/*
 * Runs through the BaseCrowdSelectActivity hooks. onSetup reads the extras, initExtraViews starts
 * the follower load, onPrimary fills and sorts sessionList when the followers arrive, and
 * submitSelection sends the picks. targetId is the group in a group chat and the partner in a
 * private chat.
 */
package cn.qualelor.cartoon.ui.message;

import android.content.Intent;
import android.text.TextUtils;

import cn.qualelor.cartoon.bean.ZpSessionListBean;
import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.helper.SessionLetterComparator;
import cn.qualelor.cartoon.request2.ConversationManager;
import cn.qualelor.cartoon.request2.GroupSessionRepository;

import com.google.gson.Gson;

import io.rong.imkit.tools.CharacterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user pick mutual followers, sorted into first-letter sections. From a group chat the
 * picked users join that group; from a private chat a new group is made of the user, the chat
 * partner and the picked users. People already in the chat are shown but can't be picked.
 */
public class MyFocusOtherActivity extends BaseCrowdSelectActivity implements TextActionListener {

    String targetId;
    /** The members of the group being shown, as last cached. */
    List<ZpSessionListBean> selectedBeans;
    /** The name of the group being made: the nicknames of its members. */
    String selectedNames;
    GroupSessionRepository contactManager;

    @Override
    protected void onSetup() {
        Intent intent = getIntent();
        targetId = intent.getStringExtra("targetid");
        // sessionType falls back to 0 when the extra is missing. Only GROUP_TYPE takes the group
        // paths, so 0 is treated as a private chat throughout.
        setSessionType(intent.getIntExtra("sessionType", 0));
    }

    @Override
    protected void initAdapterViews() {
        titleText.setText(sessionType == MessageConstants.GROUP_TYPE ? "添加成员" : "发起群聊");
    }

    @Override
    protected void initExtraViews() {
        contactManager = new GroupSessionRepository(mThis, this);
        selectedBeans = null;
        if (sessionType == MessageConstants.GROUP_TYPE) {
            // Only a group chat looks up cached members. A null result becomes an empty list, so
            // isInChat never sees null.
            selectedBeans = contactManager.loadCachedSessions();
        }
        if (selectedBeans == null) {
            selectedBeans = new ArrayList<>();
        }
        contactManager.loadSessions();
    }

    /** The mutual followers have arrived. */
    @Override
    public void onPrimary(String text) {
        List<ZpSessionListBean> contacts = contactManager.getSessions();
        // The list is rebuilt from scratch on each arrival, so a repeated callback does not
        // duplicate entries.
        sessionList.clear();
        for (ZpSessionListBean contact : contacts) {
            if (contact == null) {
                continue;
            }
            // Names whose pinyin starts with anything but A-Z are filed under "#".
            String letter = "#";
            String pinyin = CharacterParser.getInstance().getSelling(contact.getNickname());
            if (pinyin != null && pinyin.length() > 0) {
                letter = pinyin.substring(0, 1).toUpperCase();
            }
            // For example, a pinyin of "zhang" is filed under "Z". A pinyin starting with a digit,
            // or a nickname with no pinyin, is filed under "#".
            contact.setLetter(letter.matches("[A-Z]") ? letter : "#");
            if (isInChat(contact.getUserid())) {
                contact.setSelectType(2, sessionType);
            }
            sessionList.add(contact);
        }
        Collections.sort(sessionList, new SessionLetterComparator());
        listAdapter.setItems(sessionList);
    }

    @Override
    public void onSecondary(String text) {
    }

    private boolean isInChat(String userId) {
        // In a private chat, the partner is the only person counted as already in the chat.
        if (sessionType != MessageConstants.GROUP_TYPE) {
            return userId != null && userId.equals(targetId);
        }
        for (ZpSessionListBean member : selectedBeans) {
            if (member != null && userId != null && userId.equals(member.getUserid())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void submitSelection() {
        // The picks are copied, so the later callbacks work on them as they were at the moment of
        // sending.
        List<ZpSessionListBean> picked = new ArrayList<>(selectedAdapter.getItems());
        if (picked.isEmpty()) {
            return;
        }
        List<String> ids = new ArrayList<>();
        // The name starts with the user's own nickname and adds each pick after a "、". User A
        // picking B and C gives "A、B、C".
        StringBuilder names = new StringBuilder(appContext.getNickname() == null ? "" : appContext.getNickname());
        for (ZpSessionListBean bean : picked) {
            ids.add(bean.getUserid());
            names.append("、").append(bean.getNickname());
        }
        // The send button stays unclickable from here, so a second tap can't start another
        // request.
        sendButton.setClickable(false);
        if (sessionType == MessageConstants.GROUP_TYPE) {
            sessionHelper.addGroupMember(targetId, new Gson().toJson(ids), new FocusAddCallback(this, picked));
        } else {
            if (!TextUtils.isEmpty(targetId)) {
                // In a private chat the partner's id goes first, so the ids become [partner, B,
                // C]. The user's own id is passed separately, as the creator.
                ids.add(0, targetId);
            }
            selectedNames = names.toString();
            new ConversationManager().createGroup(String.valueOf(appContext.getUserId()), selectedNames,
                    new Gson().toJson(ids), new FocusCreateCallback(this));
        }
    }
}
