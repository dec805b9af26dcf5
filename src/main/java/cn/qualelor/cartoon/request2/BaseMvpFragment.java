/*
 * Creates a fragment's view object by reflection and has it do the inflating. onCreate
 * instantiates the class returned by getViewClass. onCreateView then has that object inflate its
 * layout with the inflater, the container and provideContext, calls the setupView hook, and
 * returns the object's root View, so onCreate must run first.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.qualelor.cartoon.callback.ViewFactory;
import cn.qualelor.cartoon.ui.base.LazyFragment;

public abstract class BaseMvpFragment<V extends ViewFactory> extends LazyFragment {
    protected V view;

    /** 返回要实例化的视图类 */
    protected abstract Class<V> getViewClass();
    /** 提供视图加载时使用的 Context */
    protected abstract Context provideContext();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Class.newInstance needs an accessible no-argument constructor; when it throws, the
            // exception is only printed and view stays null.
            view = getViewClass().newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view.inflate2(inflater, container, provideContext());
        setupView();
        return view.getView();
    }

    /**
     * Runs after inflate2, so overrides can reach the inflated views; it does nothing by default.
     */
    protected void setupView() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
