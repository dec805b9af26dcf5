/*
 * Click handler that asks CommentAdapter6 to show its delete dialog for the comment captured at
 * construction; it keeps no other state.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.ZpComicCommentsRequerBead;

class CommentDeleteClickListener3 implements View.OnClickListener {

    final CommentAdapter6 owner;
    final ZpComicCommentsRequerBead comment;

    CommentDeleteClickListener3(CommentAdapter6 adapter, ZpComicCommentsRequerBead comment) {
        this.owner = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        owner.showDeleteDialog(comment);
    }
}
