/*
 * Forwards a check box change to the owning BookFlagAdapter's listener along with the row position
 * fixed at bind time; the listener is read on each event, and a null listener drops the event.
 */
package cn.qualelor.cartoon.adapter;

import android.widget.CompoundButton;

class BookFlagCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final BookFlagAdapter parentAdapter;
    final int position;

    BookFlagCheckedListener(BookFlagAdapter parentAdapter, int position) {
        this.parentAdapter = parentAdapter;
        this.position = position;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (parentAdapter.listener != null) {
            parentAdapter.listener.onFlagChecked(isChecked, position);
        }
    }
}
