/*
 * Binds a RecyclerView list of ZpThumbUpBean like notifications into item_newsquare_comment rows,
 * using a single view type. Each row shows the liker's avatar, name, auth badge, level icon and
 * time, the liked text, a line saying whether a comment or a post was liked, and the circle it
 * came from. Type 2 marks a liked comment and every other type a post. Tapping the avatar or name
 * opens a profile, and tapping the row opens CardDetailActivity through ThumbUpClickListener. The
 * given list is kept as is, so callers change data and notify the adapter themselves.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpThumbUpBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DateUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.LevelIconUtils;
import cn.qualelor.cartoon.helper.ProfileClickListener;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;
import cn.qualelor.cartoon.widget.emotion.utils.SimpleCommonUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 点赞消息列表
 */
public class CommentAdapter8 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ZpThumbUpBean> data = null;
    private Context context = null;
    /**
     * Used as a String.format pattern with one argument, filled per row with 评论 or 帖子. It is read
     * once in the constructor.
     */
    private String praiseOtherText;
    /**
     * Holds getNickname from the app context, read once and shown before the source text of every
     * row.
     */
    private final String currentUserId;

    public CommentAdapter8(List<ZpThumbUpBean> data, Context context) {
        this.data = data;
        this.context = context;
        praiseOtherText = context.getResources().getString(R.string.praise_other);
        currentUserId = AppUtils.getAppContext(context).getNickname();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsquare_comment,
                parent, false);
        return new CommentViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates CommentViewHolder, so this check always passes.
        if (holder instanceof CommentViewHolder) {
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            bindComment(commentHolder, position);
        }
    }

    private void bindComment(CommentViewHolder commentHolder, int position) {
        // Rows whose work content is null are cleared, so nothing from the recycled view
        // remains.
        if (null != data.get(position).getWork_content()) {
            // Active users get the flag. The else branch hides it so a recycled row does not keep
            // it.
            if (data.get(position).isActivte()) {
                commentHolder.activeFlag.setImageResource(R.mipmap.icon_active_flag);
                commentHolder.activeFlag.setVisibility(View.VISIBLE);
            } else {
                commentHolder.activeFlag.setVisibility(View.GONE);
            }
            // For a liked comment with pictures, one [图片] marker is appended per page: a
            // page_count of 2 turns the text "hi" into "hi[图片][图片]". Posts and picture-less
            // comments show only their text.
            if (data.get(position).getPage_count() > 0 && data.get(position).getType() == 2) {
                StringBuilder buzhi = new StringBuilder("");
                int count = data.get(position).getPage_count();
                for (int i = 0; i < count; i++) {
                    buzhi.append("[图片]");
                }
                String content = data.get(position).getWork_content() + buzhi.toString();
                SimpleCommonUtils.spannableEmoticonTextFilter(commentHolder.titleText,
                        StringUtils.formatText(content));
            } else {
                SimpleCommonUtils.spannableEmoticonTextFilter(commentHolder.titleText,
                        StringUtils.formatText(data.get(position).getWork_content()));
            }

            // Both branches set the same source prefix. They differ only in the word put into
            // praiseOtherText, and Html.fromHtml renders any markup the resource contains.
            if (data.get(position).getType() == 2) {
                // 评论
                commentHolder.contentText.setText(Html.fromHtml(String.format(praiseOtherText, "评论")));
                commentHolder.sourceText.setText(StringUtils.formatText(currentUserId) + " :");

            } else {
                // 帖子
                commentHolder.contentText.setText(Html.fromHtml(String.format(praiseOtherText, "帖子")));
                commentHolder.sourceText.setText(StringUtils.formatText(currentUserId) + " :");
            }

            String name = data.get(position).getNickname();

            if (null != name) {
                commentHolder.nameText.setText(StringUtils.formatText(name));
            }
            commentHolder.avatar.setImageURI(Uri.parse(data.get(position).getHead()));
            // A non-empty auth URL shows the badge and the certification name color. Otherwise the
            // badge turns INVISIBLE, keeping its space, and the name goes back to the normal
            // color; both branches are needed because views are recycled.
            if (!TextUtils.isEmpty(data.get(position).getUser_auth_url())) {
                commentHolder.authIcon.setImageURI(Uri.parse(data.get(position).getUser_auth_url()));
                commentHolder.authIcon.setVisibility(View.VISIBLE);
                commentHolder.nameText.setTextColor(context.getResources().getColor(R.color.certification_color));
            } else {
                commentHolder.authIcon.setVisibility(View.INVISIBLE);
                commentHolder.nameText.setTextColor(context.getResources().getColor(R.color.update_txt_color));
            }
            commentHolder.timeText.setText(DateUtils.formatRelativeTimestamp(data.get(position).getEvent_time()));
            commentHolder.levelIcon.setImageResource(LevelIconUtils.getLevelIcon(data.get(position)
                    .getUser_lv_title().getExp_lv_id()));
            // A thid of 0 hides the source line. A non-zero thid with a null or empty circle name
            // shows the line with blank text; otherwise it reads 来自 plus the name.
            if (data.get(position).getThid() == 0) {
                commentHolder.fromText.setVisibility(View.GONE);
            } else {
                commentHolder.fromText.setVisibility(View.VISIBLE);
                String circleName = data.get(position).getCircle_name();
                if (circleName == null || StringUtils.isEmpty(circleName)) {
                    commentHolder.fromText.setText("");
                } else {
                    commentHolder.fromText.setText("来自" + data.get(position).getCircle_name());
                }
            }

            // getUserid() + "" turns the id into the string ProfileClickListener takes. The avatar
            // and the name open the same profile.
            commentHolder.avatar.setOnClickListener(new ProfileClickListener(context, data.get(position).getUserid() + ""));
            commentHolder.nameText.setOnClickListener(new ProfileClickListener(context, data.get(position).getUserid() + ""));

            // The listener keeps the bean itself rather than the position, so later shifts in the
            // list do not change what a tap opens.
            commentHolder.commentItem.setOnClickListener(new ThumbUpClickListener(data.get(position)));
        } else {
            commentHolder.activeFlag.setVisibility(View.GONE);
            commentHolder.titleText.setText("");
            commentHolder.contentText.setText("");
            commentHolder.sourceText.setText("");
            commentHolder.nameText.setText("");
            // The null Uri clears the avatar image. The listeners below are removed so that taps
            // on a cleared row do nothing.
            commentHolder.avatar.setImageURI((Uri) null);
            commentHolder.authIcon.setVisibility(View.INVISIBLE);
            commentHolder.timeText.setText("");
            commentHolder.levelIcon.setImageDrawable(null);
            commentHolder.fromText.setVisibility(View.GONE);
            commentHolder.avatar.setOnClickListener(null);
            commentHolder.nameText.setOnClickListener(null);
            commentHolder.commentItem.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's views, each looked up once when the view is inflated and then reused across
     * binds.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView avatar = null;
        TextView nameText = null;
        ImageView levelIcon = null;
        SimpleDraweeView authIcon = null;
        TextView timeText = null;
        TextView fromText = null;
        TextView contentText = null;
        TextView sourceText = null;
        TextView titleText = null;
        LinearLayout commentItem = null;
        private LinearLayout medalLayout = null;
        private TextView circleText = null;
        private TextView loveText = null;
        LinearLayout grayLayout = null;
        ImageView activeFlag = null;
        TextView praiseText;

        public CommentViewHolder(View view) {
            super(view);
            avatar = (SimpleDraweeView) view.findViewById(R.id.iv_userimage);
            authIcon = (SimpleDraweeView) view.findViewById(R.id.iv_rez);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            levelIcon = (ImageView) view.findViewById(R.id.iv_level);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            fromText = (TextView) view.findViewById(R.id.tv_from);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            sourceText = (TextView) view.findViewById(R.id.tv_yuantie);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            commentItem = (LinearLayout) view.findViewById(R.id.ll_comment_item);
            medalLayout = (LinearLayout) view.findViewById(R.id.l_xunzhang);
            circleText = (TextView) view.findViewById(R.id.t_circle);
            loveText = (TextView) view.findViewById(R.id.t_love);
            grayLayout = (LinearLayout) view.findViewById(R.id.ll_gray);
            activeFlag = (ImageView) view.findViewById(R.id.iv_active);
            praiseText = (TextView) view.findViewById(R.id.tv_praise);
            // The praise counter in the shared layout is hidden for every row of this list.
            praiseText.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the liked item in CardDetailActivity. Both paths send the bean's tid as work_id along
     * with show_circle true.
     */
    class ThumbUpClickListener implements View.OnClickListener {
        public ZpThumbUpBean bean = null;

        public ThumbUpClickListener(ZpThumbUpBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // A liked comment (type 2) also sends its comment_id as start and type 3. Other types
            // send only work_id and show_circle.
            if (bean.getType() == 2) {
                Intent intent = new Intent(context, CardDetailActivity.class);
                intent.putExtra("work_id", bean.getTid());
                intent.putExtra("start", bean.getComment_id());
                intent.putExtra("show_circle", true);
                intent.putExtra("type", 3);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, CardDetailActivity.class);
                intent.putExtra("work_id", bean.getTid());
                intent.putExtra("show_circle", true);
                context.startActivity(intent);
            }

        }

    }
}
