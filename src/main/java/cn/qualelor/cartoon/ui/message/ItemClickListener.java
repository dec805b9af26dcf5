/*
 * Turns a tapped session row into its adapter position and forwards it to the fragment: a click
 * opens that conversation, and a long click shows the session menu.
 */
package cn.qualelor.cartoon.ui.message;

import android.view.View;

import cn.qualelor.cartoon.callback.ViewClickListener;

class ItemClickListener implements ViewClickListener {
    private final NewSquareMessageFragment fragment;

    ItemClickListener(NewSquareMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(View view) {
        int selectedPosition = fragment.recyclerView.getChildAdapterPosition(view);
        fragment.openConversation(selectedPosition);
    }

    @Override
    public void onViewLongClick(View view) {
        int selectedPosition = fragment.recyclerView.getChildAdapterPosition(view);
        // Position 0 is left out, which matches the empty bean SquareHandler keeps at the head of
        // sessionList; a position of -1 (no position) is left out too.
        if(selectedPosition>0)
        {
            fragment.showSessionMenu(view,selectedPosition);
        }
    }
}
