/*
 * Lists lottery winners' nicknames in a RecyclerView, one text row each. The list starts empty and
 * is filled by setWinners.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.WinnerInfo;

import java.util.List;

public class WinnerAdapter extends RecyclerView.Adapter<WinnerAdapter.WinnerViewHolder>{
	private List<WinnerInfo> winners;
	private Context context;

	public WinnerAdapter(Context contexts) {
		this.context = contexts;
	}

	/**
	 * A null list is ignored and the old one kept; otherwise the list is replaced and all rows are
	 * redrawn.
	 */
	public void setWinners(List<WinnerInfo> winners) {
		if (winners != null) {
			this.winners = winners;
			this.notifyDataSetChanged();
		}
	}
	@Override
	public void onBindViewHolder(WinnerViewHolder holder, int position) {
		String winnerInfo = winners.get(position).getNickname();
		holder.nameView.setText(winnerInfo);
	}
	@Override
	public WinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated with no parent, so the layout params of the XML root are not applied.
		View v = LayoutInflater.from(context).inflate(R.layout.item_lottery, null);
		return new WinnerViewHolder(v);
	}

	@Override
	public int getItemCount() {
		return winners!=null?winners.size():0;
	}

	class WinnerViewHolder extends RecyclerView.ViewHolder {
		TextView nameView;
		public WinnerViewHolder(View itemView) {
			super(itemView);
			// Views are looked up after super, which sets itemView.
			initViews();
		}
		private void initViews() {
			nameView = (TextView) itemView.findViewById(R.id.item_lottery_name_tv);
		}
	}
}
