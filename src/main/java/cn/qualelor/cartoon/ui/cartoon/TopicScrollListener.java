/*
 * Loads more topic books, starting at the activity's stored page, when the scroll view reaches its
 * bottom, unless the activity's requested flag is set; stopping a scroll does nothing.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.widget.ScrollViewSlide;

class TopicScrollListener implements ScrollViewSlide.ScrollViewSlideListener
{
    final TopicInfoActivity activity;

    TopicScrollListener(TopicInfoActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void scrollBottom()
    {
        if(!activity.requested)
            activity.loadBooks(activity.page);
    }

    @Override
    public void scrollStop(int i)
    {
    }
}
