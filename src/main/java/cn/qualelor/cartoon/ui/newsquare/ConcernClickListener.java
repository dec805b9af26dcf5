/*
 * Starts a follow of the card's author through the header's followUser; no listener check is
 * needed because the header handles the request and callback.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

import cn.qualelor.cartoon.bean.CardInfo;

class ConcernClickListener implements View.OnClickListener {
        final CardHeaderView header;
        final CardInfo info;
        ConcernClickListener(CardHeaderView header,CardInfo info) {
            this.header = header;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            header.followUser(info.getUserid());
        }
    }
