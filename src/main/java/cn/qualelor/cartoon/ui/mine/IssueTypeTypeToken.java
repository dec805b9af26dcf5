package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.bean.IssueTypeInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 问题类型列表 {@code List<IssueTypeInfo>} 的 {@link TypeToken}。
 */
class IssueTypeTypeToken extends TypeToken<List<IssueTypeInfo>> {
    final ZpReportActivity activity;

    /**
     * @param activity 所属的 Activity。
     */
    IssueTypeTypeToken(ZpReportActivity activity) {
        this.activity = activity;
    }
}
