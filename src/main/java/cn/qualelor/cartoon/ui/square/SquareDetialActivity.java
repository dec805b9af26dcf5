/*
 * Shows one square work and lets the user act on it. The work id and list position come from the
 * launching intent, and the details are requested through WorkDetailTask with the current user id.
 * The result goes to SquareDetialInfoCallback. Every button click goes through onClick, which
 * deletes or reports the work, shares it, collects or uncollects it, adds a tag or praises it. A
 * logged-out user (userId 0) is sent to the login screen first. Tag chips live in flagLayout:
 * refreshFlags rebuilds them from tags, showFlagEditButtons appends the add/delete button view
 * after them, and addFlag inserts a new chip in front of the last child.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SquareImageAdapter;
import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.bean.WorkPraise;
import cn.qualelor.cartoon.bean.WorkTag;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.AddWorkTagTask;
import cn.qualelor.cartoon.request.FavoriteWorkTask;
import cn.qualelor.cartoon.request.WorkDetailTask;
import cn.qualelor.cartoon.request.WorkScoreTask;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.login.RegistPhoneUI;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.FlowLayout;
import cn.qualelor.cartoon.widget.FollowListView;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;
import cn.qualelor.cartoon.widget.ShareDialog;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

public class SquareDetialActivity extends BaseActivity implements
        View.OnClickListener {
    TextView contentText;
    TextView praiseCountText;
    FollowListView imageListView;
    ImageButton deleteButton;
    LinearLayout praiseUserLayout;
    LinearLayout bottomLayout;
    EditText flagInput;
    Button flagButton;
    SquareImageAdapter imageAdapter;

    ImageView praiseButton, backImage;
    SimpleDraweeView userImage;
    TextView userNameText, createTimeText;

    FlowLayout flagLayout;

    ArrayList<WorkPic> pics;
    ArrayList<WorkPraise> praises;
    ArrayList<WorkTag> tags;

    ImageButton collectButton;

    /**
     * Flipped before the FavoriteWorkTask is sent, so it already holds the new state when the
     * request goes out.
     */
    boolean isCollected = false;

    /**
     * A userId of 0 means nobody is logged in, as every login check in onClick shows. collectId is
     * the id sent when uncollecting; position is read from the launching intent.
     */
    int userId, workId, collectId, position;
    String selectedText = null;
    String userImageUrl;
    /**
     * isOwnWork makes the delete button offer deletion instead of a report and shows the tag
     * delete button; hideAddFlag hides the tag add button.
     */
    boolean isOwnWork, hideAddFlag;
    String[] reportReasons;

    SquareNewstInfo workInfo;
    String shareText;
    int workStatus;
    /** The author's avatar, the user's tag vote (taghit) and whether tag delete mode is on. */
    String avatarUrl;
    int flagCount;
    boolean isFlagEditMode;
    AppContext appContext;


    /**
     * Created on first use and reused by every later confirmDeleteFlag call.
     */
    PromptDialog deleteFlagDialog;
    /**
     * Inflated once in showFlagEditButtons and then added to flagLayout again on each call.
     */
    View addFlagView;
    private ShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_detial);
        mPageName = "SquareDetialActivity";

        // Must run before the adapter is attached, because imageListView is only assigned inside
        // initView.
        initView();

        imageAdapter = new SquareImageAdapter(SquareDetialActivity.this);
        imageListView.setAdapter(imageAdapter);
        imageListView.setOnItemClickListener(new SquareDetialItemClickListener(this));

        appContext = AppUtils
                .getAppContext(mThis);
        // Read before loadWorkDetail, which passes userId into WorkDetailTask.
        userId = appContext.getUserId();
        userImageUrl = appContext.getUserHead();

        loadWorkDetail();
        // Loaded after the detail request starts; the report dialog in onClick needs these
        // reasons.
        reportReasons = getResources().getStringArray(R.array.report_comment);

    }

    @Override
    protected void onResume() {
        super.onResume();

        appContext = AppUtils
                .getAppContext(mThis);
        // Read again on every resume, so a user who comes back from LoginUI passes the userId == 0
        // checks without reopening this screen.
        userId = appContext.getUserId();

    }

    private void loadWorkDetail() {

        Intent intent = getIntent();
        // Missing extras fall back to 0 for both workId and position.
        workId = intent.getIntExtra("id", 0);
        position = intent.getIntExtra("position", 0);

        WorkDetailTask task = new WorkDetailTask(
                SquareDetialActivity.this, userId, workId);

        task.setUiName(mPageName);

        task.setCallback(new SquareDetialInfoCallback(this));

        task.start2();
    }


    private void initView() {
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(SquareDetialActivity.this);

        TextView titleTxt = (TextView) findViewById(R.id.title_txt);
        titleTxt.setText(R.string.work_detial);

        collectButton = (ImageButton) findViewById(R.id.ibtn_collection);
        collectButton.setOnClickListener(SquareDetialActivity.this);

        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        flagInput = (EditText) findViewById(R.id.et_content);
        flagButton = (Button) findViewById(R.id.btn_flag);
        flagButton.setOnClickListener(SquareDetialActivity.this);
        praiseButton = (ImageView) findViewById(R.id.iv_zan);
        userImage = (SimpleDraweeView) findViewById(R.id.iv_userimage);
        userNameText = (TextView) findViewById(R.id.tv_username);
        createTimeText = (TextView) findViewById(R.id.tv_createtime);
        deleteButton = (ImageButton) findViewById(R.id.ibtn_delete);
        deleteButton.setOnClickListener(SquareDetialActivity.this);
        contentText = (TextView) findViewById(R.id.tv_content);
        imageListView = (FollowListView) findViewById(R.id.gridview);

        ImageButton shareButton = (ImageButton) findViewById(R.id.ibtn_share);
        shareButton.setOnClickListener(SquareDetialActivity.this);

        praiseCountText = (TextView) findViewById(R.id.tv_zan);
        praiseButton.setOnClickListener(SquareDetialActivity.this);

        praiseUserLayout = (LinearLayout) findViewById(R.id.ll_imageview);

        flagLayout = (FlowLayout) findViewById(R.id.flowlayout);

        backImage = (ImageView) findViewById(R.id.back_img);
        // The back arrow has its own listener; the surrounding back_layout goes through onClick
        // and calls finish().
        backImage.setOnClickListener(new SquareDetialBackListener(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_delete:
                if (userId == 0) {
                    AppUtils.startActivity(mThis,LoginUI.class);
                } else if (isOwnWork) {
                    // Own work: ask for confirmation before deleting. Someone else's work: pick a
                    // report reason, with -1 passed as the initial selection.
                    PromptDialog promptDialog = new PromptDialog(
                            SquareDetialActivity.this, true);
                    Resources resources = getResources();
                    promptDialog.setPromptText(resources
                            .getString(R.string.delete));
                    promptDialog.setConfirmText(resources
                            .getString(R.string.yes));
                    promptDialog
                            .setCancelText(resources.getString(R.string.no));

                    promptDialog
                            .setOnPromptListener(new SquareDetialDeleteWorkListener(
                                    this));

                    promptDialog.show();
                } else {
                    PromptSelectTextDialog dialog = new PromptSelectTextDialog(
                            SquareDetialActivity.this, -1, reportReasons,
                            new SquareDetialReportListener(this));
                    dialog.setTitleTxt(R.string.report_title);
                    dialog.show();
                }
                break;
            case R.id.ibtn_share:
                shareWork(workInfo);
                break;
            case R.id.back_layout:
                finish();
                break;
            case R.id.ibtn_collection:
                // When checkNetworkAndAlert returns true, the click is dropped and nothing
                // changes.
                if (appContext
                        .checkNetworkAndAlert()) {
                    return;
                }
                if (userId == 0) {
                    AppUtils.startActivity(mThis,LoginUI.class);
                } else {
                    // uncollecting uses the collection id, collecting uses the work id
                    int work_id;
                    // Example: isCollected is false, so it becomes true and FavoriteWorkTask gets
                    // (true, workId). A second tap sends (false, collectId).
                    if (isCollected) {
                        isCollected = false;
                        work_id = collectId;
                    } else {
                        isCollected = true;
                        work_id = workId;
                    }

                    FavoriteWorkTask task = new FavoriteWorkTask(
                            SquareDetialActivity.this, isCollected, userId, work_id);

                    task.setUiName(mPageName);

                    task.setCallback(new SquareDetialCollectCallback(this));

                    task.start2();
                }

                break;
            case R.id.btn_flag:
                if (userId == 0) {
                    AppUtils.startActivity(mThis,LoginUI.class);
                    return;
                }
                // isBound is true when isMobileBound() returns false. In that case a toast is
                // shown and the user goes to the phone screen instead of adding a tag.
                boolean isBound =  !appContext
                        .isMobileBound();

                if (isBound) {
                    Toast.makeText(this, R.string.test_bind,
                            Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(this, RegistPhoneUI.class);
                    // FROM_BIND tells the phone-registration screen where it was opened from.
                    intent.putExtra("regist_from", RegistPhoneUI.FROM_BIND);
                    AppUtils.startActivity(this, RegistPhoneUI.class,intent);
                    return;
                }
                // Only an empty string is rejected; text made only of spaces still goes through.
                if (flagInput.getText().toString() == null
                        || "".equals(flagInput.getText().toString())) {
                    Toast.makeText(this, "标签内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // addFlag only inserts while there are fewer than ten children, so when the layout
                // is full the tenth (last) child is removed first.
                if (flagLayout.getChildCount() == 10) {
                    flagLayout.removeViewAt(9);
                }
                // The keyboard is hidden before the request starts, so it does not stay open over
                // the refreshed tags.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(flagInput.getWindowToken(), 0); // 强制隐藏键盘

                // The tag text is read from the input at send time, and addFlag later reads the
                // same input again for the chip label.
                final AddWorkTagTask addWorkTagTask = new AddWorkTagTask(
                        this, userId, workId, flagInput.getText().toString());

                addWorkTagTask.setUiName(mPageName);

                addWorkTagTask.setCallback(new SquareDetailSendCallback(this));

                addWorkTagTask.start2();

                break;
            case R.id.iv_zan:
                if (userId == 0) {
                    AppUtils.startActivity(mThis,LoginUI.class);
                    return;
                }
                // Disabled so repeat taps cannot send another score request while one is in
                // flight; this method never enables it again.
                praiseButton.setEnabled(false);
                // A 60×60 px round avatar of the current user is added at once, but only while
                // fewer than six avatars are shown and praised is still 0.
                if (praiseUserLayout.getChildCount() < 6 && praised == 0) {
                    SimpleDraweeView icon = new SimpleDraweeView(this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            60, 60);
                    lp.setMargins(8, 0, 8, 0);
                    icon.setLayoutParams(lp);
                    RoundingParams rounding = RoundingParams
                            .asCircle();
                    icon.getHierarchy().setRoundingParams(
                            rounding);
                    icon.setImageURI(Uri
                            .parse(userImageUrl));
                    praiseUserLayout.addView(icon);
                }

                WorkScoreTask task = new WorkScoreTask(
                        SquareDetialActivity.this, userId, workId);

                task.setUiName(mPageName);

                task.setCallback(new SquareDetialPraiseCallback(this));

                task.start2();

                break;

            default:
                break;
        }
    }

    /**
     * Inserts a chip for a newly added tag while there are fewer than ten children. The label is
     * taken from flagInput, not from txt; txt only goes to the click listener. The count always
     * starts at "(0)", and id is bound to both the delete button and the chip click.
     */
    final void addFlag(String id, String txt) {
        if (flagLayout.getChildCount() < 10) {
            LayoutInflater inflater = LayoutInflater
                    .from(this);
            View view = inflater.inflate(
                    R.layout.item_square_flag, null);
            TextView textView = (TextView) view
                    .findViewById(R.id.tv_flag);
            LinearLayout linearLayout = (LinearLayout) view
                    .findViewById(R.id.ll_flag);
            TextView praise_tv = (TextView) view
                    .findViewById(R.id.tv_praisecount);
            ImageButton deleteBtn = (ImageButton) view
                    .findViewById(R.id.ibtn_flagdel);
            deleteBtn.setOnClickListener(new SquareDetailSendClickListener(
                    SquareDetialActivity.this, id));

            textView.setText(flagInput.getText().toString());

            praise_tv.setText("(" + 0 + ")");

            linearLayout.setOnClickListener(new SquareDetialFlagClickListener(
                    SquareDetialActivity.this, id, textView, praise_tv,
                    txt));

            // keep the add/delete buttons as the last child
            if (flagLayout.getChildCount() != 0) {
                flagLayout.addView(view, flagLayout.getChildCount() - 1);
            } else {
                flagLayout.addView(view);
            }
        }
    }

    /**
     * Despite the name, this sends an AddWorkTagTask. The id must be a numeric string, or
     * parseInt throws NumberFormatException.
     */
    final void praiseFlag(TextView view, TextView tv, String id, String count) {
        // The id string is parsed into the int tag id sent to the server. The view, count and tv
        // references let the callback update the clicked chip.
        AddWorkTagTask task = new AddWorkTagTask(
                  SquareDetialActivity.this, userId, workId,
                Integer.parseInt(id));

        task.setUiName(mPageName);

        task.setCallback(new SquareDetialTagLoadCallback(this, view, count, tv));

        task.start2();
    }

    /**
     * Rebuilds every chip from tags. Each chip's click and delete listeners hold its index into
     * tags, so tags must not be reordered while the chips are on screen.
     */
    public void refreshFlags() {
        flagLayout.removeChild();
        // With no tags only the add/delete button view is shown.
        if (tags == null || tags.size() == 0) {
            showFlagEditButtons(true);
            return;
        }

        for (int index = 0; index < tags.size(); index++) {
            LayoutInflater inflater = LayoutInflater
                    .from(this);
            View view = inflater.inflate(
                    R.layout.item_square_flag, null);
            TextView textView = (TextView) view
                    .findViewById(R.id.tv_flag);
            final LinearLayout linearLayout = (LinearLayout) view
                    .findViewById(R.id.ll_flag);
            final TextView praise_tv = (TextView) view
                    .findViewById(R.id.tv_praisecount);
            textView.setText(tags.get(index).getTag_name());
            praise_tv.setText("(" + tags.get(index).getCount() + ")");
            ImageButton deleteBtn = (ImageButton) view
                    .findViewById(R.id.ibtn_flagdel);
            linearLayout.setOnClickListener(new SquareDetialTagClickListener(
                    this, index, textView, praise_tv));
            deleteBtn
                    .setOnClickListener(new SquareDetialTagSelectListener(
                            this, index));
            flagLayout.addView(view);
        }
        // The button view is appended only while there are fewer than nine tags. For example, with
        // nine or more tags neither the add nor the delete button appears.
        if (tags.size() < 9) {
            showFlagEditButtons(false);
        }
    }

    /**
     * The position parameter hides the position field here. A new listener is set on every call,
     * so the shared dialog always acts on the latest id and position.
     */
    final void confirmDeleteFlag(int id, String text, int position) {
        if (deleteFlagDialog == null) {
            deleteFlagDialog = new PromptDialog(
                  SquareDetialActivity.this, true);
        }
        Resources resources = getResources();
        deleteFlagDialog.setPromptText("是否删除" + text + "标签?");
        deleteFlagDialog.setConfirmText(resources.getString(R.string.yes));
        deleteFlagDialog.setCancelText(resources.getString(R.string.no));

        deleteFlagDialog.setOnPromptListener(new SquareDetialDeleteTagListener(this, position, id));
        deleteFlagDialog.show();
    }

    private void showFlagEditButtons(boolean showAddBtn) {
        if (addFlagView == null) {
            LayoutInflater inflater = LayoutInflater
                    .from(this);
            addFlagView = inflater.inflate(R.layout.item_square_add,
                    null);
        }
        ImageButton addBtn = (ImageButton) addFlagView
                .findViewById(R.id.ibtn_addflag);
        ImageButton delBtn = (ImageButton) addFlagView
                .findViewById(R.id.ibtn_delflag);
        addBtn.setOnClickListener(new SquareDetialToggleListener(
                SquareDetialActivity.this));
        delBtn.setOnClickListener(new SquareDetialFlagModeListener(this));
        // The delete-mode button is shown only to the work's owner.
        boolean showDelBtn = isOwnWork;

        if (!showDelBtn) {
            delBtn.setVisibility(View.GONE);
        }

        if (hideAddFlag) {
            addBtn.setVisibility(View.GONE);
        }
        // addFlagView is the same view object each time, so it has to be out of flagLayout before
        // this call adds it again.
        flagLayout.addView(addFlagView);
    }

    private void shareWork(SquareNewstInfo newestInfo){
        // The share content is rebuilt on every tap from workInfo and shareText, while the dialog
        // and its listener are created only once.
        ShareContent content = ShareHelper.buildSquareNewsShare(newestInfo,this,shareText);
        if(shareDialog==null) {
            shareDialog = new ShareDialog(this, new ShareAction(this));
            shareDialog.setOnShareListener(new SquareDetialShareListener(this));
        }
        shareDialog.setUmengContent(content);
        shareDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the Umeng share SDK so it can complete share and login
        // flows that return here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int keyCode1 = event.getKeyCode();
        // Finishes on back and still passes the event to super.
        if (keyCode1 == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * delWorkIdKey is the extra name under which finishWithResult returns the work id.
     */
    public String delWorkIdKey = "del_work_id";
    /**
     * praised stays 0 until this user has praised, and while it is 0 a praise tap adds the avatar.
     * praiseResult is sent back to the caller under "praise".
     */
    int praised = 0;
    int praiseResult = 0;
    boolean isRequesting = false;
    /**
     * Only sets result code 5 with the work id and praise result; the caller receives it once the
     * activity finishes.
     */
    public void finishWithResult() {
        Intent data = new Intent();
        data.putExtra(delWorkIdKey, workId);
        data.putExtra("praise", praiseResult);
        setResult(5, data);
    }
}
