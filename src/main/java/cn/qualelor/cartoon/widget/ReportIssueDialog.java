/*
 * Bottom-anchored dialog showing a non-cyclic wheel of issue types for the user to choose from.
 * The constructor sets gravity, inflates the layout at full display width and wires both buttons
 * before setTypeList fills the wheel. Cancel and finish both just dismiss the dialog; the chosen
 * entry is read with getCurrentType, which indexes the list by the wheel's current position.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.IssueTypeInfo;
import cn.qualelor.cartoon.ui.base.BaseDialog;
import cn.qualelor.cartoon.widget.lib.WheelView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;

public class ReportIssueDialog extends BaseDialog implements View.OnClickListener {
	private final Context mContext;
	private TextView tv_cancel, tv_finish;
	private WheelView wl_issueType;
	private ArrayList<IssueTypeInfo> mList = new ArrayList<IssueTypeInfo>();
	private int mSelectedPos = -1;

	public ReportIssueDialog(Context context) {
		this(context, R.style.ActionSheetDialogStyle);
	}

	private Display display;

	public ReportIssueDialog(Context context, int theme) {
		super(context, R.style.ActionSheetDialogStyle);
		mContext = context;
		display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// Gravity is set on the window attributes before the content is built, so the sheet sits
		// at the screen bottom.
		getWindow().getAttributes().gravity = Gravity.BOTTOM;
		initView();
	}

	public void setTypeList(ArrayList<IssueTypeInfo> list) {

		// The wheel adapter is built over this same list, so wheel positions map directly to list
		// indexes.
		mList = list;
		wl_issueType.setAdapter(new ArrayWheelAdapter<IssueTypeInfo>(mList,
				mList.size()));
	}


	private void initView() {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_report_issue, null);
		// A minimum width equal to the display width makes the sheet span the screen.
		view.setMinimumWidth(display.getWidth());
		setContentView(view);
		// Touching outside the sheet does not close it.
		setCanceledOnTouchOutside(false);

		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		tv_finish = (TextView) view.findViewById(R.id.tv_finish);

		wl_issueType = (WheelView) view.findViewById(R.id.wl_issueType);
		wl_issueType.setCyclic(false);

		initListener();
	}
	
	public IssueTypeInfo getCurrentType(){
		// Throws if setTypeList was never given items, since the initial list is empty and has no
		// entry at the wheel index.
		return mList.get(wl_issueType.getCurrentItem());
	}

	private void initListener() {
		tv_cancel.setOnClickListener(this);
		tv_finish.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Finish does not deliver the choice; callers read getCurrentType themselves.
		if (v.getId() == R.id.tv_cancel || v.getId() == R.id.tv_finish) {
			this.dismiss();
		}
	}
}
