/*
 * Binds the posts of a circle detail page into a RecyclerView, using one row layout and one holder
 * type for every post, and wires each row control to a small listener class that calls back into
 * this adapter. Binding runs through bindPostItem, which fills avatar, name, medal, time, text,
 * follow state, counts, tags, pictures and circle name from the CircleDetailPostInfo at that
 * position in the inherited items list. The listeners share the adapter's package-visible fields
 * (context, listener, appContext, interactionLocked, transferee, items) instead of keeping their
 * own copies. Follow and praise go to the server through requestConcern and requestPraise, and
 * their callbacks update the item bean and the held views only after the reply arrives.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.request2.ViewFader;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.bean.TagInfo;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.callback.NumberListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.common.ImageUrlUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.AdvertiseClickListener;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request.PostFollowRequest;
import cn.qualelor.cartoon.ui.helper.TagHelper;
import cn.qualelor.cartoon.widget.EllipsizeTextView;
import cn.qualelor.cartoon.widget.MultiImageView;
import cn.qualelor.cartoon.widget.TagGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Adapter for the post list of a circle detail page; every row uses the same layout and holder,
 * and the data list is the inherited field items.
 */
public class CircleDetailPostAdapter extends com.gallezo.BaseListAdapter<CircleDetailPostInfo> implements NumberListener {

    /**
     * Built with this adapter as its NumberListener; ConcernCallback2 calls its fadeOutAt after a
     * follow succeeds.
     */
    final ViewFader concernHelper;

    int itemCount;
    /**
     * Must be an Activity: the constructor casts it to read the display width, and
     * PostDetailClickListener casts it to call startActivityForResult.
     */
    Context context;
    /**
     * Pattern "#.0" keeps one decimal digit; it is passed to StringUtils.formatCount for the
     * comment and praise counts.
     */
    private final DecimalFormat decimalFormat;
    /**
     * Display options for Universal Image Loader, used by ImageLoadListener2; when the constructor
     * receives null it falls back to AppContext.getImageOptions.
     */
    com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader;
    // 头部和普通item的类型标识
    private int viewTypeHeader = 1, viewTypeItem = 2;
    AppContext appContext;

    OnItemActionListener listener;

    /**
     * Compared with CircleDetailPostInfo.getIsPraise(): any value other than praiseStateNone is
     * shown as praised, and PraiseCallback writes these two values back into the bean.
     */
    int praiseStateNone = 0, praiseStatePraised = 1;

    private int transferStateFlag;

    private DisplayMetrics displayMetrics;

    /**
     * Large-image viewer; either given through setTransferee or created by ImageClickListener2 on
     * the first image tap, then reused for every later tap.
     */
    com.transferee.b.Transferee transferee;
    /**
     * Set by BooleanCallback or setInteractionLocked; while true, CommentClickListener3 ignores
     * taps on the description.
     */
    boolean interactionLocked;

    /**
     * Width in pixels of the default display, read once in the constructor; it drives thumbnail
     * sizes and the width available to the tag row.
     */
    private final int screenWidth;
    /**
     * Throws ClassCastException if context is not an Activity or its application object is not an
     * AppContext.
     */
    public CircleDetailPostAdapter(Context context, OnItemActionListener listener, com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader) {
        super(context);
        this.context = context;
        this.listener = listener;
        decimalFormat = new DecimalFormat("#.0");
        appContext = (AppContext) context.getApplicationContext();
        this.imageLoader = imageLoader == null ? AppContext.getImageOptions(context) : imageLoader;
        concernHelper = new ViewFader(context, this);
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    public void setInteractionLocked(boolean interactionLocked) {
        this.interactionLocked = interactionLocked;
    }

    @Override
    public int getItemViewType(int position) {

        return viewTypeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPostItem((PostViewHolder) holder, position);
    }


    public PostViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params are resolved.
        View itemView = LayoutInflater.from(context).inflate(R.layout.circle_detail_item, parent, false);
        return new PostViewHolder(itemView);
    }

