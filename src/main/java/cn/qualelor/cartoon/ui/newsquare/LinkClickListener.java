/*
 * On tap, it enables link handling on the header's content text by installing LinkMovementMethod,
 * and logs the tap to standard output.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.text.method.LinkMovementMethod;
import android.view.View;

class LinkClickListener implements View.OnClickListener {
        final CardHeaderView header;

        LinkClickListener(CardHeaderView header) {
            this.header = header;
        }

        @Override
        public void onClick(View v) {
            System.out.println("--------------------onClick");
            header.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
