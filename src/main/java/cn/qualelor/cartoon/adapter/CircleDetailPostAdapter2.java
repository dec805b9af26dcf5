/*
 * Binds a list of circle posts to RecyclerView rows. onCreateViewHolder inflates
 * circle_detail_item into a PostViewHolder, and bindItem fills the author, level, medal, follow
 * button, content, counts, tags and pictures from the post at that position, attaching one small
 * listener object to each clickable view. The listener classes shown here read the adapter's
 * package-private fields, such as context, appContext, transferee, canComment, itemActionListener
 * and the praise flags. The posts list is shared state: setPosts, addPost, appendPosts and
 * markConcerned change it and then rebind every row with notifyDataSetChanged. Flags such as
 * showCircleTag, showConcern, canComment and viewMode are read at bind time, so set them before
 * rows are bound or refresh afterwards.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.bean.TagInfo;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.callback.NumberListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DateUtils;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.common.ImageUrlUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.CloseLockDialog;
import cn.qualelor.cartoon.dialog.PostPermissionDialog;
import cn.qualelor.cartoon.helper.AdvertiseClickListener;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request.PostFollowRequest;
import cn.qualelor.cartoon.request2.ViewFader;
import cn.qualelor.cartoon.ui.helper.TagHelper;
import cn.qualelor.cartoon.widget.EllipsizeTextView;
import cn.qualelor.cartoon.widget.MultiImageView;
import cn.qualelor.cartoon.widget.TagGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class CircleDetailPostAdapter2 extends RecyclerView.Adapter implements NumberListener {

    AppContext appContext;
    com.transferee.b.Transferee transferee;
    Context context;
    com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
    ArrayList<CircleDetailPostInfo> posts;

    private final int screenWidth;

    private boolean enabled = true;

    /**
     * The getIsPraise value meaning the post has not been praised. bindItem treats every other
     * value as praised, and PraiseResponseHandler writes this value or praisedFlag back after a
     * successful toggle.
     */
    int notPraisedFlag = 0;//还没有赞过
    int praisedFlag = 1;

    int pageType;

    int minTagWidth;
    ViewFader reportPresenter;
    private PostPermissionDialog actionSheet;
    private DecimalFormat decimalFormat;
    boolean canComment = true;
    private int currentUserId;

    private boolean loading;

    /**
     * VIEW_MODE_NONE_SINGLE makes bindItem shrink each row's divider to 1 px and recolour it. The
     * default mode leaves the layout's divider as inflated.
     */
    private static final int VIEW_MODE_DEFAULT = 0;
    private static final int VIEW_MODE_NONE_SINGLE = 1;

    private int viewMode = VIEW_MODE_DEFAULT;

    public void setCanComment(boolean canComment) {
        this.canComment = canComment;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private boolean showCircleTag = false;//是否显示圈子信息

    private boolean showConcern = true;//是否显示关注按钮

    /**
     * Built once per adapter. RGB_565 halves per-pixel memory compared with ARGB_8888, images are
     * not scaled, EXIF orientation is honoured, results are cached on disk and the view is cleared
     * before each load. The options are then handed to UniversalImageLoader.create.
     */
    private void initImageOptions() {
        imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.NONE).considerExifParams(true).cacheOnDisk(true).resetViewBeforeLoading(true).build();

        com.transferee.loader.UniversalImageLoader.create(context, imageOptions);
    }

    /**
     * A null argument keeps the current list but still refreshes. A non-null list is adopted by
     * reference, so later changes the caller makes to it appear on the next refresh.
     */
    public void setPosts(ArrayList<CircleDetailPostInfo> posts) {
        if (posts != null)
            this.posts = posts;

        notifyDataSetChanged();
    }

    /**
     * Creates the list on first use. A null post is ignored, but every row is still rebound.
     */
    public void addPost(CircleDetailPostInfo info) {
        if (info != null) {
            if (posts == null) {
                posts = new ArrayList<>();
            }
            posts.add(info);
        }
        notifyDataSetChanged();
    }

    /**
     * When no list exists yet, posts2 itself becomes the backing list; otherwise its items are
     * copied onto the end. Either way all rows are rebound, not just the new range.
     */
    public void appendPosts(ArrayList<CircleDetailPostInfo> posts2) {
        if (posts2 != null) {
            if (posts == null) {
                posts = posts2;
            } else {
                posts.addAll(posts2);
            }
        }
        notifyDataSetChanged();
    }

    public void setTransferee(com.transferee.b.Transferee transferee) {
        this.transferee = transferee;
    }

    public void setPageType(int type) {
        pageType = type;
    }

    private CloseLockDialog deleteDialog;

    private String[] reportReasons;

    /**
     * Starts with an empty list, so getItemCount is 0 until posts are set. It also builds the
     * delete dialog, loads the report_comment_2 reasons and creates the ViewFader with this
     * adapter, which implements NumberListener.
     */
    public CircleDetailPostAdapter2(Context context, int pageType) {
        this.context = context;
        posts = new ArrayList<>();
        this.pageType = pageType;
        appContext = AppContext.getInstance();
        if (decimalFormat == null)
            decimalFormat = new DecimalFormat("#.0");
        currentUserId = appContext.getUserId();

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        deleteDialog = new CloseLockDialog(this.context, "删除帖子", "确定要删除该帖子吗?");
        reportReasons = this.context.getResources().getStringArray(R.array.report_comment_2);
        initImageOptions();
        reportPresenter = new ViewFader(context, this);
    }

    /**
     * Uses the caller's list as the backing store without copying it. Because getItemCount reads
     * posts.size(), the list must be non-null here.
     */
    public CircleDetailPostAdapter2(Context context,
                                    ArrayList<CircleDetailPostInfo> posts,
                                    int pageType) {

        this.context = context;
        this.posts = posts;
        this.pageType = pageType;
        appContext = AppContext.getInstance();
        if (decimalFormat == null)
            decimalFormat = new DecimalFormat("#.0");
        currentUserId = appContext.getUserId();
        // 定义图片的显示参数
        initImageOptions();

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        deleteDialog = new CloseLockDialog(this.context, "删除帖子", "确定要删除该帖子吗?");
        reportReasons = this.context.getResources().getStringArray(R.array.report_comment_2);

        reportPresenter = new ViewFader(context, this);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPostViewHolder(parent, viewType);
    }

    /**
     * Inflates with attachToRoot false so that the RecyclerView attaches the row itself. Every row
     * uses circle_detail_item, whatever the viewType.
     */
    public PostViewHolder createPostViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.circle_detail_item, parent, false);
        return new PostViewHolder(view);
    }

    //是否显示圈子tag
    public void setShowCircleTag(boolean showCircleTag) {
        this.showCircleTag = showCircleTag;
    }

    boolean showFollow;

    public void setShowFollow(boolean showFollow) {
        this.showFollow = showFollow;
    }

    public void setShowConcern(boolean showConcern) {
        this.showConcern = showConcern;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        bindItem((PostViewHolder) holder, position);

    }

    /**
     * Sets each part of the row from posts.get(position), so a holder reused for another position
     * is rewritten. Two parts can keep stale content: the level icon when its lookup throws, and
     * fromCircleText's visibility when showCircleTag is false.
     */
    public void bindItem(final PostViewHolder holder, final int position) {

        final CircleDetailPostInfo info = posts.get(position);

        // A null head URL is parsed as an empty string rather than passing null to Uri.parse.
        Uri head_uri = Uri.parse(info.getHead() == null ? "" : info.getHead());
        holder.headerImage.setImageURI(head_uri);

        holder.authorName.setText(StringUtils.formatText(info.getAuthor()));

        if (viewMode == VIEW_MODE_NONE_SINGLE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.divider.getLayoutParams();
            layoutParams.height = 1;
            holder.divider.setLayoutParams(layoutParams);
            holder.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.detail_author_txt_color));
        }
        // Any exception while resolving the level, such as missing level info, is printed, and the
        // icon keeps whatever the recycled holder last showed.
        try {
            int exp_lv_id = info.getLvIfo().getExp_lv_id();
            int start = info.getVIP(exp_lv_id);
            holder.levelIcon.setImageResource(start);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A certification image URL shows the badge and sets the certification text colour.
        // Without one, the badge is hidden and the normal colour is restored, so reused rows do
        // not keep the certified look.
        if (!TextUtils.isEmpty(info.getUser_auth_url())) {
            holder.authorImage.setVisibility(View.VISIBLE);
            holder.authorImage.setImageURI(Uri.parse(info.getUser_auth_url()));
            holder.authorName.setTextColor(context.getResources().getColor(R.color.certification_color));
        } else {
            holder.authorImage.setVisibility(View.GONE);
            holder.authorName.setTextColor(context.getResources().getColor(R.color.update_txt_color));
        }

        // Reads back the name just set and trims it, so truncation counts only the visible
        // characters.
        String name = holder.authorName.getText().toString().trim();
        int curNameLength = 0;
        if (!TextUtils.isEmpty(name)) {
            curNameLength = name.length();
        }

        // With a medal the name is cut to 6 characters plus "...", otherwise to 8. For example, a
        // 10-character name becomes its first 6 characters and "..." when a medal is shown, or its
        // first 8 and "..." when not. Names within the limit are left as set.
        if (info.getCur_medal_data() != null && !TextUtils.isEmpty(info.getCur_medal_data().getFans_name())) {
            holder.medalLayout.setVisibility(View.VISIBLE);
            holder.circleNameText.setText(info.getCur_medal_data().getFans_name());
            holder.loveText.setText(info.getCur_medal_data().getCur_title() + "");
            if (curNameLength > 6) {
                String nameShort = name.substring(0, 6);
                holder.authorName.setText(nameShort + "...");
            }
            holder.medalLayout.setOnClickListener(new AdvertiseClickListener(context, info.getCur_medal_data().getMedal_url()));
        } else {
            holder.medalLayout.setVisibility(View.GONE);
            if (curNameLength > 8) {
                String nameShort = name.substring(0, 8);
                holder.authorName.setText(nameShort + "...");
            }
        }

        if (info.isActivte()) {
            holder.activeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.activeIcon.setVisibility(View.GONE);
        }


        // The circle label is hidden when the name is null or empty or thid is 0, because thid is
        // the id that the circle screen is opened with.
        if (showCircleTag) {
            if (info.getCircle_name() == null || StringUtils.isEmpty(info.getCircle_name()) || info.getThid() == 0) {
                holder.fromCircleText.setVisibility(View.GONE);
            } else {
                holder.fromCircleText.setVisibility(View.VISIBLE);
                holder.fromCircleText.setText(info.getCircle_name());
            }
        }

        // The listener is attached even when the label is hidden.
        holder.fromCircleText.setOnClickListener(new OpenCircleDetailListener(this, info));

        // The author's own post shows a view count instead of a follow button. For other authors
        // the button appears only while the author is not followed, reset to unselected with its
        // default text.
        if (currentUserId == info.getUserid()) {
            holder.concernLayout.setVisibility(View.GONE);
            holder.seeNumLayout.setVisibility(View.VISIBLE);
            holder.seeNumText.setText(String.valueOf(info.getLook_count()));
        } else {
            holder.seeNumLayout.setVisibility(View.GONE);
            if (info.isUserConcern()) {
                holder.concernLayout.setVisibility(View.GONE);
            } else {
                holder.concernLayout.setVisibility(View.VISIBLE);
                holder.concernLayout.setSelected(false);
                holder.concernText.setText("关注");
            }
        }

        holder.concernLayout.setOnClickListener(new FollowClickListener(this, info, holder, position));

        holder.timeText.setText(DateUtils.formatRelativeTimestamp(info.getTime()));

        StringUtils.setLinkText(context, StringUtils.formatText(info.getContent()), holder.contentText, new ToggleCallback(this));

        holder.contentText.setOnClickListener(new ItemClickListener5(this, position, info));

        // A zero count shows the label text instead of 0. Other counts go through
        // StringUtils.formatCount with the "#.0" format.
        holder.commentNum.setText(info.getComment_num() == 0 ? "评论" : StringUtils.formatCount(info.getComment_num(), decimalFormat));
        holder.praiseNum.setText(info.getPraise() == 0 ? "赞" : StringUtils.formatCount(info.getPraise(), decimalFormat));

        //圈子标签
        //这里的显示有多种情况，需要根据不同情况进行对应的显示,有标签，没标签
        ArrayList<TagInfo> tags = posts.get(position).getWorks_tag();
        if (tags == null || tags.size() == 0) {
            holder.tagGroup.removeAllViews();
        } else {
            bindCircleTags(holder, info);
        }

        String url_head = info.getWorks_pic_head();
        ArrayList<WorkPic> work_pics;

        // A null picture list becomes an empty one, which hides the image grid.
        if (info.getWorks_pic() != null) {
            work_pics = info.getWorks_pic();
        } else {
            work_pics = new ArrayList<>();
        }

        if (work_pics == null || work_pics.size() == 0) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setOnLoadTransfereeImgL(new ImageLoadListener4(this, url_head, holder));
            holder.imageView.setList(work_pics);
        }

        // Only the value equal to notPraisedFlag shows the praise view unselected; any other value
        // counts as praised.
        if (info.getIsPraise() == notPraisedFlag) {
            holder.praiseNum.setSelected(false);
        } else {
            holder.praiseNum.setSelected(true);
        }

        holder.headerImage.setOnClickListener(new OpenProfileClickListener(this, info));

        holder.authorName.setOnClickListener(new OpenProfileClickListener2(this, info));

        holder.tagGroup.setOnTagClickListener(new TagClickListener2(this, info));

        holder.praiseNum.setOnClickListener(new ActionClickListener2(this, info, holder));

        holder.commentNum.setOnClickListener(new OpenCardDetailListener(this, info, position));

        holder.contentLayout.setOnClickListener(new CommentClickListener5(this, position, info));

        // Checked last so that it overrides the follow-button visibility chosen above. INVISIBLE
        // keeps the button's space in the row.
        if (!showConcern)
            holder.concernLayout.setVisibility(View.INVISIBLE);

        // A listener that does nothing makes the row clickable while ignoring taps that fall
        // outside the specific child views.
        holder.itemView.setOnClickListener(new EmptyClickListener(this));
    }

    /**
     * Builds one thumbnail URL per picture by joining url_head and the picture's thumb path, and
     * stores that unresized joined URL on each WorkPic. Each non-GIF picture is resized to the
     * screen width, with its height scaled by the same factor. For example, with screenWidth 1080
     * a 540x800 picture gives factor 2.0 and a 1080x1600 request. GIF URLs are kept unchanged.
     * imageHeight is a field, so after the call it holds the last picture's height, or half the
     * screen width for an empty list.
     */
    List<String> buildThumbUrls(String url_head, List<WorkPic> list_pics) {
        List<String> thumbUrls = new ArrayList<>();
        imageHeight = screenWidth / 2;
        for (int i = 0; i < list_pics.size(); i++) {
            double factor = (double) screenWidth / list_pics.get(i).getW();
            imageHeight =
                    (int) (list_pics.get(i).getH() * factor);
            String thumbUrl = url_head + list_pics.get(i).getThumb();
            if (!me.nereo.multi_image_selector.MimeTypes.isGifPath(thumbUrl)) {
                thumbUrls.add(ImageUrlUtils.getResizedUrl(thumbUrl, screenWidth, imageHeight));
            } else {
                thumbUrls.add(thumbUrl);
            }
            list_pics.get(i).setUrl(url_head + list_pics.get(i).getThumb());
        }
        return thumbUrls;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * NumberListener callback. The position is taken as a post whose author has just been
     * followed.
     */
    @Override
    public void onNumber(int position) {
        markConcerned(position);
    }

    /**
     * 根据当前用户是否已经关注了每一条帖子的作者，如果当前用户已经关注了与当前position的界面的作者相同的作者的话，将其他所有的都进行处理
     */
    private void markConcerned(int position) {
        int userId = posts.get(position).getUserid();

        for (int i = 0; i < posts.size(); i++) {
            if (userId == posts.get(i).getUserid()) {
                posts.get(i).setUser_concern(1);
            }
        }
        // A full refresh is needed because the matching rows can be anywhere in the list.
        notifyDataSetChanged();
    }

    public void setOnRefreshListener(
            OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    private OnRefreshListener refreshListener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnItemActionListener {
        void onItemAction(int position, CircleDetailPostInfo info);
    }

    /**
     * Looks up every child view once, when the row is created, so that bindItem can set them
     * without further findViewById calls.
     */
    class PostViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout contentLayout;
        RelativeLayout concernLayout;
        private final ImageView levelIcon;

        SimpleDraweeView headerImage;
        TextView authorName;

        TextView timeText;
        TextView concernText;
        EllipsizeTextView contentText;
        MultiImageView imageView;
        TagGroup tagGroup;
        LinearLayout labelLayout;

        TextView praiseNum;
        TextView commentNum;

        private LinearLayout medalLayout;
        private TextView circleNameText;
        private TextView loveText;
        SimpleDraweeView authorImage;
        ImageView activeIcon;
        private TextView fromCircleText;
        private RelativeLayout seeNumLayout;
        private TextView seeNumText;
        private View divider;

        public PostViewHolder(View view) {
            super(view);

            contentLayout = (RelativeLayout) view.findViewById(R.id.ll_circle_detail_item_content);

            concernLayout = (RelativeLayout) view.findViewById(R.id.rl_concern);

            concernText = (TextView) view.findViewById(R.id.tv_concern);

            levelIcon = (ImageView) view.findViewById(R.id.iv_level);

            headerImage = (SimpleDraweeView) view.findViewById(R.id.header);

            authorName = (TextView) view.findViewById(R.id.square_newst_item_author);

            timeText = (TextView) view.findViewById(R.id.square_newst_item_time);

            contentText = (EllipsizeTextView) view.findViewById(R.id.tv_circle_detail_item_des);


            imageView = (MultiImageView) view.findViewById(R.id.multiImagView);

            commentNum = (TextView) view.findViewById(R.id.tv_comment_num);
            praiseNum = (TextView) view.findViewById(R.id.tv_praise_num);

            tagGroup = (TagGroup) view.findViewById(R.id.ll_circle_detail_flag);
            labelLayout = (LinearLayout) itemView.findViewById(R.id.rl_circle_detail_item_label);
            authorImage = (SimpleDraweeView) itemView.findViewById(R.id.author_img);

            activeIcon = (ImageView) itemView.findViewById(R.id.iv_activeFlag);
            fromCircleText = (TextView) itemView.findViewById(R.id.tv_from_circle);
            seeNumLayout = (RelativeLayout) itemView.findViewById(R.id.rl_see_num);
            seeNumText = (TextView) itemView.findViewById(R.id.tv_see_num);

            medalLayout = (LinearLayout) itemView.findViewById(R.id.l_xunzhang);
            circleNameText = (TextView) itemView.findViewById(R.id.t_circle);
            loveText = (TextView) itemView.findViewById(R.id.t_love);
            divider = itemView.findViewById(R.id.line);
        }
    }

    private int imageHeight;

    /**
     * The id is the position itself, so it changes when posts are inserted or removed before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    private OnDataChangedListener dataListener;

    private int tagSpacing;

    private int tagPadding;

    /**
     * Works out the width left for tags and passes it to layoutTags. The width is the screen width
     * minus 48dp, and, when the circle label is shown beside the tags, also minus the label's
     * estimated width (name length times tag text size). For example, screenWidth 1080 at density
     * 3 (48dp = 144 px) with a 4-character circle name and text size 36 leaves 1080 - 144 - 144 =
     * 792 px.
     */
    private void bindCircleTags(PostViewHolder holder, CircleDetailPostInfo info) {

        int tagMinWidth = screenWidth;

        int textSize = holder.tagGroup.getTagTextSize();

        if (info.getCircle_name() == null || StringUtils.isEmpty(info.getCircle_name()) || info.getThid() == 0 || !showCircleTag) {
            tagMinWidth -= DensityUtils.dpToPx(context, 48);
        } else {
            int len = info.getCircle_name().length();
            int space = (int) DensityUtils.dpToPx(context, 48);
            tagMinWidth -= textSize * len;
            tagMinWidth -= space;
        }

        if (info.getWorks_tag() != null && info.getWorks_tag().size() != 0) {
            layoutTags(tagMinWidth, info.getWorks_tag(), holder);
        }
    }

    /**
     * Splits the width evenly across the tags and derives how many characters fit in each. For
     * example, with tagMinWidth 792, spacing 12 and 3 tags, each tag gets (792 - 12) / 3 = 260 px;
     * with padding 20 and text size 36 that allows (260 - 40) / 36 = 6 characters, and TagHelper
     * shortens the names to that limit. The tag list must be non-empty and the text size non-zero,
     * since both are divisors.
     */
    public void layoutTags(int tagMinWidth, ArrayList<TagInfo> tags, PostViewHolder holder) {

        int size = tags.size();

        int textSize = holder.tagGroup.getTagTextSize();

        int space = holder.tagGroup.getHorizontalSpacing();
        int padding = holder.tagGroup.getHorizontalPadding();

        int tagSpace = (tagMinWidth - space) / size;
        int maxChar = (tagSpace - 2 * padding) / textSize;
        List<String> result = TagHelper.getLimitedTagNames(tags, maxChar);
        holder.tagGroup.setTags(result);
    }

    /**
     * Estimates the total tag width. A name longer than 6 characters counts as 7 characters wide,
     * and every tag adds spacing plus both paddings. For example, names of 3 and 9 characters with
     * text size 36, spacing 12 and padding 20 give 160 + 304 = 464. Below minTagWidth the full
     * names are shown; otherwise TagHelper's cut names are shown. The post records the choice
     * through setNeedCut and marks the estimate as done through setCalculate.
     */
    private void bindTags(PostViewHolder holder, List<TagInfo> tags, CircleDetailPostInfo info) {

        tagTextSize = holder.tagGroup.getTagTextSize();
        tagSpacing = holder.tagGroup.getHorizontalSpacing();
        tagPadding = holder.tagGroup.getHorizontalPadding();

        int width = 0;

        for (int i = 0; i < tags.size(); i++) {
            String tagName = StringUtils.formatText(tags.get(i).getTag_name());
            if (tagName.length() > 6) {
                width += tagTextSize * 7;
                width += tagSpacing;
                width += tagPadding * 2;
            } else {
                width += tagName.length() * tagTextSize;
                width += tagSpacing;
                width += tagPadding * 2;
            }
        }


        if (width < minTagWidth) {
            List<String> result = TagHelper.getTagNames(tags);
            holder.tagGroup.setTags(result);
            info.setNeedCut(false);
        } else {
            List<String> result = TagHelper.getCutTagNames(tags);
            holder.tagGroup.setTags(result);
            info.setNeedCut(true);
        }
        info.setCalculate(true);
    }

    private int dpToPx(int dp) {
        return AppUtils.dpToPx(context, dp);
    }

    public void setOnDataChangedListener(OnDataChangedListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Without a login, it opens the login screen and sends nothing. Otherwise it posts the user id
     * and post id as a signed request tagged with the context. The local praise state changes only
     * when PraiseResponseHandler sees a success code, so the row does not flip before the server
     * answers.
     */
    void togglePraise(CircleDetailPostInfo info, TextView praiseNum, TextView commentNum) {
        if (!appContext.isUserLoggedInFlag()) {
            AppUtils.gotoLogin(context);
            return;
        }

        StringCallback responseHandler = new PraiseResponseHandler(this, info, praiseNum, commentNum);
        OkHttpUtils.post().url(UrlConfig.praiseAltUrl)
                .addParams("userid", String.valueOf(appContext.getUserId()))
                .addParams("tid", String.valueOf(info.getId()))
                .tag(context).sign(true, null).build().execute(responseHandler);
    }

    public interface OnDataChangedListener {//数据发生变化的监听

        void onDataChanged();
    }

    OnItemActionListener itemActionListener;

    public void setOnItemActionListener(
            OnItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * Only the given ImageView gets a listener. The viewer opens at position within thumbs and
     * origs.
     */
    final void bindImageClick(int position,
                              final List<String> origs,
                              final ImageView imageView,
                              final List<String> thumbs,
                              MultiImageView imageRoot,
                              final List<ImageView> imageViews) {

        imageView.setOnClickListener(new ImageClickListener3(this, position, thumbs, origs, imageViews));
    }

    /**
     * Sends a PostFollowRequest from the current user for the id in circle, with type 1, and lets
     * FollowCallback handle the row at position. Without an AppContext, nothing is sent.
     */
    void openMediaPicker(int circle, PostViewHolder holder, int position) {

        AppContext mContext = AppUtils.getAppContext(context);
        if (mContext == null) {
            return;
        }
        int currentuserid = mContext.getUserId();
        PostFollowRequest request = new PostFollowRequest(context, currentuserid, circle, 1);
        request.setCallback(new FollowCallback(this, position, holder));
        request.start2();
    }

    @android.support.annotation.NonNull
    protected List<ImageView> collectImageViews(ImageView initView, MultiImageView rootView, final int position) {
        List<ImageView> imageViews = new ArrayList<>();
        imageViews.add(initView);
        return imageViews;
    }

    /**
     * Returns one URL per picture, all sized from the same width and height. Oversized dimensions
     * (a side over 16384 or an area over 16777216) are divided by area / 16777216; for example,
     * 20000x1000 gives a scale of about 1.19 and about 16777x839. If either side is still over
     * 4096, ImageUrlUtils.getFixedSideUrl is used; otherwise getFitUrl is used.
     */
    public List<String> buildResizedUrls(String url_head, List<WorkPic> list_pics, int width, int heigth) {
        List<String> resized = new ArrayList<String>();
        double mHeight = heigth;
        double mWidth = width;
        for (int i = 0; i < list_pics.size(); i++) {
            String thumbUrl = url_head + list_pics.get(i).getThumb();
            if (heigth > 16384 || width > 16384 || heigth * width > 16777216) {
                double scale = heigth * width / 16777216d;
                mHeight = (heigth / scale);
                mWidth = (width / scale);
            }

            if (mHeight > 4096 || mWidth > 4096) {
                resized.add(ImageUrlUtils.getFixedSideUrl(thumbUrl, (int) mWidth, (int) mHeight));
            } else {
                resized.add(ImageUrlUtils.getFitUrl(thumbUrl, (int) mWidth, (int) mHeight));
            }
        }
        return resized;
    }


    /**
     * Converts using the display's scaled density, so the result follows the user's font-size
     * setting.
     */
    public float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    private int tagTextSize;
}
