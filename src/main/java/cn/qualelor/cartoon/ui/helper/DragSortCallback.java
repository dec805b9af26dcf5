/*
 * Configures ItemTouchHelper for a RecyclerView so items can be reordered by drag and can fade out
 * when swiped. It reports moves and swipes by adapter position to an OnItemActionListener and does
 * no reordering itself. Allowed drag directions follow the layout manager. A swiped item's alpha
 * drops as it slides. clearView restores the item's look and then notifies an optional
 * OnClearViewListener.
 */
package cn.qualelor.cartoon.ui.helper;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class DragSortCallback extends ItemTouchHelper.Callback {
    private DragSortCallback.OnItemActionListener actionListener;
    private Drawable backgroundDrawable = null;
    /**
     * -1 means no color to apply; clearView sets the background only for other values.
     */
    private int backgroundColor = -1;
    private DragSortCallback.OnClearViewListener clearViewListener;

    public DragSortCallback(DragSortCallback.OnItemActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long presses never start a drag here, so a drag begins only when
        // ItemTouchHelper.startDrag is called for a holder.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    /**
     * Grid allows all four drag directions; a vertical list allows up/down, a horizontal
     * list left/right. Swipe flags are 0 here, so swiping is never enabled by these flags
     * even though isItemViewSwipeEnabled returns true.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // A layout manager that is neither grid nor linear gets no drag directions. Grid is tested
        // first because GridLayoutManager extends LinearLayoutManager and would otherwise match
        // the linear branch.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlags;
        if(recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else if(layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
            dragFlags = linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = 0;
        }

        return this.makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        // Positions are read when the move happens. Returning true on every call makes
        // ItemTouchHelper treat each move as done, so the listener must keep its data in step.
        int fromPosition = holder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        this.actionListener.onMove2(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        // Only the adapter position is passed on; removing the item is left to the listener.
        int position = holder.getAdapterPosition();
        this.actionListener.onSwiped2(position);
    }

    public DragSortCallback setClearViewListener(DragSortCallback.OnClearViewListener listener) {
        this.clearViewListener = listener;
        return this;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder holder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with distance. With a 400px-wide item and dX of -100, alpha is
            // 1 - 100/400 = 0.75, and at a full-width swipe it reaches 0.
            float alpha = 1.0F - Math.abs(dX) / (float)holder.itemView.getWidth();
            holder.itemView.setAlpha(alpha);
            holder.itemView.setTranslationX(dX);
        } else {
            // Drags and idle states keep ItemTouchHelper's default translation.
            super.onChildDraw(canvas, recyclerView, holder, dX, dY, actionState, isCurrentlyActive);
        }

    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        // Fires on the start of a drag or swipe only; the change back to idle passes a null
        // holder, which the instanceof check would skip anyway.
        if(actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if(holder instanceof DragSortCallback.SelectionHolder) {
                ((DragSortCallback.SelectionHolder)holder).onSelected();
            }
        }

        super.onSelectedChanged(holder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        super.clearView(recyclerView, holder);
        // Undoes the fading applied in onChildDraw so that a recycled view is not left
        // transparent.
        holder.itemView.setAlpha(1.0F);
        if(this.backgroundDrawable != null) {
            holder.itemView.setBackgroundDrawable(this.backgroundDrawable);
        }

        // When both a drawable and a color are set, the color is applied second and replaces the
        // drawable.
        if(this.backgroundColor != -1) {
            holder.itemView.setBackgroundColor(this.backgroundColor);
        }

        if(this.clearViewListener != null) {
            this.clearViewListener.onClearView();
        }

    }

    /**
     * View holders implement this to change their look when picked up by a drag or swipe.
     */
    public interface SelectionHolder {
        void onSelected();
    }

    public interface OnItemActionListener {
        void onSwiped2(int position);

        void onMove2(int fromPosition, int toPosition);
    }

    public interface OnClearViewListener {
        void onClearView();
    }
}
