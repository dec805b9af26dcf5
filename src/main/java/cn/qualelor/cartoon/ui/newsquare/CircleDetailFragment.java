/*
 * Shows one tab of a circle's post list in a paging RecyclerView and keeps the list in step with
 * card and post events. loadPosts sends a GET request with the user id, cursor, topic id and
 * listType, tagged with this fragment. PostListCallback then fills postList, stores nextCursor and
 * sets loading back to true, and CircleDetailLoadMoreListener only asks for another page while
 * loading is true. configure and setListType should run before onActivityCreated, because that is
 * where the first request is sent. Subclasses supply onPageShow and onPageHide.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CircleDetailPostAdapter2;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.bean.SquareCardEventInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.stats.ReadingState;
import cn.qualelor.cartoon.ui.base.BaseFragment;

import com.gallezo.ARecyclerView;
import com.transferee.b.Transferee;

import java.util.ArrayList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

public abstract class CircleDetailFragment extends BaseFragment implements com.scrollable.ScrollableHelper.ScrollableContainer {
	/**
	 * Sent as list_type and used by logTabClick; setListType stores the tab index plus one, so the
	 * value is 1-based.
	 */
	public int listType;
	ARecyclerView recyclerView;
	CircleDetailPostAdapter2 adapter;
	/**
	 * Set to false when a request is sent and back to true by PostListCallback on success or
	 * error; load-more proceeds only while it is true.
	 */
	boolean loading;
	/**
	 * Cursor taken from the last response's end value and used as the start of the next page.
	 */
	int nextCursor;
	/**
	 * Shared by reference with the adapter and appended to by PostListCallback; onDestroy sets it
	 * to null.
	 */
	ArrayList<CircleDetailPostInfo> postList = new ArrayList<>();
	private String title;
	private RelativeLayout tipLayout;
	private AppContext appContext;
	private int topicId;
	private Activity activity;
	private HomeEventReporter statsLogger;
	private Transferee transferee;
	private int pageType = 1;
	/**
	 * PostListCallback tells it about first-page loads and failures; it may be null.
	 */
	LoaderCallback callback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public void setListType(int listType) {
        // Example: tab index 0 gives listType 1, which logTabClick reports as event 392.
        this.listType = listType + 1;
    }

    public void setSortType(int sortType) {
        // The adapter takes this value as its page type; if the adapter does not exist yet,
        // initViews passes sortType when it creates the adapter.
        this.sortType = sortType;
        if (adapter != null) {
            adapter.setPageType(sortType);
        }
    }

    public void configure(int topicId, Transferee transferee){
        // The topic id is sent as thid by every loadPosts request, so it must be set before the
        // first request in onActivityCreated.
        this.topicId = topicId;
        this.transferee = transferee;
        if(adapter !=null){
            adapter.setTransferee(transferee);
        }
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
		// The first page is loaded here, after onCreateView, so recyclerView and adapter already
		// exist.
		loadPosts(0, false);
	}

	@Nullable @Override public View onCreateView(LayoutInflater inflater,
												@Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        View rootView = inflater.inflate(R.layout.fragment_base_sqdetail, null);
        appContext = AppUtils.getAppContext(getContext());
        statsLogger = new HomeEventReporter(getContext());
        initViews(rootView);
        return rootView;
    }

    public ArrayList<CircleDetailPostInfo> getPostList() {
        return postList;
    }

    public void notifyDataChanged() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private void initViews(View view) {
        tipLayout = (RelativeLayout)view.findViewById(R.id.tip_layout);
        recyclerView = (ARecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter wraps postList itself, so changes to the list only show up after a notify
        // call.
        adapter = new CircleDetailPostAdapter2(getContext(), postList, sortType);
        adapter.setTransferee(transferee);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemActionListener(new CircleDetailItemClickListener(this));
        recyclerView.setOnLoadMoreListener(new CircleDetailLoadMoreListener(this));
        recyclerView.useDefaultLoadMoreView();
    }
    private int sortType = 0;
    public abstract void onPageShow();
    public abstract void onPageHide();

    final void logTabClick() {
        // Reports a different event id for listType 1, 2 and 3; any other value reports nothing.
        switch (listType) {
            case 1:
                statsLogger.reportEvent("圈子详情页->全部tab->帖子", 392);
                break;
            case 2:
                statsLogger.reportEvent("圈子详情页->最新tab->帖子", 393);
                break;
            case 3:
                statsLogger.reportEvent("圈子详情页->最热tab->帖子", 394);
                break;
        }
    }

	public void loadPosts(int start, boolean showTip) {
		if (recyclerView != null) {
			// Shows the load-more indicator until PostListCallback stops it.
			recyclerView.setLoadMoreFreshing(true);
		}

		long time = System.currentTimeMillis();

		if (appContext == null) {
			// If onCreateView has not resolved the app context yet, the attached activity is used,
			// or getContext when there is none.
			appContext = AppUtils.getAppContext(activity == null ? getContext() : activity);
		}

		// Blocks further load-more calls until this request's callback sets the flag back to true.
		loading = false;
		// The request is tagged with this fragment so onDestroy can cancel it; without an app
		// context the user id is sent as 0.
		GetBuilder builder =
				OkHttpUtils.get()
						.url(UrlConfig.plazaWorksListUrl)
						.addParams("userid", appContext == null ? "0" : "" + appContext.getUserId())
						.addParams("start", String.valueOf(start))
						.addParams("thid", String.valueOf(topicId))
						.addParams("type", "works_list_type")
						.addParams("list_type", ""+listType)
						.tag(this);
		// The callback keeps start so that a start of 0 replaces the list instead of appending to
		// it.
		builder.build().execute(new PostListCallback(this, start));
	}

	@Override public View getScrollableView() {
		return recyclerView;
	}

	public void openCardDetail(int workId, int position) {
		Intent intent = new Intent(getContext(), CardDetailActivity.class);
		intent.putExtra("work_id", workId);
		// position must be a valid index into postList, because the notice flag is read from that
		// entry.
		intent.putExtra("is_from_notice", postList.get(position).getIsNotice());
		intent.putExtra("position", position);
		startActivity(intent);
	}

	public interface LoaderCallback {
		void onLoadStart();

		void onLoadFailed();
	}

	public void setCallback(LoaderCallback callback) {
		this.callback = callback;
	}

    public void setTransferee(Transferee transferee) {
        if(adapter!=null&&transferee!=null)
        adapter.setTransferee(transferee);
    }

	public void onCardEvent(SquareCardEventInfo event) {
        int position;
        // An event that is not from a notice carries the row's position, so that row is updated in
        // place and only that row is redrawn.
        if (!event.is_from_notice()) {
			position = event.getPosition();

            postList.get(position).setComment_num(event.getComment_num());

            postList.get(position).setPraise(event.is_praise());
            postList.get(position).setPraise(event.getSupport());
            postList.get(position).setUser_concern(event.is_user_concern() ? 1 : 0);


            adapter.notifyItemChanged(position);
        } else {
			// A notice event carries a work id instead, so every entry with that id gets the
			// praise, follow and comment values; this branch notifies no adapter.
			int N = postList.size();
			int workId = event.getWork_id();
			for (int i = 0; i < N; i++) {
                CircleDetailPostInfo editWorksInfo = postList.get(i);
                if (editWorksInfo.getId() == workId) {
                    postList.get(i).setPraise(event.is_praise());
                    postList.get(i).setUser_concern(event.is_user_concern() ? 1 : 0);
                    postList.get(i)
                            .setComment_num(event.getComment_num());
                }
			}
		}
	}

	public void onPostEvent(ReadingState event) {
		// A non-cached event removes by its chapter value unless that value is -1; a cached event
		// removes the entry whose id equals its page value.
		if (!event.isCached()) {
			if (event.getChapter() != -1) {
				postList.remove(event.getChapter());
			}
		} else {
			int N = postList.size();
			int id = event.getPage();
			CircleDetailPostInfo found = null;

			// The loop does not stop at a match, so with duplicate ids the last matching entry is
			// removed.
			for (int i = 0; i < N; i++) {
				if (postList.get(i).getId() == id) {
                    found = postList.get(i);

				}
			}

			if (found != null) {
				postList.remove(found);
			}
		}

		// The empty tip is updated before the redraw because the removal may have emptied the
		// list.
		updateEmptyState();
		adapter.notifyDataSetChanged();
	}


	public void refresh() {
		loadPosts(0, true);
	}

	final void updateEmptyState() {
		// An empty list shows tipLayout and hides recyclerView; a non-empty list does the reverse.
		if (postList == null || postList.size() <= 0) {
			if(tipLayout.getVisibility() != View.VISIBLE) {
				tipLayout.setVisibility(View.VISIBLE);
			}
			recyclerView.setVisibility(View.GONE);
		} else {
			if(recyclerView.getVisibility() != View.VISIBLE){
				recyclerView.setVisibility(View.VISIBLE);
			}
			tipLayout.setVisibility(View.GONE);
		}
	}

    @Override public void onDestroy() {
        super.onDestroy();
        // Cancels in-flight requests tagged in loadPosts; PostListCallback skips list changes when
        // postList is null.
        OkHttpUtils.getInstance().cancelTag(this);
        postList = null;
    }
}
