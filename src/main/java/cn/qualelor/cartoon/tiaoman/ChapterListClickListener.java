/*
 * Opens the chapter list screen for the current comic. It passes the book id, the detail object,
 * whether reading has started and the image CDN base as intent extras.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;
import android.view.View;

class ChapterListClickListener implements View.OnClickListener {
    final TiaomanDetailFragment owner;
    ChapterListClickListener(TiaomanDetailFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), TiaomanChapterActivity.class);
        intent.putExtra("bookid", owner.bookId);
        intent.putExtra("cartoonbookdetailinfo", owner.bookDetail);
        intent.putExtra("isToRead", owner.readStarted);
        // extraText gets the CDN base from ChapterListCallback3, so it holds that value only after
        // the catalogue has loaded.
        intent.putExtra("cdn", owner.extraText);
        owner.startActivity(intent);
    }
}
