/*
 * Opens the schedule entry that was tapped, after checking the row's adapter position against
 * beads. A status of 1 opens the chapter reader, picking the tiaoman reader when view_type is 1.
 * Any other status opens the detail page of the matching kind.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.bean.ZpScheduleBead;
import cn.qualelor.cartoon.helper.Navigator;
import cn.qualelor.cartoon.callback.ViewClickListener;

class ScheduleItemListener implements ViewClickListener {
    final ScheduleFragment fragment;

    ScheduleItemListener(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(View view) {
        int position = this.fragment.recyclerView.getChildAdapterPosition(view);
        // getChildAdapterPosition returns -1 for a view with no bound position, so the range check
        // keeps such taps from indexing beads.
        if (this.fragment.beads != null && position >= 0 && this.fragment.beads.size() > position) {
            ZpScheduleBead bead = this.fragment.beads.get(position);
            int status = bead.getStatus();
            int view_type = bead.getView_type();
            int is_last_chapter = bead.getIs_last_chapter();
            if (status == 1) {
                if (view_type == 1) {
                    // is_last_chapter becomes true only for a value of exactly 1.
                    Navigator.openResolvedTiaomanRead(this.fragment.getActivity(), bead.getBid(), bead.getCid(), 0, is_last_chapter == 1, bead.getTitle(), bead.getThumb(), bead.getAuthor(), false);
                } else {
                    Navigator.openBook(this.fragment.getActivity(), bead.getBid(), bead.getCid(), 0, bead.getTitle(), bead.getThumb());
                }
            } else if (view_type == 1) {
                Navigator.openTiaomanDetail(this.fragment.getActivity(), bead.getBid());
            } else {
                Navigator.openCartoonDetailById(this.fragment.getActivity(), bead.getBid());
            }
        }
    }

    @Override
    public void onViewLongClick(View v) {
    }
}
