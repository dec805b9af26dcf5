/*
 * Book list adapter whose mode decides which extra fields a row shows. bindView first makes the
 * icons and counts visible and lets the base bind the shared fields. It then fills in the update
 * time and chapter, and hides or rewrites views for mode 3, modes 1 and 2, or mode 0. The tag
 * label is shown only when the book has a tag name.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;

import java.util.List;

public class BookListAdapter2 extends BaseBookAdapter<CartoonBookDetailInfo> {
	protected int mode;

	public BookListAdapter2(Context context, List<CartoonBookDetailInfo> books,int mode) {
		super(context, books);
		this.mode=mode;
	}
	/**
	 * The fourth argument is passed to the base as its mode, so only a value of 9 there selects
	 * the alternate layout.
	 */
	public BookListAdapter2(Context context, List<CartoonBookDetailInfo> items,int mode,int layoutId){
		super(context,items,layoutId);
		this.mode=mode;
	}
	
	/**
	 * Applies from the next bind; call notifyDataSetChanged to redraw rows already on screen.
	 */
	public void setMode(int mode){
		this.mode=mode;
	}
	
	@Override
	protected void bindView(CartoonBookDetailInfo book, BookItemHolder holder) {
		// These views are made visible before the base bind because mode 3 hides them afterwards
		// and a recycled row may still be hidden.
		holder.stateIcon.setVisibility(View.VISIBLE);
		holder.readCountText.setVisibility(View.VISIBLE);
		holder.afterText.setVisibility(View.VISIBLE);
		holder.gxIcon.setVisibility(View.VISIBLE);
		super.bindView(book, holder);
		// An update time above 0 shows the date and the latest chapter; otherwise both are
		// cleared.
		if(book.getUpdatetime()>0){
			holder.updateTimeText.setText(book.getUpdateDateStr());//天数
			holder.updateChapterText.setText("更新至  " + book.getUpdateChapterName());//章节
		}
		else{
				holder.updateTimeText.setText("");
				holder.updateChapterText.setText("");
		}
		
		
		// Mode 3 hides the icons and counts; modes 1 and 2 replace the chapter line with the hit
		// count plus a popularity label; mode 0 puts the update date in the chapter line.
		if(mode==3){
			holder.stateIcon.setVisibility(View.INVISIBLE);
			holder.readCountText.setVisibility(View.GONE);
			holder.afterText.setVisibility(View.GONE);
			holder.gxIcon.setVisibility(View.GONE);
		}
		else if(mode==1||mode==2){
			holder.updateTimeText.setVisibility(View.GONE);
			holder.updateChapterText.setText(AppUtils.formatCount(book.getHit())+" 人气");
		}
		else if(mode==0){
			holder.updateTimeText.setVisibility(View.GONE);
			holder.updateChapterText.setText(book.getUpdateDateStr());
		}
		
		try{
			if(!TextUtils.isEmpty(book.getTag_name())){
				if(holder.tagText.getVisibility()==View.GONE){
					holder.tagText.setVisibility(View.VISIBLE);
				}
				holder.tagText.setText(book.getTag_name());
			}else{
				if(holder.tagText.getVisibility()==View.VISIBLE){
					holder.tagText.setVisibility(View.GONE);
				}
				
			}
		}catch(Exception e){
			
		}
		
	}

}
