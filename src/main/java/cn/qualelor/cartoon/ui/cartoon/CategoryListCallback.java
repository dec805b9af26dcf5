/*
 * Receives the category list loaded by CollectLoader, replaces the fragment's categories in place,
 * gives the adapter the image base URL and redraws it.
 */
package cn.qualelor.cartoon.ui.cartoon;

import java.util.List;

import cn.qualelor.cartoon.model.CommentTag;
import cn.qualelor.cartoon.ui.collect.CollectLoader;

class CategoryListCallback implements CollectLoader.LoadCallback {

    final CategoryFragment fragment;

    CategoryListCallback(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public void onLoaded(List<CommentTag> tags, String baseUrl) {
        fragment.categories.clear();
        fragment.categories.addAll(tags);
        fragment.categoryAdapter.setBaseUrl(baseUrl);
        fragment.categoryAdapter.notifyDataSetChanged();
    }
}
