/*
 * Delivers a list of ReportListInfo items together with two boolean flags chosen by the caller.
 */
package cn.qualelor.cartoon.callback;

import cn.qualelor.cartoon.bean.ReportListInfo;

import java.util.List;

public interface ReportListener {
    
    /**
     * 获取数据回调
     * 
     * @param reportList
     */
	public void onReportList(List<ReportListInfo> reportList, boolean isselect, boolean fouce);
}
