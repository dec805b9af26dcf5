/*
 * Feeds a RecyclerView with theme cards, each showing an image, a title and a rounded background
 * tinted by position. onCreateViewHolder inflates the layout id given to the constructor, and
 * ButterKnife fills the holder's views. onBindViewHolder calls bindItem, which picks the image
 * from head or thumb, adds the optional prefix, picks the title from nickname or title, and
 * attaches a NewHotItemClickListener with the position. Clicks reach itemClickListener, set
 * through setItemClickListener.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ThemeData;
import cn.qualelor.cartoon.common.ScreenUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SquareNewHotAdapter extends RecyclerView.Adapter {

    private List<ThemeData> themes;
    private Context context;
    private float density = 0f;

    /**
     * 点击事件监听器
     */
    OnItemClickListener itemClickListener;
    /**
     * Used as the modulus over itemBgColors, which holds five colours; changing one needs the
     * other changed too.
     */
    private int bgColorCount = 5;
    /**
     * Empty by default, so image strings are parsed as given.
     */
    private String imagePrefix = "";
    private int itemLayoutId;

    /**
     * Palette cycled by position in bindItem.
     */
    private int[] itemBgColors = new int[]{R.color.square_hot_item_bg_1, R.color.square_hot_item_bg_2, R.color
            .square_hot_item_bg_3,
            R.color.square_hot_item_bg_4, R.color.square_hot_item_bg_5};

    public SquareNewHotAdapter(Context context, List<ThemeData> themes, int itemLayoutId){
        this.context = context;
        this.themes = themes;
        this.density = ScreenUtils.getDensity(this.context);
        this.itemLayoutId = itemLayoutId;
    }

    /**
     * 设置主题列表图片前缀
     *
     * @param imagePrefix
     */
    public void setImagePrefix(String imagePrefix) {
        // A null or empty prefix turns prefixing off.
        this.imagePrefix = imagePrefix;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public int getItemCount() {
        // themes must be non-null, since its size is read directly.
        return themes.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.mine_img)
        SimpleDraweeView iv;

        @Bind(R.id.mine_img_fl)
        FrameLayout mineImgFl;

        @Bind(R.id.tv_square_theme_item)
        TextView tv;

        @Bind(R.id.ll_theme_item)
        LinearLayout llThemeItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        /**
         * Listener的回调事件
         *
         * @param view
         * @param position
         */
        public void onItemClick(View view, int position);
    }

    public ViewHolder createItemViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(context).inflate(this.itemLayoutId, null);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, final int position) {
        ThemeData bead = themes.get(position);
        String img = "";

        // head wins over thumb, and if both are empty the image string stays empty.
        if(!TextUtils.isEmpty(bead.head)) {
            img = bead.head;
        }else if(!TextUtils.isEmpty(bead.thumb)) {
            img =  bead.thumb;
        }

        // The prefix is added to whichever string was picked, even an empty one. For example,
        // prefix "img/" and head "a.jpg" give "img/a.jpg".
        if(this.imagePrefix != null && !this.imagePrefix.equals("")) {
            img = this.imagePrefix+img;
        }

        Uri uri = Uri.parse(img);
        holder.iv.setImageURI(uri);
        String title = "";
        // nickname wins over title, and if both are empty the title stays empty.
        if(!TextUtils.isEmpty(bead.nickname)) {
            title = themes.get(position).nickname;
        }else if(!TextUtils.isEmpty(bead.title)) {
            title = bead.title;
        }
        holder.tv.setText(title);
        // mutate gives this row's background its own state, so tinting it does not change other
        // rows that share the same drawable.
        GradientDrawable roundShapeGD = (GradientDrawable) holder.mineImgFl.getBackground().mutate();
        // For example, position 7 gives 7 % 5 = 2, the third colour; positions 2, 7 and 12 share
        // it.
        int currentPosBackColorIndex = position % this.bgColorCount;
        // 按位置循环填充背景色
        roundShapeGD.setColor(context.getResources().getColor(itemBgColors[currentPosBackColorIndex]));
        // A new listener per bind keeps a recycled row's click tied to its current position.
        holder.llThemeItem.setOnClickListener(new NewHotItemClickListener(this, position));
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
