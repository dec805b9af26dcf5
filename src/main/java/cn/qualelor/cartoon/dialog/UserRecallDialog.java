/*
 * Activity shown as a dialog that lists recall rewards passed in its intent and lets the user
 * claim them or close it. onCreate sets the layout, then calls initViews, initData and
 * bindListeners in that order, because data and listeners need the views found first. The claim
 * button sends one request at a time, guarded by requesting. Closing reports a cancel event, posts
 * an EventBus message and finishes the activity.
 */
package cn.qualelor.cartoon.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.UserRecallAdapter;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.bean.RewordInfo;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * 用户召回活动弹窗
 */
public class UserRecallDialog extends BaseActivity implements View.OnClickListener{

    private RecyclerView rewardList;

    private ImageView closeButton;

    private TextView recallButton;

    private AppContext appContext;
    /**
     * Read from the "reward" intent extra, which must hold a serializable List of RewordInfo.
     */
    private List<RewordInfo> rewards;

    private UserRecallAdapter rewardAdapter;

    private HomeEventReporter statistics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_back);
        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        recallButton = (TextView)findViewById(R.id.dialog_user_back_btn);
        closeButton = (ImageView) findViewById(R.id.dialog_close_iv);
        rewardList = (RecyclerView)findViewById(R.id.dialog_user_back_rv);
        statistics = new HomeEventReporter(this);
        // Reports the dialog being shown each time onCreate runs, including when the activity is
        // recreated.
        statistics.reportSuperS4("召回礼包",577);
    }

    private void initData() {
        appContext = AppContext.getInstance();
        rewards = (List<RewordInfo>) getIntent().getSerializableExtra("reward");
        // Two columns, laid out vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        rewardList.setLayoutManager(layoutManager);
        rewardAdapter = new UserRecallAdapter(this,rewards);
        rewardList.setAdapter(rewardAdapter);
    }

    private void bindListeners() {
        recallButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_user_back_btn:
                requestRecall();
                break;
            case R.id.dialog_close_iv:
                // statistics is set in initViews during onCreate, so it is normally present by the
                // time a click arrives.
                if(statistics!=null)
                {
                    statistics.reportSuperS4("召回礼包_取消",584);
                }
                sendCloseEvent();
                finish();
                break;
        }
    }

    /**
     * Once true, further claim taps return early; nothing in this class sets it back to false.
     */
    boolean requesting = false;

    private void requestRecall() {
        // Without a network the tap is ignored and requesting stays false, so a later tap can
        // still try again.
        if (!appContext.isNetworkConnected()) {
            return;
        }
        if(requesting){
            return;
        }
        requesting = true;
        PostFormBuilder builder = OkHttpUtils.post().url(UrlConfig.userRecallRewardUrl);
        // The user id is sent as its decimal string; the response goes to ReceiveCallback
        // bound to this activity.
        builder.addParams("userid",appContext.getUserId() + "").sign(true,"").build().execute(new ReceiveCallback(this));
    }

    /**
     * Posts a message with code 8 on the default EventBus. It is called before finish when the
     * close icon is tapped, so subscribers receive it as the dialog closes.
     */
    final void sendCloseEvent()
    {
        EventBusMessage<Integer> msg = new EventBusMessage<>();
        msg.setCode(8);
        org.greenrobot.eventbus.EventBus.getDefault().post(msg);
    }

}
