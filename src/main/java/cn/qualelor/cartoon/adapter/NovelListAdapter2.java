/*
 * Binds NovelDetailInfo entries into book rows. The row layout defaults to novel_list_view and can
 * be replaced with setLayoutResId. getView inflates a row once and builds its ViewHolder through
 * findViews and newViewHolder; fillView then writes the cover, the text, the update line and two
 * badge images. A subclass can override these three protected methods to change the holder, the
 * lookups or the filling. setModes decides how the update line is written, and the layout and
 * modes should be set before rows are created because a recycled row keeps the views found in its
 * first layout.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import com.facebook.common.util.UriUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NovelListAdapter2 extends BaseAdapter {

    /**
     * fillView compares viewType with TYPE_RANK and displayMode with TYPE_GRID; the other two
     * constants are not tested there.
     */
    public static final int TYPE_GRID = 0;
    public static final int TYPE_LIST = 1;
    public static final int TYPE_DETAIL = 2;
    public static final int TYPE_RANK = 4;

    /**
     * Both start at 0, which equals TYPE_GRID, until setModes is called.
     */
    private int viewType;
    private int displayMode;
    protected Context context;
    protected List<NovelDetailInfo> novels;
    protected int layoutResId;

    public NovelListAdapter2(Context context, List<NovelDetailInfo> list) {
        super();
        this.context = context;
        novels = list;
        layoutResId = R.layout.novel_list_view;
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public void setModes(int display, int viewType) {
        displayMode = display;
        this.viewType = viewType;
    }

    @Override
    public int getCount() {
        return novels == null ? 0 : novels.size();
    }

    @Override
    public Object getItem(int position) {
        // Delegates to getNovel, which indexes the list directly.
        return getNovel(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching keeps the layout params from the
            // item's XML.
            convertView = AppUtils.getLayoutInflater(context).inflate(layoutResId, parent, false);
            holder = findViews(position, convertView, parent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The first row's number gets its own color and every other row shares one. The color is
        // set on every bind because a recycled row may have been row 0 before.
        if (position == 0) {
            holder.numText.setTextColor(Color.parseColor("#fa5451"));
        } else {
            holder.numText.setTextColor(Color.parseColor("#cbcbcb"));
        }
        // For a null or empty list fillView is skipped and the inflated row is left as it is.
        if (!(novels == null || novels.size() == 0)) {
            fillView(getNovel(position), holder);
        }
        return convertView;
    }

    public NovelDetailInfo getNovel(int position) {
        // Precondition: position lies in 0 to getCount() - 1; nothing is checked here.
        return novels.get(position);
    }

    /**
     * An override can return a ViewHolder subclass carrying extra views, and findViews still fills
     * the base fields on it.
     */
    protected ViewHolder newViewHolder() {
        return new ViewHolder();
    }

    protected ViewHolder findViews(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = newViewHolder();
        holder.cover = (SimpleDraweeView) convertView.findViewById(R.id.cover_img);

        holder.title = (TextView) convertView.findViewById(R.id.novel_title);
        holder.author = (TextView) convertView.findViewById(R.id.novel_author);
        holder.introduction = (TextView) convertView.findViewById(R.id.novel_introduction);
        holder.numText = (TextView) convertView.findViewById(R.id.novel_list_item_num);
        holder.gxImage = (ImageView) convertView.findViewById(R.id.book_gx);
        holder.updateChapterName = (TextView) convertView.findViewById(R.id.updateChapterNameTxt);
        holder.updateTime = (TextView) convertView.findViewById(R.id.updateTime_txt);

        holder.stateImage = (ImageView) convertView.findViewById(R.id.book_state);
        holder.updateFlag = (TextView) convertView.findViewById(R.id.updateChapterFlagTxt);
        return holder;
    }

    /**
     * Every view looked up in findViews is written here, so the layout in use must contain all of
     * those ids.
     */
    protected void fillView(NovelDetailInfo novel, ViewHolder holder) {
        //set img
        GenericDraweeHierarchy hierarchy = holder.cover.getHierarchy();
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.icon_cover_home01));
        hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.icon_cover_home01));
        // A null thumb gives a null uri, as RankListAdapter2 expects.
        Uri uri = UriUtil.parseUriOrNull(novel.getThumb());
        holder.cover.setImageURI(uri);
        holder.title.setText(novel.getTitle());
        holder.author.setText(novel.getAuthor());
        holder.introduction.setText(novel.getDescription());
        //set update info.

        if(viewType==TYPE_RANK){
            if(displayMode==TYPE_GRID){
                holder.updateChapterName.setText(CartoonApiUtils.formatDate(novel.getUpdatetime()));
                holder.updateTime.setVisibility(View.GONE);
            }else{
                holder.updateChapterName.setText(AppUtils.formatCount(novel.getViews())+"人气");
                holder.updateTime.setVisibility(View.GONE);
            }
        }else {
            holder.updateTime.setVisibility(View.GONE);
            holder.updateChapterName.setText(novel.getUpdate_chapter_name());
            // The L suffix makes the product a long, so a value such as 1,600,000,000 times 1000
            // does not overflow int.
            holder.updateTime.setText(StringUtils.formatTime(novel.getUpdatetime() * 1000L));
        }
        //连载 更新 显示左上/ 是否已完结
        if(novel.getStatus_bz()==1){
            if(novel.getGxTypeResId()>0 ){
                holder.stateImage.setVisibility(View.GONE);
            }else{
                holder.stateImage.setVisibility(View.VISIBLE);
                holder.stateImage.setImageDrawable(context.getResources().getDrawable(novel.getStateResId()));
            }
        }else{
            holder.stateImage.setVisibility(View.VISIBLE);
            holder.stateImage.setImageDrawable(context.getResources().getDrawable(novel.getStateResId()));
        }
        //更新 左下上
        int gxtypeResId = novel.getGxTypeResId();
        // The update badge and its text show only when the chapters continue and getGxTypeResId is
        // positive. Each branch sets both visibilities, so a recycled row never keeps the previous
        // book's badge.
        if(!novel.isChapterContinue()){
            holder.gxImage.setVisibility(View.GONE);
            holder.updateFlag.setVisibility(View.GONE);
        }else if(gxtypeResId>0){
            holder.gxImage.setVisibility(View.VISIBLE);
            holder.gxImage.setImageDrawable(context.getResources().getDrawable(gxtypeResId));
            holder.updateFlag.setVisibility(View.VISIBLE);
            holder.updateFlag.setText(novel.getGxTypeText());
        }else{
            holder.gxImage.setVisibility(View.GONE);
            holder.updateFlag.setVisibility(View.GONE);
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成 px(像素)
     */
    private int dpToPx(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * The fields are public so that subclass overrides of fillView can reach every view.
     */
    public class ViewHolder {
        public SimpleDraweeView cover;
        public TextView title;
        public TextView author;
        public TextView introduction;
        public TextView numText;

        public TextView updateChapterName;
        public TextView updateTime;
        public ImageView stateImage;
        public ImageView gxImage;
        public TextView updateFlag;
    }

}
