package cn.qualelor.cartoon.request2;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.callback.IndexListener;
import cn.qualelor.cartoon.callback.ConversationListener;
import cn.qualelor.cartoon.callback.ToggleListener;
import cn.qualelor.cartoon.common.AppPreferences;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.TimeUtils;
import cn.qualelor.cartoon.dialog.ActionSheetDialog;
import cn.qualelor.cartoon.dialog.CloseLockDialog;
import cn.qualelor.cartoon.helper.ChatExtensionModule;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.OkHttpUtils;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import cn.qualelor.cartoon.common.DateUtils;

/**
 * Entry point for IM setup, blacklist, chat options and badge work. The listeners and context are
 * read directly by the callback classes.
 */
public class BadgeHelper {
    ToggleListener toggleListener = null;
    IndexListener indexListener = null;
    ConversationListener conversationListener = null;
    Context context = null;

    public BadgeHelper() {
    }

    public BadgeHelper(IndexListener indexListener) {
        this.indexListener = indexListener;
    }

    public BadgeHelper(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public BadgeHelper(ConversationListener conversationListener) {
        this.conversationListener = conversationListener;
    }

    public void setListener(ConversationListener conversationListener) {
        this.conversationListener = conversationListener;
    }


    public void addToBlacklist(String userId, final Context context) {
        if (RongIMClient.getInstance() == null) {
            return;
        }
        RongIMClient.getInstance().addToBlacklist(userId, new BlacklistAddCallback(this, context));
    }

    public void refreshBadge() {

        // RongIM present: the result goes to UnreadCountCallback, which currently does nothing.
        // Otherwise the listener gets a badge of 0.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().getTotalUnreadCount(new UnreadCountCallback
                    (this));
        } else if (indexListener != null) {
            indexListener.onSelected(0);
        }
    }

    public void showUnblockDialog(final String userId, final Context context) {
        CloseLockDialog dialog = new CloseLockDialog(context, context.getString(R.string.square_remove_unblock), context.getString(cn.qualelor.cartoon.R.string.is_remove_unblock), new ClearConfirmListener(this, userId, context));
        dialog.show();
    }

    public void removeFromBlacklist(String userId, final Context context) {
        if (RongIMClient.getInstance() == null) {
            return;
        }
        RongIMClient.getInstance().removeFromBlacklist(userId, new UnblockCallback(this, context));
    }

    public void queryBlacklistStatus(String userId) {

        // An empty user id skips the query, and no callback fires.
        if (TextUtils.isEmpty(userId) || RongIMClient.getInstance() == null) {
            return;
        }
        RongIMClient.getInstance().getBlacklistStatus(userId, new BlacklistStatusCallback(this));
    }

    public void queryBlacklist() {
        if (RongIMClient.getInstance() == null) {
            return;
        }
        RongIMClient.getInstance().getBlacklist(new GetBlacklistCallback(this));
    }

    // block=true时显示“屏蔽消息”，否则显示“解除屏蔽”
    public void showChatOptions(Context context, String userId, boolean block, Conversation.ConversationType conversationType) {
        new ActionSheetDialog(context).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem(block ? "屏蔽消息" : "解除屏蔽"
                        , ActionSheetDialog.ButtonColor.Blue, new BlockDialogClickListener(this, block, userId, context))
                .addSheetItem("清空聊天记录", ActionSheetDialog.ButtonColor.Blue,
                        new ConversationDialogClickListener(this, context, userId, conversationType))
                .show();
    }

    public void showClearRecordDialog(final Context context, final String userId, final Conversation.ConversationType conversationType) {
        CloseLockDialog dialog = new CloseLockDialog(context, context.getString(R.string.empty_chat_record), context.getString(cn.qualelor.cartoon.R.string.is_empty_chat_record), new ConversationConfirmListener(this, context, userId, conversationType));
        dialog.show();
    }

    public void clearChatRecord(final Context context, String userId, Conversation.ConversationType conversationType) {
        if (RongIM.getInstance() == null) {
            return;
        }
        RongIM.getInstance().clearMessages(conversationType, userId, new ClearMessagesCallback(this, context));
        // The remote history clear runs straight after the local one, without waiting for it. Only
        // the local result reaches the UI.
        RongIMClient.getInstance().cleanRemoteHistoryMessages(conversationType, userId, 0, new ClearRemoteCallback(this));
    }

    public void openChatUser(Context context, String chatUserId, final String name, final String img, int chatType) {
        // Saved so that ChatUserCheckCallback can read helper.context when the response arrives.
        this.context = context;
        final int type = chatType;
        final Context contextFinal = context;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", chatUserId);
        // is_user "0" marks a check on the chat partner. initChat sends "1" to ask for the current
        // user's token.
        params.put("is_user", "0");
        params.put("time", DateUtils.formatNow("yyyyMMddHHmmss"));
        OkHttpUtils.post().params(params).url(UrlConfig.checkChatUserUrl).sign(true, "check_chat_user").build().execute
                (new ChatUserCheckCallback(this, chatUserId, name, img, type, contextFinal));
    }

    public void initChat(Context context, String userId) {
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        try {
            // The cached token is reused only when it belongs to this same user and isTest is
            // exactly "false". Anything else falls through to a fresh token request.
            if (!TextUtils.isEmpty(AppPreferences.getInstance(context).get("token"))
                    && !TextUtils.isEmpty(AppPreferences.getInstance(context).get("appKey"))
                    && !TextUtils.isEmpty(AppPreferences.getInstance(context).get("userId"))
                    && AppPreferences.getInstance(context).get("userId").equals(userId)
                    && !TextUtils.isEmpty(AppPreferences.getInstance(context).get("isTest"))
                    && AppPreferences.getInstance(context).get("isTest").equals("false")
                    ) {
                initRongIM(AppPreferences.getInstance(context).get("appKey"));
                connectRong(AppPreferences.getInstance(context).get("token"), context);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Logger.logErrorWithTag(BadgeHelper.class.getName() + "1:", TimeUtils.now().toString());
        HashMap map = new HashMap<String, String>();
        map.put("userid", userId + "");
        map.put("is_user", "1");
        map.put("time", DateUtils.formatNow("yyyyMMddHHmmss"));
        OkHttpUtils.post().params(map).url(UrlConfig.checkChatUserUrl).sign(true, "check_chat_user").build().execute
                (new ChatTokenCallback(this, context));
    }

    /**
     * Swaps the IM kit's default extension module for ChatExtensionModule. If there is no default
     * module, nothing is registered.
     */
    public void initRongIM(String appKey) {
        RongIM.init(AppContext.getInstance(), appKey);
        List<IExtensionModule> modules = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (modules != null) {
            for (IExtensionModule module : modules) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new ChatExtensionModule());
            }
        }
    }

    /**
     * Returns null when the current pid is not in the running process list, or when that list is
     * null.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager.getRunningAppProcesses() != null) {
            try {
                for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                    if (process.pid == pid) {
                        processName = process.processName;
                        return processName;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return processName;
    }

    final void connectRong(String token, final Context context) {
        RongIM.connect(token, new ConnectResultCallback(this, context));
    }

    /*** 更新用户信息缓存***/
    public void refreshUser(String userId, String nickName, String authUrl) {
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(authUrl)) {
            if (null != RongIM.getInstance()) {
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, nickName, Uri.parse(authUrl)));
            }
        }
    }

    public void setUserInfoProvider(String userId) {
        if (TextUtils.isEmpty(userId) || RongIM.getInstance() == null) {
            return;
        }
        RongIM.setUserInfoProvider(new ChatUserInfoProvider(this), true);

    }


    /**
     * Does nothing when no token is saved.
     */
    public void reconnectIfToken(Context context) {
        if (TextUtils.isEmpty(AppPreferences.getInstance(context).get("token"))) {
            return;
        }

        connectRong(AppPreferences.getInstance(context).get("token"), context);
    }

    public void reconnectIfDisconnected(final Context context) {
        if (RongIMClient.getInstance() == null) {
            return;
        }
        RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus = RongIMClient.getInstance().getCurrentConnectionStatus();
        // Raw status values 2 and 3 trigger a reconnect with the saved token. Any other status is
        // left as it is.
        if (connectionStatus.getValue() == 2 || connectionStatus.getValue() == 3) {
            if (TextUtils.isEmpty(AppPreferences.getInstance(context).get("token"))) {
                return;
            }

            connectRong(AppPreferences.getInstance(context).get("token"), context);
        }
    }


    //"注销当前登录用户";
    public void logoutRong() {
        if (RongIMClient.getInstance() == null) {
            return;
        }
      RongIMClient.getInstance().logout();
    }
}
