/*
 * Lists AutoLockItem entries in a RecyclerView as checked rows and adds one footer row whose text
 * follows loadState. Rows appear only when items is non-empty; then the count is the item count
 * plus one and the last position is the footer. Each bind attaches an AutoLockCheckListener to the
 * row's check box and an AutoLockAdapterListener to the shared unlockDialog. setAutoUnlock sends
 * the setting request for one item, with RemoveItemCallback and ApiErrorHandler handling the
 * reply.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.AutoLockItem;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CloseLockDialog2;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;

public class UnlockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<AutoLockItem> items;
    CloseLockDialog2 unlockDialog;
    OnLoadMoreListener loadMoreListener;
    /**
     * Footer states passed to setLoadState.
     */
    public final int STATE_IDLE = 0;
    public final int STATE_LOADING = 1;
    public final int STATE_NO_MORE = 2;
    /**
     * View type codes: 0 for a book row, 1 for the footer.
     */
    private int itemViewType = 0;
    private int footerViewType = 1;
    private int loadState = 0;

    public UnlockAdapter(Context context, ArrayList<AutoLockItem> items) {
        this.context = context;
        this.items = items;
        this.unlockDialog = new CloseLockDialog2(context);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Any other view type leaves viewHolder null.
        if (viewType == itemViewType){
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_unlock, viewGroup, false);
            viewHolder = new ItemViewHolder(itemView);
        } else if (viewType == footerViewType){
            View footerView = LayoutInflater.from(context).inflate(R.layout.refresh_footer, viewGroup, false);
            viewHolder = new FooterViewHolder(footerView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            if (items != null && items.size() != 0){
                AutoLockItem item = items.get(position);
                itemViewHolder.nameText.setText(item.getCtitle());
                itemViewHolder.checkBox.setChecked(true);
                // A zero discount hides the label; otherwise the value times ten is shown followed
                // by 折.
                if (item.getDiscount() != 0) {
                    itemViewHolder.discountText.setVisibility(View.VISIBLE);
                    itemViewHolder.discountText.setText(item.getDiscount() * 10 + "折");
                } else itemViewHolder.discountText.setVisibility(View.GONE);
            }
            // The row's position is kept as the check box tag so it can be read back from the
            // check box itself.
            itemViewHolder.checkBox.setTag(position);
            itemViewHolder.checkBox.setOnCheckedChangeListener(new AutoLockCheckListener(this, itemViewHolder));
            // The dialog is shared, so its listener is replaced on every item bind with one that
            // refers to this adapter.
            unlockDialog.setListener(new AutoLockAdapterListener(this));
        } else if (viewHolder instanceof FooterViewHolder){
            FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
            // Picks the hint for the current loadState; a value outside the three states leaves
            // the footer as it was.
            switch (loadState) {
                case STATE_IDLE:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.hintText.setVisibility(View.GONE);
                    footerViewHolder.hintText.setText("上拉加载更多...");
                    break;
                case STATE_LOADING:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.hintText.setVisibility(View.GONE);
                    footerViewHolder.hintText.setText("正在加载更多数据...");
                    break;
                case STATE_NO_MORE:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.hintText.setVisibility(View.GONE);
                    footerViewHolder.hintText.setText("已全部加载");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 items give 6 rows with the footer last, and an empty list gives 0 rows,
        // so no footer is shown.
        return items.size() == 0 ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 6 rows, position 5 (position + 1 equals the count) gets footerViewType and
        // positions 0 to 4 get itemViewType.
        return getItemCount() == 1 ? itemViewType : position + 1 == getItemCount() ? footerViewType : itemViewType;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView discountText;
        CheckBox checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_book_name);
            discountText = (TextView) itemView.findViewById(R.id.tv_zhekou);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView hintText;
        private ProgressBar progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            hintText = (TextView) itemView.findViewById(R.id.pull_to_load_footer_hint_textview);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pull_to_load_footer_progressbar);
        }
    }

    /**
     * Stores the footer state and redraws the whole list so the footer rebinds with the new text.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Sends a signed request (key name "set_user_cartoon_pay_setting") with the current user id,
     * the item's cid and type 0 to setCartoonPayUrl; success goes to RemoveItemCallback with the
     * item, errors to ApiErrorHandler.
     */
    public void setAutoUnlock(AutoLockItem item){
        int userId = AppUtils.getAppContext(context).getUserId();
        ApiRequest apiRequest = new ApiRequest(context, null, new RemoveItemCallback(this, item));
        apiRequest.setErrorListener(new ApiErrorHandler(this));
        apiRequest.addParam("userid", userId);
        apiRequest.addParam("id", item.getCid());
        apiRequest.addParam("type", 0);
        apiRequest.setSignedWithKey(true, "set_user_cartoon_pay_setting");
        apiRequest.setUrl(UrlConfig.setCartoonPayUrl);
        apiRequest.execute();
    }
}
