package cn.qualelor.cartoon.tiaoman;

/**
 * 延迟清除评论输入框的 Runnable：仅当 flag 为 75 时清空。
 *
 * @see cn.qualelor.cartoon.tiaoman.TiaomanCommentDetailActivity
 */
class ClearEditTextRunnable implements Runnable {

    final CommentBoxCallback owner;
    final int flag;

    ClearEditTextRunnable(CommentBoxCallback owner, int flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public void run() {
        // Only flag 75 clears the input; any other flag leaves the text as it is.
        if (flag == 75) {
            // 清空 CommentBox 的输入框
            owner.commentBox.editText.setText("");
        }
    }
}
