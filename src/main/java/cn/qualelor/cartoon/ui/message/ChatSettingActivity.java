/*
 * Settings screen for a conversation, with the layout chosen by the "sessionType" extra. For a
 * group it loads members through GroupSessionRepository and offers renaming, avatar change,
 * history clearing and leaving, each behind a confirm dialog or another screen. Any other type
 * hides those rows and shows only the chat partner built from the extras. To change the avatar the
 * user picks from the action sheet and AvatarPicker; request 0 in onActivityResult then runs
 * startUpload. onProgress and onUploadFinished drive the progress dialog. EventBus events update
 * the group name and member list while the activity is registered.
 */
package cn.qualelor.cartoon.ui.message;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CrowdMemberAdapter;
import cn.qualelor.cartoon.bean.OssVoucherInfo;
import cn.qualelor.cartoon.bean.ZpSessionListBean;
import cn.qualelor.cartoon.callback.ToggleListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.ActionSheetDialog;
import cn.qualelor.cartoon.dialog.CloseLockDialog;
import cn.qualelor.cartoon.dialog.PublishProgressDialog;
import cn.qualelor.cartoon.home.AvatarPicker;
import cn.qualelor.cartoon.request2.BadgeHelper;
import cn.qualelor.cartoon.request2.DiscussionManager;
import cn.qualelor.cartoon.request2.GroupSessionRepository;
import cn.qualelor.cartoon.request2.ImageUploader;
import cn.qualelor.cartoon.stats.SessionListWrapper;
import cn.qualelor.cartoon.stats.StringHolder;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.gallezo.ARecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Config IM messages
 *
 */
public class ChatSettingActivity extends BaseActivity implements View.OnClickListener, ImageUploader.UploadProgressListener, ToggleListener {

    AvatarPicker imagePicker;
    ImageUploader ossUploader;
    PublishProgressDialog uploadDialog;
    private TextView lookAllButton;

    /**
     * Created lazily and reused by showMembers to hold the capped preview.
     */
    private List<ZpSessionListBean> displayedMembers;
    private ARecyclerView membersRecycler;

    private View blockMessageView;
    private TextView clearMessageView;
    CrowdMemberAdapter memberAdapter;
    private TextView titleView;
    String targetId;
    private String title;
    private String userUri;
    View crowdNameSetting;
    private View exitChatView;
    CheckBox muteSwitch;
    AppContext appContext;
    TextView crowdNameView;
    BadgeHelper presenter;
    private DiscussionManager crowdApi;
    GroupSessionRepository dataManager;
    int memberOffset = 0;
    int memberPage = 0;
    /**
     * Starts false; showMembers reads it to choose a preview of 43 members for the owner or 44 for
     * others.
     */
    boolean isOwner = false;
    private CloseLockDialog clearDialog;
    private CloseLockDialog exitDialog;


    private View backLayout;
    View crowdHeadSetting;
    SimpleDraweeView headImage;

    /**
     * Holds the single chat partner for non-group sessions. The parameter of showMembers shadows
     * this field.
     */
    List<ZpSessionListBean> members = new ArrayList<>();

    /**
     * Stays 0 without an intent; it is compared with MessageConstants.GROUP_TYPE to pick the group
     * or one-to-one layout.
     */
    int sessionType = 0;

    Handler handler = new AvatarImageHandler(this);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("ChatSettingActivity");
        setContentView(R.layout.activity_chat_setting);
        EventBus.getDefault().register(mThis);
        appContext = AppUtils.getAppContext(mThis);
        // Without an intent, sessionType stays 0 and the strings stay null.
        if(getIntent()!=null){
            sessionType = getIntent().getIntExtra("sessionType",0);
            targetId =getIntent().getStringExtra("targetid");
            title = getIntent().getStringExtra("title");
            userUri = getIntent().getStringExtra("user_uri");
        }

        dataManager = new GroupSessionRepository(mThis);

        // initViews builds the adapter from sessionType, targetId and title, so it must run after
        // the extras are read.
        initViews();
        initListeners();

        // initData needs dataManager from above and memberAdapter from initViews, so it must come
        // after both.
        initData();

        presenter = new BadgeHelper(this);
        crowdApi = new DiscussionManager(this);

