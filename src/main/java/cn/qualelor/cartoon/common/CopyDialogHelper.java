/*
 * Builds a CopyPopupWindow for each long press and attaches a listener that holds the message
 * text, so the popup's copy button puts that text on the clipboard through AppUtils.copyText.
 */
package cn.qualelor.cartoon.common;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.dialog.CopyPopupWindow;

/**
 * The "copy" popup of a long-pressed chat message: it copies the message's text to the
 * clipboard.
 */
public class CopyDialogHelper {

    private final Context context;

    public CopyDialogHelper(Context context) {
        this.context = context;
    }

    /** Shows the popup over view, placed as CopyPopupWindow's alignMode says. */
    public void showCopyDialog(View view, String text, int alignMode) {
        CopyPopupWindow popup = new CopyPopupWindow(context, alignMode);
        popup.setCopyListener(new ClipboardCopyListener(context, text));
        popup.showAtAnchor(view, context);
    }

    /**
     * Static, so it holds only the context and text it needs and not the helper.
     */
    static final class ClipboardCopyListener implements CopyPopupWindow.CopyListener {
        final Context context;
        final String text;

        ClipboardCopyListener(Context context, String text) {
            this.context = context;
            this.text = text;
        }

        @Override
        public void copyClick() {
            // The text captured when the popup was shown is the text copied.
            AppUtils.copyText(context, text);
        }
    }
}
