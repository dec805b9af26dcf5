/*
 * Delivers comment pages with a has-next flag, an empty signal, messages and lifecycle events.
 */
package cn.qualelor.cartoon.callback;

import cn.qualelor.cartoon.model.Comment;

import java.util.List;

public interface ContentListener extends MessageListener, LifecycleListener {
    
    void onDataLoaded(List<Comment> comments, boolean hasNext);
    
    void onNoData();

}
