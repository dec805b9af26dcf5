/*
 * Opens the detail screen for a tapped book after passing the view type and book to the activity's
 * requestByType. Books with view type 0 open the cartoon detail with the full info, and any other
 * view type opens the tiaoman detail by book id.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.adapter.HighScoreAdapter;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.helper.Navigator;

import com.gallezo.OnItemEventListener;

/**
 * Item click event listener for the RecyclerView.
 */
class BookMoreItemClickListener extends OnItemEventListener<CartoonBookDetailInfo, HighScoreAdapter.HighScoreViewHolder> {

    private final BookMoreActivity activity;

    BookMoreItemClickListener(BookMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int viewType, CartoonBookDetailInfo bookInfo, HighScoreAdapter.HighScoreViewHolder holder) {
        super.onItemClick(viewType, bookInfo, holder);
        activity.requestByType(viewType, bookInfo);
        if (bookInfo.getView_type() == 0) {
            Navigator.openCartoonDetailWithInfo(activity, bookInfo);
        } else {
            Navigator.openTiaomanDetail(activity, bookInfo.getBookid());
        }
    }
}
