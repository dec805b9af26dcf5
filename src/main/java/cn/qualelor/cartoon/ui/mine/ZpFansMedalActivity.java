/*
 * Lists the user's fan medals, with an empty-state tip when there are none. bindViews creates one
 * list that the adapter and this activity share. FansMedalService is then asked for the current
 * user's medals and answers through onList or onText. onList appends the medals, gives the adapter
 * the service's current time and refreshes it. Both callbacks end by choosing between the list and
 * the tip.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.FansMedalAdapter;
import cn.qualelor.cartoon.bean.ZpFansMedalBead;
import cn.qualelor.cartoon.callback.StringListListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request2.FansMedalService;
import cn.qualelor.cartoon.widget.CollapsingToolbarActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ZpFansMedalActivity extends CollapsingToolbarActivity implements StringListListener {
    private RecyclerView recyclerView;
    private FansMedalAdapter medalAdapter;
    private TextView emptyText;
    private RelativeLayout tipLayout;
    private FansMedalService medalPresenter;
    private List<ZpFansMedalBead> medals = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zp_fans_medal);
        setTitle("粉丝勋章");
        AppContext appContext = AppUtils.getAppContext((Context) this);
        // Views and the shared list are set up before the request, so a callback always finds
        // medals and medalAdapter in place.
        bindViews();
        this.medalPresenter = new FansMedalService((StringListListener) this);
        this.medalPresenter.requestMedalInfo(appContext.getUserId());
    }

    private void bindViews() {
        this.tipLayout = (RelativeLayout) findViewById(R.id.tip_layout);
        this.emptyText = (TextView) findViewById(R.id.no_downloadbook_txt);
        this.emptyText.setText("使用“角虫卡”打赏可以获得粉丝勋章哦");
        this.recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on this same list, so adding to medals in onList changes what it
        // shows once notified.
        if (this.medals == null) {
            this.medals = new ArrayList();
        }
        this.medalAdapter = new FansMedalAdapter(this, this.medals);
        this.recyclerView.setAdapter(this.medalAdapter);
    }

    @Override
    public void onList(List<?> list) {
        if (list != null) {
            // The unchecked cast trusts the service to deliver only ZpFansMedalBead items. Items
            // are appended, never cleared.
            this.medals.addAll((Collection<? extends ZpFansMedalBead>) list);
            // The current time from the service is passed to the adapter before the refresh.
            this.medalAdapter.setCurrentTime(this.medalPresenter.getCurTime());
            this.medalAdapter.notifyDataSetChanged();
        }
        updateEmptyState();
    }

    @Override
    public void onText(String str) {
        updateEmptyState();
    }

    private void updateEmptyState() {
        // A null or empty list shows the tip and hides the RecyclerView. Otherwise the list is
        // shown and the tip hidden.
        if (this.medals == null || this.medals.size() <= 0) {
            if (this.tipLayout.getVisibility() != View.VISIBLE) {
                this.tipLayout.setVisibility(View.VISIBLE);
            }
            this.recyclerView.setVisibility(View.GONE);
            return;
        }
        if (this.recyclerView.getVisibility() != View.VISIBLE) {
            this.recyclerView.setVisibility(View.VISIBLE);
        }
        this.tipLayout.setVisibility(View.GONE);
    }
}
