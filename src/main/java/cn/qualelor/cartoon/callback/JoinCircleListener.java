/*
 * Reports joined-circle paging: a loading start, each page with its next-page flag and page count,
 * and loading-state changes.
 */
package cn.qualelor.cartoon.callback;

import cn.qualelor.cartoon.bean.MyJoinCircleBean;

import java.util.List;

public interface JoinCircleListener {

    void onLoading();

    void onJoinLoaded(String desc, List<MyJoinCircleBean> joinCircleBeanList, boolean hasNextPage, int countPage);

    void onLoadingChanged(boolean isLoading);
}