        presenter.queryBlacklistStatus(targetId);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_txt);
        titleView.setText("聊天设置");
        backLayout = findViewById(R.id.back_layout);

        backLayout.setOnClickListener(this);


        membersRecycler  = (ARecyclerView) findViewById(R.id.recyclerView);
        clearMessageView = (TextView) findViewById(R.id.clear_message);
        exitChatView = findViewById(R.id.rl_exit_chat);
        crowdNameSetting = findViewById(R.id.crowd_name_setting);
        crowdNameView = (TextView) findViewById(R.id.crowd_name);
        headImage = (SimpleDraweeView) findViewById(R.id.header_img);
        blockMessageView = findViewById(R.id.block_message);
        crowdHeadSetting = findViewById(R.id.crowd_head_setting);
        muteSwitch = (CheckBox) findViewById(R.id.crowd_close_setting);

        memberAdapter = new CrowdMemberAdapter(mThis,sessionType,targetId,title);
        membersRecycler.setHasFixedSize(true);
        membersRecycler.setNestedScrollingEnabled(false);
        membersRecycler.useGridLayout(mThis,5).setAdapter(memberAdapter);
        clearMessageView.setOnClickListener(this);

         // The look-all footer is inflated once here, without a parent, and showMembers attaches
         // it only when the list exceeds the preview size.
         lookAllButton = (TextView) AppUtils.getLayoutInflater(mThis).inflate(R.layout.textview_look_all_crowd, null, false);
        lookAllButton.setOnClickListener(new OpenAllCrowdClickListener(this));

        crowdHeadSetting.setOnClickListener(this);
        crowdNameSetting.setOnClickListener(this);
    }

    private void  initListeners(){
        exitChatView.setOnClickListener(this);
        // The block row and the mute checkbox each get their own ToggleCheckClickListener
        // instance.
        blockMessageView.setOnClickListener(new ToggleCheckClickListener(this));
        muteSwitch.setOnClickListener(new ToggleCheckClickListener(this));
    }

    private void initData() {

        // A group asks for page memberPage (0 at start) and hides the block row. Any other type
        // hides the three group rows and shows one entry built from the extras;
        // Conversation.ConversationType.setValue maps sessionType to its conversation type.
        if (sessionType == MessageConstants.GROUP_TYPE) {
            loadMembers(memberPage);
            blockMessageView.setVisibility(View.GONE);
        } else {
            crowdNameSetting.setVisibility(View.GONE);
            crowdHeadSetting.setVisibility(View.GONE);
            exitChatView.setVisibility(View.GONE);

            ZpSessionListBean chatTarget = new ZpSessionListBean();
            chatTarget.setHead(userUri);
            chatTarget.setUserid(targetId);
            chatTarget.setConType(Conversation.ConversationType.setValue(sessionType));
            chatTarget.setNickname(title);

            members.add(chatTarget);

            memberAdapter.setItems(members);
        }

    }

    void loadMembers(int page) {
        // The group info arrives later, asynchronously, in a ChatInfoCallback built with this
        // activity.
        dataManager.loadGroupInfo(targetId,page, new ChatInfoCallback(this));
    }

    void showMembers(List<ZpSessionListBean> members) {
        int preset;
        if (isOwner) {
            preset = 43;
        } else {
            preset = 44;
        }
        // For example, 50 members with isOwner false gives preset 44: entries 0 to 43 are shown
        // and the footer is attached. Exactly 44 members fills the full list with no footer.
        if (members.size() > preset) {
            if (displayedMembers == null) {
                displayedMembers = new ArrayList<>();
            }
            displayedMembers.clear();
            // addAll copies the first preset entries, so displayedMembers does not depend on the
            // source list afterwards.
            displayedMembers.addAll(members.subList(0, preset));
            memberAdapter.setItems(displayedMembers);
            // The adapter ignores a footer it already holds, so repeated calls attach it once.
            membersRecycler.addFooterView(lookAllButton);
        } else {
            memberAdapter.setItems(members);
        }
    }


    @Override
    public void onToggle(boolean isOpen) {
        // The checkbox shows the opposite of isOpen.
        muteSwitch.setChecked(!isOpen);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back_layout:
                finish();
                break;

            case R.id.crowd_name_setting:
                // The rename screen only receives the group id as "targetid".
                Intent intent = new Intent();
                intent.setClass(this, ChangeCrowdActivity.class);
                intent.putExtra("targetid", targetId);
                startActivity(intent);
                break;
            case R.id.crowd_head_setting:
                // A new picker bound to headImage is made on each tap. Until the first tap
                // imagePicker is null, and onActivityResult checks for that.
                imagePicker = new AvatarPicker(this, headImage);
                showPhotoDialog();

                break;


            case R.id.clear_message:
                // Each confirm dialog is built on first use and reused after that.
                if (clearDialog == null) {
                    clearDialog = new CloseLockDialog(mThis, "清除聊天记录",
                            "确定要清除聊天记录吗?", new QuitConversationListener(this));
                }
                clearDialog.show();

                break;

            case R.id.rl_exit_chat:
                if (exitDialog == null) {
                    exitDialog = new CloseLockDialog(mThis, "退出群聊",
                            "确定要退出群聊吗?", new ClearHistoryListener(this));
                }
                exitDialog.show();
                break;
        }
    }

    private void showPhotoDialog() {
        // Items appear in order: 拍照 (take photo) with SecondOptionClickListener, then 从相册选择
        // (choose from album) with FirstOptionClickListener.
        new ActionSheetDialog(this).builder().setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.ButtonColor.Blue,
                        new SecondOptionClickListener(this))
                .addSheetItem("从相册选择", ActionSheetDialog.ButtonColor.Blue,
                        new FirstOptionClickListener(this)).show();
    }

    final void sendCrowdRequest() {
        // Puts the current user's id into a JSON array of strings; user 42 gives ["42"]. This is
        // sent to addGroupMember for targetId, and QuitGroupCallback handles the reply.
        List<String> stringList = new ArrayList<>();
        stringList.add(appContext.getUserId() + "");
        Gson gson = new Gson();
        String str = gson.toJson(stringList);

        crowdApi.addGroupMember(targetId, str+"",new QuitGroupCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCrowdEvent(StringHolder event) {
        // A null event or empty text shows 未设置 (not set); any other text is shown as the group
        // name.
        if (event == null || StringUtils.isEmpty(event.getText())) {
            if (crowdNameView != null) {
                crowdNameView.setText("未设置");
            }
        } else {
            if (crowdNameView != null) {
               crowdNameView.setText(event.getText());
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelContactEvent(SessionListWrapper contactEvent) {
        List<ZpSessionListBean> delContacts = contactEvent.getSessions();
        // Replaces the whole grid with the event's sessions without going through showMembers, so
        // no preview cap or footer applies. A null or empty list leaves the grid as it is.
        if (memberAdapter != null &&delContacts!=null&&delContacts.size()>0) {
            memberAdapter.setItems(delContacts);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 starts the avatar upload when the result is OK and a picker exists; 1 and 2
        // go to the picker; 200 reloads cached members for groups when result data was returned.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK && imagePicker != null) {
                    startUpload();
                }
                break;
            case 1:
                if (imagePicker != null) {
                    imagePicker.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 2:
                if (imagePicker != null) {
                    imagePicker.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 200:
                if (data != null) {
                    if (sessionType == MessageConstants.GROUP_TYPE && dataManager != null) {
                        // Request 200 rereads the cached sessions instead of reading the returned
                        // data, and goes through showMembers so the preview cap applies.
                        List<ZpSessionListBean> refreshedMembers = dataManager.loadCachedSessions();
                        if (refreshedMembers != null && refreshedMembers.size() > 0) {
                            showMembers(refreshedMembers);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void startUpload() {
        // The progress dialog and the uploader are each created once and reused on later uploads;
        // the progress listener is set again every time.
        if (uploadDialog == null) {
            uploadDialog = new PublishProgressDialog(mThis);
        }

        // Reaching here through request 0 means imagePicker is not null; the path is handed on
        // inside ChatSettingStringCallback.
        String path = imagePicker.avatarFile.toString();
        if (ossUploader == null) {
            ossUploader = new ImageUploader(this);
        }
        ossUploader.setProgressListener(this);
        ossUploader.preparePlazaWorks(new ChatSettingStringCallback(this,path));
    }

    void uploadHeadImage(String path) {
        // Does nothing until startUpload has created the uploader. Otherwise credentials come from
        // the uploader's current voucher before group info for targetId is fetched, with
        // AvatarUploadCallback holding the path.
        if (ossUploader != null) {
            OssVoucherInfo oss = ossUploader.getVoucher();
            ossUploader.initCredentials(oss);
            ossUploader.fetchGroupInfo(targetId,new AvatarUploadCallback(this,path));
        }
    }

    /**
     * callback for oss upload result
     * @param isSuccess
     */
    public void onUploadFinished(boolean isSuccess) {
        if (isSuccess) {
            if (uploadDialog != null) {
                uploadDialog.setHint("上传成功");
            }
        } else {
            if (uploadDialog != null) {
                uploadDialog.setHint("上传失败");
            }

        }
        // Both outcomes end by dismissing the dialog.
        if(uploadDialog!=null){
            uploadDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {


        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // grantResults[0] assumes a single
        // permission was asked for.
        if (requestCode == AvatarPicker.REQUEST_CAMERA_PERMISSION) {
            // Camera permission granted lets the picker take the photo; denied shows a toast
            // asking for camera access.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                imagePicker.takePhotoWithPermission();
            } else {
                // Permission Denied
                AppUtils.showToast(ChatSettingActivity.this,
                        "需要开启相机权限");
            }
        } else if (requestCode == AvatarPicker.REQUEST_STORAGE_PERMISSION) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                imagePicker.pickFromAlbumWithPermission();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    ChatSettingActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Permission never ask
                new AlertDialog.Builder(ChatSettingActivity.this)
                        .setCancelable(false)
                        .setMessage("该相册需要赋予访问存储的权限，不开启将无法正常工作！")
                        .setPositiveButton("确定",
                                new ExitConfirmListener(this))
                        .setNegativeButton("取消",
                                new ExitDialogListener(this))
                        .create().show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }


    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Unregistering matches the registration in onCreate, so no EventBus events reach this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(mThis);
    }


    @Override
    public void onProgress(int progress) {
        // startUpload creates uploadDialog before it registers this activity as the progress
        // listener.
        uploadDialog.setProgress(progress);
    }
}
