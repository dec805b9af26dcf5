/*
 * Any scroll state change in the comment list, whether a drag starts or scrolling stops, hides the
 * soft keyboard and the emoticon panel and resets the emoji button to its face icon.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;
import android.widget.AbsListView;

import cn.qualelor.cartoon.R;

class ListScrollListener implements AbsListView.OnScrollListener {
        final CommentFragment outer;

        ListScrollListener(CommentFragment commentFragment) {
            outer = commentFragment;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            outer.hideKeyboard();
            outer.emojiButton.setImageResource(R.drawable.icon_all_face);
            // The panel is hidden only while it is visible; scroll position callbacks are ignored.
            if (outer.emoticonKeyboard.getVisibility() == View.VISIBLE) {
                outer.emoticonKeyboard.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) { }
    }
