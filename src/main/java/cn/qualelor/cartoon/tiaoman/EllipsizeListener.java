/*
 * Shortens the book description after layout. Once the description view has at least two lines and
 * its last line is ellipsized, it cuts the text and appends a marker, then stops acting on later
 * layout passes.
 */
package cn.qualelor.cartoon.tiaoman;

import android.text.Layout;
import android.view.ViewTreeObserver;

class EllipsizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    boolean needsEllipsize;
    final TiaomanDetailFragment3 fragment;

    EllipsizeListener(TiaomanDetailFragment3 tiaomanDetailFragment3) {
        this.fragment = tiaomanDetailFragment3;
        this.needsEllipsize = true;
    }

    @Override
    public void onGlobalLayout() {
        if (this.needsEllipsize) {
            Layout layout = this.fragment.descriptionText.getLayout();
            if (layout != null) {
                int lines = layout.getLineCount();
                System.out.println("当前行数是" + layout.getLineCount());
                System.out.println("被省略的字符数量是" + layout.getEllipsisCount(lines - 1));
                System.out.println("被省略的字符起始位置是" + layout.getEllipsisStart(lines - 1));
                System.out.println("最后一个可见字符的偏移是" + layout.getLineVisibleEnd(lines - 1));
                if (lines < 2 || layout.getEllipsisCount(lines - 1) == 0) {
                    return;
                }
                // Drops six characters before the last visible one to make room for the
                // four-character suffix; a visible end of 80 keeps characters 0 to 73 and adds
                // "...>".
                int limit = layout.getLineVisibleEnd(lines - 1) - 6;
                String text = "";
                // A description shorter than the limit results in empty text.
                if (this.fragment.description.length() >= limit) {
                    text = this.fragment.description.substring(0, limit).concat("...>");
                }
                this.fragment.descriptionText.setText(text);
                this.needsEllipsize = false;
            }
        }
    }
}
