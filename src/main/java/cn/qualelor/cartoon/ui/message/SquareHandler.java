/*
 * On message code 2, rebuilds the session list after an update. It strips the leading placeholder,
 * sorts, puts a new empty ZpSessionListBean back at index 0 and refreshes the adapter. It then
 * sets canLoad so ReceiveMessageListener will accept the next message; any other code is ignored.
 */
package cn.qualelor.cartoon.ui.message;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.qualelor.cartoon.bean.ZpSessionListBean;

class SquareHandler extends Handler {
    private final NewSquareMessageFragment fragment;

    SquareHandler(NewSquareMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2: {
                if(fragment.sessionList!=null && fragment.sessionList.size()>0)
                {
                    // Index 0 is treated as the placeholder only when its user id is empty, so a
                    // real session there is kept and sorted with the rest.
                    if(TextUtils.isEmpty(fragment.sessionList.get(0).getUserid()))
                    {
                        fragment.sessionList.remove(0);
                    }
                }
                fragment.sortSessions();
                if(fragment.sessionList!=null)
                {
                    fragment.sessionList.add(0, new ZpSessionListBean());
                }
                if(fragment.sessionAdapter!=null)
                {
                    fragment.sessionAdapter.notifyDataSetChanged();
                }

                // Set last, once the list is sorted and the placeholder is back, so the next
                // accepted message works on a consistent list.
                fragment.canLoad = true;
            }
            break;
            default:
                break;
        }
    }
}
