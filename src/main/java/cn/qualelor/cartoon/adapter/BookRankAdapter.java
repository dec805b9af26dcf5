/*
 * Rank list adapter that, after the base binding, puts the metric matching its mode into readCount
 * and shows the update date and latest chapter when the item has an update time.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;

import java.util.List;

public class BookRankAdapter extends BookListAdapter<CartoonBookDetailInfo> {
	protected int mode;
	public BookRankAdapter(Context context, List<CartoonBookDetailInfo> items,int mode,int bookItem) {
		super(context, items,bookItem);
		this.mode = mode;
	}
	
	@Override
	protected void bindItem(CartoonBookDetailInfo item, BookListViewHolder holder) {
		super.bindItem(item, holder);
		// Modes 0, 1 and 5 show hits, mode 4 shows contribution and mode 9 shows the score string;
		// any other mode leaves readCount untouched here.
		switch(mode){
		case 0:
		case 1:
		case 5:
			holder.readCount.setText(""+item.getHit());//人气
			break;
		case 4:
			holder.readCount.setText(""+item.getContribute());//贡献
			break;
		case 9:
			holder.readCount.setText(item.getAverage_score());//评分
			break;
		default:
			break;
		}
		
		if (item.getUpdatetime()>0) {
			holder.updateTime.setText(item.getUpdateDateStr());
			holder.updateChapterName.setText("已更新至  "+item.getUpdateChapterName());
			holder.updateTimeLayout.setVisibility(View.VISIBLE);
		}
		else {
			holder.updateTime.setText("");
			holder.updateChapterName.setText("");
		}
	}

}
