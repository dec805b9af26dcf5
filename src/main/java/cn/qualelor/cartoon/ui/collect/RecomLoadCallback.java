/*
 * Applies a loaded page of recommendations to the fragment's layout holder. On a refresh it
 * replaces the book list, and on a load-more it appends to it.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.bean.NovCollRecomInfo;
import cn.qualelor.cartoon.bean.NovRecomBook;
import cn.qualelor.cartoon.http.ApiRequest;

import java.util.List;

class RecomLoadCallback implements ApiRequest.OnSuccessListener {
    
    final NovelCollectFragment fragment;
    final boolean refresh;
    
    RecomLoadCallback(NovelCollectFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }
    
    @Override
    public void onSuccess(Object obj) {
        // This local shadows the field and only tracks whether the adapter needs notifying.
        boolean refresh = false;
        NovCollRecomInfo recomInfo = (NovCollRecomInfo)obj;
        // A refresh stops the pull spinner, while a load-more hides the list footer instead.
        if(this.refresh)
            fragment.layoutHolder.swipeLayout.setRefreshing( false);
        else
            fragment.layoutHolder.listView.hideFooterView();
        List<NovRecomBook> dataList = recomInfo.getData();
        int hasNextInt = recomInfo.getEnd();
        if(this.refresh) {
            fragment.layoutHolder.books.clear();
            refresh = true;
        }
        if(dataList != null && dataList.size() > 0) {
            fragment.layoutHolder.books.addAll(dataList);
            refresh = true;
        }
        if(refresh)
            fragment.layoutHolder.adapter.notifyDataSetChanged();
        // An end value of 0 keeps the previous count; e.g. end 3 sets count to 3.
        if(hasNextInt != 0)
            fragment.layoutHolder.count = hasNextInt;
    }
}
