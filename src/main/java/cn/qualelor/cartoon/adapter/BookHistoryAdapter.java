/*
 * Drives a RecyclerView of reading-history entries that always starts with one header row. Adapter
 * position 0 is the header, built from item_book_history_marge and made visible only when
 * setHeaderVisible(true) was called and MergeHistoryPrefs.needMerge agrees; positions 1 and up map
 * to historyList index position - 1. Callers supply the list, the checked-row map and the edit
 * mode through setters and then refresh the view; only setHeaderVisible and removeHistoryItem
 * notify the RecyclerView themselves. Row taps go through small listener classes that subtract one
 * before calling HistoryItemClickListener or ContinueReadListener, while the header's close icon
 * and merge text call HistoryHeaderListener.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.MergeHistoryPrefs;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.EventSender;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the raw Adapter type because it serves two holder classes, so onBindViewHolder tells
 * them apart with instanceof.
 */
public class BookHistoryAdapter extends RecyclerView.Adapter{

    private LayoutInflater inflater;
    private List<CartoonBookReadStateInfo> historyList ;
    /**
     * Read only while binding; setEditMode does not notify, so the caller must refresh the list
     * for rows to switch between checkbox and continue button.
     */
    private boolean editMode = false;
    /**
     * Keys are historyList indexes (adapter position - 1). A row shows as checked whenever its key
     * is present, whatever the mapped value is. It must be set before any history row is bound,
     * because binding reads it directly.
     */
    private HashMap<Integer,Integer> checkedStates ;
    private int itemLayoutId; // 列表项ID
    private int pageSize;
    Context context;
    private DisplayMetrics metrics;
    private Display display;
    private boolean headerVisible = false; //头布局

    public BookHistoryAdapter(Context context , int itemLayoutId){
        inflater = LayoutInflater.from(context);
        this.context = context;
        display = AppUtils.getDisplay(context);
        metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        historyList = new ArrayList<CartoonBookReadStateInfo>();
        this.itemLayoutId = itemLayoutId;
        // Holds the value returned by AppContext's getUserId, read once at construction and later
        // passed to MergeHistoryPrefs.needMerge when the header is bound.
        pageSize = AppContext.getInstance().getUserId();
    }

    public interface HistoryItemClickListener {
        void onItemClick(int position);
    }

    HistoryItemClickListener itemClickListener;

