package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.ReportListInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures the List<ReportListInfo> type as a Gson TypeToken subclass, so PagedListLoader can
 * deserialise the list with its element type.
 */
class ReportListTypeToken extends TypeToken<List<ReportListInfo>> {
    final PagedListLoader loader;

    ReportListTypeToken(PagedListLoader loader) {
        this.loader = loader;
    }
}
