/*
 * Chat callbacks: a start signal, a conversation with a refresh flag, a selected index and toggle
 * states.
 */
package cn.qualelor.cartoon.callback;

import cn.qualelor.cartoon.bean.ZpConversationImlibBead;

/**
 * 用于消息聊天
 */
public interface ConversationListener extends ToggleListener{
    
    public void onStart2();
    
    public void onConversation(ZpConversationImlibBead bead, boolean refresh);
    
    public void onIndex(int selectIndex);
}
