/*
 * Lists every member of a group chat in a five-column grid, with the member count in the title.
 * onCreate registers with EventBus, reads the extras, builds the adapter and fills it from
 * GroupSessionRepository's cached sessions. Later SessionListHolder events append members and
 * update the count. The activity is registered from onCreate until onDestroy, so events reach it
 * only during that time.
 */
package cn.qualelor.cartoon.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CrowdMemberAdapter;
import cn.qualelor.cartoon.bean.MyContactMemberInfo;
import cn.qualelor.cartoon.bean.ZpSessionListBean;
import cn.qualelor.cartoon.request2.GroupSessionRepository;
import cn.qualelor.cartoon.stats.SessionListHolder;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.gallezo.ARecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ChatAllCrowd Activity
 *
 */
public class ChatAllCrowdActivity extends BaseActivity {

    private ARecyclerView recyclerView;
    private int sessionType;
    private String targetId;
    private boolean isCrowdOwner;
    private CrowdMemberAdapter memberAdapter;
    private List<ZpSessionListBean> contacts;
    private List<MyContactMemberInfo> members;
    private String allCountFormat;

    private GroupSessionRepository dataManager;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("ChatAllCrowdActivity");
        setContentView(R.layout.activity_chat_all_crowd);
        members =  new ArrayList<>();
        dataManager = new GroupSessionRepository(mThis);
        EventBus.getDefault().register(mThis);
        readIntent();
        initViews();
        loadData();
    }

    private void readIntent(){
        Intent intent = getIntent();
        // A missing sessionType defaults to 1, and a missing isQunZ counts as not the owner.
        sessionType = intent.getIntExtra("sessionType",1);
        targetId = intent.getStringExtra("targetid");
        isCrowdOwner = intent.getBooleanExtra("isQunZ",false);

    }

    private void initViews(){
        View backView = findViewById(R.id.back_layout);
        titleView = (TextView) findViewById(R.id.title_txt);
        titleView.setText("群成员");
        recyclerView = (ARecyclerView) findViewById(R.id.aRecyclerView);
        memberAdapter = new CrowdMemberAdapter(mThis,sessionType,targetId,"");
        // Only the owner gets the adapter's trailing item, as given by the isQunZ extra.
        memberAdapter.setHasTrailingItem(isCrowdOwner);
        recyclerView.useGridLayout(mThis,5).setAdapter(memberAdapter);
        backView.setOnClickListener(new CloseClickListener(this));
    }

    private void loadData(){
        //默认加载所有数据
        contacts = dataManager.loadCachedSessions();
        // The format string is kept in a field because onContactAddEvent reuses it. It takes the
        // member count as its single argument. Html.fromHtml turns any markup in the resource into
        // text, and joining that result to a String keeps only the plain characters.
        allCountFormat = getResources().getString(R.string.all_count);
        titleView.setText("群成员" + Html.fromHtml(String.format(allCountFormat, contacts.size())));
        memberAdapter.setItems(contacts);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactAddEvent(SessionListHolder contactEvent) {
        List<ZpSessionListBean> newUsers = contactEvent.getSessions();

        // New sessions are appended only when the adapter exists and the list is non-empty; a null
        // or empty event changes nothing in the grid.
        if(memberAdapter != null &&newUsers!=null&&newUsers.size()>0){
            memberAdapter.addItems(newUsers);
        }
        // The title is recounted from the adapter's full item list, so it shows the cached members
        // plus anything appended.
        titleView.setText("群成员"+Html.fromHtml(String.format(allCountFormat,memberAdapter.getItems().size())));
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Unregistering matches the registration in onCreate; otherwise the bus would keep
        // referencing and calling this finished activity.
        EventBus.getDefault().unregister(mThis);
    }
}
