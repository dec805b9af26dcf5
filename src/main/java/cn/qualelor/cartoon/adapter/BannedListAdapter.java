/*
 * Shows banned users as rows, with the same trailing footer row scheme as the other paged lists.
 * Each row's remove button passes its bind-time position and item to a BannedUserRemover. The
 * adapter hands itself to that remover as its IndexListener, and onSelected removes the entry and
 * rebinds the whole list. A whole-row click is forwarded to an optional ViewClickListener, and an
 * avatar click opens the user's profile.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpBannedListBean;
import cn.qualelor.cartoon.callback.IndexListener;
import cn.qualelor.cartoon.callback.ViewClickListener;
import cn.qualelor.cartoon.common.DateUtils;
import cn.qualelor.cartoon.helper.ProfileClickListener;
import cn.qualelor.cartoon.request2.BannedUserRemover;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * The item count includes one extra footer row whenever the list is not null.
 */
public class BannedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IndexListener {

    // 禁言列表项类型
    private static final int                  VIEW_TYPE_ITEM     = 0;
    // 页脚类型
    private static final int                  VIEW_TYPE_FOOTER   = 1;
    // 禁言列表状态--上拉加载更多
    public static final int                   STATE_PULL_UP      = 4;
    // 禁言列表状态--正在加载
    public static final int                   STATE_LOADING      = 2;
    // 禁言列表状态--列表已经加载完
    public static final int                   STATE_NO_MORE      = 3;
    // 禁言列表数据项
    private List<ZpBannedListBean.DataList>   dataList   = null;
    // 当前页脚状态
    private int                               footerState = 0;
    // 禁言用户处理程序
    private BannedUserRemover                 actionHandler = null;

    private Context                           context;
    
    /**
     * Optional. It stays null until setItemClickListener is called, and row clicks are ignored
     * while it is null.
     */
    private ViewClickListener                 itemClickListener;

