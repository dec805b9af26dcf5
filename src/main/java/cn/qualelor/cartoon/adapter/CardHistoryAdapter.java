/*
 * Recycler adapter for card history entries, each row showing its content, a formatted insert time
 * and a selection checkbox. The checkbox appears only in edit mode. It is checked when the shared
 * selection map has an entry for the row's position. Row clicks go through
 * CardHistoryClickListener to the registered OnCardClickListener. bindHolder reads the selection
 * map on every bind, so setSelectedMap must be called before rows bind.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CardHistoryInfo;
import cn.qualelor.cartoon.common.StringUtils;

import java.util.HashMap;

public class CardHistoryAdapter extends com.gallezo.BaseListAdapter<CardHistoryInfo> {
	private boolean editMode = false;
	/**
	 * Keyed by row position; bindHolder only checks whether a key is present.
	 */
	private HashMap<Integer, Integer> selectedMap;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((CardHistoryHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public CardHistoryAdapter(Context context) {
		super(context);
	}

	public CardHistoryHolder createHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_history, parent, false);
		return new CardHistoryHolder(view);
	}

	public void setEditMode(boolean flag) {
		this.editMode = flag;
	}

	public void setSelectedMap(HashMap<Integer, Integer> selectedMap) {
		this.selectedMap = selectedMap;
	}

	public void bindHolder(CardHistoryHolder cardHolder, int position) {
		CardHistoryInfo info = items.get(position);
		cardHolder.contentText.setText(info.getContent());
		// The insert time is in seconds and is multiplied by 1000L to get milliseconds, e.g.
		// 1500000000 becomes 1500000000000; the long literal keeps the product from overflowing
		// int.
		cardHolder.timeText.setText(StringUtils.formatDateTime(StringUtils.toDate(info.getInsert_time() * 1000L)));
		if (editMode) {
			cardHolder.checkBox.setVisibility(View.VISIBLE);
		} else {
			cardHolder.checkBox.setVisibility(View.GONE);
		}
		// The checked state is set on every bind, so a recycled row never shows another position's
		// selection.
		cardHolder.checkBox.setChecked(selectedMap.get(position) != null);
		// A new listener is created on each bind so it captures this position.
		cardHolder.itemView.setOnClickListener(new CardHistoryClickListener(this, position));
	}

	public void clearSelection() {
	}

	class CardHistoryHolder extends RecyclerView.ViewHolder {
		private final TextView contentText;
		private final TextView timeText;
		private final CheckBox checkBox;

		public CardHistoryHolder(View itemView) {
			super(itemView);
			contentText = (TextView) itemView.findViewById(R.id.tv_content);
			timeText = (TextView) itemView.findViewById(R.id.tv_time);
			checkBox = (CheckBox) itemView.findViewById(R.id.icon_select);
		}
	}

	/**
	 * Package-visible so CardHistoryClickListener can read it; while it is null, clicks do
	 * nothing.
	 */
	OnCardClickListener listener;

	public void setOnCardClickListener(OnCardClickListener listener) {
		this.listener = listener;
	}

	public interface OnCardClickListener {
		void onCardClick(CardHistoryInfo info, int position);
	}
}
