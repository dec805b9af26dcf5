/*
 * Bound to one session position. When any menu option is chosen, it removes that session's
 * conversation through the session controller, using the row's user id and conversation type.
 */
package cn.qualelor.cartoon.ui.message;

import cn.qualelor.cartoon.bean.ZpSessionListBean;
import cn.qualelor.cartoon.callback.IndexListener;

class SessionClickListener implements IndexListener {
    private final NewSquareMessageFragment fragment;
    private final int position;

    SessionClickListener(NewSquareMessageFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSelected(int option) {
        // The size check skips a position that no longer exists, for example position 3 after the
        // list has shrunk to 3 entries.
        if(fragment.sessionList!=null && fragment.sessionList.size()>position)
        {
            fragment.sessionController.removeConversationAt(fragment.sessionList.get(position).getUserid(),position,fragment.sessionList.get(position).getConType());
        }
    }
}
