/*
 * Sends a tap on the look-all area to the footer listener as onLookAllClick, and does nothing when
 * no listener is set.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

class LookAllClickListener implements View.OnClickListener {
        final CardFooterView footer;
        LookAllClickListener(CardFooterView footer) {
            this.footer = footer;
        }

        @Override
        public void onClick(View v) {
            if(footer.listener != null){
                footer.listener.onLookAllClick();
            }
        }
    }
