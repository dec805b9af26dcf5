/*
 * Shows contacts in a RecyclerView for picking chat members. They are grouped by initial letter,
 * with a header on the first row of each group, and each row has a checkbox whose state comes from
 * the bean's select type for the current selectMode. Type 1 means picked, 2 locks the row, and 0
 * means unpicked. Binding attaches a CrowdItemClickListener that flips the type, keeps
 * selectedItems in step through updateSelection, and then calls the SelectListener.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpSessionListBean;

import com.gallezo.BaseListAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class SelectChatCrowdAdapter extends BaseListAdapter<ZpSessionListBean> {

    /**
     * Set by setSelectListener and read by CrowdItemClickListener; it may be null, and then no one
     * is told about clicks.
     */
    SelectListener selectListener;
    /**
     * Passed to getSelectType and setSelectType, so a bean can hold a separate select state for
     * each mode.
     */
    int selectMode = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CrowdViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SelectChatCrowdAdapter(Context context) {
        super(context);
    }

    public CrowdViewHolder createHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_select_chat_crowd, parent, false);
        return new CrowdViewHolder(item);
    }

    class CrowdViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView avatar;
        private TextView nameView;
        private TextView letterView;
        private LinearLayout layout;
        private SimpleDraweeView authIcon;
        private CheckBox checkBox;

        public CrowdViewHolder(View view) {
            super(view);
            avatar = (SimpleDraweeView) view.findViewById(R.id.simpview);
            authIcon = (SimpleDraweeView) view.findViewById(R.id.user_auth_url);
            nameView = (TextView) view.findViewById(R.id.t_name);
            letterView = (TextView) view.findViewById(R.id.letter);
            layout = (LinearLayout) view.findViewById(R.id.linlayou);
            checkBox = (CheckBox) view.findViewById(R.id.icon_select);
        }
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void bindHolder(CrowdViewHolder holder, final int position) {
        final ZpSessionListBean bean = items.get(position);
        if (bean != null) {
            holder.nameView.setText(bean.getNickname());
            holder.avatar.setImageURI(Uri.parse(bean.getHead()));
            holder.avatar.setTag(bean.getHead());
            // The auth badge is hidden with INVISIBLE rather than GONE, so it still takes up its
            // space in the row.
            if (!TextUtils.isEmpty(bean.getUser_auth_url())) {
                holder.authIcon.setVisibility(View.VISIBLE);
                holder.authIcon.setImageURI(Uri.parse(bean.getUser_auth_url()));
            } else {
                holder.authIcon.setVisibility(View.INVISIBLE);
            }
        }
        // A row whose letter starts with "C" gets 67. If findPositionForLetter(67) equals this
        // position, the row is the first C row and shows the header.
        int section = getLetterAt(position);
        if (position == findPositionForLetter(section)) {
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(items.get(position).getLetter());
            holder.layout.setClickable(false);
        } else {
            holder.letterView.setVisibility(View.GONE);
        }
        // Type 2 disables the row so that its click listener cannot change it. Every other type
        // re-enables the row, which clears any state a recycled holder carried over.
        if (bean.getSelectType(selectMode) == 2) {
            holder.layout.setClickable(false);
            holder.layout.setEnabled(false);
        } else {
            holder.layout.setClickable(true);
            holder.layout.setEnabled(true);
        }
        // In mode 0, a locked row shows a blank checkbox image and its checked state is left
        // alone. Otherwise types 1 and 2 show as checked and type 0 as unchecked.
        if (selectMode == 0 && bean.getSelectType(selectMode) == 2) {
            holder.checkBox.setButtonDrawable(R.mipmap.sel_checkbox_none);
        } else {
            holder.checkBox.setButtonDrawable(R.drawable.sel_checkbox);
            holder.checkBox.setChecked(bean.getSelectType(selectMode) == 1 || bean.getSelectType(selectMode) == 2);
        }

        // A new listener is made on each bind and holds this bean, position and holder, so a click
        // acts on the row as it was last bound.
        holder.layout.setOnClickListener(new CrowdItemClickListener(SelectChatCrowdAdapter.this, bean, position, holder));

    }

    /**
     * Picked beans in the order they were clicked.
     */
    private final List<ZpSessionListBean> selectedItems = new ArrayList<>();

    /**
     * Called by CrowdItemClickListener after the bean's type has been flipped. Removal uses
     * equals, so only the first matching entry is removed.
     */
    final void updateSelection(View view, int position, ZpSessionListBean item, boolean isSelected) {
        if (isSelected) {//如果该item被选中
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
            if (selectedItems.isEmpty()) {
                // 所有item都取消了选中
                Log.d("TAG", "NothingSelected  ");
            }
        }
    }

    /**
     * Removes the bean from the picked list only. Its select type stays as it is, so its checkbox
     * still shows as checked until the type is reset and the row is rebound.
     */
    public void deselect(ZpSessionListBean item) {
        selectedItems.remove(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /*
     *定位分组首字母
     */
    public int findPositionForLetter(int section) {
        // Returns the first row whose uppercased initial has the given char code, or -1 if there
        // is none; it scans the list on each call.
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i).getLetter().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    public int getLetterAt(int position) {
        // Returns the char code of the first character of the bean's letter, e.g. "C" gives 67; an
        // empty letter throws.
        return items.get(position).getLetter().charAt(0);
    }

    public List<ZpSessionListBean> getSelectedItems() {
        // Returns the adapter's own list, not a copy, so callers see later changes and any edits
        // they make change the adapter's state.
        return selectedItems;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener {
        void onItemSelected(int position, ZpSessionListBean item, boolean isSelected);
    }
}
