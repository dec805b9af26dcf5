/*
 * Inflates the apps panel layout into this RelativeLayout, then calls the overridable init hook,
 * which subclasses replace to fill the grid found in that layout.
 */
package cn.qualelor.cartoon.widget.emotion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.widget.emotion.data.AppBean;

import java.util.ArrayList;

public class SimpleAppsGridView extends RelativeLayout {

    protected Context mContext;
    protected View view;

    public SimpleAppsGridView(Context context) {
        this(context, null);
        mContext = context;
    }

    public SimpleAppsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // view is this layout and findViewById searches its inflated children.
        view = inflater.inflate(R.layout.view_apps, this);
        init();
    }

    protected void init() {
        GridView gv = (GridView) view.findViewById(R.id.gv_apps);
        ArrayList<AppBean> mAppBeanList = new ArrayList<AppBean>();
    }

}
