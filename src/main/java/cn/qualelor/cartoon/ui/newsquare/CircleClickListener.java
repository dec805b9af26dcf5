/*
 * Reports a tap on the circle entry as onCircleClick with the card's thread id, read from the
 * bound CardInfo at click time, when a listener is set.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

import cn.qualelor.cartoon.bean.CardInfo;

class CircleClickListener implements View.OnClickListener {
        final CardHeaderView header;
        final CardInfo info;
        CircleClickListener(CardHeaderView header,CardInfo info) {
            this.header = header;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            if(header.listener != null){
                header.listener.onCircleClick(info.getThid());
            }
        }
    }
