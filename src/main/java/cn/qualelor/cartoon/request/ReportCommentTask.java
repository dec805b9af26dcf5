/*
 * Reports a comment by id and reason index. The target type is added only when the URL is built,
 * so setTargetType takes effect whenever it is called before the task runs. The ids, by contrast,
 * are put in the constructor.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.UrlConfig;

/**
 * Reports a comment with the index of the reason picked. The target type tells a book comment (0)
 * from a message-board one.
 */
public class ReportCommentTask extends BaseRequestTask {
    private int targetType = 0;

    public ReportCommentTask(Context context, int userId, int commentId, int reason) {
        super(context);
        setUserId(userId);
        putParam("commentid", commentId);
        putParam("reason", reason);
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.reportCommentUrl);
        // Uses the last value set, or the default when setTargetType was never called.
        putParam("type", targetType);
        return requestByMode();
    }
}
