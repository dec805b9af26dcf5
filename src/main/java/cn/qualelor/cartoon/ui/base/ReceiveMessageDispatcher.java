/*
 * Lazily created singleton that fans incoming IM messages out to registered MessageListeners in
 * the order they were added. registerListener installs the dispatcher as the client's receive
 * listener, and it does so only once after the instance is first created.
 */
package cn.qualelor.cartoon.ui.base;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ReceiveMessageDispatcher implements RongIMClient.OnReceiveMessageListener {

    private static ReceiveMessageDispatcher instance = null;

    private List<MessageListener> listeners = null;
    private static boolean pendingRegistration = false;

    private ReceiveMessageDispatcher() {
    }

    public static ReceiveMessageDispatcher getInstance() {
        if (instance == null) {
            // Set only when the instance is first built, so registerListener installs the listener
            // only on its first call after that.
            pendingRegistration = true;
            instance = new ReceiveMessageDispatcher();
        }

        return instance;
    }

    public void registerListener() {
        if (pendingRegistration) {
            // 注册消息监听事件
            RongIMClient.setOnReceiveMessageListener(this);
        }
        pendingRegistration = false;
    }

    @Override
    public boolean onReceived(Message message, int i) {
        if (listeners != null) {
            for (int index = 0; index < listeners.size(); ++index) {
                // A listener added twice is called twice per message.
                listeners.get(index).onMessage(message, i);
            }
        }

        // Always returns false, whatever the listeners do.
        return false;
    }

    public void addListener(MessageListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        listeners.add(listener);
    }

    public void removeListener(MessageListener listener) {
        // List.remove drops only the first occurrence, so a listener added twice needs two
        // removals.
        if (listeners != null && listeners.size() >= 1) {
            listeners.remove(listener);
        }
    }

    public interface MessageListener {
        public void onMessage(Message message, int i);
    }
}
