/*
 * Click handler for one chapter row that holds the adapter, position and chapter captured at bind
 * time and passes them, with the clicked view, to the adapter's listener when one is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;

class ChapterClickListener2 implements View.OnClickListener {
	final ChapterAdapter3 adapter;
	final int position;
	final CartoonBookChapterInfo chapter;
	
	ChapterClickListener2(ChapterAdapter3 adapter, int position, CartoonBookChapterInfo info) {
		this.adapter = adapter;
		this.position = position;
		this.chapter = info;
	}

	@Override
	public void onClick(View v) {
		if(adapter.listener != null){
			adapter.listener.onChapterClick(position, v, chapter);
		}
	}
}
