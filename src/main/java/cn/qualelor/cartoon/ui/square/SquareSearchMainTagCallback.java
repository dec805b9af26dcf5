/*
 * Receives category names from CategoryListRequest and shows them as hot keys. Mode 1 replaces
 * workSuggestions and any other mode replaces themeSuggestions. The refilled list is passed to
 * showHotkeys along with the layout given at construction.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.model.NamedItem;
import cn.qualelor.cartoon.request.CategoryListRequest;
import cn.qualelor.cartoon.widget.FlowLayout;

import java.util.List;

class SquareSearchMainTagCallback implements CategoryListRequest.CategoryListCallback {
    final SquareSearchMainActivity activity;
    final int mode;
    final FlowLayout layout;

    SquareSearchMainTagCallback(SquareSearchMainActivity activity, int mode, FlowLayout layout) {
        this.activity = activity;
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public void onLoaded(int flags, List<NamedItem> result) {
        if (mode == 1) {
            activity.workSuggestions.clear();
            activity.workSuggestions.addAll(result);
            activity.showHotkeys(layout, activity.workSuggestions);
        } else {
            activity.themeSuggestions.clear();
            activity.themeSuggestions.addAll(result);
            activity.showHotkeys(layout, activity.themeSuggestions);
        }
    }
}
