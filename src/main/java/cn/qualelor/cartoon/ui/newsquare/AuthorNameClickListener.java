/*
 * Attached to the author name, this sends the user id captured at bind time to the header's
 * listener as a user click, and does nothing while no listener is set.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

class AuthorNameClickListener implements View.OnClickListener {
        final CardHeaderView header;
        final int userId;

        AuthorNameClickListener(CardHeaderView header,int userid) {
            this.header = header;
            this.userId = userid;
        }

        @Override
        public void onClick(View v) {
            if(header.listener != null){
                header.listener.onUserClick(userId);
            }
        }
    }
