/*
 * Shows advice entries as chat-like rows that cannot be selected. Each row reuses its recycled
 * view through the holder stored in the view's tag. A row is aligned right with the focus
 * background when the entry's section count equals the current user id and its rank is 0. Every
 * other row is aligned left with the layout background. The author text fills the bubble and the
 * update time is formatted beneath it.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.CartoonDetail;

import java.util.List;

public class AdviceAdapter extends BaseAdapter {
	private List<CartoonDetail> advices;
	private Context context;

	public AdviceAdapter(Context context, List<CartoonDetail> advices) {
		this.context = context;
		this.advices = advices;
	}
	@Override
	public int getCount() {
		return advices.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when the list is empty; on a non-empty list an out-of-range position
		// throws from List.get.
		return advices.size() == 0 ? null : advices.get(position);
	}

	@Override
	public boolean isEnabled(int position) {
		// Every row reports itself disabled, so the list gives rows no click or selection
		// highlight.
		return false;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdviceItemHolder holder;
		if (convertView == null) {
			// Inflated with no parent, so the root's layout params from XML are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.adviceitem, null);
			holder = new AdviceItemHolder();
			holder.itemParent = (LinearLayout) convertView.findViewById(R.id.adviceItemParent);
			holder.lineLayout = (LinearLayout) convertView.findViewById(R.id.linelay);
			holder.adviceText = (TextView) convertView.findViewById(R.id.adviceText);
			holder.adviceDate = (TextView) convertView.findViewById(R.id.advice_date);
			// The holder is kept as the tag so a recycled view skips the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (AdviceItemHolder) convertView.getTag();
		}
		CartoonDetail advice = advices.get(position);
		int currentid = AppUtils.getAppContext(context).getUserId();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Both conditions must hold for the right-hand style; for example user 12 with section
		// count 12 but rank 1 still gets the left style.
		if (currentid == advice.getSectionCount() && advice.getRank() == 0) {
			holder.adviceText.setBackgroundColor(context.getResources().getColor(R.color.tab_title_focus));
			holder.itemParent.setGravity(Gravity.RIGHT);
		} else {
			holder.itemParent.setGravity(Gravity.LEFT);
			holder.adviceText.setBackgroundColor(context.getResources().getColor(R.color.fun_layout_bg));
		}
		// Texts shorter than 15 characters get wrap-content params on the line layout so the
		// bubble shrinks to fit; longer texts keep the layout's own params.
		if (advice != null && advice.getAuthor() != null && advice.getAuthor().length() < 15) {
			holder.lineLayout.setLayoutParams(layoutParams);
		}
		// With a null or empty author the text view is left as it was.
		if (advice != null && !TextUtils.isEmpty(advice.getAuthor())) {
			holder.adviceText.setText(advice.getAuthor());
		}
		holder.adviceDate.setText(CartoonApiUtils.formatDate(advice.getUpdateTime()));
		return convertView;
	}

	/**
	 * Caches the four views of a row so getView can rebind without lookups.
	 */
	public class AdviceItemHolder {
		public LinearLayout itemParent;
		public LinearLayout lineLayout;
		public TextView adviceText;
		public TextView adviceDate;
	}
}
