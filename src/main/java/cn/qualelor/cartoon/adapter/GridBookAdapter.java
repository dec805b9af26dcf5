/*
 * Supplies cells to GridImageTxtView that show a cover from thumb, a title, an update flag and an
 * author. getView creates or reuses a GridViewHolder, applies the rounded, bordered cover styling
 * again on every call, and then fills the views for the wrapped position. The overridden lookup
 * methods give the grid widget the same cover and text views that getView fills.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.widget.GridImageTxtView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GridBookAdapter extends GridImageTxtView.GridImageAdapter {
    private Context context;
    private int layoutId;

    /**
     * Kept as given, and must not be null, because getCount reads its size directly.
     */
    private List<CartoonBookDetailInfo> books;


    public SimpleDraweeView findCover(View view) {
        return (SimpleDraweeView) view
                .findViewById(R.id.item_image);
    }


    /**
     * @param books 显示的对象
     * @param context
     * @param layoutId 每个item的布局
     */
    public GridBookAdapter(List<CartoonBookDetailInfo> books, Context context, int layoutId) {
        this.books = books;
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list returns Integer 0 instead of an entry; otherwise positions wrap modulo the
        // size.
        return books.size() == 0 ? 0 : books.get(position % books.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if (convertView == null) {
            holder = new GridViewHolder();
            // Inflated without a parent, so the root's XML layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder.cover = findCover(convertView);
            holder.title = getTextView(convertView);
            // The author goes into the item_latest view, the same view getLatestView returns to
            // the grid widget.
            holder.author = getLatestView(convertView);
            holder.updateFlag = (ImageView) convertView.findViewById(R.id.update_flag);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // Runs on every bind, recycled or not, and uses the home02 cover for both placeholder and
        // failure images.
        GenericDraweeHierarchy hierarchy = holder.cover.getHierarchy();
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.icon_cover_home02));
        hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.icon_cover_home02));

        // Gives a 5dp corner radius with a 1px border in the frame color.
        RoundingParams round = RoundingParams.fromCornersRadius(dpToPx(context,5));
        round.setBorder(context.getResources().getColor(R.color.new_homepage_frame_color), 1.0f);
        hierarchy.setRoundingParams(round);

        // Wraps the position into the list: position 9 in a 4-item list maps to index 1.
        int realPosition = position % books.size();

        // A null field is skipped, so a recycled cell keeps the earlier value for that view.
        if (books.get(realPosition).getThumb() != null) {
            Uri uri = Uri.parse(books.get(realPosition).getThumb());
            holder.cover.setImageURI(uri);
        }
        if (books.get(realPosition).getTitle() != null) {
            holder.title.setText(books.get(realPosition).getTitle());
        }
        if (holder.updateFlag != null) {
            // getGxTypeResId2 supplies a drawable resource id. The layout may lack update_flag, so
            // a null view is skipped.
            holder.updateFlag.setImageResource(books.get(realPosition).getGxTypeResId2());
        }
        if (books.get(realPosition).getAuthor() != null) {
            holder.author.setText(books.get(realPosition).getAuthor());
        }
        return convertView;
    }

    public class GridViewHolder {
        public SimpleDraweeView cover;
        public TextView title;
        public TextView author;
        private ImageView updateFlag;
    }

    @Override
    public ImageView getImageView(View view) {
        return findCover(view);
    }

    @Override
    public TextView getTextView(View view) {
        return (TextView) view
                .findViewById(R.id.item_name);
    }

    @Override
    public TextView getLatestView(View view) {
        return (TextView) view
                .findViewById(R.id.item_latest);
    }

    private int dpToPx(Context context,int dp){

        float density=context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 5dp at density 3 gives 15 + 0.5 = 15.5, which truncates to
        // 15.
        return (int)(dp*density+0.5f);

    }
}
