/*
 * Handles a tap on the first slot of a three-book row, and only when the row has a first book. It
 * logs two page-view events through the adapter and passes the book id to Navigator. It then
 * reports an exposure with all book ids and sends the gender-based event.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.ZpHotWeeksBead;
import cn.qualelor.cartoon.helper.Navigator;

import java.util.List;

class RisingFirstClickListener implements View.OnClickListener{
	final List books;
	final int position;
	final ZpRisingAdapter adapter;
	
	RisingFirstClickListener(ZpRisingAdapter adapter,final List books,final int position){
		this.adapter=adapter;
		this.books=books;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		
		if(books.size()>0){
			
			// The slot number is concatenated as text, not added: row position 2 gives the key
			// suffix "61".
			adapter.reportPageView("首页一周人气" + "_" + (position * 3) + "" + 1, 508);
			//总量
			adapter.reportPageView("首页一周人气" + "_" + "总量", 510);
			
			// A view_type of 0 opens through openCartoonDetailById; any other value uses
			// openTiaomanDetail.
			if(((ZpHotWeeksBead)books.get(0)).getView_type() == 0){
				Navigator.openCartoonDetailById(adapter.context, ((ZpHotWeeksBead)books.get(0)).getBookid());	
			}else{
				Navigator.openTiaomanDetail(adapter.context, ((ZpHotWeeksBead)books.get(0)).getBookid());
			}
			
			if (adapter.reporter != null) {
				adapter.reporter.reportExposure(
						((ZpHotWeeksBead)books.get(0)).getBookid(),
						adapter.getBookIds().toString(), "yzrq", "shouye");
			}
			
			adapter.reportRisingEvent();
		}
		
	}
	
}
