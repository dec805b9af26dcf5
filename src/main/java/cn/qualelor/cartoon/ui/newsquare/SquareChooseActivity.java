/*
 * Shows the circles the user can post to through a ChooseSquareView, which requests its own data
 * and is given this activity as its close listener. Because the EventBus handler is sticky, a
 * MyJoinCircleBean posted sticky before launch is delivered as soon as setupView registers. The
 * view then marks that bean as the current choice.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;
import android.content.Intent;

import cn.qualelor.cartoon.bean.MyJoinCircleBean;
import cn.qualelor.cartoon.request2.MvpActivity;
import cn.qualelor.cartoon.ui.circledetail.ChooseSquareView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SquareChooseActivity extends MvpActivity<ChooseSquareView> implements ChooseSquareView.OnCloseListener {

    private List<MyJoinCircleBean> circleList;
    private Intent intent;

    @Override
    protected Context provideContext() {
        return this;
    }

    @Override
    protected void setupView() {
        super.setupView();
        setPageName("SquareChooseActivity");
        EventBus.getDefault().register(this);
        view.requestData(this);
        intent = getIntent();
        view.setListener(this);
    }

    @Override
    protected Class<ChooseSquareView> getViewClass() {
        return ChooseSquareView.class;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRecivePublishEvent(MyJoinCircleBean cb) {
        // A sticky event is delivered during register, so view must already be set when setupView
        // runs.
        if(view != null)
            view.selectPosition(cb);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mThis);
    }
}
