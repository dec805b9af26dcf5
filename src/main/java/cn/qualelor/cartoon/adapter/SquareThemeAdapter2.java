/*
 * Adapter that shows square theme works as cards sized for two columns. The constructor computes
 * one item width, half of the screen width minus 30 dp. getView uses that width to size each
 * picture to the work's aspect ratio and then loads the "_s" thumbnail. Share, comment and praise
 * counts are capped at "999+", and each card's source line uses the name set through
 * setSourceName.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.SquareThemeWork;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.common.ScreenUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 广场主题适配器
 */
public class SquareThemeAdapter2 extends BaseAdapter {

    private Context context;

    /**
     * This is read at bind time, so cards drawn after setSourceName show the new name.
     */
    private String sourceName;//来源的活动;

    /**
     * The constructor replaces this with the caller's list, so items the caller adds show after
     * notifyDataSetChanged.
     */
    private ArrayList<SquareThemeWork> themes = new ArrayList<SquareThemeWork>();

    private float screenWidth = 0;
    private int itemWidth = 0; //图片宽度;

    public SquareThemeAdapter2(Context ctx, ArrayList<SquareThemeWork> ts) {
        this.context = ctx;
        this.themes = ts;
        screenWidth = ScreenUtils.getScreenWidth(this.context);
        // For example, a 1080 px screen where 30 dp is 90 px gives (1080 − 90) / 2 = 495 px per
        // item.
        itemWidth = (int) ((screenWidth - DensityUtils.dpToPx(context, 30f)) / 2);

    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public int getCount() {
        return this.themes.size();
    }

    @Override
    public Object getItem(int position) {
        return this.themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View cv, ViewGroup parent) {

        ViewHolder holder;
        // Views are inflated and looked up only for new cards; recycled ones reuse the holder in
        // their tag.
        if (cv == null) {
            cv = LayoutInflater.from(context).inflate(R.layout.infos_list, null);
            holder = new ViewHolder();
            holder.infoLayout = (LinearLayout) cv.findViewById(R.id.news_list);
            holder.newsPic = (SimpleDraweeView) cv.findViewById(R.id.news_pic);
            holder.headerImg = (SimpleDraweeView) cv.findViewById(R.id.square_hot_item_headerimg);
            holder.authorText = (TextView) cv.findViewById(R.id.square_hot_item_author);
            holder.contentText = (TextView) cv.findViewById(R.id.square_hot_item_content);
            holder.danmuCheck = (CheckedTextView) cv.findViewById(R.id.square_hot_item_danmu);
            holder.praiseCheck = (CheckedTextView) cv.findViewById(R.id.square_hot_item_praise);
            holder.commentCheck = (CheckedTextView) cv.findViewById(R.id.square_hot_item_comment);
            holder.fromText=(TextView)cv.findViewById(R.id.square_hot_item_from);
            holder.pagesText=(TextView)cv.findViewById(R.id.tv_square_works_pages);
            cv.setTag(holder);
        } else {
            holder = (ViewHolder) cv.getTag();
        }

        Uri uri = Uri.parse(themes.get(position).getHead());
        holder.headerImg.setImageURI(uri);
        holder.authorText.setText(themes.get(position).getAuthor());
        holder.fromText.setText("来自:"+sourceName);

        if (themes.get(position).getContent() != null && !themes.get(position).getContent().isEmpty()) {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(themes.get(position).getContent());
        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        // Values below 999 are printed as numbers, and 999 or more shows "999+". The danmu view
        // here shows share_count.
        if (themes.get(position).getShare_count() < 999)
            holder.danmuCheck.setText(String.valueOf(themes.get(position).getShare_count()));
        else
            holder.danmuCheck.setText("999+");

        if (themes.get(position).getComment_num() < 999)
            holder.commentCheck.setText(String.valueOf(themes.get(position).getComment_num()));
        else
            holder.commentCheck.setText("999+");

        if(themes.get(position).getPraise() < 999)
            holder.praiseCheck.setText(String.valueOf(themes.get(position).getPraise()));
        else
            holder.praiseCheck.setText("999+");

        holder.pagesText.setText(String.valueOf(themes.get(position).getPage_count()));

        // The height scales the work's stored height by itemWidth / w, e.g. a 495 px item and a
        // 1000×1500 work give 742.5, which is cut to 742 px.
        float pic_w = 0;
        float pic_h = 0;
        pic_w = themes.get(position).getW();
        pic_h = (itemWidth / pic_w) * themes.get(position).getH();
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(itemWidth, (int) pic_h);
        holder.newsPic.setLayoutParams(lps);
        // FIT_XY stretches the image to fill the computed box exactly.
        holder.newsPic.setScaleType(ImageView.ScaleType.FIT_XY);

        // The thumbnail URL is the server URL for src_server_id plus thumb, with "_s" inserted by
        // CartoonApiUtils.insertSuffix.
        Uri suri = Uri.parse(CartoonApiUtils.insertSuffix(UrlConfig.getServerUrl(themes.get(position).getSrc_server_id())+themes.get(position).getThumb(),
                "_s"));
        holder.newsPic.setImageURI(suri);

        return cv;
    }

    class ViewHolder {
        SimpleDraweeView newsPic, headerImg;
        TextView authorText, contentText,fromText,pagesText;
        CheckedTextView danmuCheck, praiseCheck, commentCheck;
        LinearLayout infoLayout;

    }
}
