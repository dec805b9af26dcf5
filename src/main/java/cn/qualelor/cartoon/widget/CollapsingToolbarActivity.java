/*
 * Makes a base Activity that wraps each layout passed to setContentView inside the collapsing
 * toolbar built by CollapsingToolbarHelper. It also looks up the shared message and settings views
 * from that wrapper. Subclasses set the title and hide the toolbar line through the helper, so
 * setContentView must run before either call.
 */
package cn.qualelor.cartoon.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.base.BaseActivity;

public class CollapsingToolbarActivity extends BaseActivity {

    protected CollapsingToolbarHelper toolbarHelper;
    protected RelativeLayout rl_notify;// 消息
    protected ImageView iv_notify_new;
    protected TextView tv_setting;// 设置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {

        // The helper inflates both the toolbar frame and the given layout, and puts the layout
        // inside the frame.
        toolbarHelper = new CollapsingToolbarHelper(this, layoutResID);

        View view = toolbarHelper.getContentView();

        initView(view);

        // This calls the setContentView(View) overload, so it does not come back into this method.
        setContentView(view);
    }

    private void initView(View view) {

        rl_notify = (RelativeLayout) view.findViewById(R.id.rl_notify);// 消息
        iv_notify_new = (ImageView)view.findViewById(R.id.iv_notify_new);
        tv_setting = (TextView) view.findViewById(R.id.tv_setting);// 设置
    }
    /**
     * toolbarHelper is null until setContentView(int) has run, so calling this earlier throws
     * NullPointerException.
     */
    protected void setTitle(String title) {
        toolbarHelper.setTitle(title);
    }

    protected void hideCollToolBarLine() {
        toolbarHelper.hideCollBarLine();
    }

}
