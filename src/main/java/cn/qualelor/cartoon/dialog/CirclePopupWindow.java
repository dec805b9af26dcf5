/*
 * Bottom popup for one circle offering report and member management, inflated from
 * item_popupwindows in the constructor. The member-management row shows only when isMaster is 1.
 * The report and member buttons each open their activity with the circle id as an extra and then
 * close the popup. Cancel and taps on the dimmed backdrop only dismiss it.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.newsquare.ZpMembersManagementActivity;
import cn.qualelor.cartoon.ui.newsquare.ZpToReportActivity;

/**
 * 圈子举报和圈成员管理
 * 
 * @ClassName: CirclePopupWindow
 * 
 */
public class CirclePopupWindow extends PopupWindow implements View.OnClickListener {

	private Context context;
	/**
	 * 1 marks the viewer as the circle's master, and any other value hides member management; the
	 * value is also forwarded as is_master.
	 */
	private int isMaster;
	private int circleId;

	public CirclePopupWindow(Context context, int isMaster, int circleId) {
		this.context = context;
		this.isMaster = isMaster;
		this.circleId = circleId;
		View layout = createContentView();
		initPopupAttributes();
		setContentView(layout);
	}

	private View createContentView() {

		View view = LayoutInflater.from(context).inflate(
				R.layout.item_popupwindows, null);

		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		// Alpha 150 out of 255 leaves the backdrop about 59% opaque, so the screen behind shows
		// through.
		parent.getBackground().setAlpha(150);
		LinearLayout llChengyuanManager = (LinearLayout) view
				.findViewById(R.id.ll_chengyuan_manager);

		// The row is hidden with GONE rather than INVISIBLE, so it takes no space and the
		// remaining buttons close up.
		if (isMaster == 1) {
			llChengyuanManager.setVisibility(View.VISIBLE);
		} else {
			llChengyuanManager.setVisibility(View.GONE);
		}

		Button jubaoManager = (Button) view.findViewById(R.id.item_jubao_manager);
		Button chengyuanManager = (Button) view
				.findViewById(R.id.item_chengyuan_manager);
		Button item_popupwindows_cancel = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		jubaoManager.setOnClickListener(this);
		chengyuanManager.setOnClickListener(this);
		item_popupwindows_cancel.setOnClickListener(this);
		parent.setOnClickListener(this);
		return view;
	}

	protected void initPopupAttributes() {
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background together with focusable and outside-touchable lets a touch outside
		// the window or the back key dismiss the popup.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_jubao_manager:
			// The report screen reads the circle id under the key "circleid".
			Intent jubao = new Intent(context, ZpToReportActivity.class);
			jubao.putExtra("circleid", circleId);
			AppUtils.startActivity(context, ZpToReportActivity.class, jubao, false);
			dismiss();
			break;
		case R.id.item_chengyuan_manager:// 成员管理
			Intent cymanager = new Intent(context,
					ZpMembersManagementActivity.class);
			// Member management expects the same circle id under "cid", a different key from the
			// report screen.
			cymanager.putExtra("cid", circleId);
			cymanager.putExtra("is_master", isMaster);
			AppUtils.startActivity(context, ZpMembersManagementActivity.class, cymanager,
					false);
			dismiss();
			break;
		case R.id.item_popupwindows_cancel:
			dismiss();
			break;
		case R.id.parent:
			dismiss();
			break;
		}
	}
}