    /**
     * 构造方法
     */
    public BannedListAdapter(List<ZpBannedListBean.DataList> dataList, Context context, int theatreId) {
        this.dataList = dataList;
        this.context = context;
        // The remover gets this adapter as its index callback, plus the context and the theatre id
        // the list belongs to.
        this.actionHandler = new BannedUserRemover(this, context, theatreId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            return new BannedItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bannedlist_adapter, parent, false));
        } else if (viewType == VIEW_TYPE_FOOTER) {
            return new BannedLoadFooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pull_to_load_footer, parent, false));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. For example, 2 entries give count 3, so position 2 is
        // the footer.
        return position + 1 == getItemCount() ? VIEW_TYPE_FOOTER : VIEW_TYPE_ITEM;
    }

    /**
     * 设置当前页脚状态
     */
    public void setFooterState(int state) {

        this.footerState = state;
        // A full refresh so the footer row is rebound with the new state.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannedItemHolder) {
            BannedItemHolder holder1 = (BannedItemHolder) holder;
            holder1.avatarImage.setImageURI(Uri.parse(dataList.get(position).getHead()));
            holder1.nameText.setText(dataList.get(position).getNickname());
            // A null pattern is passed, so the display format is whatever DateUtils uses when no
            // pattern is given.
            holder1.timeText.setText(DateUtils.formatTimestamp(dataList.get(position).getProhibit_creattiem(), null));
            // A null auth URL clears the recycled holder's previous image.
            if (dataList.get(position).getUser_auth_url() != null) {

                holder1.authImage.setImageURI(Uri.parse(dataList.get(position).getUser_auth_url()));
            } else {
                holder1.authImage.setImageURI((Uri) null);
            }
            // The listener captures the bind-time position. Because onSelected calls
            // notifyDataSetChanged, every visible row is rebound after a removal and gets its
            // updated position.
            holder1.deleteButton.setOnClickListener(new BannedItemClickListener(dataList.get(position),position));
            // The user id is passed as a string to open that user's profile.
            holder1.avatarImage.setOnClickListener(new ProfileClickListener(context, dataList.get(position).getUserid() + ""));
        } else if (holder instanceof BannedLoadFooterHolder) {
            BannedLoadFooterHolder footerholder = (BannedLoadFooterHolder) holder;
            // State 0 and unknown states leave the footer views unchanged.
            switch (footerState) {
                case STATE_LOADING:

                    footerholder.progressBar.setVisibility(View.VISIBLE);
                    footerholder.hintText.setText(context.getResources().getString(R.string.loaing_now));
                    break;
                case STATE_NO_MORE:

                    footerholder.progressBar.setVisibility(View.GONE);
                    footerholder.hintText.setText(context.getResources().getString(R.string.loaing_addno_now));
                    break;
                case STATE_PULL_UP:

                    footerholder.progressBar.setVisibility(View.GONE);
                    footerholder.hintText.setText(context.getResources().getString(R.string.pullup_load_more));
                    break;
                default:

                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return (dataList == null) ? 0 : dataList.size() + 1;
    }

    @Override
    public void onSelected(int index) {
        // The guard skips removal only when the list is empty. The index itself is the bind-time
        // position supplied through the remover.
        if (dataList.size() > 0) {
            dataList.remove(index);
            notifyItemChanged(index);
            // notifyDataSetChanged supersedes the single-item notice, rebinding all rows so their
            // captured positions match the shortened list.
            notifyDataSetChanged();
        }
    }

    /**
     * Receives whole-row clicks. The delete button and the avatar have their own listeners, set in
     * onBindViewHolder.
     */
    public void setItemClickListener(ViewClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class BannedLoadFooterHolder extends RecyclerView.ViewHolder {

        /** 底部提示文字 */
        private TextView hintText;
        /** 正在加载数据指示 */
        private ProgressBar progressBar;

        public BannedLoadFooterHolder(View view) {
            super(view);
            hintText = (TextView) view.findViewById(R.id.pull_to_load_footer_hint_textview);
            progressBar = (ProgressBar) view.findViewById(R.id.pull_to_load_footer_progressbar);
        }
    }

    class BannedItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private SimpleDraweeView avatarImage; // 用户头像
        private TextView deleteButton; // 解除禁言按钮
        private TextView nameText; // 用户昵称
        private TextView timeText; // 禁言时间
        private SimpleDraweeView authImage; // 用户认证图标

        public void onClick(View v) {
            if (itemClickListener!=null) {
                // Forwards the clicked row view unchanged, and does nothing if no listener is set.
                itemClickListener.onViewClick(v);
            }
        }
        
        public BannedItemHolder(View view) {
            super(view);
            // Makes the whole row clickable through this holder's onClick.
            view.setOnClickListener(this);
            deleteButton = (TextView) view.findViewById(R.id.b_delete);
            nameText = (TextView) view.findViewById(R.id.t_name);
            timeText = (TextView) view.findViewById(R.id.t_time);
            avatarImage = (SimpleDraweeView) view.findViewById(R.id.simpledraweeview);
            authImage = (SimpleDraweeView) view.findViewById(R.id.author_img);
        }
    }
    
    /**
     * 禁言列表项事件监听器
     * 
     * 
     */
    class BannedItemClickListener implements View.OnClickListener {
    	
    	/** 禁言项的值对象 */
    	public ZpBannedListBean.DataList item = null;
    	
    	/** 事件目标控件全局序号 */
    	private int position = 0;
    	
    	/**
    	 * 构造方法
    	 * 
    	 * @param item
    	 * @param position
    	 */
    	public BannedItemClickListener(ZpBannedListBean.DataList item, int position) {
    		this.item = item;
    		this.position = position;
    	}
    	
    	@Override
    	public void onClick(View v) {
    		// Passes the bind-time position and the item to the remover. The remover holds this
    		// adapter as its IndexListener for reporting the removal.
    		actionHandler.confirmRemoveBanned(position, item);
    		
    	}
    	
    }
    
}
