/*
 * Shows or hides the book-circle section of the read-finished page when a circle load result comes
 * in. On the primary path it shows the post count and post list from bookCircleHelper; on the
 * secondary path it hides the section.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.AppUtils;

class ReadFinishdLoadListener implements TextActionListener {

	final ReadFinishdActivity activity;

	ReadFinishdLoadListener(ReadFinishdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrimary(String text) {
		// The layout is revealed first; setCircleVisible below still decides whether posts show.
		if (activity.circleLayout.getVisibility() == View.GONE) {
			activity.circleLayout.setVisibility(View.VISIBLE);
		}
		if (activity.bookCircleHelper != null) {
			// Without postCountText the count step is skipped, but the posts are still handled.
			if (activity.postCountText != null) {
				// A work count of 0 hides both the count and the circle button; any other count
				// shows them with a formatted number.
				if (activity.bookCircleHelper.getWorkNum() == 0) {
					if (activity.postCountText.getVisibility() == View.VISIBLE) {
						activity.postCountText.setVisibility(View.GONE);
					}
					if (activity.circleButton.getVisibility() == View.VISIBLE) {
						activity.circleButton.setVisibility(View.GONE);
					}
				} else {
					if (activity.postCountText.getVisibility() == View.GONE) {
						activity.postCountText.setVisibility(View.VISIBLE);
					}
					if (activity.circleButton.getVisibility() == View.GONE) {
						activity.circleButton.setVisibility(View.VISIBLE);
					}
					activity.postCountText.setText(AppUtils
							.formatCount(activity.bookCircleHelper.getWorkNum()));
				}
			}
			activity.circlePosts = activity.bookCircleHelper.getWorks();
			// A null or empty post list hides the circle. Otherwise the adapter gets the posts
			// before the section is made visible.
			if (activity.circlePosts == null
					|| activity.circlePosts.size() <= 0) {
				activity.setCircleVisible(false);
			} else {
				activity.circleAdapter.setPosts(activity.circlePosts);
				activity.setCircleVisible(true);
			}
		} else {
			// A missing helper is treated the same as having no posts.
			activity.setCircleVisible(false);
		}
	}

	@Override
	public void onSecondary(String text) {
		// The secondary action hides both the layout and the circle content.
		if (activity.circleLayout.getVisibility() == View.VISIBLE) {
			activity.circleLayout.setVisibility(View.GONE);
		}
		activity.setCircleVisible(false);
	}
}
