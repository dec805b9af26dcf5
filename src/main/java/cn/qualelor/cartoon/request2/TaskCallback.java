/*
 * Turns the task-info response into a TaskBead stored on the TaskManager, then reports onPrimary.
 * Every other outcome reports onSecondary: a request error, an empty body, a nonzero code, or an
 * empty data field. So each response yields exactly one of the two calls when a listener is set.
 */
package cn.qualelor.cartoon.request2;

import android.text.TextUtils;

import cn.qualelor.cartoon.bean.TaskBead;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.callback.TextActionListener;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

class TaskCallback extends StringCallback {
    final TaskManager manager;
    final TextActionListener listener;

    TaskCallback(TaskManager manager, TextActionListener listener) {
        super();
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (listener != null) {
            listener.onSecondary("");
        }
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    /**
     * Expected shape: {"code":0,"data":{"data":[...],"extra":[...]}}. The inner data list becomes
     * Mydata items and extra becomes MyExtra items.
     */
    public void handleResponse(String response, int id) {
        if (!TextUtils.isEmpty(response)) {
            JsonUtils json = new JsonUtils();
            if ((json.getIntValue(response, "code") == 0)) {
                String data = json.getStringValue(response, "data");
                if (!TextUtils.isEmpty(data)) {
                    String bodyJson = json.getStringValue(data, "data");
                    String extraJson = json.getStringValue(data, "extra");
                    List<TaskBead.Mydata> mydatas = json.parseTypedList(bodyJson,
                            TaskBead.Mydata.class);
                    List<TaskBead.MyExtra> extras = json.parseTypedList(extraJson,
                            TaskBead.MyExtra.class);
                    TaskBead task = new TaskBead();
                    task.setData(mydatas);
                    task.setExtra(extras);
                    // The task is stored before onPrimary fires, so the listener can read it
                    // through getTask.
                    manager.setTask(task);
                    if (listener != null) {
                        listener.onPrimary("");
                    }
                    // This return is what keeps a success from also reaching the onSecondary call
                    // below.
                    return;
                }
            }
        }
        if (listener != null) {
            listener.onSecondary("");
        }
    }
}
