/*
 * On long press, it shows a copy popup anchored at the pressed view. The popup is shared through
 * the header and created only on first use, and its copy action is bound to this listener's
 * content.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class LongClickCopyListener implements View.OnLongClickListener {
        final CardHeaderView header;
        final String content;

        LongClickCopyListener(CardHeaderView header, String content) {
            this.header = header;
            this.content = content;
        }

        @Override
        public boolean onLongClick(View v) {
            System.out.println("--------------------onLongClick");
            // Created on first use and then kept on the header, so later long presses on any card
            // reuse the same popup.
            if (header.menu == null) {
                header.menu = new CopyPopupWindow(header.context);
            }

            if (header.menu != null) {
                header.menu.showAtAnchor(v,header.context);
                header.menu.setCopyListener(new CopyMenuListener(LongClickCopyListener.this));
            }
            // Returning true consumes the long press, so no ordinary click fires for it.
            return true;
        }
    }
