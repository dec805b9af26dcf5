package cn.qualelor.cartoon.callback;

/**
 * 放置一些简单的反馈事件
 */
public interface PageActionListener extends ToggleListener, StringListListener {
    /**
     * @param page
     */
    public void onPageSelected(int page);

    /**
     * @param start
     * @param end
     * @param total
     */
    public void onRangeChanged(int start, int end, int total);

    /**
     * @param text
     */
    public void onTextChanged(String text);

    /**
     * @param originTitle
     * @param currentText
     */
    public void onTitleChanged(String originTitle, String currentText);

    public void onClear();

    /**
     * @param position
     */
    public void onPageChanged(int position);

    /**
     * Reports a total count.
     */
    public void onCount(int count);

    /**
     * @param text
     */
    public void onEdit(String text);

    public void onDelete(String post_id);

    public void onTag(String curr_bid);

    public void onRefresh();
}
