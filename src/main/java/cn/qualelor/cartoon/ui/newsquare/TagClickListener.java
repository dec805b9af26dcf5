/*
 * Maps a tapped tag's index back to the TagInfo at that index in tags and opens tag retrieval with
 * its name and id. The index must be in range, and the elements must be TagInfo.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.bean.TagInfo;
import cn.qualelor.cartoon.widget.TagGroup;

import java.util.List;

class TagClickListener implements TagGroup.OnTagClickListener {
    final CardDetailActivity activity;
    final List tags;

    TagClickListener(CardDetailActivity activity, List tags) {
        this.activity = activity;
        this.tags = tags;
    }

    @Override
    public void onTagClick(String tag, int index) {
        activity.openTagRetrieve(((TagInfo) tags.get(index)).getTag_name(), ((TagInfo) tags.get(index)).getTag_id());
    }
}
