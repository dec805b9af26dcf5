/*
 * Supplies the rows of a RecyclerView that shows one chapter's page images, followed by a single
 * closing footer row whenever hasFooter is false. Each image row uses a local copy of its page if
 * one is found under the storage directories, and otherwise a remote URL built from imageBaseUrl
 * and imageType. The footer row gathers scoring, sharing, collecting, donating, chapter
 * navigation, similar works, circle posts, authors, hot comments, praise and an ad strip. Its look
 * depends on flags the host sets through setters before the footer binds. Loaders and child
 * adapters are created on the first footer bind and kept in fields so later binds reuse them,
 * while clicks and loader results go to separate listener and callback classes that receive this
 * adapter.
 */
package cn.qualelor.cartoon.tiaoman;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.AuthorAdapter;
import cn.qualelor.cartoon.adapter.CircleDetailPostAdapter2;
import cn.qualelor.cartoon.adapter.CommentAdapter6;
import cn.qualelor.cartoon.adapter.SimilarCartoonAdapter;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.bean.AdInfo;
import cn.qualelor.cartoon.bean.AuthorInfo;
import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.bean.BookPrivateInfo;
import cn.qualelor.cartoon.bean.CartoonPraiseInfo;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.bean.ZpComicCommentsRequerBead;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.helper.ImageLoader;
import cn.qualelor.cartoon.request2.BookRankLoader;
import cn.qualelor.cartoon.request2.BookRankingLoader;
import cn.qualelor.cartoon.request2.CommentsLoader;
import cn.qualelor.cartoon.request2.WorkListLoader;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.mine.SoftwareSettingsActivity;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.ScoreDialog;

import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;

