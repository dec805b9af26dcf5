/*
 * After a layout pass, replaces the detail fragment's description text with a shortened copy
 * ending in "...>" once the text view reports that its last line is ellipsized.
 */
package cn.qualelor.cartoon.tiaoman;

import android.text.Layout;
import android.view.ViewTreeObserver;

class EllipsizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TiaomanDetailFragment detailFragment;
    /**
     * Cleared after the first rewrite so later layouts, including the one the new text triggers,
     * leave the text alone.
     */
    boolean needsUpdate = true;

    EllipsizeLayoutListener(TiaomanDetailFragment df) {
        detailFragment = df;
    }

    @Override
    public void onGlobalLayout() {
        if (needsUpdate) {
            Layout layout = detailFragment.descText.getLayout();
            if (layout != null) {
                int lineCount = layout.getLineCount();
                System.out.println("当前行数是" + layout.getLineCount());
                System.out.println("被省略的字符数量是" + layout.getEllipsisCount(lineCount - 1));
                System.out.println("被省略的字符起始位置是" + layout.getEllipsisStart(lineCount - 1));
                System.out.println("最后一个可见字符的偏移是" + layout.getLineVisibleEnd(lineCount - 1));
                if (lineCount >= 2 && layout.getEllipsisCount(lineCount - 1) != 0) {
                    String allText = detailFragment.description;
                    // The cut keeps the description up to six characters before the last visible
                    // offset, e.g. visible end 80 keeps characters 0 to 73 and appends "...>".
                    String clipped = allText.substring(0, layout.getLineVisibleEnd(lineCount - 1) - 6) + "...>";
                    detailFragment.descText.setText(clipped);
                    needsUpdate = false;
                }
            }
        }
    }
}
