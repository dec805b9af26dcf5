/*
 * Lists every god user in a ListView, loading the list once when the screen is created. loadGods
 * sends a SquareGodRequest for the current user with 0 and hands AllGodLoadCallback this activity,
 * while SquareGodAdapter renders from the gods list it was given. The back area closes the screen
 * and the search field, used only as a clickable, opens SquareSearchChildActivity with type 3.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SquareGodAdapter;
import cn.qualelor.cartoon.bean.SquareGod;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.SquareGodRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import java.util.ArrayList;

public class SquareAllGodActivity extends BaseActivity implements
        View.OnClickListener {


    /**
     * 标题栏
     */
    private View backView;
    private TextView titleView;
    private EditText searchEdit;
    private ListView godListView;
    SquareGodAdapter godAdapter;

    /**
     * Shared with godAdapter as its data source, so its contents must be changed in place rather
     * than replaced.
     */
    ArrayList<SquareGod> gods = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_all_god);
        setPageName("SquareAllGodActivity");
        initViews();

    }

    private void initViews() {
        backView = findViewById(R.id.back_layout);
        titleView = (TextView) findViewById(R.id.title_txt);
        titleView.setText("全部大神");
        searchEdit = (EditText) findViewById(R.id.square_all_god_to_search);
        godListView = (ListView) findViewById(R.id.listview_all_god);
        godAdapter = new SquareGodAdapter(this, gods);
        godListView.setAdapter(godAdapter);
        // The request starts before the click listeners are set, but both run on the creating
        // thread within initViews.
        loadGods();
        bindListeners();
    }

    private void bindListeners() {
        backView.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
    }

    private void loadGods() {
        AppContext appContext = AppUtils.getAppContext(this);
        // Without an AppContext no request is sent and the list stays empty.
        if (appContext == null)
            return;
        int user = appContext.getUserId();
        SquareGodRequest request = new SquareGodRequest(this, user, 0);
        request.setCallback(new AllGodLoadCallback(this));
        request.start2();
    }

    @Override
    public void onClick(View view) {
        // Back finishes the activity; the search field opens the child search screen instead of
        // taking input here.
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.square_all_god_to_search:
                Intent intent = new Intent(this, SquareSearchChildActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
        }
    }
}
