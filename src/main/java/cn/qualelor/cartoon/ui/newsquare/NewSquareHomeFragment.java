/*
 * Hosts the square home page as an MVP fragment whose view type, SquarePage, is given by
 * getViewClass, and forwards most of its public calls to that view. onActivityCreated passes the
 * view the Transferee stored by setTransferee and builds the view's pager with the child fragment
 * manager. setTransferee must therefore run before that point for the holder to reach the view.
 * Every forwarding method except onPageLoaded checks view for null first. The card-change and
 * login callbacks all reload the hot list through refreshList.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.qualelor.cartoon.request2.BaseMvpFragment;
import cn.qualelor.cartoon.ui.circledetail.SquarePage;

import com.transferee.b.Transferee;
import com.wbtech.ums.UmsAgent;

public class NewSquareHomeFragment extends BaseMvpFragment<SquarePage> {

	/**
	 * Set at most once by setTransferee and given to the view in onActivityCreated.
	 */
	private Transferee transfereeHolder;

	@Override
	protected void setupView() {
	}

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is null unless setTransferee was called before the activity was created.
        view.setTransferee(transfereeHolder);
        view.setupPager(getContext(), getChildFragmentManager());
    }

    @Override
    public void loadData() {

    }

	@Override
	public View createContentView() {
		return null;
	}

	@Override
	protected Context provideContext() {
		return getContext();
	}

	@Override
	protected Class getViewClass() {
		return SquarePage.class;
	}


	/**
	 * The flag is passed on as the visibility of the view's collect point.
	 */
	public void setRefreshEnabled(boolean refreshEnabled) {
		if(view != null)
		    view.setCollectPointVisible(refreshEnabled);
	}

    /**
     * view is used here without a null check, so this may be called only once the view exists.
     */
    public void onPageLoaded(int tabCount, boolean hasConcern, int circleCount, boolean hasCircle) {
        view.updateConcernItem(tabCount, hasConcern, circleCount, hasCircle);
    }

    public void setTabIndex(int index) {
        if(view != null)
		    view.updateHotFragment(index);
	}

	public void scrollToPosition(int i, int flag) {
	    if(view != null)
	        view.updateHotFragmentRange(i, flag);
    }

	public void refreshList(){
        if(view != null)
            view.refreshHotFragment();
    }

	/** A card changed on its detail screen (praise, comments, follow): the list is loaded again. */
	public void updateCard(int position, boolean isPraise, int commentNum, boolean isConcern) {
		refreshList();
	}

	/** A card was deleted on its detail screen. */
	public void removeCard(int position) {
		refreshList();
	}

	/** The circle of a card was joined or left. */
	public void updateJoinState(int position, int joinCount) {
		refreshList();
	}

	/** The user logged in or out: the lists depend on who is logged in. */
	public void onLoginChanged(boolean loggedIn) {
		refreshList();
	}

	@Override
	public void onPause() {
	    super.onPause();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing and hiding a fragment in place does not call onPause or onResume, so the hidden
		// state is reported to UmsAgent as a pause or a resume for this page.
		if (hidden)
			UmsAgent.onPause(getActivity());
		else
			UmsAgent.onFragmentResume(getActivity(), pageName);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(view != null) {
		}
	}

	/**
	 * The flag is passed to the view's setConcernCard.
	 */
	public void setLoadMoreEnabled(boolean onlyColl){
		if(view != null)
		    view.setConcernCard(onlyColl);
	}

	public void setTransferee(Transferee holder) {
		// Keeps the first holder it receives and ignores any later ones.
		if(transfereeHolder == null)
		    transfereeHolder = holder;
	}
}
