/*
 * Receives the parsed category response for the fragment's network request, saves the raw JSON as
 * cache type 34, and refills the shared list and the adapter's URL prefix.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.CategoryObj;
import cn.qualelor.cartoon.qcbean.Categroyinfo;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import java.util.List;

class NovelCategoryRequestCallback implements DataRequest.ResultListener {
    private final NovelCategoryFragment fragment;

    NovelCategoryRequestCallback(NovelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onData(Object d, String rawJson, int t, int page, int totalPage) {
        List<Categroyinfo> categroys = null;
        // Caching happens before the list check, so a response with no categories still replaces
        // the cached copy.
        fragment.cacheData(34, rawJson);
        // d must be a CategoryObj; a null d makes getData throw.
        CategoryObj categories = (CategoryObj) d;
        categroys = categories.getData();
        fragment.srcHost = categories.getSrc_host();
        // An empty or missing list leaves the old items; unlike parseCategories, this path does
        // not hide the no-network layout.
        if (null != categroys && categroys.size() != 0) {
            fragment.categoryList.clear();
            fragment.categoryList.addAll(categroys);
            fragment.adapter.setUrlPrefix(fragment.srcHost);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(Result r) {
    }

    @Override
    public void onCancel(RequestData requestData) {
    }
}
