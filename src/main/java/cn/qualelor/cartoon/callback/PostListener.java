/*
 * Delivers post lists with clear, has-data and last-page flags, plus page numbers, page changes,
 * messages and lifecycle events.
 */
package cn.qualelor.cartoon.callback;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;

import java.util.List;

public interface PostListener extends MessageListener, PageChangeListener, LifecycleListener {
    
    /**
     * 帖子回调
     */
    public void onPosts(boolean clearList, boolean hasData, List<CircleDetailPostInfo> postList, boolean isLast);

    public void onPage(int pageNum);
}
