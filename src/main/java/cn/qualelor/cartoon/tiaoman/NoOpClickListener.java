/*
 * Click listener whose onClick does nothing; it only holds a reference to the detail fragment.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final TiaomanDetailFragment owner;
    NoOpClickListener(TiaomanDetailFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {

    }
}
