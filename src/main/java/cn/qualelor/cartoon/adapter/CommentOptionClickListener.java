/*
 * On each tap, builds a new AuthorManagerDialog on the adapter's context for the captured comment
 * and shows it. The chosen option comes back through CommentOptionListener, which reads this
 * listener's owner and comment fields.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.ZpComicCommentsRequerBead;
import cn.qualelor.cartoon.dialog.AuthorManagerDialog;

class CommentOptionClickListener implements View.OnClickListener {

    final CommentAdapter6 owner;
    final ZpComicCommentsRequerBead comment;

    CommentOptionClickListener(CommentAdapter6 adapter, ZpComicCommentsRequerBead comment) {
        this.owner = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        AuthorManagerDialog authorManagerDialog = new AuthorManagerDialog(owner.context);

        authorManagerDialog.setListener(new CommentOptionListener(this));

        authorManagerDialog.setCommentBean(comment);

        authorManagerDialog.show();
    }
}
