/*
 * Fragment base that defers loadData until the host activity has been created and the fragment is
 * visible to the user. Both onActivityCreated and setUserVisibleHint(true) call loadDataIfReady,
 * so whichever comes last triggers the load, and needsLoad keeps it to once per instance. The
 * hidden state is saved in onSaveInstanceState and reapplied by a transaction in onCreate. Resume
 * and pause report the page to UmengAnalytics and UmsAgent under pageName.
 */
package cn.qualelor.cartoon.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.wbtech.ums.UmsAgent;

import cn.qualelor.cartoon.umeng.UmengAnalytics;

/**
 * 带懒加载的Fragment基类
 *
 */

public abstract class LazyFragment extends Fragment {

    /**
     * 对用户可见的
     */
    protected boolean visibleToUser;
    /**
     * 需要加载
     */
    private boolean needsLoad = true;
    /**
     * activity创建
     */
    private boolean activityCreated;
    protected String pageName = "BaseFragment";

    protected Activity hostActivity;

    public abstract View createContentView();

    public abstract void loadData();

    private static final String SAVE_IS_HIDDEN_KEY = "STATE_SAVE_IS_HIDDEN";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity, or this cast throws.
        hostActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 如果有保存的信息，恢复该fragment的隐藏或显示
        if (null != savedInstanceState) {
            boolean isSupportHidden = savedInstanceState.getBoolean(SAVE_IS_HIDDEN_KEY);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            // commitAllowingStateLoss avoids the exception a plain commit throws once the
            // manager's state is saved.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        // 加载数据
        loadDataIfReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengAnalytics.startPage(pageName);
        UmsAgent.onFragmentResume(getActivity(), pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengAnalytics.endPage(pageName);
        UmsAgent.onPause(getActivity());
    }

    protected void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            this.visibleToUser = true;
            // 加载数据
            loadDataIfReady();
        } else {
            this.visibleToUser = false;
            // Every false hint calls createContentView and discards the returned view.
            createContentView();
        }
    }

    public boolean onBackPress() {
        return false;
    }

    /**
     * 主要保存隐藏显示的Fragment
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the hidden flag is written; onCreate reads it back under the same key.
        outState.putBoolean(SAVE_IS_HIDDEN_KEY, isHidden());
    }

    /**
     * activity创建了，fragment用户可见，加载数据
     */
    protected void loadDataIfReady() {
        // Example: a visible hint arriving before onActivityCreated finds activityCreated false
        // and skips; onActivityCreated then loads, and any later visible hint finds needsLoad
        // false.
        if (activityCreated && visibleToUser && needsLoad) {
            // 加载数据
            loadData();
            needsLoad = false;
        }
    }

}
