/*
 * Binds top spenders into rows of rednecks_list_item. Each row shows the rank, avatar, nickname,
 * coin amount and a level icon, and a tap opens the user's personal page. The first three rows
 * replace the rank number with medal and base images; later rows show the number and hide those
 * images. Although the class is typed by T, getView casts every item to
 * RedNecksRankInfo.RedNecksInfo, so items must be of that type. Views are recycled through a
 * RedNecksViewHolder kept as the view tag.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.RedNecksRankInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.LevelIconUtils;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 土豪榜适配器，行内容由[rednecks_list_item.xml]确定
 *
 */
public class RedNecksAdapter<T> extends BaseAdapter {
    Context context;

    private final int layoutId;

    private List<T> items;

    public RedNecksAdapter(Context context, final List<T> items) {
        this.context = context;
        // The caller's list is kept as is, and getCount reads its size on each call.
        this.items = items;
        this.layoutId = R.layout.rednecks_list_item;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int index) {
        return getEntry(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    public T getEntry(int index) {
        return this.items.get(index);
    }

    @Override
    public View getView(final int position, View convertView,
                        final ViewGroup parent) {
        final RedNecksViewHolder holder;

        if (convertView == null) {
            convertView = AppUtils.getLayoutInflater(context).inflate(layoutId,
                    parent, false);

            // The holder is built once per inflated view and is reused through the tag afterwards.
            holder = createHolder(position, convertView, parent);
            convertView.setTag(holder);
        } else {
            holder = (RedNecksViewHolder) convertView.getTag();
        }
        // Throws ClassCastException if the list holds anything other than RedNecksInfo.
        RedNecksRankInfo.RedNecksInfo info =
                (RedNecksRankInfo.RedNecksInfo) items
                .get(position);

        // Rows 0 to 2 get the gold, silver and copper medal and base images. Both branches set
        // visibility, so a recycled row never keeps the wrong style.
        if (position == 0 || position == 1 || position == 2) {
            this.bindRow(position, holder, info);
            if (position == 0) {
                showMedalStyle(holder);
                // 设置牌

                holder.fightMedal
                        .setImageResource(R.drawable.gold_one);
                holder.medalCircle.setImageResource(R.drawable.gold_cicle);

            }
            if (position == 1) {
                showMedalStyle(holder);
                holder.fightMedal.setImageResource(R.drawable.yin_two);
                holder.medalCircle.setImageResource(R.drawable.yin_cicle);
            }
            if (position == 2) {
                showMedalStyle(holder);
                holder.fightMedal
                        .setImageResource(R.drawable.copper_three);
                holder.medalCircle.setImageResource(R.drawable.copper_cicle);
            }
        } else {
            // From the fourth row on, the rank number is shown and both medal images are hidden.
            holder.rankNumber.setVisibility(View.VISIBLE);
            holder.fightMedal.setVisibility(View.GONE);
            holder.medalCircle.setVisibility(View.GONE);
            bindRow(position, holder, info);
        }

        // 等级图片显示
        System.out.println("-----------"+info.getLevelInfo().getExp_lv_id());
        setLevelIcon(info.getLevelInfo().getExp_lv_id(),holder.levelSign);
        // A fresh listener holding this row's info is attached on every bind, so a tap opens the
        // user shown in the row.
        convertView.setOnClickListener(new RedNecksItemClickListener(this, info));
        return convertView;
    }

    /**
     * 绑定一行的数据[rednecks_list_item.xml]，适合所有行
     *
     */
    private void bindRow(int position, RedNecksViewHolder holder,
                         RedNecksRankInfo.RedNecksInfo info) {
        // 序号
        holder.rankNumber.setText(String.valueOf(position + 1));

        // The placeholder and failure images are both the default avatar, shown while loading and
        // when the head URL fails.
        GenericDraweeHierarchy hierarchy = holder.avatar.getHierarchy();
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.icon_mine_avatar));
        hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.icon_mine_avatar));

        // 绑定用户头像
        Uri imageuri = Uri.parse(info.getHead());

        holder.avatar.setImageURI(imageuri);
        //绑定用户昵称
        holder.nickname.setText(info.getNickname());
        // 绑定虫币数
        holder.rewardText.setText(info.getRank_num() + "虫币");
    }

    /**
     * 更换前三名为相应的奖牌样式
     *
     */
    public void showMedalStyle(RedNecksViewHolder holder) {
        // Hides the rank number and shows the medal and its base. The caller then sets which medal
        // images to show.
        holder.rankNumber.setVisibility(View.GONE);
        holder.fightMedal.setVisibility(View.VISIBLE);
        holder.medalCircle.setVisibility(View.VISIBLE);
    }

    /**
     * 创建视图持有者
     *
     */
    private RedNecksViewHolder createHolder(int position,
                                            final View view, ViewGroup parent) {
        // Goes through newHolder, so a subclass can supply its own holder type.
        RedNecksViewHolder holder = newHolder();
        holder.avatar = (SimpleDraweeView) view
                .findViewById(R.id.head_img);
        holder.authorImage = (ImageView) view
                .findViewById(R.id.author_img);
        holder.nickname = (TextView) view.findViewById(R.id.username);
        holder.rewardText = (TextView) view
                .findViewById(R.id.rednecks_reward);// 虫币数

        holder.rankNumber = (TextView) view
                .findViewById(R.id.rednecks_item_num);// 排名序号

        holder.fightMedal = (ImageView) view
                .findViewById(R.id.rank_list_fight);// 金银铜牌

        holder.medalCircle = (ImageView) view
                .findViewById(R.id.rednecks_cirque);// 牌的底座

        holder.levelSign = (ImageView) view.findViewById(R.id.levle_sign);

        holder.wormIcon = (ImageView) view
                .findViewById(R.id.worm_level_icon);

        return holder;
    }

    /**
     * Overridable factory; this version returns a plain RedNecksViewHolder.
     */
    protected RedNecksViewHolder newHolder() {
        return new RedNecksViewHolder();
    }

    /**
     * 行视图持有者
     *
     */
    public class RedNecksViewHolder {
        public SimpleDraweeView avatar;
        public ImageView authorImage;
        public ImageView wormIcon;
        public TextView rankNumber; // 排名序号显示 如：8
        public TextView nickname; // 昵称
        public TextView rewardText; // 虫币数
        public ImageView fightMedal; // 金银铜牌
        public ImageView medalCircle; // 奖牌底台
        public ImageView levelSign;// 用户等级标记
    }

    /**
     * 通过等级id 设置等级图标
     */
    private void setLevelIcon(int levelid, ImageView ll) {
        int levelIcon = LevelIconUtils.getLevelIcon(levelid);
        // A result of 0 sets nothing, so the view keeps whatever icon it showed before.
        if (levelIcon != 0) {
            ll.setImageResource(levelIcon);
        }
    }


}
