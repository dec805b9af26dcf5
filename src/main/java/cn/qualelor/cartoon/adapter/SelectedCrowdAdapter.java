/*
 * Shows the picked chat members as avatars in a RecyclerView. Each row's mask is drawn selected
 * when the bean's own select type is non-zero. addItem and removeItem keep the list in step with
 * picks made elsewhere. A tap on an avatar passes through SelectedCrowdClickListener to the
 * OnItemClickListener, with the position and bean from bind time.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpSessionListBean;

import com.gallezo.BaseListAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

public class SelectedCrowdAdapter extends BaseListAdapter<ZpSessionListBean> {
    private int mode;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SelectedCrowdViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public SelectedCrowdAdapter(Context context) {
        super(context);
    }

    public class SelectedCrowdViewHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView avatar;
        private final View maskView;

        public SelectedCrowdViewHolder(View view) {
            super(view);
            avatar = (SimpleDraweeView) view.findViewById(R.id.imageView);
            maskView = view.findViewById(R.id.head_mask);
        }
    }

    public SelectedCrowdViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_selected_chat_crowd, parent, false);
        return new SelectedCrowdViewHolder(view);
    }

    public void bindHolder(SelectedCrowdViewHolder holder, final int position) {
        final ZpSessionListBean bean = items.get(position);
        holder.avatar.setImageURI(Uri.parse(bean.getHead()));
        // A non-zero getMySelectType draws the mask as selected, so its look follows that flag
        // rather than whether the bean is in this list.
        holder.maskView.setSelected(bean.getMySelectType() != 0);
        // The listener keeps the position from bind time, which can differ from the bean's current
        // index after items move, until the row is bound again.
        holder.itemView.setOnClickListener(new SelectedCrowdClickListener(SelectedCrowdAdapter.this, position, bean));
    }

    /** Adds a chosen member at the end. */
    public void addItem(ZpSessionListBean bean) {
        insertItem(items.size(), bean);
    }

    /** Removes a chosen member; one that is not shown is skipped. */
    public void removeItem(ZpSessionListBean bean) {
        // Matching uses equals on ZpSessionListBean. The int overload of removeItem, inherited
        // from BaseListAdapter, does the actual removal.
        int i = items.indexOf(bean);
        if (i != -1) {
            removeItem(i);
        }
    }

    /**
     * Set by setListener and read by SelectedCrowdClickListener; while it is null, taps do
     * nothing.
     */
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ZpSessionListBean item);
    }
}
