/*
 * Opens the author-management dialog for one comment. The adapter holds one AuthorManagerDialog,
 * created lazily on the first tap and reused afterwards. Each tap sets the comment and a fresh
 * DialogResultListener before show(), so the dialog always acts on the comment tapped last.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.dialog.AuthorManagerDialog;
import cn.qualelor.cartoon.model.Comment;

class ShowDialogClickListener implements View.OnClickListener {

        final CommentAdapter adapter;
        final Comment cartoon;

        ShowDialogClickListener(CommentAdapter adapter, Comment cartoon) {
            this.adapter = adapter;
            this.cartoon = cartoon;
        }

        @Override
        public void onClick(View v) {

            if (adapter.dialog == null) {
                adapter.dialog = new AuthorManagerDialog(adapter.activity);
            }
            adapter.dialog.setComment(cartoon);
            adapter.dialog.setListener(new DialogResultListener(this));
            adapter.dialog.show();
        }
    }
