/*
 * Leaves the reader for the full chapter list: reports the event when a reporter exists, records
 * reading history, then starts TiaomanChapterActivity with the book id, the detail object, the CDN
 * base and two true flags.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.common.AppUtils;

/**
 * "全集"按钮的点击监听器。
 * 跳转到 TiaomanChapterActivity 查看完整章节列表，传入当前 bookId 和书籍信息。
 */
class ChapterListClickListener2 implements View.OnClickListener {

	private final TiaomanReadActivity activity;

	ChapterListClickListener2(TiaomanReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.eventReporter != null) {
			activity.eventReporter.reportEvent("条漫阅读器->全集", 403);
		}
		// History is recorded before the new screen starts, while the activity still holds its
		// current reading state.
		activity.recordReadingHistory();
		Intent intent = new Intent(activity, TiaomanChapterActivity.class);
		intent.putExtra("isRead", true);
		intent.putExtra("bookid", activity.bookId);
		intent.putExtra("cartoonbookdetailinfo", activity.bookDetail);
		intent.putExtra("isToRead", true);
		intent.putExtra("cdn", activity.cdnUrl);
		// skipResume is raised before the launch, so it is already set when this activity resumes
		// again.
		activity.skipResume = true;
		if (ActivityStackManager.getInstance().hasActivity(TiaomanChapterActivity.class)) {
		}
		AppUtils.startActivity(activity, TiaomanChapterActivity.class, intent);
	}
}
