/*
 * Shows pending applications as rows, followed by one trailing footer row whose spinner and hint
 * follow footerState. Each row binds nickname, content, time, avatar and auth image. The approve,
 * reject and avatar views all share ApplyItemClickListener. Approve and reject go to the
 * ApplyDecisionPresenter built in the constructor. The adapter hands itself to that presenter as
 * its CompositeTextListener: onSelected removes the row and schedules a delayed full refresh, and
 * onMessage shows a toast. The list is the caller's own object, so removals also shrink it for the
 * caller.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpApplyListBean;
import cn.qualelor.cartoon.callback.CompositeTextListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DateUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.request2.ApplyDecisionPresenter;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Row count is data size plus one footer. A null list shows nothing at all, while an empty list
 * still shows the footer.
 */
public class ApplyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CompositeTextListener {
 
    /** 待处理申请列表中的列表项类型 */
    private static final int                  VIEW_TYPE_ITEM     = 0;
    /** 待处理申请列表的加载提示，用于控制底部的上拉提示 */
    private static final int                  VIEW_TYPE_FOOTER   = 1;
    /** 待处理申请列表加载状态--正在加载 */
    public static final int                   STATE_LOADING      = 2;
    /** 待处理申请列表加载状态--列表已经加载完 */
    public static final int                   STATE_NO_MORE      = 3;
    /** 待处理申请列表加载状态--上拉加载更多 */
    public static final int                   STATE_PULL_UP      = 4;
    
    /** 待处理申请列表数据*/
    private List<ZpApplyListBean.DataList> dataList = null;
    /** 当前页脚状态 */
    private int                               footerState        = 0;
    /** 上下文引用*/
    private Context                           context;
    /** 申请表单处理程序 */
    private ApplyDecisionPresenter actionHandler;
    /** 用于处理页面更新消息队列 */
    private Handler                           handler            = new Handler();
    
