/*
 * Dialog base whose three setContentView overloads each call setProperty after the content is set,
 * giving the window a fixed window type. The constructors pass straight through to Dialog and keep
 * the context.
 */
package cn.qualelor.cartoon.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 对话框封装类
 *
 */

public class BaseDialog extends Dialog {

    private Context mContext = null;
    private Window mWindow = null;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    protected BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setProperty();
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        setProperty();
    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setProperty();
    }

    /**
     * Runs after super.setContentView in each overload. Any exception, such as from a null window,
     * is printed and swallowed, so the dialog keeps its default window type.
     */
    public void setProperty() {
        try {
            mWindow = getWindow();
            mWindow.setType(1003);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
