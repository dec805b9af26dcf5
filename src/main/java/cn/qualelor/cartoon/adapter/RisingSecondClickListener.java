/*
 * Handles a tap on the second slot of a row when the row holds at least two books. It logs page
 * views, opens the second book through Navigator, reports an exposure with the adapter's id list
 * and sends the gender-based event.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.ZpHotWeeksBead;
import cn.qualelor.cartoon.helper.Navigator;

import java.util.List;

class RisingSecondClickListener implements View.OnClickListener{
	final List books;
	final int position;
	final ZpRisingAdapter adapter;
	
	RisingSecondClickListener(ZpRisingAdapter adapter,final List books,final int position){
		this.adapter=adapter;
		this.books=books;
		this.position=position;
	}
	
	@Override
	public void onClick(View v) {
		if(books.size()>1){
			// Concatenation, not addition: row position 2 gives the suffix "62", and position 0
			// gives "02".
			adapter.reportPageView("首页一周人气" + "_" + (position * 3) + "" + 2, 508);
			//总量
			adapter.reportPageView("首页一周人气" + "_" + "总量", 510);
			
			// view_type 0 picks openCartoonDetailById; every other value picks openTiaomanDetail.
			if(((ZpHotWeeksBead)books.get(1)).getView_type() == 0){
				Navigator.openCartoonDetailById(adapter.context, ((ZpHotWeeksBead)books.get(1)).getBookid());	
			}else{
				Navigator.openTiaomanDetail(adapter.context, ((ZpHotWeeksBead)books.get(1)).getBookid());
			}
			if (adapter.reporter != null) {
				adapter.reporter.reportExposure(
						((ZpHotWeeksBead)books.get(1)).getBookid(),
						adapter.getBookIds().toString(), "yzrq", "shouye");
			}
			
			adapter.reportRisingEvent();
		}
	}

}