    public void setItemClickListener(HistoryItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ContinueReadListener {

        void onClick(int position);
    }

    ContinueReadListener continueListener;

    public void setContinueListener(ContinueReadListener listener) {
        this.continueListener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setCheckedStates(HashMap<Integer, Integer> bookStateInfo) {
        this.checkedStates = bookStateInfo;
    }

    /**
     * A null list is replaced by an empty one, so getItemCount still returns 1 and only the header
     * row exists. No notify happens here.
     */
    public void setHistoryList(List<CartoonBookReadStateInfo> historyList) {
        if (historyList != null) {
            this.historyList = historyList;
        } else {
            this.historyList = new ArrayList<>();
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // View type 0 is produced only for adapter position 0 and gets the header layout; every
        // other position inflates the row layout given to the constructor.
        if(viewType == 0){
            View view = inflater.inflate(R.layout.item_book_history_marge,parent,false);
            viewHolder = new MergeHeaderViewHolder(view);
        }else {
            View view = inflater.inflate(itemLayoutId, parent, false);
            viewHolder = new HistoryViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof MergeHeaderViewHolder){
            // The header is shown only when both the flag and the merge preference allow it. The
            // current visibility is checked first, so setVisibility is called only when the state
            // actually changes.
            if(headerVisible && MergeHistoryPrefs.needMerge(pageSize)){
                if(((MergeHeaderViewHolder) holder).margeLayout.getVisibility() == View.GONE){
                    ((MergeHeaderViewHolder) holder).margeLayout.setVisibility(View.VISIBLE);
                }
            }else{
                if(((MergeHeaderViewHolder) holder).margeLayout.getVisibility() == View.VISIBLE){
                    ((MergeHeaderViewHolder) holder).margeLayout.setVisibility(View.GONE);
                }
            }

            ((MergeHeaderViewHolder) holder).closeView.setOnClickListener(new HistoryCloseClickListener());
            ((MergeHeaderViewHolder) holder).margeText.setOnClickListener(new HistoryClearClickListener());
        }else if(holder instanceof HistoryViewHolder){
            // With an empty list getItemCount is 1, so a history holder is never bound in that
            // case.
            if (historyList != null && historyList.size() != 0){
                // The header takes position 0, so the list index is shifted by one: with three
                // entries, positions 1, 2 and 3 read indexes 0, 1 and 2.
                CartoonBookReadStateInfo bookInfo = historyList.get(position - 1);

                if (bookInfo.getThumb()!=null){
                    Uri uri = Uri.parse(bookInfo.getThumb());
                    ((HistoryViewHolder) holder).cover.setImageURI(uri);
                }else {
                    // When there is no thumbnail, a fixed res: URI is set instead, so a recycled
                    // holder does not keep the previous book's cover.
                    Uri uri = Uri.parse("res:///2130838089");
                    ((HistoryViewHolder) holder).cover.setImageURI(uri);
                }
                ((HistoryViewHolder) holder).title.setText(bookInfo.getBook_name());

                // An empty chapter name hides the line, but the text is still set with the "看到"
                // prefix either way.
                if (StringUtils.isEmpty(bookInfo.getChapter_name())){
                    ((HistoryViewHolder) holder).chapter.setVisibility(View.GONE);
                }else {
                    ((HistoryViewHolder) holder).chapter.setVisibility(View.VISIBLE);
                }
                ((HistoryViewHolder) holder).chapter.setText("看到"+bookInfo.getChapter_name());


                // Edit mode swaps the trailing control: the checkbox becomes VISIBLE and the
                // continue button INVISIBLE, keeping its space; otherwise the checkbox is GONE.
                if (editMode){
                    ((HistoryViewHolder) holder).checkBox.setVisibility(View.VISIBLE);
                    ((HistoryViewHolder) holder).continueButton.setVisibility(View.INVISIBLE);
                }else{
                    ((HistoryViewHolder) holder).checkBox.setVisibility(View.GONE);
                    ((HistoryViewHolder) holder).continueButton.setVisibility(View.VISIBLE);
                }

                ((HistoryViewHolder) holder).checkBox.setChecked(checkedStates.get(position-1)!= null);
            }
            ((HistoryViewHolder) holder).continueButton.setOnClickListener(new ContinueReadClickListener(position));
            // Both listeners keep the adapter position from this bind and subtract one when fired,
            // so they stay correct only until rows shift without a rebind.
            holder.itemView.setOnClickListener(new HistoryRowClickListener(position));
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header type; every other position is a history row.
        return (position == 0) ? 0:1;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, e.g. 3 entries give 4 items and a null list gives 1.
        return (historyList == null) ? 1:historyList.size()+1;
    }

    /**
     * The layout passed as itemLayoutId must contain views with these ids, since binding uses each
     * of them.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView cover;
        private TextView title;
        private TextView chapter;
        private TextView continueButton;
        private CheckBox checkBox;

        public HistoryViewHolder(View view) {
            super(view);
            cover = (SimpleDraweeView)view.findViewById(R.id.cover_img);
            title = (TextView)view.findViewById(R.id.title);
            chapter = (TextView)view.findViewById(R.id.chapter);
            continueButton = (TextView)view.findViewById(R.id.continue_btn);
            checkBox = (CheckBox)view.findViewById(R.id.item_historyChecked);
        }
    }

    public class MergeHeaderViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout margeLayout;
        public ImageView closeView;
        public TextView margeText;
        public MergeHeaderViewHolder(View view){
            super(view);
            margeLayout = (RelativeLayout)view.findViewById(R.id.marge_history_rl);
            closeView = (ImageView)view.findViewById(R.id.close_history_iv);
            margeText = (TextView)view.findViewById(R.id.marge_hisroty_tv);
        }
    }

    public boolean isHeaderVisible() {
        return headerVisible;
    }

    /**
     * notifyItemChanged(0) rebinds only the header, which re-evaluates headerVisible and needMerge
     * there.
     */
    public void setHeaderVisible(boolean needShow) {
        headerVisible = needShow;
        //显示头布局通知数据源进行展示
        notifyItemChanged(0);
    }

    public void removeHistoryItem(int position){
        // Indexes historyList directly with no header offset, as the click handlers pass positions
        // on; every row is rebound, since each holds its position in its listeners.
        if(position >= 0 && position < historyList.size()){
            historyList.remove(position);
            notifyDataSetChanged();
        }
    }



    public interface HistoryHeaderListener {

        void onClear();

        void onClose();
    }

    HistoryHeaderListener headerListener;

    public void setHeaderListener(HistoryHeaderListener headerListener) {
        // A null listener is ignored, so an earlier header listener cannot be cleared through this
        // setter.
        if (headerListener != null){
            this.headerListener = headerListener;
        }

    }

    class ContinueReadClickListener implements View.OnClickListener{

        final int position;

        ContinueReadClickListener(int position){
            this.position = position;
        }
        @Override
        public void onClick(View v) {

            // With no ContinueReadListener set, a tap does nothing, and the analytics event is not
            // sent either.
            if(continueListener != null){
                HashMap<String,String> umengEventMap = new HashMap<>();
                umengEventMap.put("收藏_历史_续看按钮","收藏_历史_续看按钮");
                EventSender.trackEvent(context, umengEventMap, "event_collection_history_continueread_pv",
                        "event_collection_history_continueread_uv", 253);

                // Passes the historyList index, not the adapter position.
                continueListener.onClick(position-1);
            }
        }
    }

    class HistoryRowClickListener implements View.OnClickListener{

        final int position;

        HistoryRowClickListener(int position){
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            if(itemClickListener != null){
                itemClickListener.onItemClick(position-1);
            }
        }
    }


    /**
     * Wired to the header's close icon; forwards to onClose when a header listener is set.
     */
    class HistoryCloseClickListener implements View.OnClickListener{

        HistoryCloseClickListener(){

        }
        @Override
        public void onClick(View v) {
            if(headerListener != null){
                headerListener.onClose();
            }
        }
    }

    /**
     * Wired to the header's merge text; forwards to onClear when a header listener is set.
     */
    class HistoryClearClickListener implements View.OnClickListener{

        HistoryClearClickListener(){

        }
        @Override
        public void onClick(View v) {
            if(headerListener != null){
                headerListener.onClear();
            }
        }
    }
}