    //其余item的实现
    @SuppressWarnings("ResourceType")
    public void bindPostItem(final PostViewHolder holder, final int position) {

        // A null entry returns early, so the row keeps whatever a previous bind left in its views.
        final CircleDetailPostInfo itemBean = items.get(position);

        if (itemBean == null)
            return;

        // ---------- 设置头像 ----------

        String url = TextUtils.isEmpty(itemBean.getHead()) ? "" : itemBean.getHead();
        // An empty head URL still gives a non-null Uri, so the avatar view always receives a Uri.
        Uri uri = Uri.parse(url);
        holder.headImage.setImageURI(uri);
        // An exception here, for example from missing level info, is printed and the level icon
        // keeps the image it already had.
        try {
            int ic_vip = itemBean.getVIP((itemBean.getLvIfo().getExp_lv_id()));
            holder.levelIcon.setImageResource(ic_vip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(itemBean.isActivte()){//是否是活跃用户
            holder.activeFlag.setVisibility(View.VISIBLE);
        }else{
            holder.activeFlag.setVisibility(View.GONE);
        }

        holder.headImage.setOnClickListener(new UserProfileClickListener(this, itemBean));

        // ---------- 设置头像 ----------

        holder.authorName.setText(StringUtils.formatText(itemBean.getAuthor()));
        if(!TextUtils.isEmpty(itemBean.getUser_auth_url())){
            holder.authorAvatar.setVisibility(View.VISIBLE);
            holder.authorAvatar.setImageURI(Uri.parse(itemBean.getUser_auth_url()));
            holder.authorName.setTextColor(context.getResources().getColor(R.color.certification_color));
        }else{
            holder.authorAvatar.setVisibility(View.GONE);
            holder.authorName.setTextColor(context.getResources().getColor(R.color.update_txt_color));
        }
        // The name is measured after formatText and trim, then cut to 6 characters when a medal is
        // shown and to 8 otherwise; for example a 10-character name becomes its first 6 characters
        // plus "..." when the post has a medal.
        String str_user_name=holder.authorName.getText().toString().trim();//限制中前端字符长度
        int string_lenght=0;
        if (!TextUtils.isEmpty(str_user_name)) {
            string_lenght= str_user_name.length();//获取字符串长度
        }
        if(itemBean.getCur_medal_data()!=null&&!TextUtils.isEmpty(itemBean.getCur_medal_data().getFans_name())){
            holder.medalLayout.setVisibility(View.VISIBLE);
            holder.circleText.setText(itemBean.getCur_medal_data().getFans_name());
            holder.loveText.setText(itemBean.getCur_medal_data().getCur_title()+"");
            if(string_lenght>6){
                String  limite_name=str_user_name.substring(0,6);
                holder.authorName.setText(limite_name+"...");

            }
            holder.medalLayout.setOnClickListener(new AdvertiseClickListener(context,itemBean.getCur_medal_data().getMedal_url()));
        }else{
            holder.medalLayout.setVisibility(View.GONE);

            if(string_lenght>8){
                String  limite_name=str_user_name.substring(0,8);
                holder.authorName.setText(limite_name+"...");
            }
        }
        holder.authorName.setOnClickListener(new AuthorClickListener4(this, itemBean));

        // ---------- 设置时间 ----------

        holder.timeText.setText(StringUtils.formatDate(StringUtils.toDate(itemBean.getTime() * 1000L)));
        holder.timeText.setText(StringUtils.formatDate(StringUtils.toDate(itemBean.getTime() * 1000L)));

        // ---------- 设置文章标题 ----------

        StringUtils.setLinkText(context, StringUtils.formatText(itemBean.getContent()), holder.descText, new BooleanCallback(this));
        //点击跳转详情
        holder.descText.setOnClickListener(new CommentClickListener3(this, position, itemBean));


        // ---------- 关注/浏览数 ----------
        if (appContext.getUserId() == itemBean.getUserid()){//自己不显示关注按钮，显示浏览数目
            // The viewer's own post shows its look count instead of a follow button; other authors
            // show the button only while they are not followed.
            holder.concernLayout.setVisibility(View.GONE);
            holder.seeNumLayout.setVisibility(View.VISIBLE);
            holder.seeNumText.setText(String.valueOf(itemBean.getLook_count()));
        }else {
            holder.seeNumLayout.setVisibility(View.GONE);
            // A followed author hides the button; for an unfollowed one the selected state and
            // label are reset because a recycled holder may still carry what ConcernCallback2 set
            // on another row.
            if(itemBean.isUserConcern()){
                holder.concernLayout.setVisibility(View.GONE);
            }else{
                holder.concernLayout.setVisibility(View.VISIBLE);
                holder.concernLayout.setSelected(false);
                holder.concernText.setText("关注");
            }
        }

        // Attached even when the layout is hidden; it carries the holder and position so
        // ConcernCallback2 can update this row once the follow request succeeds.
        holder.concernLayout.setOnClickListener(new ConcernClickListener2(this, itemBean, holder, position));
        //评论数量
        holder.commentCount.setText(itemBean.getComment_num() == 0 ? "评论" : StringUtils.formatCount(itemBean.getComment_num(), decimalFormat));
        //点赞数量
        holder.praiseCount.setText(itemBean.getPraise() == 0 ? ("赞") : (StringUtils.formatCount(itemBean.getPraise(), decimalFormat)));
        //吧tag
        ArrayList<TagInfo> tagInfos = itemBean.getWorks_tag();
        // An empty or missing tag list clears the group, so a recycled row does not keep the tags
        // of a previous post.
        if (tagInfos == null || tagInfos.size() == 0) {
            holder.tagGroup.removeAllViews();
        } else {
            bindTags(holder, itemBean);
        }
        // ---------- 设置缩略图 ----------

        String imagePrefix = itemBean.getWorks_pic_head();

        // A null picture list is replaced by an empty one, so the else branch hides the image
        // grid.
        ArrayList<WorkPic> img = itemBean.getWorks_pic() != null ? itemBean.getWorks_pic() : new ArrayList<WorkPic>();
        if (img != null && img.size() > 0) {
            holder.imagesView.setVisibility(View.VISIBLE);
            // Carries this post's picture prefix to ImageLoadListener2, which builds the viewer
            // URLs for each picture the grid loads.
            holder.imagesView.setOnLoadTransfereeImgL(new ImageLoadListener2(this, imagePrefix));
            holder.imagesView.setList(img);
        } else {
            holder.imagesView.setVisibility(View.GONE);
        }

        /* 点击查看来自哪个吧 */
        if (itemBean.getCircle_name() == null || StringUtils.isEmpty(itemBean.getCircle_name()) || itemBean.getThid() == 0) {
            // Same test bindTags uses to decide whether the first tag row has to leave room for
            // the circle name.
            holder.circleName.setVisibility(View.GONE);
        } else {
            holder.circleName.setVisibility(View.VISIBLE);
            holder.circleName.setText(itemBean.getCircle_name());
        }
        holder.circleName.setOnClickListener(new CircleClickListener(this, itemBean));

        // ---------- 评论、赞 ----------
        //点赞判断
        if (itemBean.getIsPraise() == praiseStateNone) {
            // Only praiseStateNone counts as not praised; any other state selects the praise count
            // view.
            holder.praiseCount.setSelected(false);
        } else {
            holder.praiseCount.setSelected(true);
        }
        //tag点击事件
        holder.tagGroup.setOnTagClickListener(new TagClickListener(this, itemBean));

        holder.praiseCount.setOnClickListener(new ActionClickListener(this, itemBean, holder));

        // A tap on the comment count opens the detail screen with the row position; a tap anywhere
        // on the content area is forwarded to the item listener without the interactionLocked
        // check.
        holder.commentCount.setOnClickListener(new PostDetailClickListener(this, itemBean, position));

        holder.contentLayout.setOnClickListener(new ItemActionClickListener(this, position, itemBean));

    }

    // 按屏幕宽度生成缩略图地址，并记录每张图的完整地址
    List<String> buildThumbUrls(String imagePrefix, List<WorkPic> pics) {
        // Each picture is scaled to the full screen width with its aspect ratio kept: a 600x900
        // picture on a 1080-pixel screen gives scale 1.8 and height 1620, so the resized URL asks
        // for 1080x1620.
        ArrayList<String> urls = new ArrayList<>();
        int halfWidth = screenWidth / 2;
        for (int i = 0; i < pics.size(); i++) {
            // A width of 0 makes scale infinite, and the cast to int then turns the height into
            // Integer.MAX_VALUE.
            double scale = (double) screenWidth / pics.get(i).getW();
            int height = (int) (pics.get(i).getH() * scale);
            String urlString = imagePrefix + pics.get(i).getThumb();
            // GIF paths keep the raw URL, so they are not passed to ImageUrlUtils.getResizedUrl.
            if (!me.nereo.multi_image_selector.MimeTypes.isGifPath(urlString)) {
                urls.add(ImageUrlUtils.getResizedUrl(urlString, screenWidth, height));
            } else {
                urls.add(urlString);
            }
            // Side effect on the passed list: every WorkPic gets its unresized full URL stored,
            // whatever branch was taken.
            pics.get(i).setUrl(imagePrefix + pics.get(i).getThumb());
        }
        return urls;
    }

    /**
     * Computes the pixel width left for the first tag row and passes it to setTagList. Without a
     * circle name the row spans the screen minus 48dp; with one, the name's estimated width
     * (character count times tag text size) and another 40dp are subtracted. Example: 1080px
     * screen, text size 36, a 4-character name and 40dp = 120px at density 3 give 1080 - 144 - 120
     * = 816.
     */
    private void bindTags(PostViewHolder holder, CircleDetailPostInfo itemBean) {
        /*************** 设置tag *****************/
        int viewWidth = screenWidth;
        int textSize = holder.tagGroup.getTagTextSize();
        int tagWidth = 0;//标签的长度
        //第一行判断，如果有圈子信息并且第一行满tag右对齐则减去相应长度
        if (itemBean.getCircle_name() == null || StringUtils.isEmpty(itemBean.getCircle_name()) || itemBean.getThid() == 0) {
            float dp80 = DensityUtils.dpToPx(context, 48);//48是左右间距
            tagWidth = (int) (viewWidth - dp80);
        } else {
            String circleName = itemBean.getCircle_name();
            int circleLength = circleName.length();

            int tagMargin = (int) DensityUtils.dpToPx(context, 40);
            tagWidth = viewWidth - circleLength * textSize - tagMargin;
        }
        // Only a non-empty list reaches setTagList, which divides by the tag count.
        ArrayList<TagInfo> tagList = itemBean.getWorks_tag();
        if (tagList == null || tagList.size() == 0) {
        } else {
            setTagList(tagWidth,itemBean.getWorks_tag(), holder);
        }

    }

    /**
     *
     * @param firtTagWidth  第一行可用的长度
     */

    public void setTagList(int firtTagWidth, ArrayList<TagInfo> tags, PostViewHolder holder) {
        // Shares the first-row width equally among all tags, minus one horizontal spacing and each
        // tag's padding on both sides, and turns the share into a character limit per tag.
        // Example: 816px, spacing 24, 4 tags, padding 30 and text size 36 give (816 - 24) / 4 - 60
        // = 138, then 138 / 36 = 3 characters. tags must not be empty, since its size is the
        // divisor.
        int itemWidth = firtTagWidth;

        int titleNumber = tags.size();
        int textSize = holder.tagGroup.getTagTextSize();
        int register = holder.tagGroup.getHorizontalSpacing();
        int tagPadding = holder.tagGroup.getHorizontalPadding();
        //平均剩余宽度
        int width = (itemWidth - register) / titleNumber - tagPadding * 2;
        int maxLength = width / textSize;
        List<String> tagNames = TagHelper.getLimitedTagNames(tags, maxLength);

        holder.tagGroup.setTags(tagNames);

    }

    /**
     * 点赞
     */
    void requestPraise(final CircleDetailPostInfo itemBean,
                       final TextView praiseCount,
                       final TextView praiseCountNoBg) {

        // Sends the user id and post id to the praise URL with signing, tagged with this adapter;
        // PraiseCallback changes the bean and views only after the server answers.
        OkHttpUtils.post().url(UrlConfig.praiseUrl)
                .addParams("userid", String.valueOf(appContext.getUserId()))
                .addParams("tid", String.valueOf(itemBean.getId()))
                .sign(true, null)
                .tag(this)
                .build()
                .execute(new PraiseCallback(this, itemBean, praiseCount, praiseCountNoBg));
    }

    public void setTransferee(com.transferee.b.Transferee transferee) {
        this.transferee = transferee;
    }


    @Override
    public void onNumber(int position) {

        // NumberListener callback; the adapter hands itself to ViewFader as that listener, and the
        // position is used as an index into items.
        markConcerned(position);
    }

    //标记被关注过的，更改ui
    private void markConcerned(int position) {

        // Marks every post by the same author as followed, not only this row, then redraws the
        // whole list so all of that author's follow buttons hide together. position must be a
        // current index into items.
        int userid = items.get(position).getUserid();

        for (int i = 0; i < items.size(); i++) {
            if (userid == items.get(i).getUserid()) {
                items.get(i).setUser_concern(1);//1是关注
            }
        }
        this.notifyDataSetChanged();
    }

    public void clearItems() {
        // A null list is left alone and nothing is redrawn.
        if (items != null) {
            items.clear();
            this.notifyDataSetChanged();
        }
    }


    /**
     * Looks up every row view once when the holder is created; the layout must contain each id,
     * since a missing view stays null and the bind code calls methods on it.
     */
    class PostViewHolder extends RecyclerView.ViewHolder {


        //赞
        TextView praiseCount;
        //评论
        TextView commentCount;
        /*************************** header **********************************/
        //头像
        SimpleDraweeView headImage;
        // 等级
        private final ImageView levelIcon;

        //作者名称
        TextView authorName, timeText;

        //活跃用户标识
        ImageView activeFlag;
        //标题
        EllipsizeTextView descText;
        //flag
        TagGroup tagGroup;
        //多照片显示控件
        MultiImageView imagesView;
        //来自哪个吧
        TextView circleName;
        //用户认证标。
        SimpleDraweeView authorAvatar;
        //关注按钮
        RelativeLayout concernLayout;
        //关注按钮文字
        TextView concernText;
        private LinearLayout medalLayout;
        private TextView circleText;//圈子名字
        private TextView loveText;
        RelativeLayout contentLayout;


        RelativeLayout seeNumLayout;
        TextView seeNumText;

        public PostViewHolder(View itemView) {
            super(itemView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.ll_circle_detail_item_content);
            headImage = (SimpleDraweeView) itemView.findViewById(R.id.header);
            headImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            authorName = (TextView) itemView.findViewById(R.id.square_newst_item_author);
            timeText = (TextView) itemView.findViewById(R.id.square_newst_item_time);
            descText = (EllipsizeTextView) itemView.findViewById(R.id.tv_circle_detail_item_des);
            imagesView = (MultiImageView) itemView.findViewById(R.id.multiImagView);

            //评论数量
            commentCount = (TextView) itemView.findViewById(R.id.tv_comment_num);
            //赞数量
            praiseCount = (TextView) itemView.findViewById(R.id.tv_praise_num);
            tagGroup = (TagGroup) itemView.findViewById(R.id.ll_circle_detail_flag);
            levelIcon = (ImageView) itemView.findViewById(R.id.iv_level);//等级icon

            circleName = (TextView) itemView.findViewById(R.id.tv_from_circle);
            authorAvatar = (SimpleDraweeView) itemView.findViewById(R.id.author_img);
            activeFlag= (ImageView) itemView.findViewById(R.id.iv_activeFlag);
            //关注按钮
            concernLayout = (RelativeLayout) itemView.findViewById(R.id.rl_concern);
            concernText = (TextView) itemView.findViewById(R.id.tv_concern);
            //勋章
            medalLayout= (LinearLayout) itemView.findViewById(R.id.l_xunzhang);
            circleText= (TextView) itemView.findViewById(R.id.t_circle);
            loveText= (TextView) itemView.findViewById(R.id.t_love);
            //查看数布局
            seeNumLayout= (RelativeLayout) itemView.findViewById(R.id.rl_see_num);
            seeNumText = (TextView) itemView.findViewById(R.id.tv_see_num);
        }

    }


    /**
     * Receives the row position and its post when the content area or the description of a row is
     * tapped.
     */
    public interface OnItemActionListener {
        void onItemAction(int position, CircleDetailPostInfo post);
    }

    //点击图片查看大图
    final void setImageClickListener(final int position, final List<String> thirdUrls, final ImageView curImageView, final List<String> originalUrls, final List<ImageView> imageViewList) {
        // Binds a tap on one image to ImageClickListener2, which opens the viewer at position with
        // the given URL lists and image views.
        curImageView.setOnClickListener(new ImageClickListener2(this, position, thirdUrls, originalUrls, imageViewList));
    }

    /**
     * 将单个的 ImageView 包装为 list 返回
     */
    @android.support.annotation.NonNull
    protected List<ImageView> wrapInList(ImageView curImageView) {
        List<ImageView> iList = new ArrayList<>();
        iList.add(curImageView);
        return iList;
    }

    /**
     * Builds URLs for the large viewer. Sizes over 16384 on either side or over 4096x4096 in area
     * are scaled by the area ratio; h and w are both divided by it. The result uses a fixed-side
     * URL when either side still exceeds 4096,
     * otherwise a fit URL. totalH*totalW is int arithmetic and can overflow for very large sizes.
     */
    public List<String> buildTransferUrls(String imagePrefix, List<WorkPic> imageURLBeenList, int totalW, int totalH) {
        // totalW and totalH are the same for every picture, so each pass gets the same size and
        // only the URL changes; h and w start as the raw totals.
        List<String> urls = new ArrayList<>();
        double h = totalH;
        double w = totalW;
        for (int i = 0; i < imageURLBeenList.size(); i++) {
            String urlString = imagePrefix + imageURLBeenList.get(i).getThumb();
            // 如果该张图的长、宽任何一个超过 2 的 14 次方，或面积超过 4096 * 4096，就重新计算尺寸
            if (totalH > 16384 || totalW > 16384 || totalH * totalW > 16777216) {
                // Example: 8000x4000 has area 32,000,000, over 16,777,216, so coefficient is about
                // 1.907, giving h about 2097 and w about 4194; w is still over 4096, so the
                // fixed-side URL is used.
                double coefficient = totalH * totalW / (4096.00 * 4096.00);
                h = totalH / coefficient;
                w = totalW / coefficient;
            }
            if (h > 4096.0 || w > 4096.0) {
                urls.add(ImageUrlUtils.getFixedSideUrl(urlString, (int) w, (int) h));
            } else {
                urls.add(ImageUrlUtils.getFitUrl(urlString, (int) w, (int) h));
            }

        }

        return urls;
    }

    //单个关注
    void requestConcern(int other_id, final PostViewHolder holder, final int position) {

        // With no AppContext nothing is sent and the row is not changed.
        AppContext appContext = AppUtils.getAppContext(context);
        if (appContext != null) {
            int user_id = appContext.getUserId();

            PostFollowRequest request = new PostFollowRequest(context, user_id, other_id, 1);
            // On success ConcernCallback2 updates items at position and this holder's follow
            // views.
            request.setCallback(new ConcernCallback2(this, position, holder));
            request.start2();
        }
    }

    // 将 sp 换算成 px
    public  float spToPx(float spValue) {
       // SP units follow the system font scale as well as screen density, so the result changes
       // with the user's text size setting.
       return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());

    }

}
