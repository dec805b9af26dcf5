/*
 * Handles a comment's confirm tap. It first asks PublishTimeLimiter.tryPost with the adapter's
 * activity, and only if that passes and the app reports a logged-in user does it open the
 * adapter's delete dialog for the stored Comment; otherwise the tap does nothing.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;

class ConfirmClickListener implements View.OnClickListener {

        final CommentAdapter adapter;
        final PublishTimeLimiter limter;
        final Comment cartoon;

        ConfirmClickListener(CommentAdapter adapter, PublishTimeLimiter limter, Comment cartoon) {
            this.adapter = adapter;
            this.limter = limter;
            this.cartoon = cartoon;
        }

        @Override
        public void onClick(View v) {

            if (limter.tryPost(adapter.activity)) {

                if (adapter.appContext.isUserLoggedInFlag()) {

                    adapter.showDeleteDialog(cartoon);
                }
            }
        }

    }
