/*
 * Handles the copy action of the popup menu by copying the long-pressed content text through
 * AppUtils, using the header's context.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class CopyMenuListener implements CopyPopupWindow.CopyListener {
        final LongClickCopyListener parent;
        CopyMenuListener(LongClickCopyListener parent) {
            this.parent = parent;
        }

        @Override
        public void copyClick() {
            AppUtils.copyText(parent.header.context,parent.content);
        }
    }
