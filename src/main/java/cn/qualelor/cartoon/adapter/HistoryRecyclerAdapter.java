/*
 * Binds book history entries into RecyclerView rows that show a cover, title, last-read chapter, a
 * continue button and an edit-mode checkbox. Row taps and continue taps go through the two
 * listener classes in this package. Those classes read checkListener and continueListener on this
 * adapter at click time, so the callbacks may be set or changed after binding. Edit mode and the
 * checked-position map are plain fields read during binding, so callers set them and then notify
 * the adapter to redraw.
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
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.qcbean.BookHistoryBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;

/**
 * @Description 历史记录Recyclerview适配器
 */
public class HistoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<BookHistoryBean> items;
    private Display display;
    private DisplayMetrics metrics;
    private LayoutInflater inflater;
    private boolean editMode = false;
    /**
     * Keys are adapter positions, and the presence of a key marks that row as checked. It must be
     * set before any row is bound while items exist.
     */
    private HashMap<Integer, Integer> checkedPositions;//选中集合
    private int layoutId;
    /**
     * Package-private so the click listener classes can read these at tap time. Either may be
     * null.
     */
    OnItemCheckListener checkListener;
    OnContinueClickListener continueListener;

    /**
     * 点击续看的回调
     */
    public interface OnContinueClickListener{
        void onClick(int position);
    }

    /**
     * item选中的回调
     */
    public interface OnItemCheckListener{
        void onItemChecked(int position);
    }

    public HistoryRecyclerAdapter(List<BookHistoryBean> items, Context context, int layoutId){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.display = AppUtils.getDisplay(context);
        this.metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        this.items = items;
        this.layoutId = layoutId;
    }

    public void setContinueListener(OnContinueClickListener continueListener) {
        this.continueListener = continueListener;
    }

    public void setCheckListener(OnItemCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setCheckedPositions(HashMap<Integer, Integer> checkedPositions) {
        this.checkedPositions = checkedPositions;
    }

    public void setItems(List<BookHistoryBean> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item layout's own layout
        // parameters are honored.
        View view = inflater.inflate(layoutId, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        if(holder instanceof HistoryViewHolder){
            // With a null or empty list, the row contents are skipped, but the click listeners
            // below are still attached.
            if((items != null) && (items.size() != 0)) {
                BookHistoryBean historyItem = items.get(position);
                if (historyItem.getThumb()!=null){
                    Uri uri = Uri.parse(historyItem.getThumb());
                    ((HistoryViewHolder) holder).cover.setImageURI(uri);
                }
                ((HistoryViewHolder) holder).title.setText(historyItem.getBookname());
                // Hides the chapter line when the name is empty. The text is still set below, so a
                // hidden view still holds the prefix plus the name.
                if(StringUtils.isEmpty(historyItem.getChapterName())){
                    ((HistoryViewHolder) holder).chapter.setVisibility(View.GONE);
                }else{
                    ((HistoryViewHolder) holder).chapter.setVisibility(View.VISIBLE);
                }
                ((HistoryViewHolder) holder).chapter.setText("看到"+historyItem.getChapterName());
                // In edit mode the continue button goes INVISIBLE and keeps its space. Outside
                // edit mode the checkbox goes GONE and frees its space.
                if(editMode){
                    ((HistoryViewHolder) holder).checkBox.setVisibility(View.VISIBLE);
                    ((HistoryViewHolder) holder).continueBtn.setVisibility(View.INVISIBLE);
                }else{
                    ((HistoryViewHolder) holder).checkBox.setVisibility(View.GONE);
                    ((HistoryViewHolder) holder).continueBtn.setVisibility(View.VISIBLE);
                }
                ((HistoryViewHolder) holder).checkBox.setChecked(checkedPositions.get(position) != null);

            }
            ((HistoryViewHolder) holder).continueBtn.setOnClickListener(new ContinueClickListener(this, position));
            // Both listeners capture this bind's position, so rows must be rebound after the list
            // changes for taps to report current indices.
            holder.itemView.setOnClickListener(new HistoryItemClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the row views, looked up once by id when the holder is created.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder{

        private SimpleDraweeView cover;
        private TextView title;
        private TextView chapter;
        private TextView continueBtn;
        private CheckBox checkBox;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            cover = (SimpleDraweeView)itemView.findViewById(R.id.cover_img);
            title = (TextView)itemView.findViewById(R.id.title);
            chapter = (TextView)itemView.findViewById(R.id.chapter);
            continueBtn = (TextView)itemView.findViewById(R.id.continue_btn);
            checkBox = (CheckBox)itemView.findViewById(R.id.item_historyChecked);
        }
    }
}
