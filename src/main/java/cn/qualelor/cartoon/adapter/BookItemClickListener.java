/*
 * Click handler for RankingAdapter rows that passes the position, book info and view holder
 * captured at bind time to the adapter's item event listener.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;

class BookItemClickListener implements View.OnClickListener {
    final RankingAdapter owner;
    final CartoonBookDetailInfo bookInfo;
    final RankingAdapter.RankingViewHolder holder;
    final int position;

    BookItemClickListener(RankingAdapter owner, int pos, CartoonBookDetailInfo bi, RankingAdapter.RankingViewHolder vh) {
        this.owner = owner;
        this.position = pos;
        this.bookInfo = bi;
        this.holder = vh;
    }

    @Override
    public void onClick(View v) {
        // The listener is fetched from the owner on every click, so setting or clearing it after
        // binding still takes effect. With none set, the click does nothing.
        if (null != this.owner.getOnItemEventListener()) {
            this.owner.getOnItemEventListener().onItemEvent(this.position, this.bookInfo, this.holder);
        }
    }
}
