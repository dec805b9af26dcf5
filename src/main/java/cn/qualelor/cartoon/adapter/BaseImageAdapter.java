/*
 * Base RecyclerView adapter for a grid of LocalMedia images, where subclasses build and bind the
 * holders and DragSortCallback drives drag reordering through onMove2. It keeps a reference to the
 * media list it is given and reorders that same list in place, so the caller sees moves without a
 * copy. View type 0 marks an image cell and type 1 the trailing slot, and drags may not start at
 * or land on the last position. The listener and Transferee fields are set after construction and
 * read by subclasses.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.helper.DragSortCallback;

import java.util.Collections;
import java.util.List;

import me.nereo.multi_image_selector.bean.LocalMedia;

public abstract class BaseImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements DragSortCallback.OnItemActionListener {
    protected Context context;
    /**
     * Number of non-image cells after the images; canMoveItem compares the item count against it.
     */
    protected int footerCount;
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader;
    private int imageSize;
    protected OnImageActionListener listener;
    /**
     * Shared with the caller; onMove2 swaps entries in this list directly.
     */
    private List<LocalMedia> medias;
    protected com.transferee.b.Transferee transferee;

    /**
     * Callback that subclasses use to report removals, previews and list changes to the host; this
     * class only stores it.
     */
    public interface OnImageActionListener {
        void onItemRemoved(int i);

        void onItemShown(int i, List<LocalMedia> list, ImageView imageView);

        void onItemsChanged(List<LocalMedia> list);
    }

    public abstract void bindItemHolder(RecyclerView.ViewHolder viewHolder, int i);

    public abstract RecyclerView.ViewHolder createItemHolder(int i, ViewGroup viewGroup);

    public BaseImageAdapter(Context context, List<LocalMedia> images, int footerCount) {
        this.context = context;
        this.medias = images;
        // getDimension returns pixels as a float, and the cast drops the fraction.
        this.imageSize = (int) context.getResources().getDimension(R.dimen.dim216);
        this.imageLoader = AppContext.getImageOptions(this.context);
        this.footerCount = footerCount;
    }

    public void setImageLoader(com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader) {
        this.imageLoader = imageLoader;
    }

    // Type 1 for the slot after the last image or for an empty list
    @Override
    public int getItemViewType(int position) {
        // For example, with 3 images positions 0 to 2 give 0 and position 3 gives 1, and with no
        // images every position gives 1.
        return (position == this.medias.size() || this.medias.size() == 0) ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so after a move an item's id follows its slot rather
        // than the item.
        return (long) position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type from getItemViewType is passed on so the subclass can build either an
        // image cell or the trailing slot.
        return createItemHolder(viewType, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    @Override
    public void onSwiped2(int position) {
    }

    @Override
    public void onMove2(int fromPosition, int toPosition) {
        // Moving from 1 to 3 swaps 1 with 2, then 2 with 3, so the dragged item lands at 3 and the
        // two items it passes each shift down one.
        if (canMoveItem(fromPosition, toPosition)) {
            int i;
            if (fromPosition < toPosition) {
                for (i = fromPosition; i < toPosition; i++) {
                    Collections.swap(this.medias, i, i + 1);
                }
            } else {
                for (i = fromPosition; i > toPosition; i--) {
                    Collections.swap(this.medias, i, i - 1);
                }
            }
            // Sent after the list is reordered so RecyclerView shows the same move; onItemsChanged
            // is not sent here.
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    // Neither source nor target may be the last position
    private boolean canMoveItem(int fromPosition, int toPosition) {
        // getItemCount comes from the subclass and may include footer cells.
        int itemCount = getItemCount();
        // When the count equals footerCount there are no image cells, and the bump moves the
        // barred index up by one: with footerCount 1 and a count of 1, index 1 is barred instead
        // of 0.
        if (itemCount == this.footerCount) {
            itemCount++;
        }
        // Last adapter position; with 3 images and one footer the count is 4, so index 3 is
        // barred.
        int itemCount2 = itemCount - 1;
        if (fromPosition == itemCount2) {
            return false;
        }
        if (toPosition == itemCount2) {
            return false;
        }
        return true;
    }

    public void setListener(OnImageActionListener listener) {
        this.listener = listener;
    }

    public void setTransferee(com.transferee.b.Transferee transferee) {
        this.transferee = transferee;
    }
}
