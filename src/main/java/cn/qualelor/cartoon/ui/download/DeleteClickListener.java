/*
 * Puts the download details screen into edit mode when its delete button is tapped. It logs an
 * analytics event and resets the select-all and delete labels to their unselected look. It then
 * swaps the delete icon for the complete label, sets editMode and calls refreshEditState.
 */
package cn.qualelor.cartoon.ui.download;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class DeleteClickListener implements View.OnClickListener
{
	final DownloadDetailsActivity activity;

	DeleteClickListener(DownloadDetailsActivity downloadDetailsActivity)
	{
		this.activity = downloadDetailsActivity;
	}


	@Override
	public void onClick(View view)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("下载详情页_删除按钮", "下载详情页_删除按钮");
		EventSender.trackEvent(activity, params, "event_cartoon_download_details_del_pv", "event_cartoon_download_details_del_uv", 249);

		// 恢复全选文字
		activity.selectAllText.setText(R.string.bsAllSel);
		// 恢复删除按钮
		activity.deleteText.setText(R.string.bsDel);
		activity.deleteText.setTextColor(activity.getResources().getColor(R.color.cdcdcd));

		activity.deleteIcon.setVisibility(View.GONE);
		activity.completeText.setVisibility(View.VISIBLE);

		activity.editMode = true;
		activity.refreshEditState();
	}
}
