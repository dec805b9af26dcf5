/*
 * Lists the works of one author, whose id, display name and list type come from the launching
 * intent. onCreate shows a loading dialog, wires up the views and starts a PageUrlRequest.
 * initList binds the shared works list to SquareNewestAdapter3 and loads page 0 through
 * SquareDsWorkTask. Pull-to-refresh and load-more are handled by listener objects that hold this
 * activity. The follow button's look comes from a request sent on every onResume, and a tap
 * follows or unfollows depending on followState.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SquareNewestAdapter3;
import cn.qualelor.cartoon.bean.SquareDSWork;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request.ItemStatusTask;
import cn.qualelor.cartoon.request.PageUrlRequest;
import cn.qualelor.cartoon.request.PostFollowRequest;
import cn.qualelor.cartoon.request.SquareDsWorkTask;
import cn.qualelor.cartoon.request.ThemeConcernRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.RefreshListView;

import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SquareGodWorkActivity extends BaseActivity implements View.OnClickListener{

    private View backView;
    private TextView titleText;
    RefreshListView workListView;
    private EditText searchInput;
    private RelativeLayout titleBarLayout;

    private View noResultView;

    SwipeRefreshLayout refreshLayout;
    /**
     * Raw screen Y of the last touch-down and of the latest move, updated in dispatchTouchEvent.
     */
    private float downY = 0;
    private float lastY = 0;

    private String lastName=null;

    protected  int currentPage;

    RelativeLayout searchLayout;
    ImageView followButton;

    /**
     * The author whose works, follow state and search scope this screen shows, read from the "id"
     * extra.
     */
    int authorId;
    /**
     * followState 1 means the user already follows the author, so a tap unfollows.
     */
    int followState;

    /**
     * Guards toggleSearchBar so a new slide does not start while one is still running.
     */
    Boolean isAnimating=false;

    /**
     * Type 1 hides the follow button; any other type shows it.
     */
    private int listType;

    /**
     * The same list object is handed to the adapter, so changes to it show up after
     * notifyDataSetChanged.
     */
    List<SquareDSWork> works=new ArrayList<SquareDSWork>();
    SquareNewestAdapter3 workAdapter;
    String imageBaseUrl= UrlConfig.cdnBaseUrl;
    protected LoadingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_search);
        setPageName("SquareGodWorkActivity");
        initView();
        requestPageUrl();
    }

    private void initView(){
        // Shown at once; loadFollowState dismisses it right away when nobody is logged in.
        loadingDialog = new LoadingDialog(this, true);
        loadingDialog.show();
        Bundle extras = getIntent().getExtras();
        // Needs the launching intent to carry extras. "id" and "type" fall back to 0 when those
        // keys are absent.
        authorId = extras.getInt("id");
        String username = extras.getString("name");
        listType=extras.getInt("type");
        titleText = (TextView) findViewById(R.id.title_txt);
        // Long author names are cut to one line, about 12 ems wide, ending in an ellipsis.
        titleText.setMaxEms(12);
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setText(username);

        refreshLayout=(SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.ks_yellow);
        // The refresh spinner starts at -100 px, hidden above the top, and stops 80 dp down,
        // converted to pixels for the current screen.
        refreshLayout.setProgressViewOffset(false, -100, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources()
                        .getDisplayMetrics()));

        workListView=(RefreshListView) findViewById(R.id.square_search_list);
        backView=findViewById(R.id.back_layout);
        noResultView=findViewById(R.id.square_search_no);
        searchLayout= (RelativeLayout) findViewById(R.id.square_search);
        followButton= (ImageView) findViewById(R.id.square_dashen_work_guanzhu);
        searchInput= (EditText) findViewById(R.id.square_god_work_to_search);

        refreshLayout.setOnRefreshListener(new SquareGodWorkRefreshListener(this));
        workListView.setOnRefreshListener(new SquareGodWorkLoadMoreListener(this));

        if(listType==1){
            followButton.setVisibility(View.GONE);
        }else{
            followButton.setVisibility(View.VISIBLE);
        }

        // Sets a default result code, so the caller gets a result even if nothing changes.
        setResult(RESULT_CANCELED, new Intent());

        initData();
        setListeners();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Run on every resume, so the follow button reflects a login or a follow change made on
        // another screen.
        loadFollowState();
    }

    private void setListeners(){
        backView.setOnClickListener(this);
        followButton.setOnClickListener(this);
        searchInput.setOnClickListener(this);
    }

    private void initData(){

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_layout:
                finish();
                break;
            case R.id.square_dashen_work_guanzhu:
                 // checkLogin decides whether the follow toggle goes ahead; when it returns false,
                 // nothing is sent.
                 if(AppUtils.checkLogin(this)){
                     if(followState==1){
                         unfollow();
                     }else {
                         follow();
                     }
                 }
                break;
            case R.id.square_god_work_to_search:
                Intent searchIntent=new Intent(this,SquareSearchChildActivity.class);
                // Opens the child search screen with type 2, scoped to this author through "dsid".
                searchIntent.putExtra("type",2);
                searchIntent.putExtra("dsid",authorId);
                startActivity(searchIntent);
                break;
        }
    }

    protected void requestPageUrl(){
        PageUrlRequest request = new PageUrlRequest(
                this,0, new SquareGodWorkNetCallback(
                this));
        request.start2();
    }


    /**
     * Binds the shared works list and requests the first page (page 0) with isDown true.
     */
    final void initList(){
        workAdapter=new SquareNewestAdapter3(this,works,imageBaseUrl);
        workListView.setAdapter(workAdapter);
        workListView.setCacheColorHint(Color.TRANSPARENT);
        workListView.setDividerHeight(0);
        loadWorks(0,true);
    }

    private void setScrollListener(ListView listView){


        listView.setOnScrollListener(new SquareGodWorkScrollListener(this, listView));

    }

    /**
     * isDown goes to SquareGodWorkListCallback with the result. When there is no AppContext,
     * nothing is requested. A logged-out user is sent as user id 0.
     */
    final void loadWorks(int page,boolean isDown){
        AppContext appContext= AppUtils.getAppContext(this);
        if(appContext==null){
            return;
        }
        int userId=appContext.getUserId();
        SquareDsWorkTask squareDsWorkTask=new SquareDsWorkTask(this, userId,authorId,page, "SquareGodWorkActivity");
        squareDsWorkTask.setCallback(new SquareGodWorkListCallback(this,isDown));
        squareDsWorkTask.start2();
    }

    private void loadFollowState(){
        AppContext appContext= AppUtils.getAppContext(this);
        if (appContext == null) {
            return;
        }
        int userId = appContext.getUserId();
        // A logged-out user gets the not-followed icon and no request; the loading dialog is
        // dismissed here because no status callback will follow.
        if(userId==0){
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            followButton.setImageResource(R.drawable.icon_concern);
            return;
        }
        // Asks for the follow status between the current user and authorId, with fixed arguments 1
        // and 0.
        ThemeConcernRequest  concernRequest = new ThemeConcernRequest(
                this, userId, authorId , 1, 0);
        concernRequest.setCallback(new SquareGodWorkConcernStatusCallback(this));
        concernRequest.start2();
    }

    private void follow(){
        AppContext appContext= AppUtils.getAppContext(this);
        if(appContext==null){
            return;
        }
        int userId=appContext.getUserId();
        // Follows the author with PostFollowRequest and type 1. The result goes to
        // SquareGodWorkFollowCallback.
        PostFollowRequest postFollowRequest=new PostFollowRequest(this,userId,authorId,1);
        postFollowRequest.setCallback(new SquareGodWorkFollowCallback(this));
        postFollowRequest.start2();
    }

    private void unfollow(){
        AppContext appContext= AppUtils.getAppContext(this);
        if(appContext==null){
            return;
        }
        int userId=appContext.getUserId();
        // Unfollowing uses ItemStatusTask with type 1, not PostFollowRequest, and its own
        // callback.
        ItemStatusTask statusRequest=new ItemStatusTask(this,userId,authorId,1);
        statusRequest.setCallback(new SquareGodWorkUnfollowCallback(this));
        statusRequest.start2();
    }


    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        // Only records the touch positions; every event still goes to super, so normal touch
        // handling is unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            downY = event.getRawY();
            lastY = downY;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {


            lastY = event.getRawY();
            float delta = lastY - downY;

        }

        return super.dispatchTouchEvent(event);
    }

    public void toggleSearchBar(boolean isShow) {
        // Returns early when the bar is already in the requested state or a slide is running.
        if(isShow==(searchLayout.getVisibility()==View.VISIBLE)){
            return;
        }
        if(isAnimating){
            return;
        }
        TranslateAnimation top = null;

        if(isShow){
            // Showing slides the bar from one full own height above its place (-1.0) down to it
            // (0).
            top = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            top.setAnimationListener(new SquareGodWorkShowAnimListener(this));
        }else {
            // Hiding slides the bar from its place up by one full own height.
            top = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1.0f);
            top.setAnimationListener(new SquareGodWorkHideAnimListener(this));
        }
        top.setDuration(500);
        // fillAfter keeps the bar at the animation's end position after the 500 ms slide.
        top.setFillAfter(true);

        searchLayout.startAnimation(top);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the Umeng share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Removes only the first work whose id matches and then refreshes the adapter. An unknown id
     * leaves the list as it is.
     */
    public void removeWorkById(int workId){
        SquareDSWork work=null;
        Iterator<SquareDSWork> listIterator=works.iterator();
        while (listIterator.hasNext()){
            SquareDSWork one=listIterator.next();
            if(one.getId()==workId){
                work=one;
                break;
            }
        }
        if(work!=null){
            works.remove(work);
            workAdapter.notifyDataSetChanged();
        }
    }

}
