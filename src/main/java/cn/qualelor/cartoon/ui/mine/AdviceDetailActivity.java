/*
 * Loads the entries for one advice id into a list and lets the user send a new entry from a text
 * box. onCreate builds the list with a spinner header, binds the back and send buttons, wires
 * AdviceAdapter over adviceList and then calls loadAdvice. Results go to AdviceDetailLoadCallback,
 * and the scroll and send listeners also receive this activity, so they can reach its shared
 * fields such as adviceList, start, adapter, contentEdit and progressBar.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.AdviceAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.CartoonDetail;
import cn.qualelor.cartoon.request.CommentListRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AdviceDetailActivity extends BaseActivity {
    ListView listView;
    List<CartoonDetail> adviceList = new ArrayList<>();
    EditText contentEdit;
    int adviceId;
    AppContext appContext;
    int selectedIndex = -1;
    LinearLayout headerLayout;
    ProgressBar progressBar;
    /**
     * Offset passed to CommentListRequest; it begins at 0 for the first load.
     */
    int start = 0;

    AdviceAdapter adapter = null;
    private View backView;
    private Button submitButton;

    public void bindListeners() {
        backView.setOnClickListener(AppUtils.createBackListener(this));
        submitButton.setOnClickListener(new AdviceSendClickListener(this));
    }


    public void loadAdvice() {
        // A logged-out user gets no request, so the list shows only the spinner header.
        if (appContext.isUserLoggedInFlag()) {
            CommentListRequest request = new CommentListRequest(appContext, appContext.getUserId(), adviceId, start, 1,
                    new AdviceDetailLoadCallback(this));
            request.start2();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_detail);
        // A missing extra yields 0, which is still sent as the id.
        adviceId = getIntent().getIntExtra("adviceid", 0);
        backView = findViewById(R.id.report_back);
        listView = (ListView) findViewById(R.id.report_list);
        headerLayout = new LinearLayout(this);
        headerLayout.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleSmallTitle);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        headerLayout.addView(progressBar, lp);
        // The header is added before setAdapter below, because older ListView versions throw if a
        // header is added after an adapter is set.
        listView.addHeaderView(headerLayout);
        listView.setOnScrollListener(new AdviceDetailScrollListener(this));
        contentEdit = (EditText) findViewById(R.id.write_advice_content);
        submitButton = (Button) findViewById(R.id.report_btn);
        bindListeners();
        // appContext has to be assigned before loadAdvice, which reads it at once.
        appContext = AppUtils.getAppContext((Context) this);
        adapter = new AdviceAdapter(this, adviceList);
        listView.setAdapter(adapter);
        loadAdvice();
    }
}
