package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;

import java.util.List;

/**
 * Ranking list adapter; the mode chosen at construction picks which figure shows in the read-count
 * slot.
 */
public class BookRankAdapter extends BookListAdapter<CartoonBookDetailInfo> {
	protected int mode;
	public BookRankAdapter(Context context, List<CartoonBookDetailInfo> items,int mode,int bookItem) {
		super(context, items,bookItem);
		this.mode = mode;
	}
	
	@Override
	protected void bindItem(CartoonBookDetailInfo item, BookItemHolder holder) {
		super.bindItem(item, holder);
		// Modes 0, 1 and 5 show hits, 4 shows contribution and 9 the average score; any other mode
		// keeps the text the base bind set.
		switch(mode){
		case 0:
		case 1:
		case 5:
			holder.readCountText.setText(""+item.getHit());//人气
			break;
		case 4:
			holder.readCountText.setText(""+item.getContribute());//贡献
			break;
		case 9:
			holder.readCountText.setText(item.getAverage_score());//评分
			break;
		default:
			break;
		}
		
		if (item.getUpdatetime()>0) {
			holder.updateTimeText.setText(item.getUpdateDateStr());
			holder.updateChapterText.setText("已更新至  "+item.getUpdateChapterName());
			holder.updateRow.setVisibility(View.VISIBLE);
		}
		else {
			holder.updateTimeText.setText("");
			holder.updateChapterText.setText("");
		}
	}

}
