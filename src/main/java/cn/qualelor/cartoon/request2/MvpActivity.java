/*
 * Base activity that builds its screen from a view class chosen by the subclass. onCreate creates
 * it by reflection with the no-argument constructor, inflates it, sets its root as the content
 * view and then calls setupView. Because onCreate is final, subclasses customise only through
 * setupView, provideContext and getViewClass. If creation fails, the exception is only printed and
 * view stays null.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.os.Bundle;

import cn.qualelor.cartoon.callback.ViewFactory;
import cn.qualelor.cartoon.ui.base.BaseActivity;

public abstract class MvpActivity<V extends ViewFactory> extends BaseActivity {

    protected V view;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            view = getViewClass().newInstance();
            view.inflate2(getLayoutInflater(), null, provideContext());
            setContentView(view.getView());
            setupView();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    protected void setupView(){

    }

    protected abstract Context provideContext();

    protected abstract Class<V> getViewClass();

}
