/*
 * Clear-text callback for the novel search box. Its onClear takes no action and returns false.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.sortlist.ClearTextHelper;

class SearchStateListener implements ClearTextHelper.ClearListener {
    final NovelSearchContentActivity activity;

    SearchStateListener(NovelSearchContentActivity novelSearchContentActivity) {
        this.activity = novelSearchContentActivity;
    }

    @Override
    public boolean onClear() {
        return false;
    }
}
