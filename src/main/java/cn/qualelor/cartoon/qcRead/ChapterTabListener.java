/*
 * Drives the chapter screen's tabs. Selecting a tab marks its custom view as selected, moves the
 * activity's ViewPager to the same index and sets up the sort/delete strip for that tab.
 * Unselecting a tab clears the selected state. It writes straight into the activity's fields,
 * including editMode, and keeps the bookmark fragment in step with it.
 */
package cn.qualelor.cartoon.qcRead;

import android.support.design.widget.TabLayout;
import android.view.View;

import cn.qualelor.cartoon.R;

class ChapterTabListener implements TabLayout.OnTabSelectedListener {
    final ChapterActivity activity;

    ChapterTabListener(ChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each tab needs a custom view holding both ids, since they are dereferenced without
        // checks.
        tab.getCustomView().findViewById(R.id.tab_custom_rank_view).setSelected(true);
        tab.getCustomView().findViewById(R.id.tab_custom_rank_tv).setSelected(true);
        activity.viewPager.setCurrentItem(tab.getPosition());
        switch(tab.getPosition()) {
            //目录
            case 0:
                // Shows the label and icon for the current sort order; the text is made visible
                // again just below in either branch.
                if(activity.sortInverted){
                    activity.sortText.setVisibility(View.VISIBLE);
                    activity.sortText.setText("倒序");
                    activity.sortIcon.setImageResource(R.drawable.strip_chapter_sort_inverted);
                }else{
                    activity.sortText.setText("正序");
                    activity.sortIcon.setImageResource(R.drawable.strip_chapter_sort_positive);
                }
                activity.sortLayout.setVisibility(View.VISIBLE);
                activity.sortText.setVisibility(View.VISIBLE);
                // Switching to this tab turns edit mode off, and the fragment is told so its view
                // matches.
                activity.editMode = false;
                activity.bookmarkFragment.setEditMode(activity.editMode);
                break;
            //书签
            case 1:
                // Edit mode is left as it was here; the strip shows only the delete icon.
                activity.sortLayout.setVisibility(View.VISIBLE);
                activity.sortText.setVisibility(View.GONE);
                activity.sortIcon.setImageResource(R.drawable.iv_delete);
                break;
            default:
                // Any other tab hides the strip and turns edit mode off.
                activity.sortLayout.setVisibility(View.GONE);
                activity.editMode = false;
                activity.bookmarkFragment.setEditMode(activity.editMode);
                activity.sortText.setVisibility(View.GONE);
                activity.sortIcon.setImageResource(R.drawable.iv_delete);
                break;
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.tab_custom_rank_view).setSelected(false);
        tab.getCustomView().findViewById(R.id.tab_custom_rank_tv).setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
