package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.TaskBead;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.callback.TextActionListener;

import com.network.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the most recent task result. It is replaced only by a successful TaskCallback.
 */
public class TaskManager {
    private TaskBead task;

    public void loadTasks(int userId, final TextActionListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId + "");
        AppConfig.post().url(UrlConfig.memberTaskInfo330Url)
                .addParams(params).cache(true, null).build().enqueue(new TaskCallback(this, listener));
    }

    public TaskBead getTask() {
        return task;
    }

    public void setTask(TaskBead task) {
        this.task = task;
    }
}
