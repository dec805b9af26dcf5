/*
 * Keeps every NovelDetailInfo from the result in NovelRecommendFragment's updateSourceList and
 * copies at most six of them into updateList, then redraws updateAdapter. FirstItemClickListener
 * and UpdateSourceItemClickListener read updateSourceList, so it keeps the full result, while
 * UpdateItemClickListener works on the shorter updateList.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新列表回调，最多显示6项
 */
class UpdateListCallback implements DataRequest.ResultListener {
    final NovelRecommendFragment outer;

    UpdateListCallback(NovelRecommendFragment outer){
        this.outer = outer;
    }

    @Override
    public void onData(Object data, String tag, int type, int isHis, int limit) {
        ArrayList<NovelDetailInfo> list = (ArrayList<NovelDetailInfo>) data;
        // Clearing comes before the null check, so a null result leaves updateSourceList empty.
        outer.updateSourceList.clear();
        if(list!=null){
            outer.updateSourceList.addAll(list);
        }
        List<NovelDetailInfo> showList = new ArrayList<>();
        if(list!=null&&list.size()!=0){
            showList.addAll(list);
        }
        if(showList==null||showList.size()==0){
            outer.lineView.setVisibility(View.GONE);
        }else {
            outer.lineView.setVisibility(View.GONE);
        }
        outer.updateList.clear();
        // Caps the shown items at six: a result of 10 puts indices 0 to 5 into updateList, while
        // updateSourceList still holds all 10.
        if(showList.size()>6){
            for (int i=0;i<6;i++){
                outer.updateList.add(showList.get(i));
            }
        }else{
            outer.updateList.addAll(showList);
        }

        outer.updateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Result ret) {
    }

    @Override
    public void onCancel(RequestData cancel) {
    }
}
