/*
 * Delivers one loaded list of NewSquareFocusBean items and inherits no other callbacks.
 */
package cn.qualelor.cartoon.callback;

import cn.qualelor.cartoon.bean.NewSquareFocusBean;

import java.util.List;

public interface FocusListener  {
    
    /**
     * 获取列表数据回调
     * 
     * @param data
     */
	public void onFocusLoaded(List<NewSquareFocusBean> data);
}