public class ChapterPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder inflates a holder only for
     * TYPE_IMAGE and TYPE_FOOTER.
     */
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_END = 2;
    Context context;
    private List<BookImageInfo> imageList;
    PageActionListener pageListener;
    /**
     * Prefix joined to the type-specific image path when no local copy of a page is found;
     * assigned by the constructors.
     */
    String imageBaseUrl;
    String newImageBaseUrl;
    int imageType;
    /**
     * When false, getItemCount adds one row after the images and getItemViewType marks that row as
     * the footer; when true, every row is an image row.
     */
    private boolean hasFooter;
    private ScoreDialog scoreDialog;
    /**
     * Score the user has given, -1 until set; any value above 0 makes the footer show the star
     * image in place of the score button.
     */
    int userScore = -1;
    double scoreAverage;
    private DisplayMetrics displayMetrics;
    private int screenWidth;
    private boolean showShareGuide;
    int praiseCount;

    /**
     * Picks one of the two footer layouts in onBindViewHolder and gates the recommendation and
     * circle sections; setScoreEnabled and setLoggedIn both overwrite it.
     */
    boolean isLoggedIn;
    boolean collected;
    private boolean scoreEnabled;
    private String shareText;
    int readScore;

    List<BookPrivateInfo> privateBooks;
    AdInfo adInfo;
    private PromptDialog promptDialog;
    private String[] reportReasons;
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader;
    private com.transferee.b.Transferee transferee;

    boolean showDonateTip = true;
    /**
     * Consulted only when the image list is empty: the footer then hides its choose layout and
     * shows the failure icon.
     */
    boolean showAuthorPanel= false;
    /**
     * Values 1 and 2 each pick their own footer tip text (still being drawn, stopped); any other
     * value picks the completed text.
     */
    private int finishStatus;
    /**
     * Chapter id passed to the score dialog and to every loader the footer starts.
     */
    int chapterId = 0;
    /**
     * Stays -1 unless set; it is sent as the chapter filter for hot comments and as the "cid"
     * parameter of the praise request.
     */
    private int commentChapterId = -1;
    CartoonPraiseInfo praiseInfo;
    /**
     * Read only in the logged-in footer branch, and only when a Transferee was supplied does a
     * non-zero value also load circle posts.
     */
    int chapterListState =0; // 0 隐藏，其余显示

    /**
     * The comment section: commentList is created on the first footer bind, just before
     * commentPresenter, and openCommentDetail reads it by position.
     */
    CommentAdapter6 commentAdapter;
    List<ZpComicCommentsRequerBead> commentList;
    CommentsLoader commentPresenter;

    /**
     * The author section: the list, adapter and loader are each created once on the first footer
     * bind.
     */
    AuthorAdapter authorAdapter;
    List<AuthorInfo> authorList;
    BookRankLoader authorPresenter;

    /**
     * Recommendation and circle sections; all four are created on a footer bind and are only
     * reached in the logged-in branch.
     */
    SimilarCartoonAdapter similarWorksAdapter;
    BookRankingLoader rankingLoader;
    CircleDetailPostAdapter2 chapterAdapter;
    WorkListLoader chapterPresenter;
    private CopyPopupWindow shareDialog;
    String cartoonName;
    String cartoonCover;
    private AuthorInfo authorInfo;
    AppContext appContext;
    HomeEventReporter settingsHelper;
    /**
     * Builds the score dialog for this chapter, caches the screen width used to size page images
     * and prepares the yes/no prompt for deleting a comment. It also loads the report reasons and
     * image options. Without a Transferee the footer's circle section never attaches an adapter or
     * loads works.
     */
    public ChapterPagerAdapter(Context context,List<BookImageInfo> imageList,String imageBaseUrl,
                               int imageType,boolean isLoggedIn,int chapterId,PageActionListener listener) {
        super();
        this.context = context;
        this.imageList = imageList;
        this.imageBaseUrl = imageBaseUrl;
        this.imageType = imageType;
        this.pageListener = listener;
        this.isLoggedIn = isLoggedIn;
        this.chapterId = chapterId;
        scoreDialog = new ScoreDialog(context,chapterId);
        displayMetrics = new DisplayMetrics();
        AppUtils.getDisplay(context).getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        promptDialog = new PromptDialog(context, true);
        promptDialog.setCancelText(R.string.no);
        promptDialog.setConfirmText(R.string.yes);
        promptDialog.setPromptText(R.string.del_comment_confirm);
        reportReasons = context.getResources().getStringArray(R.array.report_comment);
        imageLoader = AppContext.getImageOptions(context);
        appContext= AppUtils.getAppContext(context);
        settingsHelper = new HomeEventReporter(this.context);

    }

    /**
     * Does the same setup as the other constructor and also stores the Transferee, which the
     * footer passes to chapterAdapter before it loads circle works.
     */
    public ChapterPagerAdapter(Context context,com.transferee.b.Transferee transferee,List<BookImageInfo> imageList,
                               String imageBaseUrl,int imageType,boolean isLoggedIn,int chapterId,PageActionListener listener) {
        super();
        this.context = context;
        this.imageList = imageList;
        this.imageBaseUrl = imageBaseUrl;
        this.imageType = imageType;
        this.pageListener = listener;
        this.chapterId = chapterId;
        this.isLoggedIn = isLoggedIn;
        scoreDialog = new ScoreDialog(context,chapterId);
        displayMetrics = new DisplayMetrics();
        AppUtils.getDisplay(context).getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        promptDialog = new PromptDialog(context, true);
        promptDialog.setCancelText(R.string.no);
        promptDialog.setConfirmText(R.string.yes);
        promptDialog.setPromptText(R.string.del_comment_confirm);
        reportReasons = context.getResources().getStringArray(R.array.report_comment);
        imageLoader = AppContext.getImageOptions(context);
        this.transferee = transferee;
        appContext=AppUtils.getAppContext(context);
        settingsHelper = new HomeEventReporter(this.context);

    }

    public CartoonPraiseInfo getPraiseInfo() {
        return praiseInfo;
    }

    /**
     * Calls notifyDataSetChanged so bindPraise runs again with the new info. The other setters do
     * not notify, so the host must refresh the list itself after using them.
     */
    public void setPraiseInfo(CartoonPraiseInfo praiseInfo) {
        this.praiseInfo = praiseInfo;
        notifyDataSetChanged();
    }

    /**
     * Writes the same value to isLoggedIn, so calling it also switches the footer layout on the
     * next bind.
     */
    public void setScoreEnabled(boolean scoreEnabled) {
        this.scoreEnabled = scoreEnabled;
        this.isLoggedIn = scoreEnabled;
    }

    public boolean isLoggedIn(){
        return isLoggedIn;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setFinishStatus(int finishStatus) {
        this.finishStatus = finishStatus;
    }

    public void setCommentChapterId(int commentChapterId) {
        this.commentChapterId = commentChapterId;
    }

    public void setChapterListState(int chapterListState) {
        this.chapterListState = chapterListState;
    }

    public String getCartoonName() {
        return cartoonName;
    }

    public void setCartoonName(String cartoonName) {
        this.cartoonName = cartoonName;
    }

    public String getCartoonCover() {
        return cartoonCover;
    }

    public void setCartoonCover(String cartoonCover) {
        this.cartoonCover = cartoonCover;
    }



    public void setAuthorInfo(AuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    public void setReadScore(int readScore) {
        this.readScore = readScore;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public void setShowShareGuide(boolean showShareGuide) {
        this.showShareGuide = showShareGuide;
    }
    public void setLoggedIn(boolean loggedIn) {
        this.isLoggedIn = loggedIn;
    }
    /**
     * Example: with hasFooter false and 10 images, positions 0 to 9 return TYPE_IMAGE and position
     * 10 returns TYPE_FOOTER. With hasFooter true, every position returns TYPE_IMAGE.
     */
    @Override
    public int getItemViewType(int position) {
        int itemType = 0;
        if (!hasFooter) {
            if (position == imageList.size()) {
                itemType = TYPE_FOOTER;
            } else if (position > imageList.size()) {
                itemType = TYPE_END;
            }
        }

        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_IMAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_image_tow, parent, false);
            holder = new ImageViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tiaoman_footer, null);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            // Guards the get below; with an empty list the recycled holder keeps whatever it
            // showed before.
            if(imageList == null || imageList.size()==0){
                return;
            }
            BookImageInfo info = imageList.get(position);
            String singleImage = info.getImage();
            // Builds the candidate directories in order: each storage path with "/ksPhone/"
            // appended, then AppSettings.KS_PHONE_DIR last. FileUtils.findExistingPath then looks
            // for the page's image name among them.
            ArrayList<String> storagePaths = SoftwareSettingsActivity.getStoragePaths(appContext);
            ArrayList<String> storageDirs = new ArrayList<String>();
            for(String s:storagePaths){
                storageDirs.add(s+File.separator+"ksPhone"+File.separator);
            }
            storageDirs.add(AppSettings.KS_PHONE_DIR);
            String path = FileUtils.findExistingPath(storageDirs,singleImage);
            String url;
            if(path!=null){
                url = "file://"+path;
            }else{
                // With no local copy, the path suited to imageType is appended to imageBaseUrl.
                String remoteUrl = CartoonApiUtils.getImageUrlForType(singleImage, imageType);
                url = imageBaseUrl+ remoteUrl;
            }
            // The URI is set on the drawee and then handed again to ImageLoader together with the
            // cached screen width and a callback that holds this adapter.
            imageHolder.themeImage.setImageURI(Uri.parse(url));
            ImageLoader.loadInto(imageHolder.themeImage, url, screenWidth, new FooterAnimationCallback(this));
            imageHolder.themeImage.setOnClickListener(new FooterCallbackClickListener(this));

        }else if(holder instanceof FooterViewHolder){
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // With no images, the footer changes only when showAuthorPanel is set. Otherwise it
            // restores the choose layout and hides the failure icon that an earlier empty bind may
            // have shown.
            if(imageList.size() == 0){
                if(showAuthorPanel){
                    footerHolder.chooseLayout.setVisibility(View.GONE);
                    footerHolder.failIcon.setVisibility(View.VISIBLE);
                }
            }else{
                if(footerHolder.chooseLayout.getVisibility() != View.VISIBLE){
                    footerHolder.chooseLayout.setVisibility(View.VISIBLE);
                }
                if(footerHolder.failIcon.getVisibility() != View.GONE){
                    footerHolder.failIcon.setVisibility(View.GONE);
                }
            }

            footerHolder.failIcon.setOnClickListener(new TailButtonClickListener(this));
            // Logged-in layout: the score and end sections are shown, and the donate and
            // chapter-button rows are hidden. The next-chapter row is made INVISIBLE rather than
            // GONE, so it keeps its space while disabled at half opacity.
            if(isLoggedIn){
                if(finishStatus == 1){
                    footerHolder.tipText.setText("作者大大正在爆肝赶稿中");
                }else if(finishStatus == 2){
                    footerHolder.tipText.setText("作者大大已停载");
                }else{
                    footerHolder.tipText.setText("完结撒花*★,°*:.☆\\(￣▽￣)/$:*.°★*");
                }
                footerHolder.scoreLayout.setVisibility(View.VISIBLE);
                footerHolder.donateLayout.setVisibility(View.GONE);
                footerHolder.chapterButtonLayout.setVisibility(View.GONE);
                footerHolder.chapterLayout.setVisibility(View.VISIBLE);
                footerHolder.nextChapterLayout.setVisibility(View.INVISIBLE);
                footerHolder.endLayout.setVisibility(View.VISIBLE);
                // A positive score swaps the button for a star image. setStarImage changes the
                // image only for 1 to 5, so for any other positive score the icon keeps its
                // previous image.
                if(userScore > 0){

                    footerHolder.scoreButton.setVisibility(View.GONE);
                    footerHolder.scoreTextIcon.setVisibility(View.VISIBLE);
                    setStarImage(footerHolder.scoreTextIcon,userScore);
                    footerHolder.scoreFlagText.setText("已评分");
                    footerHolder.scoreFlagText.setTextColor(context.getResources().getColor(R.color.read_finish_score));

                }else{
                    footerHolder.scoreButton.setVisibility(View.VISIBLE);
                    footerHolder.scoreTextIcon.setVisibility(View.GONE);
                    footerHolder.scoreFlagText.setText("评分");
                    footerHolder.scoreFlagText.setTextColor(context.getResources().getColor(R.color.author_txt_color));
                }
                footerHolder.nextChapterLayout.setEnabled(false);
                footerHolder.nextChapterLayout.setAlpha(0.5f);
                // With the tip shown, the "also support" text is used and the reward text is
                // visible; without it, the reward text is hidden.
                if(showDonateTip){
                    footerHolder.shangText.setVisibility(View.VISIBLE);
                    footerHolder.donateTipText.setText("还可以用以下方式支持哦");
                }else{
                    footerHolder.shangText.setVisibility(View.GONE);
                    footerHolder.donateTipText.setText("可以用以下方式支持哦");
                }
            }else{
                footerHolder.donateTipText.setText("可以用以下方式支持作者哦");
                footerHolder.scoreLayout.setVisibility(View.GONE);
                if(footerHolder.donateLayout.getVisibility() != View.VISIBLE){
                    footerHolder.donateLayout.setVisibility(View.VISIBLE);
                }if(footerHolder.chapterButtonLayout.getVisibility() != View.VISIBLE){
                    footerHolder.chapterButtonLayout.setVisibility(View.VISIBLE);
                }
                footerHolder.chapterLayout.setVisibility(View.GONE);
                if(footerHolder.nextChapterLayout.getVisibility() != View.VISIBLE){
                    footerHolder.nextChapterLayout.setVisibility(View.VISIBLE);
                }
                footerHolder.endLayout.setVisibility(View.GONE);
                if(showDonateTip){
                    footerHolder.donateLayout.setVisibility(View.VISIBLE);
                }else{
                    footerHolder.donateLayout.setVisibility(View.GONE);
                }
            }
            footerHolder.shareButton.setOnClickListener(new TailShareClickListener(this));
            if(showShareGuide){
                footerHolder.shareRewardText.setVisibility(View.VISIBLE);
            }else{
                footerHolder.shareRewardText.setVisibility(View.GONE);
            }
            // The collect label and colour follow the collected flag, and the checkbox is synced
            // to it on every bind.
            if(collected){
                footerHolder.collectText.setText("已收藏");
                footerHolder.collectText.setTextColor(context.getResources().getColor(R.color.ks_yellow));
            }else{
                footerHolder.collectText.setText("收藏");
                footerHolder.collectText.setTextColor(context.getResources().getColor(R.color.copyrights));
            }
            footerHolder.collectCheckBox.setChecked(collected);
            footerHolder.collectCheckBox.setOnClickListener(new TailActionClickListener(this));
            footerHolder.commentButtonIcon.setOnClickListener(new TailDiscussClickListener(this));
            footerHolder.shangText.setOnClickListener(new TailRewardClickListener(this));
            footerHolder.donateButton.setOnClickListener(new TailRewardOnlyClickListener(this));
            footerHolder.beforeChapterLayout.setOnClickListener(new TailLastChapterClickListener(this));

            // The next-chapter row and the two chapter buttons each get their own listener class.
            footerHolder.nextChapterLayout.setOnClickListener(new FooterFirstActionListener(this));
            footerHolder.beforeChapterButton.setOnClickListener(new FooterSecondActionListener(this));
            footerHolder.nextChapterButton.setOnClickListener(new FooterThirdActionListener(this));

            // The success listener is set again on every footer bind and replaces the earlier one.
            scoreDialog.setOnSendSuccessListener(new ScoreSendSuccessListener(this));
            footerHolder.scoreButton.setOnClickListener(new ScoreButtonWithCountListener(this, footerHolder));

            footerHolder.scoreTextIcon.setOnClickListener(new ScoreButtonListener(this,footerHolder));

            // Recommendation and circle sections exist only for logged-in users; in the other
            // branch both are hidden.
            if(isLoggedIn){
                footerHolder.interestLayout.setVisibility(View.VISIBLE);
                footerHolder.changeAnotherText.setOnClickListener(new ReadRecommendClickListener(this));

                // The layout manager is replaced on every bind; the similar-works adapter is
                // created and attached only on the first bind, and the ranking load runs once for
                // chapterId.
                footerHolder.similarWorksView.setLayoutManager(new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL));
                if(null == similarWorksAdapter){
                    similarWorksAdapter =  new SimilarCartoonAdapter(context);
                    footerHolder.similarWorksView.setAdapter(similarWorksAdapter);
                }
                if(null == rankingLoader){
                    rankingLoader = new BookRankingLoader(context,new RecommendListCallback(this));
                    rankingLoader.loadBookDetail(chapterId);
                }


                // Circle posts use a single-column staggered grid, and chapterAdapter is created
                // once in view mode 1.
                footerHolder.cartoonCircleView.setLayoutManager(new StaggeredGridLayoutManager(1,LinearLayoutManager.VERTICAL));
                if(null == chapterAdapter){
                    chapterAdapter = new CircleDetailPostAdapter2(context,0);
                    chapterAdapter.setViewMode(1);
                }
                if(chapterListState == 0){
                    footerHolder.circleLayout.setVisibility(View.GONE);
                }else{

                    footerHolder.circleLayout.setVisibility(View.VISIBLE);
                    // Only with a Transferee does the circle list get its adapter and item
                    // listener. loadWorks then runs on every footer bind in this state, not only
                    // the first.
                    if(null!=transferee){
                        chapterAdapter.setTransferee(transferee);
                        chapterAdapter.setShowCircleTag(true);
                        footerHolder.cartoonCircleView.setAdapter(chapterAdapter);
                        if (null == chapterPresenter) {
                            chapterPresenter = new WorkListLoader(context, new CircleDetailCallback(this, footerHolder));
                        }
                        if (chapterPresenter != null) {
                            chapterPresenter.loadWorks(chapterId);
                        }
                        chapterAdapter.setOnItemActionListener(new CircleItemClickListener2(this));
                    }


                    footerHolder.cartoonCircleAllText.setOnClickListener(new SquareCircleClickListener(this));
                    footerHolder.moreText3.setOnClickListener(new SquareCirclePagedClickListener(this));

                }
            }else{
                footerHolder.interestLayout.setVisibility(View.GONE);
                footerHolder.circleLayout.setVisibility(View.GONE);
            }

            // The author list, adapter and fetch are each set up once. The fetch uses the current
            // user id and a callback bound to the holder of that first bind.
            if (authorList==null){
                authorList =new ArrayList<>();
            }
            if(authorAdapter==null){
                authorAdapter = new AuthorAdapter(context,authorList,R.layout.item_author_read_finish);
                footerHolder.authorView.setAdapter(authorAdapter);
            }
            if (authorPresenter == null) {
                authorPresenter = new BookRankLoader(context, chapterId);
                authorPresenter.fetchAuthors(appContext.getUserId(), new TagGridCallback(this, footerHolder));
            }
            // The comment adapter is created once but attached to the holder's list on every bind,
            // with the empty-state text and image set next to it.
            footerHolder.commentsView.setLayoutManager(new LinearLayoutManager(context));
            if(null == commentList){
                commentList = new ArrayList<>();
            }
            if(null == commentAdapter){
                commentAdapter = new CommentAdapter6(context, commentList);

            }
            if(footerHolder.overallCommentsLayout.getVisibility()!=View.VISIBLE){
                footerHolder.overallCommentsLayout.setVisibility(View.VISIBLE);
            }
            if(null!=footerHolder.commentButton){
                footerHolder.commentButton.setText("查看全部评论");
            }
            footerHolder.commentsView.setAdapter(commentAdapter);
            footerHolder.noDownloadText.setText( R.string.comment_on_empty1);
            footerHolder.imageView.setImageResource(R.drawable.no_comment_img);
            bindPraise(footerHolder);

            // The comment loader is created once, but loadHotComments runs on every footer bind
            // with chapterId, the user id, 2 and commentChapterId.
            if (null == commentPresenter) {
                commentPresenter = new CommentsLoader(context, new CommentListCallback2(this,footerHolder));
            }
            if (commentPresenter != null) {
                commentPresenter.loadHotComments(chapterId, appContext.getUserId(), 2, commentChapterId);
            }
            commentAdapter.setItemClickListener(new CommentItemClickCallback(this,footerHolder));
            commentAdapter.setItemActionListener(new PageSelectListener(this));


            footerHolder.commentButton.setOnClickListener(new TailDiscussAllClickListener(this));
            footerHolder.moreText.setOnClickListener(new TailDiscussListClickListener(this));
            footerHolder.praiseIcon.setOnClickListener(new TailRetryClickListener(this));

            Uri uri;
            // Uses the local thumbnail when its file exists and the remote thumb otherwise. The ad
            // view is left untouched when adInfo is null.
            if(null!=adInfo){
                if(adInfo.local_thumb!=null&& FileUtils.isFileExists(adInfo.local_thumb)){
                    uri = Uri.fromFile(new File(adInfo.local_thumb));
                }else{

                    uri = Uri.parse(adInfo.thumb);
                }
                if(footerHolder.adStripView.getVisibility()!= View.VISIBLE){
                    footerHolder.adStripView.setVisibility(View.VISIBLE);
                }
                // Sets the strip height to screen width / 3.73, for example 1080 / 3.73 = 289.5,
                // truncated to 289 px. The cast assumes the strip's parent is a LinearLayout.
                int width = (int)(context.getResources().getDisplayMetrics().widthPixels/3.73);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerHolder.adStripView.getLayoutParams();
                lp.height=width;
                footerHolder.adStripView.setLayoutParams(lp);
                footerHolder.adStripView.setImageURI(uri);
            }
            footerHolder.adStripView.setOnClickListener(new TailItemClickListener(this));

            if(authorInfo!=null){
                if(!StringUtils.isEmpty(authorInfo.getHead())){
                    Uri.parse(authorInfo.getHead());
                }
            }


        }
    }

    /**
     * Converts dp to pixels, adding 0.5 so the int cast rounds to nearest. For example 10 dp at
     * density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    private int dpToPx(Context context, float dp){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Refreshes the author list and attaches the click listener only once the list has entries.
     * With a non-empty list, authorAdapter must already exist, which the footer bind guarantees by
     * creating both together.
     */
    final void refreshAuthors(){
        if(null!=authorAdapter){
            authorAdapter.notifyDataSetChanged();
        }
        if(null!=authorList&&authorList.size()>0){
            authorAdapter.setClickListener(new AuthorAdapterListener(this));
        }
    }

    @Override
    public int getItemCount() {
        return hasFooter? imageList.size():imageList.size()+1;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.newImageBaseUrl = imageBaseUrl;
    }

    public int getImageType() {
        return praiseCount;
    }

    public void setImageType(int imageType) {
        this.praiseCount = imageType;
    }

    public ScoreDialog getScoreDialog() {
        return scoreDialog;
    }

    public void setScoreDialog(ScoreDialog scoreDialog) {
        this.scoreDialog = scoreDialog;
    }

    public double getScoreAverage() {
        return scoreAverage;
    }

    public void setScoreAverage(double scoreAverage) {
        this.scoreAverage = scoreAverage;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo= adInfo;
    }

    public void setShowDonateTip(boolean showDonateTip) {
        this.showDonateTip = showDonateTip;
    }

    public void setShowAuthorPanel(boolean showAuthorPanel) {
        this.showAuthorPanel = showAuthorPanel;
    }

    //格式例如：1万、1.5亿
    private String formatCount(int num){
        String praiseStr = "";
        if(num>99999999){
            String str = String.valueOf(num/100000000f);
            float scaled = new BigDecimal(str).setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
            praiseStr = String.valueOf(scaled)+"亿";
        }else if(num>9999){
            String str = String.valueOf(num/10000f);
            float scaled = new BigDecimal(str).setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
            praiseStr = String.valueOf(scaled)+"万";
        }else{
            praiseStr = String.valueOf(num);
        }
        return praiseStr;
    }

    /**
     * Clears the very list object the caller passed to the constructor, since only its reference
     * was stored, and then drops it. This makes release the last call in the adapter's use.
     */
    public void release(){
        if(null != pageListener){
            pageListener = null;
        }
        if(null != imageLoader){
            imageLoader = null;
        }
        if(null != imageList){
            imageList.clear();
            imageList = null;
        }
        dismissDialog(scoreDialog);
        dismissDialog(promptDialog);
    }

    /**
     * The size check also covers commentPresenter: both are created in the same footer bind, so
     * any valid position means the presenter exists for the comment count.
     */
    final void openCommentDetail(int position) {
        if (commentList != null && commentList.size() > position) {
            ZpComicCommentsRequerBead bead = commentList.get(position);
            Intent intent = new Intent(context, TiaomanCommentDetailActivity.class);
            // The "commentid" extra carries the comment id whatever the message id is.
            if (bead.getMes_id() > 0) {
                intent.putExtra("commentid", bead.getId());
            } else {
                intent.putExtra("commentid", bead.getId());
            }
            intent.putExtra("bookid", bead.getBookid());
            intent.putExtra("chapterid", bead.getChapterid());
            intent.putExtra("pagetype", 0);
            intent.putExtra("chapter_name", bead.getFrom());
            intent.putExtra("chapter_comment_num", commentPresenter.getCommentNum());
            intent.putExtra("thumb", "");
            intent.putExtra("cdn", "");
            intent.putExtra("cartoontype", 1);
            context.startActivity(intent);
        }
    }

    /**
     * Holder for one page image; only themeImage is bound in onBindViewHolder.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageIcon;
        private SimpleDraweeView themeImage;
        public ImageViewHolder(View view) {
            super(view);
            imageIcon = (ImageView) view.findViewById(R.id.image);
            themeImage = (SimpleDraweeView) view.findViewById(R.id.all_theme_img);
        }
    }

    /**
     * Looks up every footer view once per inflated footer. The circle list has nested scrolling
     * turned off so it moves with the outer list.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView tipText;
        private TextView donateTipText;
        private LinearLayout scoreLayout;
        private LinearLayout donateLayout;
        private LinearLayout beforeChapterButton;
        private LinearLayout nextChapterButton;
        private LinearLayout nextChapterLayout;
        private LinearLayout beforeChapterLayout;
        private ImageButton scoreButton;
        TextView scoreFlagText;
        private ImageButton shareButton;
        private ImageButton commentButtonIcon;
        private ImageButton donateButton;
        private ImageView scoreTextIcon;
        private CheckBox collectCheckBox;
        private TextView collectText;
        private TextView shangText;
        private TextView shareRewardText;
        private LinearLayout chapterLayout;
        private LinearLayout endLayout;
        private LinearLayout chapterButtonLayout;
        private SimpleDraweeView adStripView;
        private LinearLayout interestLayout;
        private TextView changeAnotherText;
        RecyclerView cartoonCircleView;
        RecyclerView authorView;
        private RecyclerView similarWorksView;
        RecyclerView commentsView;
        private LinearLayout chooseLayout;
        LinearLayout overallCommentsLayout;
        LinearLayout circleLayout;
        TextView commentCountText;
        TextView postCountText;
        TextView commentButton;
        private ImageView praiseIcon;
        private TextView praiseText;
        private ImageView imageView;
        private TextView noDownloadText;
        TextView moreText;
        private ImageView failIcon;
        RelativeLayout tipLayout3;
        RelativeLayout tipLayout;
        TextView cartoonCircleAllText;
        private TextView moreText3;


        public FooterViewHolder(View view) {
            super(view);
            commentButton = (TextView) view.findViewById(R.id.comment_btn);
            collectText=(TextView)view.findViewById(R.id.tv_collect);
            moreText=(TextView)view.findViewById(R.id.t_more);
            tipLayout3= (RelativeLayout) view.findViewById(R.id.tip_layout3);
            tipLayout= (RelativeLayout) view.findViewById(R.id.tip_layout);
            noDownloadText=(TextView) view.findViewById(R.id.no_downloadbook_txt);
            commentCountText=(TextView)view.findViewById(R.id.t_comment_number);
            postCountText=(TextView)view.findViewById(R.id.t_post_number);
            tipText = (TextView) view.findViewById(R.id.tip);
            donateTipText = (TextView) view.findViewById(R.id.dashang_tip);
            scoreLayout = (LinearLayout) view.findViewById(R.id.ll_score);
            scoreFlagText=(TextView)view.findViewById(R.id.tv_score_flag);
            circleLayout=(LinearLayout)view.findViewById(R.id.r_circle);
            overallCommentsLayout=(LinearLayout) view.findViewById(R.id.l_comments_overall);
            scoreButton = (ImageButton) view.findViewById(R.id.ibtn_score);
            shareButton = (ImageButton)view.findViewById(R.id.ibtn_share);
            collectCheckBox = (CheckBox)view.findViewById(R.id.cb_collect);
            commentButtonIcon = (ImageButton)view.findViewById(R.id.ibtn_comment);
            donateButton = (ImageButton)view.findViewById(R.id.ibtn_shang);
            donateLayout = (LinearLayout) view.findViewById(R.id.ll_shang_layout);
            nextChapterLayout = (LinearLayout)view.findViewById(R.id.ll_next_chapter);
            beforeChapterButton = (LinearLayout)view.findViewById(R.id.before_chapter);
            nextChapterButton = (LinearLayout)view.findViewById(R.id.next_chapter);
            beforeChapterLayout= (LinearLayout) view.findViewById(R.id.ll_before_chapter);
            interestLayout = (LinearLayout) view.findViewById(R.id.ll_xingqu);
            changeAnotherText = (TextView) view.findViewById(R.id.tv_change_another);

            cartoonCircleView = (RecyclerView) view.findViewById(R.id.cartoon_cirlcle_rv);
            authorView = (RecyclerView) view.findViewById(R.id.author_recyclerView);
            commentsView = (RecyclerView) view.findViewById(R.id.ry_comments);
            similarWorksView= (RecyclerView) view.findViewById(R.id.ry_similar_works);
            cartoonCircleAllText=(TextView) view.findViewById(R.id.cartoon_circle_all_tv);
            moreText3=(TextView) view.findViewById(R.id.t_more3);
            cartoonCircleView.setNestedScrollingEnabled(false);
            shangText = (TextView) view.findViewById(R.id.ll_shang);
            collectText = (TextView) view.findViewById(R.id.tv_collect);
            chooseLayout = (LinearLayout) view.findViewById(R.id.ll_chose);

            chapterLayout = (LinearLayout)view.findViewById(R.id.chapter_layout);
            endLayout = (LinearLayout)view.findViewById(R.id.end_layout);
            chapterButtonLayout = (LinearLayout)view.findViewById(R.id.chapter_btn_layout);

            failIcon = (ImageView) view.findViewById(R.id.iv_fail);
            imageView = (ImageView) view.findViewById(R.id.img);
            adStripView = (SimpleDraweeView) view.findViewById(R.id.iv_ad_cartoon_strip);
            scoreTextIcon = (ImageView) view.findViewById(R.id.score_txt);
            shareRewardText = (TextView)  view.findViewById(R.id.tv_share_jiang);

            praiseIcon= (ImageView) view.findViewById(R.id.praise_iv);
            praiseText = (TextView) view.findViewById(R.id.praise_tv);
        }
    }

    /**
     * Maps scores 1 to 5 to star images; any other value leaves the image unchanged.
     */
    private void setStarImage(ImageView imageView,int score){
        switch ((score)) {
            case 1:
                imageView.setImageResource(R.mipmap.icon_star_1);
                break;

            case 2:
                imageView.setImageResource(R.mipmap.icon_star_2);
                break;

            case 3:
                imageView.setImageResource(R.mipmap.icon_star_3);
                break;

            case 4:
                imageView.setImageResource(R.mipmap.icon_star_4);
                break;

            case 5:
                imageView.setImageResource(R.mipmap.icon_star_5);
                break;
        }
    }

    /**
     * Any exception from dismissing is swallowed, and cancel is still called on every non-null
     * dialog afterwards.
     */
    private void dismissDialog(Dialog dialog){
        if(null != dialog){
            try{
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }catch(Exception e){

            }
            dialog.cancel();
        }
    }

    /**
     * Does nothing until praiseInfo is set. is_praise 1 or 0 picks the icon and other values keep
     * the old one. A praise_num that fails to parse counts as 0, which shows the plain "赞" label
     * at the smaller size; positive counts are formatted at size 12.
     */
    private void bindPraise(FooterViewHolder footerHolder) {
        if(praiseInfo!=null) {
            if (praiseInfo.getIs_praise() == 1) {
                footerHolder.praiseIcon.setImageResource(R.mipmap.ic_praise_y);
            } else if (praiseInfo.getIs_praise()==0) {
                footerHolder.praiseIcon.setImageResource(R.mipmap.ic_praise_n);
            }
            int pNum = 0;
            try {
                pNum = Integer.parseInt(praiseInfo.getPraise_num());
            } catch (Exception e) {
            }
            if (pNum > 0) {
                footerHolder.praiseText.setText(String.valueOf(AppUtils.formatCount(pNum)));
                footerHolder.praiseText.setTextSize(12);
            } else {
                footerHolder.praiseText.setText("赞");
                footerHolder.praiseText.setTextSize(10);
            }
        }
    }

    /**
     * Checks run in order: with no network a toast is shown, and with no logged-in user the login
     * screen opens. Only after both pass and praiseInfo is set is a signed request posted. It
     * sends op_type 0 to undo an existing praise or 1 to add one, along with commentChapterId as
     * "cid".
     */
    final void onPraiseClick() {
        if (!appContext.isNetworkConnected()) {
            AppUtils.showToast(context, context.getResources().getString(R.string.no_net), Toast.LENGTH_SHORT);
            return;
        }
        if (!appContext.isUserLoggedInFlag()) {
            AppUtils.startActivity(context, LoginUI.class);
            return;
        }
        if(praiseInfo!=null){
            int optype;
            if (praiseInfo.getIs_praise() == 1) {
                optype=0;// 已赞则取消，否则点赞
            } else {
                optype=1;
            }
            OkHttpUtils.post().url(UrlConfig.caricaturePraiseUrl)
                    .addParams("userid",String.valueOf(appContext.getUserId()))
                    .addParams("op_type", String.valueOf(optype))
                    .addParams("cid",String.valueOf(commentChapterId))
                    .sign(true,null).build().execute(new PraiseResponseCallback2(this));
        }
    }

    /**
     * Posts a message with code 7 on the default EventBus for any subscriber.
     */
    final void postRefreshEvent(){
        EventBusMessage message = new EventBusMessage();
        message.setCode(7);
        EventBus.getDefault().post(message);
    }

    /**
     * Host callbacks for page, footer and comment actions; release sets the adapter's reference to
     * null.
     */
    public interface PageActionListener {
        void onPageChanged(int position);

        void onAdClick(AdInfo info);

        void onBackPressed();

        void onScore();

        void onShare();

        void onDonate();

        void onComment();

        void onCollect();

        void onAuthorClick();

        void onRefresh();

        void onNextChapter();

        void onPreviousChapter();

        void onChapterList();

        void onCommentMore();

        void onAction(Comment comment);

        void onPageSelected(int position);

        void onRetry();

        void onImageLoaded(String url, View view, Bitmap loadedImage);
    }
}
