/*
 * Book list adapter that adds an update line to each row and, in mode 3, hides the state,
 * read-count, after-text and gx views.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

import java.util.List;

public class UpdateBookListAdapter extends BookListAdapter3<NovelDetailInfo> {
    protected int mode;
    public UpdateBookListAdapter(Context context, List<NovelDetailInfo> items, int mode){
        super(context, items);
        this.mode = mode;
    }

    public void setMode(int mode){
        this.mode = mode;
    }

    @Override
    protected void bindData(NovelDetailInfo book, BookViewHolder holder){
        // Visibility is restored before each bind because a recycled row may have been hidden by
        // mode 3.
        holder.stateIcon.setVisibility(View.VISIBLE);
        holder.readCountText.setVisibility(View.VISIBLE);
        holder.afterText.setVisibility(View.VISIBLE);
        holder.gxIcon.setVisibility(View.VISIBLE);
        super.bindData(book, holder);
        if(book.getUpdatetime() > 0){
            // The update time is shown as its raw number; a value of zero or less clears both
            // texts.
            holder.updateTimeText.setText(""+book.getUpdatetime());
            holder.updateChapterText.setText("已更新至  "+book.getUpdate_chapter_name());
            holder.updateLayout.setVisibility(View.VISIBLE);
        }else{
            holder.updateTimeText.setText("");
            holder.updateChapterText.setText("");
        }

        // setMode changes the mode, but rows already shown keep their layout until they are bound
        // again.
        if(mode == 3){
            holder.stateIcon.setVisibility(View.INVISIBLE);
            holder.readCountText.setVisibility(View.GONE);
            holder.afterText.setVisibility(View.GONE);
            holder.gxIcon.setVisibility(View.GONE);
        }
    }
}
