/*
 * Flips the visible order of the activity's chapter list by reversing the layout manager, not the
 * data, and uses the sort label's text as the current state.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class SortToggleClickListener implements View.OnClickListener {
    final TiaomanDownloadActivity activity;
    public SortToggleClickListener(TiaomanDownloadActivity activity){
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        // When the label reads 倒序, the layout is reversed and stacked from the end, and the label
        // becomes 正序 and selected. Any other text switches back to normal order.
        if (activity.sortText.getText().equals("倒序")){
            activity.layoutManager.setStackFromEnd(true);
            activity.layoutManager.setReverseLayout(true);
            activity.adapter.notifyDataSetChanged();
            activity.sortText.setText("正序");
            activity.sortText.setSelected(true);
        }
        else {
            activity.layoutManager.setStackFromEnd(false);
            activity.layoutManager.setReverseLayout(false);
            activity.adapter.notifyDataSetChanged();
            activity.sortText.setText("倒序");
            activity.sortText.setSelected(false);
        }

    }
}
