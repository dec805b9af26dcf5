/*
 * Lists praise the user has received, in an XRecyclerView with pull-to-refresh and load-more
 * handled by this activity itself. The CommentType extra picks the mode: 1 loads cartoon praise, 2
 * loads novel praise, and any other value loads nothing. Both loaders build a PraiseListRequest
 * from the user id, an offset and commentType; they differ only in the callback class, which also
 * receives the offset and the refresh flag. onActivityResult removes items whose id a launched
 * screen reports as deleted, and updateEmptyView switches between the list and the empty text.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.PraiseListAdapter;
import cn.qualelor.cartoon.bean.PraiseListItem;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.PraiseListRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 被赞的漫画/小说信息.
 */
public class CommentPraiseActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {
    private String TAG = "CommentPraiseActivity";
    private TextView emptyText;
    private TextView titleText;
    private RelativeLayout backLayout;
    XRecyclerView praiseList;
    private AppContext appContext;
    ArrayList<PraiseListItem> praises;
    PraiseListAdapter adapter;
    /**
     * 0 when the intent has no CommentType extra, which disables every load.
     */
    private int commentType;
    /**
     * Offset used by onLoadMore. A refresh always passes 0 instead.
     */
    int start;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_praise);
        commentType = getIntent().getIntExtra("CommentType", 0);
        titleText = (TextView) findViewById(R.id.title_txt);
        emptyText = (TextView) findViewById(R.id.textviewsgson);
        praiseList = (XRecyclerView) findViewById(R.id.comment_praise_list);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);
        appContext = AppUtils.getAppContext((Context) this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        praiseList.setLayoutManager(layoutManager);
        praises = new ArrayList<>();
        adapter = new PraiseListAdapter(this, praises, commentType);
        praiseList.setAdapter(adapter);
        praiseList.setLoadingListener(this);
        // With commentType 0 the title and data stay untouched. Other unknown values reach the
        // default branch below, which only clears the title.
        if (commentType != 0){
            loadInitialData();
        }
    }

    private void loadInitialData() {
        switch (commentType) {
            case 1:
                //漫画被赞提示
                titleText.setText(getResources().getString(R.string.cartoon_received_praise));
                loadCartoonPraise(0, true);
                break;
            case 2:
                titleText.setText(getResources().getString(R.string.novel_received_praise));
                loadNovelPraise(0, true);
                break;
            default:
                titleText.setText("");
        }
    }

    /**
     * The start parameter shadows the field. The request carries the user id, this offset and
     * commentType, and CommentPraiseLoadCallback gets the same offset and refresh flag. If
     * appContext is missing, the method only logs and returns.
     */
    private void loadCartoonPraise(int start, boolean refresh) {
        if (appContext == null) {
            Log.i(TAG, "appContext is null");
            return;
        }

        int userId = appContext.getUserId();
        PraiseListRequest request = new PraiseListRequest(CommentPraiseActivity.this, userId, start);
        request.setCallback(new CommentPraiseLoadCallback(this, start, refresh));
        request.setType(commentType);
        request.start2();
    }

    /**
     * Same as loadCartoonPraise except that the reply goes to CommentPraiseRefreshCallback.
     */
    private void loadNovelPraise(int start, boolean refresh) {
        if (appContext == null) {
            Log.i(TAG, "appContext is null");
            return;
        }
        int userId = appContext.getUserId();
        PraiseListRequest request = new PraiseListRequest(CommentPraiseActivity.this, userId, start);
        request.setCallback(new CommentPraiseRefreshCallback(this, start, refresh));
        request.setType(commentType);
        request.start2();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A refresh always restarts from offset 0 with refresh set to true; unknown types do
        // nothing.
        switch (commentType) {
            case 1:
                loadCartoonPraise(0, true);
                break;
            case 2:
                loadNovelPraise(0, true);
                break;
            default:
                break;
        }
    }

    /**
     * 上拉刷新
     */
    @Override
    public void onLoadMore() {
        // Load-more passes the current start field with refresh set to false, so the next page
        // depends on start holding the right offset.
        switch (commentType) {
            case 1:
                loadCartoonPraise(start, false);
                break;
            case 2:
                loadNovelPraise(start, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, or no data, is ignored.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        // del_id defaults to 0, and only a positive id triggers removal.
        int id = data.getIntExtra("del_id", 0);
        if (id > 0) {
            removeComment(id);
        }
    }

    /**
     * A null or empty praises list hides the list and shows the empty text; one or more items do
     * the reverse. Nothing happens while either view is still null.
     */
    final void updateEmptyView() {
        if (emptyText != null && praiseList != null) {
            if (praises != null && praises.size() > 0) {
                emptyText.setVisibility(View.GONE);
                praiseList.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.VISIBLE);
                praiseList.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Collects every item with the given id first and removes them all afterwards, so the index
     * loop never walks a list that is shrinking. For example, ids [5, 7, 5] with id 5 leave [7].
     * The adapter is then told to redraw.
     */
    protected void removeComment(int id) {
        if (praises != null || adapter == null) {
            int N = praises.size();
            ArrayList<PraiseListItem> temps = new ArrayList<PraiseListItem>();
            for (int index = 0; index < N; index++) {
                PraiseListItem item = praises.get(index);
                if (item.getId() == id) {
                    temps.add(item);
                }
            }
            praises.removeAll(temps);
            adapter.notifyDataSetChanged();
        }
    }
}
