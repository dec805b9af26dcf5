/*
 * Fragment that lists posts from the circle tied to a board on the comic detail screen.
 * onCreateView inflates the layout, restores the board id from the arguments, builds the adapter
 * and starts the request. CircleDataCallback later fills the adapter and switches between
 * noCardLayout and haveCircleLayout through the package-visible fields. The host must implement
 * DataCallback and be a TiaomanNewDetailActivity, whose bookDetail supplies the circle id for the
 * "all" link and the empty-state button.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CircleDetailPostAdapter2;
import cn.qualelor.cartoon.callback.DataCallback;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.newsquare.SquareCircleDetailActivity;
import com.zhy.http.okhttp.OkHttpUtils;

public class TiaomanCircleFragment extends BaseFragment implements View.OnClickListener {

    private TextView allTextView;

    private RecyclerView recyclerView;

    private Button nullCardButton;

    /**
     * Image viewer handed to the adapter; it is created in onCreateView, and onPause creates it
     * again only if it is null.
     */
    private com.transferee.b.Transferee transferee;

    /**
     * boardId is sent as the "bid" request parameter. It is kept in the arguments, which the
     * system hands back when it recreates the fragment through the no-arg constructor; created
     * with that constructor alone, the fragment leaves it at 0.
     */
    public TiaomanCircleFragment(int boardId) {
        this.boardId = boardId;
        Bundle args = new Bundle();
        args.putInt("bid", boardId);
        setArguments(args);
    }

    public TiaomanCircleFragment() {
    }

    /**
     * adapter, noCardLayout, haveCircleLayout and activity are package-visible because
     * CircleDataCallback updates them after the request returns.
     */
    CircleDetailPostAdapter2 adapter;
    private int boardId;
    private AppContext appContext;
    /**
     * Set in onAttach from the host context.
     */
    private DataCallback listener;
    RelativeLayout noCardLayout;
    LinearLayout haveCircleLayout;
    TiaomanNewDetailActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that is not a DataCallback throws a RuntimeException, so only
        // such hosts can hold this fragment.
        if (context instanceof DataCallback) {
            listener = (DataCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (transferee == null) {
            transferee = com.transferee.b.Transferee.create(getContext());
        }
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the XML root's layout params are not
        // resolved against the container.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_cartoon_circle, null);
        // The arguments override the field, so a fragment recreated through the no-arg constructor
        // still gets its bid.
        if (getArguments() != null) {
            boardId = getArguments().getInt("bid");
        }
        // The Transferee must exist before initAdapter hands it to the adapter.
        transferee = com.transferee.b.Transferee.create(getContext());
        // The order matters: the views come before the adapter, which needs recyclerView, and the
        // adapter comes before bindListeners, which sets its item listener.
        initViews(view);
        initAdapter();
        bindListeners();
        return view;
    }


    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.cartoon_cirlcle_rv);
        allTextView = (TextView) view.findViewById(R.id.cartoon_circle_all_tv);
        // Nested scrolling is turned off so this RecyclerView does not take part in nested scroll
        // dispatch with its parents.
        recyclerView.setNestedScrollingEnabled(false);
        noCardLayout = (RelativeLayout) view.findViewById(R.id.rl_no_card);
        nullCardButton = (Button) view.findViewById(R.id.btn_null_card);
        haveCircleLayout = (LinearLayout) view.findViewById(R.id.ll_have_circle);
    }

    private void initAdapter() {
        // This cast throws if the host is not a TiaomanNewDetailActivity; onAttach checked only
        // for DataCallback.
        activity = (TiaomanNewDetailActivity) getActivity();

        appContext = AppContext.getInstance();

        // A staggered grid with one span and vertical orientation works as a plain vertical
        // list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new CircleDetailPostAdapter2(getContext(), 0);
        adapter.setTransferee(transferee);
        adapter.setShowCircleTag(true);
        recyclerView.setAdapter(adapter);
        // The request starts only after recyclerView has its adapter and the layouts are found, so
        // the callback can fill them.
        loadCircleData();
    }

    private void bindListeners() {
        allTextView.setOnClickListener(this);
        nullCardButton.setOnClickListener(this);
        adapter.setOnItemActionListener(new CircleItemClickListener(this));
    }

    /**
     * 请求圈子数据
     */
    private void loadCircleData() {
        // When offline, no request is sent, so the inflated layouts stay as they are and the badge
        // is not updated.
        if (appContext.isNetworkConnected()) {
            // Only the first page is requested: start is fixed at "0" and sent along with the user
            // id and the board id.
            OkHttpUtils.get()
                    .url(UrlConfig.bookWorkListUrl)
                    .addParams("userid", String.valueOf(appContext.getUserId()))
                    .addParams("start", "0")
                    .addParams("bid", String.valueOf(boardId))
                    .build()
                    .execute(new CircleDataCallback(this));
        }
    }

    @Override
    public void onClick(View view) {
        // Both the "all" text and the empty-state button open the same circle detail screen.
        switch (view.getId()) {
            case R.id.cartoon_circle_all_tv:
            case R.id.btn_null_card:
                Intent intent = new Intent(getContext(), SquareCircleDetailActivity.class);
                // circleId comes from the host's bookDetail.getThid(), so bookDetail must be
                // loaded by the time either view is tapped.
                intent.putExtra("circleId", activity.bookDetail.getThid());
                startActivity(intent);
                break;
        }
    }
}
