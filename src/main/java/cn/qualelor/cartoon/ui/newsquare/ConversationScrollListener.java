/*
 * Hides the activity's keyboard on every scroll state change of the message list, both when
 * scrolling starts and when it stops.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.support.v7.widget.RecyclerView;

class ConversationScrollListener extends  RecyclerView.OnScrollListener{
    final ZpConversationImlibActivity activity;
    ConversationScrollListener(ZpConversationImlibActivity activity){
        this.activity=activity;
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        activity.hideKeyboard();
    }
}
