/*
 * On click, clears NovelSearchContentActivity's search history, hides the history title row, then
 * reloads the history so the shown list reflects the cleared state.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class SearchCancelClickListener implements View.OnClickListener {
    final NovelSearchContentActivity outer;

    SearchCancelClickListener(NovelSearchContentActivity outer){
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.clearHistory();
        outer.historyTitleLayout.setVisibility(View.GONE);
        outer.loadHistory();
    }
}
