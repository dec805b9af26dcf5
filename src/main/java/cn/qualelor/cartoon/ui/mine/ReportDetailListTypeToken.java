/*
 * Gson type token for List<ReportDetailInfo>, used by ReportIssueDetailCallback to parse the
 * report detail array of a response.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.bean.ReportDetailInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ReportDetailListTypeToken extends TypeToken<List<ReportDetailInfo>> {
    final ReportIssueDetailCallback owner;

    ReportDetailListTypeToken(ReportIssueDetailCallback owner) {
        this.owner = owner;
    }
}
