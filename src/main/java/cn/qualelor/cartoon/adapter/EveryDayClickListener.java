/*
 * Click handler that holds the book captured when its row was bound and hands it to the adapter's
 * collectBook on each click.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.model.DanmuBookDetailInfo;

class EveryDayClickListener implements View.OnClickListener {
    final EveryDayAdapter adapter;
    final DanmuBookDetailInfo book;

    EveryDayClickListener(EveryDayAdapter adapter, DanmuBookDetailInfo book) {
        this.adapter = adapter;
        this.book = book;

    }

    @Override
    public void onClick(View v) {
        adapter.collectBook(book);
    }
}