    /**
     * 构造方法
     * 
     * @param list
     * @param context
     */
    public ApplyListAdapter(List<ZpApplyListBean.DataList> dataList, Context context) {
        // The reference is kept as given, so onSelected mutates this same list.
        this.dataList = dataList;
        this.context = context;
        // The application context must be an AppContext, otherwise this cast throws
        // ClassCastException.
        AppContext cxt = (AppContext) context.getApplicationContext();
        // The presenter gets this adapter as its callback target and the current user id.
        this.actionHandler = new ApplyDecisionPresenter(context, this, cxt.getUserId());
        
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns VIEW_TYPE_ITEM or VIEW_TYPE_FOOTER, so the null fallback
        // below is reached only for other view types.
        if (viewType == VIEW_TYPE_ITEM) {
            
            return new ApplyItemHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_tore_prort_adapter, parent, false));
        } else if (viewType == VIEW_TYPE_FOOTER) {
            
            return new ApplyLoadFooterHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.pull_to_load_footer, parent, false));
        }
        return null;
    }
    
    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. For example, with 3 entries the count is 4, so
        // position 3 is the footer and positions 0 to 2 are items.
        return position + 1 == getItemCount() ? VIEW_TYPE_FOOTER : VIEW_TYPE_ITEM;
    }
    
    /**
     * 设置页脚的状态
     * @param state 页脚显示状态
     */ 
    public void setFooterState(int state) {
        
        this.footerState = state;
        // A full refresh is used even though only the footer's look changes, so the footer is
        // rebound with the new state.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return (dataList == null) ? 0 : dataList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ApplyItemHolder) {
            ApplyItemHolder itemHolder = (ApplyItemHolder) holder;
            // On the first row the top divider is hidden, and on the last data row the bottom
            // divider is hidden. For example, with size 3, position 2 hides its bottom line.
            // INVISIBLE keeps the row height unchanged.
            itemHolder.topDivider.setVisibility((position == 0) ? View.INVISIBLE : View.VISIBLE);
            itemHolder.bottomDivider.setVisibility((position == dataList.size()-1) ? View.INVISIBLE : View.VISIBLE);
            // Labels and icons are reapplied on every bind, so recycled holders always show the
            // approve and reject styling.
            bindActionButtons(itemHolder, "通过", "拒绝");
            // INVISIBLE: the message icon keeps its space but is never shown.
            itemHolder.messageIcon.setVisibility(View.INVISIBLE);
            // Content is set when non-empty and cleared otherwise, so a recycled holder never
            // keeps the previous row's text.
            if (!TextUtils.isEmpty(dataList.get(position).getContent())) {
                String str= StringUtils.formatText(dataList.get(position).getContent());
                itemHolder.contentText
                .setText(str);
            } else {
                itemHolder.contentText.setText("");
            }
            itemHolder.nameText.setText(StringUtils.formatText(dataList.get(position).getNickname()));
            // createtime is turned into a string and formatted as month-day hour:minute. The space
            // is then replaced by a newline so the date and the time sit on two lines.
            itemHolder.timeText.setText(DateUtils.formatTimestamp(""+dataList.get(position).getCreatetime(), "MM-dd HH:mm").replace(" ","\n"));
            itemHolder.avatarImage.setImageURI(Uri.parse(dataList.get(position).getHead()));
            // A click on the avatar opens the applicant's profile page through the shared
            // listener.
            itemHolder.avatarImage.setOnClickListener(new ApplyItemClickListener(position,dataList.get(position)));
            // A null auth URL clears whatever image the recycled holder already had.
            if (dataList.get(position).getUser_auth_url() != null) {
                itemHolder.authImage
                .setImageURI(Uri.parse(dataList.get(position).getUser_auth_url()));
            } else {
                itemHolder.authImage.setImageURI((Uri) null);
            }
            // Listeners capture the bind-time position, but the action buttons look up the entry's
            // current position at click time, so a removal does not make them act on stale
            // positions before the delayed full refresh in onSelected rebinds them.
            itemHolder.deleteButton.setOnClickListener(new ApplyItemClickListener(position,dataList.get(position)));
            itemHolder.ignoreButton.setOnClickListener(new ApplyItemClickListener(position,dataList.get(position)));
            
        } else if (holder instanceof ApplyLoadFooterHolder) {
            ApplyLoadFooterHolder footerHolder = (ApplyLoadFooterHolder) holder;
            // The initial state 0 falls into default. It leaves the footer views as inflated, or
            // as a recycled holder last set them.
            switch (footerState) {
                case STATE_LOADING:
                    footerHolder.progressBar.setVisibility(View.VISIBLE);
                    footerHolder.hintText.setText(context.getResources().getString(
                        R.string.loaing_now));
                    break;
                
                case STATE_NO_MORE:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.hintText.setText(context.getResources().getString(
                        R.string.loaing_addno_now));
                    break;
                
                case STATE_PULL_UP:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.hintText.setText(context.getResources().getString(
                        R.string.pullup_load_more));
                    break;
                
                default:
                
                    break;
            }
            
        }
    }
    
    /**
     * An empty label leaves the button's existing text in place. Drawables are fetched from
     * resources on each call.
     */
    public void bindActionButtons(ApplyItemHolder holder, String positive, String negative) {
        if (!TextUtils.isEmpty(positive)) {
            holder.deleteButton.setText(positive);
        }
        if (!TextUtils.isEmpty(negative)) {
            holder.ignoreButton.setText(negative);
        }
        applyDrawable(holder.deleteButton, context.getResources().getDrawable(R.mipmap.zp_tongguo));
        applyDrawable(holder.ignoreButton, context.getResources().getDrawable(R.mipmap.zp_listdelete));
    }
    public void applyDrawable(TextView textview, Drawable dw) {
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized to
        // its minimum width and height first.
        dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
        textview.setCompoundDrawables(dw, null, null, null);
    }

    @Override
    public void onSelected(int index) {
        // index is the entry's position looked up at click time, so it must still match dataList,
        // or the wrong entry is removed or an IndexOutOfBoundsException is thrown.
        dataList.remove(index);
        // notifyItemRemoved only animates this one row. Other rows keep their old bind-time
        // positions and dividers until the delayed full refresh rebinds them.
        notifyItemRemoved(index);
        // The Runnable is wrapped in a Thread, but the Handler only calls its run(), which
        // delegates to runCmd. No thread is started, and the refresh runs on the looper of the
        // thread that created the adapter.
        Runnable runCmd = new AdapterRefreshRunnable(this);
        // 延时500毫秒后刷新整个列表
        handler.postDelayed(new Thread(runCmd), 500);
    }

    @Override
    public void onMessage(String message) {
        // Messages from the presenter are shown as a short toast in the adapter's context.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Holds the footer's hint text and progress bar. onBindViewHolder switches these on
     * footerState.
     */
    class ApplyLoadFooterHolder extends RecyclerView.ViewHolder {
        
        /** 底部提示文字*/
        private TextView    hintText;
        /** 正在加载数据指示 */
        private ProgressBar progressBar;
        
        public ApplyLoadFooterHolder(View itemView) {
            super(itemView);
            hintText = (TextView) itemView.findViewById(R.id.pull_to_load_footer_hint_textview);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pull_to_load_footer_progressbar);
        }
    }
    
	/**
	 * 申请表单项视图缓存器
	 * 
	 */
	class ApplyItemHolder extends RecyclerView.ViewHolder {

    	private TextView deleteButton; // 批准按钮
    	private TextView ignoreButton; // 拒绝按钮
    	private TextView nameText; // 用户昵称
    	private TextView contentText; // 申请内容
    	private TextView timeText; // 申请时间
    	private ImageView messageIcon; // 申请留言图标
        private SimpleDraweeView avatarImage; // 用户头像
        private SimpleDraweeView authImage; // 用户认证图标
        private View topDivider; // 列表顶部的分割线
        private View bottomDivider; // 列表底部的分割线
    	
		/**
		 * Looks up every row view once, so that binding only sets values.
		 */
		public ApplyItemHolder(View view) {
			super(view);
			topDivider = view.findViewById(R.id.viewtop);
			bottomDivider = view.findViewById(R.id.viewbutton);
			deleteButton = (TextView) view.findViewById(R.id.b_delete);
			ignoreButton = (TextView) view.findViewById(R.id.b_ignore);
			contentText = (TextView) view.findViewById(R.id.t_content);
			nameText = (TextView) view.findViewById(R.id.t_name);
			timeText = (TextView) view.findViewById(R.id.t_time);
			avatarImage = (SimpleDraweeView) view.findViewById(R.id.all_theme_img);
			authImage = (SimpleDraweeView) view.findViewById(R.id.all_theme_img1);
			messageIcon = (ImageView) view.findViewById(R.id.i_message);
		}
		    
	    
    }
	
	

    /**
     * 加入舞台申请表单列表项事件监听器
     * 
     * 
     */
    class ApplyItemClickListener implements View.OnClickListener {
    	
    	/** 表单项全局序号 */
    	private int position = 0;
    	/** 表单项的值对象 */
    	private ZpApplyListBean.DataList item = null;
    	
    	/**
    	 * 构造方法
    	 * 
    	 * @param position
    	 * @param listItem
    	 */
    	public ApplyItemClickListener(int position, ZpApplyListBean.DataList listItem) {
    		// The position given here is the bind-time position. The approve and reject cases
    		// instead resolve the index from the item.
    		this.position = position;
    		this.item = listItem;
    		
    	}
    	
    	@Override
    	public void onClick(View v) {
    		// One listener class serves three views, and the clicked view's id selects the action.
    		switch (v.getId()) {
    			// 1 means approve. indexOf returns -1 if the item is no longer in dataList.
    			case R.id.b_delete:
    				// 1：通过
    				actionHandler.onApplyAction(1, item, dataList.indexOf(item));
    				break;
    
    			// 0 means reject, using the same current-index lookup as approve.
    			case R.id.b_ignore:
    				// 0：拒绝
    				actionHandler.onApplyAction(0, item, dataList.indexOf(item));
    				break;
    				
    			case R.id.all_theme_img:
	    			// The applicant's user id travels as the "targetid" extra to
	    			// PersonalNewHomeActivity.
	    			Intent in = new Intent();
	    			in.setClass(context, PersonalNewHomeActivity.class);
	    			in.putExtra("targetid", item.getUserid());
	    			AppUtils.startActivity(context, PersonalNewHomeActivity.class, in);
	    			break; 
    		}
    	}
    	
    }
	
}
