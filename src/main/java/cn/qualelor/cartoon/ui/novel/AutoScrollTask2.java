package cn.qualelor.cartoon.ui.novel;

import android.view.View;

/**
 * Auto-scrolling task for the detail-page contribution list.
 * <p>
 * While the scroll view exists and the activity is visible, this runnable:
 * <ol>
 *   <li>Smoothly scrolls to the top of the current child of
 *       {@link NovelDetailActivity#contributionContentLayout}</li>
 *   <li>Advances the child index</li>
 *   <li>If the index passes {@code pageCount - 2}, schedules a
 *       {@link ScrollResetTask2} after 500ms and sets the index to 1</li>
 *   <li>Re-posts itself after {@code 2000ms}</li>
 * </ol>
 * </p>
 */
class AutoScrollTask2 implements Runnable {

	final NovelDetailActivity activity;
	final int pageCount;

	AutoScrollTask2(NovelDetailActivity activity, int pageCount) {
		this.activity = activity;
		this.pageCount = pageCount;
	}

	@Override
	public void run() {
		// Once the activity is hidden, the task stops re-posting itself.
		if (activity.contributionScrollView != null && activity.visible) {
			View childAt = activity.contributionContentLayout
					.getChildAt(activity.scrollIndex);
			// The scroll index must stay below the child count or childAt is null.
			activity.contributionScrollView.smoothScrollTo(0, childAt.getTop());
			activity.scrollIndex++;

			// For example, with 12 children the index resets after passing 10, and the list jumps
			// to the top 500ms later.
			if (activity.scrollIndex > pageCount - 2) {
				activity.mainHandler.postDelayed(
						new ScrollResetTask2(this), 500L);
				activity.scrollIndex = 1;
			}

			// The task re-posts every 2s, so it must be posted only once or the loops multiply.
			activity.mainHandler.postDelayed(this, 2000L);
		}
	}
}
