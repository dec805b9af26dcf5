/*
 * Gson type token for BaseBean<ReportUpLoadSucInfo>, used by ReportIssueSubmitCallback to parse
 * the submit response with its generic payload type.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.bean.ReportUpLoadSucInfo;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

class ReportUploadResultTypeToken extends TypeToken<BaseBean<ReportUpLoadSucInfo>> {
    final ReportIssueSubmitCallback owner;

    ReportUploadResultTypeToken(ReportIssueSubmitCallback owner) {
        this.owner = owner;
    }
}
