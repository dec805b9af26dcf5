/*
 * Opens the novel detail screen for the tapped collected book, passing its book id to Navigator
 * with the adapter's context.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.helper.Navigator;
import cn.qualelor.cartoon.qcbean.NovelBookCollect;

 class NovelClickListener implements View.OnClickListener {
     final NovelCollectAdapter owner;
     final NovelBookCollect collect;

     NovelClickListener(NovelCollectAdapter novelCollectAdapter, NovelBookCollect novelBookCollect) {
         this.owner = novelCollectAdapter;
        this.collect = novelBookCollect;
    }

    @Override
    public void onClick(View v) {
        Navigator.openNovelDetail(owner.context, collect.getBookid());
    }
}
