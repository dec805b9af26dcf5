/*
 * Gson type token for List<ReportUsefulInfo>, so a JSON array can be parsed into that list type.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.bean.ReportUsefulInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ReportUsefulListTypeToken extends TypeToken<List<ReportUsefulInfo>> {
    final ReportUsefulIssueAc activity;

    ReportUsefulListTypeToken(ReportUsefulIssueAc activity) {
        this.activity = activity;
    }
}
