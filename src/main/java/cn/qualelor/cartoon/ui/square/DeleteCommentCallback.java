/*
 * On a successful deletion, hands sucCount back under "del_id" with RESULT_OK and closes the
 * comment details screen.
 */
package cn.qualelor.cartoon.ui.square;

import android.app.Activity;
import android.content.Intent;

import cn.qualelor.cartoon.request.CommentDeleteTask;

class DeleteCommentCallback implements CommentDeleteTask.DeleteListener {
    final DeleteConfirmPromptListener owner;

    DeleteCommentCallback(DeleteConfirmPromptListener owner) {
        this.owner = owner;
    }

    @Override
    public void success(int result, int sucCount, boolean hasOwner) {
        Intent intent = new Intent();
        intent.putExtra("del_id", sucCount);
        // The activity is reached through DeleteConfirmPromptListener, then
        // CommentDeleteClickListener.
        owner.owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.owner.activity.finish();
    }
}
