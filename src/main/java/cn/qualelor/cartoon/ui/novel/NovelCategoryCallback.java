package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.CategoryObj;
import cn.qualelor.cartoon.qcbean.Categroyinfo;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

class NovelCategoryCallback extends StringCallback {

    final NovelClassifyActivity activity;

    NovelCategoryCallback(NovelClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        String s = (String) response;
        this.parseCategories(s, id);
    }

    /**
     * Errors are ignored, so the current list and adapter stay as they were.
     */
    @Override
    public void onError(Call call, Exception e, int id) {

    }


    /**
     * The raw response is cached under CACHE_CATEGORY before parsing. srcHost is always replaced. The list
     * and adapter change only when the response has at least one category, so an empty result
     * keeps the old items.
     */
    public void parseCategories(String response, int id) {
        activity.cacheResponse(NovelClassifyActivity.CACHE_CATEGORY, response);
        BaseBean<CategoryObj> bean = new Gson().fromJson(response, new CategoryCallbackType(this).getType());
        CategoryObj obj = bean.getData();
        activity.srcHost = obj.getSrc_host();

        List<Categroyinfo> categories = obj.getData();
        if (categories != null && categories.size() != 0) {
            this.activity.categoryList.clear();
            this.activity.categoryList.addAll(categories);
            this.activity.categoryAdapter.setUrlPrefix(activity.srcHost);
            this.activity.categoryAdapter.setItems(categories);
        }

    }
}
