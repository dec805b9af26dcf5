/*
 * Opens a detail screen for a tapped rank-list row, chosen by the row's rank_id. Ids 0 to 3 open
 * NovelRankDetailActivity, 4 opens NovelFightRankActivity and 5 opens RednecksRankActivity, each
 * with the id passed as the "id" extra. Any other id starts nothing. The row is looked up in the
 * adapter's items at click time, using the position captured when the row was bound.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.qualelor.cartoon.qcbean.MainRankInfo;
import cn.qualelor.cartoon.ui.novel.NovelFightRankActivity;
import cn.qualelor.cartoon.ui.novel.NovelRankDetailActivity;
import cn.qualelor.cartoon.ui.rank.RednecksRankActivity;

class RankItemClickListener2 implements View.OnClickListener {
	final RankListAdapter adapter;
	final int position;

	RankItemClickListener2(RankListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {

		// The three checks cannot overlap, so at most one activity starts per tap.
		if(adapter.items.get(position).getRank_id()==0||adapter.items.get(position).getRank_id()==1||adapter.items.get(position).getRank_id()==2||adapter.items.get(position).getRank_id()==3){
			Intent intent = new Intent(adapter.context, NovelRankDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("id", adapter.items.get(position).getRank_id());
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		}

		if(adapter.items.get(position).getRank_id()==4){
			Intent intent = new Intent(adapter.context, NovelFightRankActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("id", adapter.items.get(position).getRank_id());
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		}

		if(adapter.items.get(position).getRank_id()==5){
			Intent intent = new Intent(adapter.context, RednecksRankActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("id", adapter.items.get(position).getRank_id());
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		}

	}

}
