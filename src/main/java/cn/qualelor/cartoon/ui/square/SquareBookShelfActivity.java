/*
 * Hosts the colleagues' favourites fragment in fl_content, with a back button and an edit icon
 * that swaps with a "done" label. onCreate reuses a fragment the fragment manager restored, or
 * creates a new one. Either way it registers the edit listeners on the fragment, so a recreated
 * activity still gets its callbacks. The tab hooks inherited from BaseFragmentActivity are left
 * empty.
 */
package cn.qualelor.cartoon.ui.square;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.base.BaseFragmentActivity;
import cn.qualelor.cartoon.ui.collect.ColleaguesFavorFragment;

public class SquareBookShelfActivity extends BaseFragmentActivity {
	ColleaguesFavorFragment fragment;
	/** 编辑状态 */
	boolean editMode;
	
	private ImageView editIcon;
	private TextView editComplete;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_square_book_shelf);

		findViewById(R.id.back_layout).setOnClickListener(new BookShelfCloseClickListener(this));
		fragment = (ColleaguesFavorFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
		// A restored fragment already sits in fl_content after a configuration change or process
		// restore.
		boolean restored = fragment != null;
		if (!restored) {
			fragment = ColleaguesFavorFragment.newInstance10("ColleaguesFavor");
		}
		fragment.setEditStateListener(new BookShelfEditListener(this));
		fragment.setEditModeListener(new BookShelfSelectListener(this));

		// The fragment is added only when none was restored by the fragment
		// manager.
		if (!restored) {
			getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
		}

		editIcon = (ImageView) findViewById(R.id.edit_icon);
		editIcon.setOnClickListener(new BookShelfClickListener(this));
		editComplete = (TextView) findViewById(R.id.edit_complete);
		// Editing starts off, so only the edit icon shows at first.
		editComplete.setVisibility(View.GONE);
		editComplete.setOnClickListener(new BookShelfToggleListener(this));

	}

	/**
	 * Only one of the two controls is visible at a time: true shows "done", false shows the edit
	 * icon.
	 */
	public void setEditMode(boolean edit) {
		if (edit) {
			editIcon.setVisibility(View.GONE);
			editComplete.setVisibility(View.VISIBLE);
		} else {
			editIcon.setVisibility(View.VISIBLE);
			editComplete.setVisibility(View.GONE);
		}
	}

	/**
	 * This screen has no tabs, so the tab hooks do nothing and buildTabInfo returns null.
	 */
	@Override
	protected void initTabHost() {
	}

	@Override
	protected BaseFragmentActivity.Tab buildTabInfo(int position) {
		return null;
	}

	@Override
	protected void bindTab(int position, BaseFragmentActivity.Tab tab) {
	}

}
