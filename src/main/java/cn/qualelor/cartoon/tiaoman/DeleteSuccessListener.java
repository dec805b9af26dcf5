/*
 * Handles a successful delete by returning RESULT_OK with the deleted comment id to the activity
 * that started the detail screen, then closing it; userId and contentDeleted are ignored.
 */
package cn.qualelor.cartoon.tiaoman;

import android.app.Activity;
import android.content.Intent;

import cn.qualelor.cartoon.request.CommentDeleteTask;

class DeleteSuccessListener implements CommentDeleteTask.DeleteListener {
        final DeletePromptListener parent;
        DeleteSuccessListener(DeletePromptListener parent) { this.parent = parent; }
    @Override
    public void success(int userId, int commentId, boolean contentDeleted) {
        Intent intent = new Intent();
        intent.putExtra("del_id", commentId);
        // The caller reads the "del_id" extra.
        parent.activity.setResult(Activity.RESULT_OK, intent);
        // setResult is called before finish so the result is delivered with the closing activity.
        parent.activity.finish();
    }
}
