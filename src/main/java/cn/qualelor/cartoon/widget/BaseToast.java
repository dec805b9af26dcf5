/*
 * A Toast whose view is rebuilt on every show(): the subclass supplies a fresh view and fills it,
 * and only then is the view attached.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Toast的基类
 */
public abstract class BaseToast extends Toast {
    public BaseToast(Context context) {
        super(context);
    }

    public void initToast() {
        View view = getCustomView();
        // The content is set before setView, so the toast always receives an already filled view.
        setContent(view);
        setView(view);
    }

    protected abstract View getCustomView();

    protected abstract void setContent(View view);

    @Override
    public void show() {
        initToast();
        super.show();
    }

}
