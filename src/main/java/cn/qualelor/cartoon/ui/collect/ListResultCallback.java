/*
 * Receives a loaded tag list for CollectLoader. It replaces the owner's items with the tags and
 * keeps the cursor in owner.tag for the next request. It then passes both to the owner's callback
 * when one is set.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.model.CommentTag;
import cn.qualelor.cartoon.request.TagListTask;

import java.util.List;

class ListResultCallback implements TagListTask.TagListCallback {
    final CollectLoader owner;

    ListResultCallback(CollectLoader collectLoader) {
        this.owner = collectLoader;
    }

    @Override
    public void onTagsLoaded(int categoryId, int seriesId, List<CommentTag> tags, String cursor) {
        owner.items.clear();
        owner.items.addAll(tags);
        owner.tag = cursor;
        if(owner.callback != null){
            owner.callback.onLoaded(owner.items,cursor);
        }
    }
}
