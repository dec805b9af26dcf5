/*
 * Receives message counts paired with a selected index, and an enabled-state switch.
 */
package cn.qualelor.cartoon.callback;

import cn.qualelor.cartoon.bean.SquareMsgNum;

public interface MsgNumListener {
    
    /**
     * 消息数回调
     */
	public void onMsgNum(SquareMsgNum squareMsgNum,int selectIndex);
	public void onEnabled(boolean enabled);
}
