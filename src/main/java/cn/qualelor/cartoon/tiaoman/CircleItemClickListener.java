/*
 * Item handler for the circle post list that opens CardDetailActivity for the tapped post, passing
 * its id as "work_id", its list position, and show_circle set to true.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CircleDetailPostAdapter2;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;

class CircleItemClickListener implements CircleDetailPostAdapter2.OnItemActionListener {
        final TiaomanCircleFragment fragment;
        CircleItemClickListener(TiaomanCircleFragment fragment) { this.fragment = fragment; }

    @Override
    public void onItemAction(int position, CircleDetailPostInfo info) {
        Intent intent = new Intent(fragment.getContext(), CardDetailActivity.class);
        intent.putExtra("work_id", info.getId());
        intent.putExtra("position", position);
        intent.putExtra("show_circle", true);
        // Request code 100 routes the returned result to this fragment's onActivityResult.
        fragment.startActivityForResult(intent, 100);
    }
}
