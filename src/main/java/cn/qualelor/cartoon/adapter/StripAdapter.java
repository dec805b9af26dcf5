/*
 * Drives the vertical-comic home feed: a RecyclerView list of strip cards followed by one
 * load-more footer. Each card shows the author, cover, a genre label colored by its text, the
 * title, the newest chapter and a shortened comment count. Every clickable part gets its own
 * handler, which logs an event through trackEvent and must pass the shared click guard before it
 * navigates or calls the OnItemClickListener. The host sets the CDN prefix and listener, feeds
 * items through setData or appendData, and drives the footer text with setLoadState.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.qcbean.StripManInfo;
import cn.qualelor.cartoon.ui.search.CategorySearchActivity;
import cn.qualelor.cartoon.ui.search.SearchResult;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_DEFAULT = 0;

    public static final int TYPE_LABEL = 1;

    public static final int TYPE_FOOTER = 2;
    /**
     * Prefix joined with each item's thumb_rank to form the cover address, and also passed on to
     * the chapter and comment targets.
     */
    String cdnUrl;

    /**
     * 加载更多按钮的状态
     */
    private int loadState = 0;


    /**
     * Feed items; the adapter's positions run one past the last item, and that extra position is
     * the footer.
     */
    private List<StripManInfo> items = null;
    private LayoutInflater inflater;

    /**
     * Cards are created for this type and the footer for footerViewType; the two must differ, or
     * onCreateViewHolder would never build a footer.
     */
    private int stripViewType = TYPE_DEFAULT;
    private int footerViewType = TYPE_LABEL;
    private Display display;
    /**
     * Screen metrics are read once in the constructor; only widthPixels is used, to size covers.
     */
    private DisplayMetrics metrics;

    Context context;
    OnItemClickListener listener;
    /**
     * Reused by every trackEvent call, which clears it and refills it with one entry, so it holds
     * only the latest model name.
     */
    HashMap<String, String> eventParams = new HashMap<>();
    /**
     * Shared by all card click handlers; each one acts only when tryPost returns true, with the
     * interval set to 2000 ms in the constructor.
     */
    PublishTimeLimiter clickGuard;

    /**
     * Receives card taps routed out of the adapter; the chapter and cover handlers call
     * onChapterClick with the item and the CDN prefix.
     */
    public interface OnItemClickListener {
        void onItemClick(StripManInfo info, int pos);

        void onChapterClick(StripManInfo info, String cdn);
    }

    public void setCdnUrl(String url) {
        this.cdnUrl = url;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;

    }

    /**
     * The inflater, screen metrics and click guard are all set up here from the given context.
     * Card clicks start activities with this context, and label clicks need it to be a
     * FragmentActivity.
     */
    public StripAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        display = AppUtils.getDisplay(context);
        metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        this.context = context;
        clickGuard = new PublishTimeLimiter();
        clickGuard.setIntervalMillis(2000L);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == stripViewType) {
            View view = inflater.inflate(R.layout.item_recycler_layout, parent, false);
            StripViewHolder holder = new StripViewHolder(view);

            RelativeLayout.LayoutParams linearParams =
                    (RelativeLayout.LayoutParams) holder.coverImage.getLayoutParams(); //取封面图当前的布局参数
            // With a 1080-pixel-wide screen this is 1080*251/375 = 722 after integer division.
            linearParams.height = metrics.widthPixels * 251 / 375;// 封面高度按屏宽 375:251 的比例
            holder.coverImage.setLayoutParams(linearParams);

            return holder;
        } else if (viewType == footerViewType) {
            View headerView = inflater.inflate(R.layout.refresh_footer, parent, false);
            return new FooterViewHolder(headerView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Nothing to bind when the list is empty; the count is then 0 as well.
        if (items.size() == 0) {
            return;
        }
        if (holder instanceof StripViewHolder) {
            StripManInfo info = items.get(position);
            ((StripViewHolder) holder).title.setText(info.getAuthor());
            // Without a thumb path, the cover shows the bundled default image through a res: URI
            // built from its resource id. The tag is set to empty so that a later real path is
            // seen as different.
            if (StringUtils.isEmpty(info.getThumb_rank())) {
                Uri imageRes = new Uri.Builder()
                        .scheme("res")
                        .path(String.valueOf(R.drawable.icon_cover_home01))
                        .build();
                if (imageRes != null) {
                    ((StripViewHolder) holder).coverImage.setImageURI(imageRes);
                    ((StripViewHolder) holder).coverImage.setTag("");
                }

            } else {
                // The tag holds the path last loaded into this cover, so rebinding the same item
                // to a recycled holder skips a reload.
                if (!info.getThumb_rank().equals(((StripViewHolder) holder).coverImage.getTag())) {
                    Uri uri = Uri.parse(cdnUrl + info.getThumb_rank());
                    ((StripViewHolder) holder).coverImage.setImageURI(uri);
                    ((StripViewHolder) holder).coverImage.setTag(info.getThumb_rank());
                }
            }
            // The background is mutated before recoloring so other views sharing the same drawable
            // keep their color. Labels outside the known list get color 0, which is fully
            // transparent.
            if (info.getClass_label() != null) {
                ((StripViewHolder) holder).labelText.setText(info.getClass_label().getClass_name() + "");
                ((GradientDrawable) ((StripViewHolder) holder).labelText.getBackground().mutate()).setColor(getColorByLabel(((StripViewHolder) holder).labelText.getText() + ""));
            }

            ((StripViewHolder) holder).updateName.setText(info.getTitle());
            ((StripViewHolder) holder).updatePre.setText(info.getUpdate_chapter_name());
            String commentNum;
            // Counts above 99999999 are shown in units of 亿 (100000000), and counts above 99999 in
            // units of 万 (10000), so 100000 is the first count shown with 万.
            if (info.getComment_num() > 99999999) {
                commentNum = info.getComment_num() / 100000000 + "亿";
            } else if (info.getComment_num() > 99999) {
                commentNum = info.getComment_num() / 10000 + "万";
            } else {
                commentNum = "" + info.getComment_num();
            }
            ((StripViewHolder) holder).commentNum.setText(commentNum);
            holder.itemView.setTag(Integer.valueOf(position));

            ((StripViewHolder) holder).title.setOnClickListener(new AuthorClickListener5(this, info));
            ((StripViewHolder) holder).titleLayout.setOnClickListener(new BookNameClickListener(this, info));
            ((StripViewHolder) holder).coverImage.setOnClickListener(new CoverClickListener(this, info));
            ((StripViewHolder) holder).updatePre.setOnClickListener(new ChapterClickListener3(this,info));
            ((StripViewHolder) holder).commentNum.setOnClickListener(new CommentClickListener4(this,info));
            ((StripViewHolder) holder).commentImage.setOnClickListener(new CommentIconClickListener(this,info));
            ((StripViewHolder) holder).labelText.setOnClickListener(new LabelClickListener(this,info));
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Footer text follows loadState: 0 invites pulling up, 1 shows the spinner while
            // loading and 2 says everything is loaded. Any other value leaves the footer as it was
            // last bound.
            switch (loadState) {

                case 1: // 正在加载
                    footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                    footerViewHolder.hintText.setText("正在加载更多数据...");
                    break;

                case 0: // 加载完成
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.hintText.setText("上拉加载更多...");
                    break;

                case 2: // 加载到底
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.hintText.setText("已全部加载");
                    break;

                default:
                    break;
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 3 items the count is 4, so position 3 gets
        // footerViewType while 0 to 2 get stripViewType.
        return getItemCount() == 1 ? stripViewType : (position + 1 == getItemCount() ? footerViewType : stripViewType);
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer, but there is none at all when there are no items, so an
        // empty feed shows no footer.
        return items.size() == 0 ? 0 : items.size() + 1;
    }

    public void setData(List<StripManInfo> messageInfos) {
        // Replaces the contents of the adapter's own list rather than keeping the caller's list,
        // then redraws every row.
        items.clear();
        items.addAll(messageInfos);
        notifyDataSetChanged();
    }

    public void appendData(List<StripManInfo> messageInfos) {
        // Adds to the end and redraws all rows, footer included.
        items.addAll(messageInfos);
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one strip card, found once when the card is inflated.
     */
    public class StripViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public LinearLayout stripLayout;
        public RelativeLayout titleLayout;
        public TextView labelText;
        public TextView updateName;
        public TextView updatePre;
        public CheckedTextView commentNum;
        public ImageView commentImage;
        public SimpleDraweeView coverImage;
        public RelativeLayout blankLayout;

        public StripViewHolder(View root) {
            super(root);
            title = (TextView) root.findViewById(R.id.item_tv);
            stripLayout = (LinearLayout) root.findViewById(R.id.item_strip);
            updateName = (TextView) root.findViewById(R.id.update_name);
            updatePre = (TextView) root.findViewById(R.id.update_pre);
            commentNum = (CheckedTextView) root.findViewById(R.id.comment_num);
            coverImage = (SimpleDraweeView) root.findViewById(R.id.cover_img);
            blankLayout = (RelativeLayout) root.findViewById(R.id.blank_layout);
            commentImage = (ImageView) root.findViewById(R.id.comment_img);
            labelText = (TextView) root.findViewById(R.id.lable1);
            titleLayout = (RelativeLayout) root.findViewById(R.id.rl_title_name);
        }
    }

    /**
     * Holds the footer's hint text and spinner, which onBindViewHolder sets from loadState.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView hintText;
        private ProgressBar progressBar;

        public FooterViewHolder(View headerView) {
            super(headerView);
            hintText = (TextView) headerView.findViewById(R.id.pull_to_load_footer_hint_textview);
            progressBar = (ProgressBar) headerView.findViewById(R.id.pull_to_load_footer_progressbar);
        }

    }

    /**
     * 设置加载状态
     */
    public void setLoadState(int loadState) {
        // Every row is rebound, not just the footer, so the new state shows at once.
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    /**
     * Maps a genre name to a color resource, with several genres sharing one color (for example 悬疑
     * and 热血); any name not listed gives 0.
     */
    public int getColorByLabel(String labelStr) {
        int color = 0;
        switch (labelStr) {
            case "悬疑":
                color = context.getResources().getColor(R.color.color_xuanyi);
                break;
            case "热血":
                color = context.getResources().getColor(R.color.color_xuanyi);
                break;
            case "魔幻":
                color = context.getResources().getColor(R.color.color_mohuan);
                break;
            case "玄幻":
                color = context.getResources().getColor(R.color.color_gaoxiao);
                break;
            case "搞笑":
                color = context.getResources().getColor(R.color.color_gaoxiao);
                break;

            case "耽美":
                color = context.getResources().getColor(R.color.color_danmei);
                break;
            case "校园":
                color = context.getResources().getColor(R.color.color_shenghuo);

                break;
            case "生活":
                color = context.getResources().getColor(R.color.color_shenghuo);
                break;
            case "完结":
                color = context.getResources().getColor(R.color.color_shenghuo);
                break;

            case "古风":
                color = context.getResources().getColor(R.color.color_shenghuo);
                break;
            case "百合":
                color = context.getResources().getColor(R.color.color_mohuan);
                break;
            case "同人":
                color = context.getResources().getColor(R.color.color_danmei);
                break;
            case "恐怖":
                color = context.getResources().getColor(R.color.color_danmei);
                break;
            case "动作":
                color = context.getResources().getColor(R.color.color_dongzuo);
                break;
            case "竞技":
                color = context.getResources().getColor(R.color.color_dongzuo);
                break;

            case "恋爱":
                color = context.getResources().getColor(R.color.color_shaonv);
                break;
            case "都市":
                color = context.getResources().getColor(R.color.color_kehuan);
                break;
            case "科幻":
                color = context.getResources().getColor(R.color.color_kehuan);
                break;
            case "励志":
                color = context.getResources().getColor(R.color.color_kehuan);
                break;
            case "少女":
                color = context.getResources().getColor(R.color.color_shaonv);
                break;

            case "少年":
                color = context.getResources().getColor(R.color.color_shaonian);
                break;

        }
        return color;
    }

    public int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 分类搜索
     */
    final void startCategorySearch(FragmentActivity activity, SearchResult.SearchParams params, boolean isAnimation) {
        // Only the keyword, clicked flag, label and category are carried as extras, under the keys
        // text, click, label and category.
        Intent intent = new Intent(activity, CategorySearchActivity.class);
        intent.putExtra("text", params.keyword);
        intent.putExtra("click", params.clicked);
        intent.putExtra("label", params.label);
        intent.putExtra("category", params.category);
        AppUtils.startActivity(activity, CategorySearchActivity.class, intent, isAnimation);
    }
    void trackEvent(int position, String model) {
        AppUtils.getAppContext(context);
        // The shared map is cleared first so each event carries only this click's model name.
        eventParams.clear();
        eventParams.put("条漫首页_模块", model);
        // Sends the event with slot 116 and the handler's index: 1 label, 2 title, 3 author, 4
        // cover, 5 chapter, 6 comment count or icon.
        EventSender.trackEventWithSlot(context, eventParams,
                "event_homepage_verticalcomic_pv",
                "event_homepage_verticalcomic_uv",
                116,
                position
        );

    }
    /**
     * Returns true when the stored effective time is missing or from a different day. That is,
     * when the API client returns 0, or when that time and updatetime are not the same day
     * according to StringUtils.isSameDay.
     */
    private boolean isStale(int bookid, Long updatetime, int truckid, String userid) {
        Long lastupdate = AppUtils
                .getAppContext(context).getApiClient()
                .getEffectiveTime(bookid, truckid, userid);
        return lastupdate == 0 || !StringUtils.isSameDay(lastupdate, updatetime);

    }
}
