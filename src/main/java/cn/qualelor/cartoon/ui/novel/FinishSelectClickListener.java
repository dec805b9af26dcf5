/*
 * Debounced click handler on the category search screen that switches CategorySearchActivity to
 * tab index 2.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.ui.search.CategorySearchActivity;
import cn.qualelor.cartoon.ui.search.CategorySearchActivity$$ViewBinder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FinishSelectClickListener extends DebouncingOnClickListener {
    private final CategorySearchActivity$$ViewBinder binder;
    private final CategorySearchActivity activity;

    FinishSelectClickListener(CategorySearchActivity$$ViewBinder binder, CategorySearchActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Index 2 pairs with 0 in RenqiClickListener and 1 in NewSortClickListener; changing it
        // changes which tab this button opens.
        activity.selectTab(2);
    }
}
