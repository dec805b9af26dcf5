/*
 * Forwards a click on the author avatar to the header's listener with the user id captured at bind
 * time; with no listener set, the click does nothing.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

class AuthorClickListener implements View.OnClickListener {
        final CardHeaderView header;
        final int userId;

        AuthorClickListener(CardHeaderView header,int userid) {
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
