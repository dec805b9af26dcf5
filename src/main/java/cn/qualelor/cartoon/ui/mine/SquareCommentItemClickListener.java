/*
 * Opens the details of a tapped comment from MyWorkCommentFragment.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.qcbean.SquareCommentInfo;
import cn.qualelor.cartoon.ui.square.SquareCommentDetailsActivity;

/**
 * Item click listener for square comments
 */
class SquareCommentItemClickListener implements AdapterView.OnItemClickListener {

    final MyWorkCommentFragment fragment;

    SquareCommentItemClickListener(MyWorkCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SquareCommentInfo comment = fragment.comments.get(position);
        // Setting read_state to 1 and notifying the adapter first redraws the row as read before
        // the details screen appears.
        comment.setRead_state(1);
        fragment.adapter.notifyDataSetChanged();

        Intent intent = new Intent(fragment.getActivity(), SquareCommentDetailsActivity.class);
        intent.putExtra("id", comment.getId());
        intent.putExtra("bookid", comment.getBookid());
        // pagetype 2 and ismessagecenter true are the same for every comment opened from this
        // list.
        intent.putExtra("pagetype", 2);
        intent.putExtra("ismessagecenter", true);

        // RESULT_UPDATED is passed as the request code, so the reply reaches this fragment's
        // onActivityResult with that code.
        fragment.startActivityForResult(intent, SquareCommentDetailsActivity.RESULT_UPDATED);
    }
}
