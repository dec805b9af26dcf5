/*
 * Lists the rank categories in a BaseAdapter, with each row showing a cover, a name and a fixed
 * tagline picked by rank_id. Cover URLs are built by prepending urlPrefix to each item's pic_url,
 * so setUrlPrefix must be called before rows are drawn. Taps on a row's content area are handled
 * by RankItemClickListener2, which reads this adapter's context and items; that is why those
 * fields are package-private.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.qcbean.MainRankInfo;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class RankListAdapter extends BaseAdapter {

    Context context;
    ArrayList<MainRankInfo> items;

    /**
     * getView prepends this to every item's pic_url when building the cover URI.
     */
    private String urlPrefix;

    public RankListAdapter(Context context, ArrayList<MainRankInfo> items) {
        this.context = context;
        this.items = items;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankListViewHolder viewHolder = null;
        // Views are looked up once at inflation and cached in the tag for recycled rows.
        if(convertView == null){
            viewHolder = new RankListViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_novel_rank_list_item, null);
            viewHolder.cover = (SimpleDraweeView)convertView.findViewById(R.id.fragment_novel_rank_img_item);
            viewHolder.flagImage = (ImageView)convertView.findViewById(R.id.fragment_novel_rank_flag_img_item);
            viewHolder.name = (TextView)convertView.findViewById(R.id.fragment_novel_rank_name_item);
            viewHolder.describe = (TextView)convertView.findViewById(R.id.fragment_novel_rank_describe_item);
            viewHolder.content = (RelativeLayout)convertView.findViewById(R.id.novel_rank_item_content);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (RankListViewHolder)convertView.getTag();
        }
        GenericDraweeHierarchy hierarchy = viewHolder.cover.getHierarchy();
        // The failure image and the bordered corners with a 5dp radius are applied again on every
        // bind. No placeholder is set here.
        hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.icon_cover_home01));
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(AppUtils.dpToPx(context,5));
        roundingParams.setBorder(context.getResources().getColor(R.color.new_homepage_frame_color), 1.0f);
        hierarchy.setRoundingParams(roundingParams);
        Uri uri = Uri.parse(urlPrefix+items.get(position).getPic_url());
        viewHolder.cover.setImageURI(uri);
        viewHolder.name.setText(items.get(position).getRank_name());
        // Taglines exist only for rank_id 0 to 5. Other ids set no text, so the describe view
        // keeps whatever it held before.
        if(items.get(position).getRank_id()==0){
            viewHolder.describe.setText("全是突破天际的神作~天际好可怜 (´・ω・｀)");
        }else if(items.get(position).getRank_id()==4){
            viewHolder.describe.setText("请不要戴着战斗力探测器查看，会炸的！ヾ(●﹏●)ノ");
        }else if(items.get(position).getRank_id()==5){
            viewHolder.describe.setText("土豪，你还缺手下吗？会卖萌的那种！|･ω･｀) ");
        }else if(items.get(position).getRank_id()==1){
            viewHolder.describe.setText("大大们请务必收下我的膝盖~(シ_ _)シ");
        }else if(items.get(position).getRank_id()==2){
            viewHolder.describe.setText("入坑是件幸福又痛苦的事啊!ㄟ(▔,▔)ㄏ");
        }else if(items.get(position).getRank_id()==3){
            viewHolder.describe.setText("少女心收割机运作开始!嗡~嗡~嗡٩( º﹃º٩ )");
        }

        // The listener goes on the content layout rather than the whole row. Each bind replaces it
        // with one holding that bind's position.
        viewHolder.content.setOnClickListener(new RankItemClickListener2(this, position));
        return convertView;
    }

    class RankListViewHolder{
        SimpleDraweeView cover;
        ImageView flagImage;
        TextView name;
        TextView describe;
        RelativeLayout content;
    }
}
