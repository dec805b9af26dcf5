/*
 * Fragment base that keeps the host activity from onAttach and its arguments from onCreate. Resume
 * and pause report page start and end under mPageName to UmengAnalytics and UmsAgent. newInstance
 * builds a fragment by reflection and attaches arguments.
 */
package cn.qualelor.cartoon.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.wbtech.ums.UmsAgent;

import cn.qualelor.cartoon.umeng.UmengAnalytics;

/**
 * Fragment基类
 *
 */
public class BaseFragment extends Fragment {

    /**
     * Call setPageName before onResume so both trackers record the subclass name.
     */
    protected String mPageName = "BaseFragment";
    // Fragment所属的Activity，onAttach()中获取
    protected Activity mBaseAc;
    // 构造Fragment时提供的arguments数据
    protected Bundle args;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when no arguments were set.
        args = getArguments();
    }

    protected void setPageName(String pageName) {
        mPageName = pageName;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mBaseAc = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengAnalytics.startPage(mPageName);
        UmsAgent.onFragmentResume(mBaseAc, mPageName);

    }

    @Override
    public void onPause() {
        super.onPause();
        UmengAnalytics.endPage(mPageName);
        // Uses getActivity here, while onResume uses mBaseAc; both refer to the attached host.
        UmsAgent.onPause(getActivity());
    }

    /**
     * 此Fragment是否要拦截掉BackPress事件
     *
     * @return 是否拦截BackPress事件，true拦截，false不拦截
     */
    public boolean onBackPress() {
        // Default lets the host handle back; subclasses return true to consume it.
        return false;
    }

    /**
     * cls needs an accessible no-argument constructor and the cast is unchecked. Reflection
     * exceptions are only printed. Arguments must be set before the fragment is added, as the
     * platform requires.
     */
    public static <T extends Fragment> T newInstance(Class cls, Bundle args) {
        T fragment = null;
        try {
            fragment = (T) cls.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        fragment.setArguments(args);
        return fragment;
    }

}
