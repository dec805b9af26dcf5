/*
 * Receives per-tab circle results: a code, or the detail with a lock flag, plus extra text with a
 * map and a loading signal.
 */
package cn.qualelor.cartoon.callback;

import cn.qualelor.cartoon.bean.CircleDetailInfo;

import java.util.Map;

public interface CircleDetailListener extends MessageListener {
    
    public void onCode(String tab, int code);

    public void onDetail(String tab, CircleDetailInfo detail, boolean lock);
    
    public void onExtra(String text, Map<String, Object> map);
    
    public void onLoading();
    
}
