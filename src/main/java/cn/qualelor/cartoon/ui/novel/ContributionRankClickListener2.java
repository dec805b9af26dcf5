/*
 * Click handler that launches the contribution ranking screen for the current book, ignoring which
 * view was tapped.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.cartoon.ContributionRankActivity;

/**
 * Opens the {@link ContributionRankActivity}, passing the book's ID and
 * a type of {@code 1}.
 */
class ContributionRankClickListener2 implements View.OnClickListener {

	final NovelDetailActivity activity;

	ContributionRankClickListener2(NovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The intent is built with the activity's own activity field as its context, while
		// startActivity is still called on the outer activity.
		Intent intent = new Intent(activity.activity,
				ContributionRankActivity.class);
		// bookId is held as a String, so "123" is sent as the int 123, and a non-numeric id makes
		// parseInt throw NumberFormatException.
		intent.putExtra("id", Integer.parseInt(activity.bookId));
		intent.putExtra("type", 1);
		activity.startActivity(intent);
	}
}
