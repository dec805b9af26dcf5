/*
 * Requests a user's member task info and keeps the TaskBead that TaskCallback builds from a
 * successful response. getTask returns null until then. A later failed request leaves the last
 * task in place and only reports onSecondary.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.TaskBead;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.callback.TextActionListener;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class TaskManager {
    private TaskBead task;

    public void loadTasks(int userId, final TextActionListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId + "");
        OkHttpUtils.post().url(UrlConfig.memberTaskInfo330Url)
                .params(params).sign(true, null).build().execute(new TaskCallback(this, listener));
    }

    public TaskBead getTask() {
        return task;
    }

    public void setTask(TaskBead task) {
        this.task = task;
    }
}
