/*
 * Generic base for ranked book lists, where getView casts each item to CartoonBookDetailInfo, so T
 * must be that type or a subclass of it. getView recycles rows through a BookListViewHolder built
 * by createViewHolder, with newViewHolder as the factory hook. It then calls bindItem to fill the
 * cover, title, author, brief and icons. After that it sets the rank column and counter according
 * to style: style 4 shows contribution counts with medal images for the top three, and every other
 * style shows formatted hit counts with a numeric rank, with style 6 also switching the counter
 * label.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public abstract class BookListAdapter<T> extends BaseAdapter {

    /**
     * Chooses the rank layout in getView; fixed for the adapter's lifetime.
     */
    private final int style;
    protected Context context;
    protected List<T> items;
    /**
     * Set to book_list_view by the constructor; protected, so a subclass may assign another layout
     * before the first row is inflated.
     */
    protected int layoutResId;

    public BookListAdapter(Context context, List<T> items, int style) {
        this.context = context;
        this.items = items;
        this.layoutResId = R.layout.book_list_view;
        this.style = style;
    }

    @Override
    public int getCount() {
        // items must be non-null; the list is held by reference, so changes made by the caller
        // show after notifyDataSetChanged.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BookListViewHolder viewHolder = null;

        if (convertView == null) {
            LayoutInflater inflater = AppUtils.getLayoutInflater(context);
            // Inflated against parent with attachToRoot false, so the XML layout params apply
            // without adding the row to the parent here.
            convertView = inflater.inflate(layoutResId, parent, false);
            viewHolder = createViewHolder(position, convertView, parent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BookListViewHolder) convertView.getTag();
        }
        // The cast succeeds only when T is CartoonBookDetailInfo or a subclass; any other type
        // throws ClassCastException at this line.
        CartoonBookDetailInfo item = (CartoonBookDetailInfo) getItemAt(position);
        if(style == 4){
            // The top three rows swap the number for a medal image; for example, position 1 hides
            // rankNum and shows yin_two.
            if(position >= 0 && position <= 2){
                bindItem(item, viewHolder);
                if(position == 0){
                    viewHolder.rankNum.setVisibility(View.GONE);
                    viewHolder.fightIcon.setVisibility(View.VISIBLE);
                    viewHolder.fightIcon.setImageResource(R.drawable.gold_one);
                }
                if(position == 1){
                    viewHolder.rankNum.setVisibility(View.GONE);
                    viewHolder.fightIcon.setVisibility(View.VISIBLE);
                    viewHolder.fightIcon.setImageResource(R.drawable.yin_two);
                }
                if(position == 2){
                    viewHolder.rankNum.setVisibility(View.GONE);
                    viewHolder.fightIcon.setVisibility(View.VISIBLE);
                    viewHolder.fightIcon.setImageResource(R.drawable.copper_three);
                }
                // Concatenating with "" turns the contribution into text, the same result as
                // String.valueOf in the other branch.
                viewHolder.readCount.setText("" + item.getContribute());
                viewHolder.afterText.setText(R.string.mfight);
            }else{
                bindItem(item, viewHolder);
                viewHolder.readCount.setText(String.valueOf(item.getContribute()));
                viewHolder.afterText.setText(R.string.mfight);
                viewHolder.rankNum.setVisibility(View.VISIBLE);
                viewHolder.fightIcon.setVisibility(View.GONE);
                // Ranks are 1-based: position 3 shows "4".
                viewHolder.rankNum.setText(String.valueOf(position + 1));
            }
        }else{
            // Runs before bindItem, so a subclass bindItem that sets afterText overrides this
            // label; styles other than 4 and 6 leave afterText to the layout or to bindItem.
            if (style == 6)
                viewHolder.afterText.setText(R.string.click);
            bindItem(item, viewHolder);
            viewHolder.readCount.setText(AppUtils.formatCount(item.getHit()));
            viewHolder.rankNum.setText(String.valueOf(position + 1));
            viewHolder.rankNum.setVisibility(View.VISIBLE);
            viewHolder.fightIcon.setVisibility(View.GONE);
            // Both branches set the color because a recycled rank view may still carry the first
            // row's color.
            if(position == 0){
                viewHolder.rankNum.setTextColor(Color.parseColor("#fa5451"));
            }else{
                viewHolder.rankNum.setTextColor(Color.parseColor("#cbcbcb"));
            }
        }

        return convertView;
    }

    /**
     * Typed access to the list; getItem delegates here.
     */
    public T getItemAt(int position) {
        return items.get(position);
    }

    /**
     * A subclass can return a BookListViewHolder subclass; createViewHolder fills the base fields
     * on whatever this returns.
     */
    protected BookListViewHolder newViewHolder() {
        return new BookListViewHolder();
    }

    protected BookListViewHolder createViewHolder(int position, View view, ViewGroup parent) {
        BookListViewHolder holder = newViewHolder();
        holder.coverImage = (SimpleDraweeView) view.findViewById(R.id.cover_img);
        holder.titleText = (TextView) view.findViewById(R.id.title_text);
        holder.nameText = (TextView) view.findViewById(R.id.name_text);
        holder.briefText = (TextView) view.findViewById(R.id.brief_text);
        holder.readCount = (TextView) view.findViewById(R.id.readCountTxt);
        holder.stateIcon = (ImageView) view.findViewById(R.id.book_state);
        holder.gxIcon = (ImageView) view.findViewById(R.id.book_gx);
        holder.afterText = (TextView) view.findViewById(R.id.after_txt);
        holder.updateTime = (TextView) view.findViewById(R.id.updateTime_txt);
        holder.updateChapterName = (TextView) view.findViewById(R.id.updateChapterNameTxt);
        holder.updateTimeLayout = (View) view.findViewById(R.id.updateTimelayout);

        holder.rankNum = (TextView) view.findViewById(R.id.rank_list_item_num);
        holder.fightIcon = (ImageView) view.findViewById(R.id.rank_list_fight);
        return holder;
    }

    /**
     * Runs for each bind and rebuilds the cover's placeholder, failure image and rounded border
     * before setting the text and the state and gx icons.
     */
    protected void bindItem(CartoonBookDetailInfo item, BookListViewHolder holder) {
        //设置图片圆角角度
        GenericDraweeHierarchy hierarchy = holder.coverImage.getHierarchy();
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.icon_cover));
        hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.icon_cover));
        // Corner radius of 5 dp in pixels; at density 2.0 this is 10 px.
        int px = dpToPx(context, 5);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(px);
        roundingParams.setBorder(context.getResources().getColor(R.color.new_homepage_frame_color), 1.0f);//设置图片边框颜色
        hierarchy.setRoundingParams(roundingParams);

        // A null or empty thumb skips setImageURI.
        if (item.getThumb() != null && !item.getThumb().equals("")) {
            Uri uri = Uri.parse(item.getThumb());
            holder.coverImage.setImageURI(uri);
        }
        holder.titleText.setText(item.getTitle());
        holder.nameText.setText(item.getAuthor());
        holder.briefText.setText(item.getDecription());
        // With state 1 and a positive gx resource, the state icon is hidden; every other case
        // shows the drawable from getStateResId.
        if (item.getState() == 1) {

            if (item.getGxTypeResId() > 0) {
                holder.stateIcon.setVisibility(View.GONE);
            } else {
                holder.stateIcon.setVisibility(View.VISIBLE);
                holder.stateIcon.setImageDrawable(context.getResources().getDrawable(item.getStateResId()));
            }

        } else {
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.stateIcon.setImageDrawable(context.getResources().getDrawable(item.getStateResId()));
        }
        // gxIcon shows only when the chapter continues and getGxTypeResId is positive.
        if (!item.isChapterContinue()) {
            holder.gxIcon.setVisibility(View.GONE);
        } else {
            int resId = item.getGxTypeResId();
            if (resId > 0) {
                holder.gxIcon.setImageDrawable(context.getResources().getDrawable(resId));
                holder.gxIcon.setVisibility(View.VISIBLE);
            } else {
                holder.gxIcon.setVisibility(View.GONE);
            }
        }

    }

    private int dpToPx(Context c, int dp) {
        float density = c.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5
        // + 0.5 = 8 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; the fields are
     * public so subclasses can reach them.
     */
    public class BookListViewHolder {
        public SimpleDraweeView coverImage;
        public TextView titleText;
        public TextView nameText;
        public TextView briefText;
        public TextView afterText;
        public TextView readCount;
        public ImageView stateIcon;
        public ImageView gxIcon;
        public TextView updateTime;
        public TextView updateChapterName;
        public View updateTimeLayout;
        public ImageView fightIcon;
        public TextView rankNum;
    }

}
