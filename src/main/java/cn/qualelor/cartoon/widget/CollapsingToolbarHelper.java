/*
 * Inflates a collapsing toolbar frame and places a caller's layout inside its content FrameLayout.
 * The frame is then returned for use as a screen's content view. An AppBarLayout offset listener
 * shows the small top title and its divider only while the bar is fully collapsed. setTitle writes
 * the same text into both the large and the small title. The back area finishes the hosting
 * Activity, and the t_relative accessors set, show or hide an extra label on the bar.
 */
package cn.qualelor.cartoon.widget;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;

public class CollapsingToolbarHelper {
    Context mContext;
    private CollapsingToolbarLayout collToolBarLayout;
    private TextView collBarTitle,t_relative;
    TextView tv_topTitle;
    private FrameLayout userFrameLayout,fl_back;
    private AppBarLayout appbar;

    private int userLayoutId;
    private View collToolBarLine;
    private final LayoutInflater mInflater;
    private View mToolbar;
    View top_tilte_line;

    public CollapsingToolbarHelper(Context context, int userLayoutResId) {

        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.userLayoutId = userLayoutResId;
        // Passing a null parent means the inflated toolbar root is itself the returned content
        // view.
        initCollapsingToolbarLayout(null);
    }


    public CollapsingToolbarHelper(Context context, int userLayoutResId, ViewGroup layout) {

        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.userLayoutId = userLayoutResId;
        initCollapsingToolbarLayout(layout);
    }

    private void initCollapsingToolbarLayout(ViewGroup layout) {

        // When layout is not null, inflate attaches the toolbar to it and returns layout itself.
        // The lookups below then search that parent.
        mToolbar = mInflater.inflate(R.layout.collapsing_toolbar, layout);
        collToolBarLayout = (CollapsingToolbarLayout) mToolbar.findViewById(R.id.collToolBarLayout);
        appbar = (AppBarLayout) mToolbar.findViewById(R.id.appbar);


        top_tilte_line=mToolbar.findViewById(R.id.top_tilte_line);
        collBarTitle = (TextView) mToolbar.findViewById(R.id.collBarTitle);
        tv_topTitle=(TextView)mToolbar.findViewById(R.id.tv_topTitle);
        t_relative=(TextView)mToolbar.findViewById(R.id.t_relative);
        fl_back = (FrameLayout)mToolbar.findViewById(R.id.fl_back);
        collToolBarLine = mToolbar.findViewById(R.id.collToolBarLine);

        userFrameLayout = (FrameLayout)mToolbar.findViewById(R.id.contentView);
        // The user layout is inflated without a parent, so its root's layout_* attributes from XML
        // are not applied when it is added here.
        userFrameLayout.addView(initUserView(userLayoutId));


        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the COLLAPSED state shows the small title and line. EXPANDED and every
                // intermediate state hide them.
                if (state == State.EXPANDED) {
                    //展开状态

                    tv_topTitle.setVisibility(View.GONE);
                    top_tilte_line.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    tv_topTitle.setVisibility(View.VISIBLE);
                    top_tilte_line.setVisibility(View.VISIBLE);

                } else {
                    tv_topTitle.setVisibility(View.GONE);
                    top_tilte_line.setVisibility(View.GONE);
                    //中间状态
                }
            }
        });

        fl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-Activity context makes the back button do nothing.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    public void hideCollBarLine() {
        collToolBarLine.setVisibility(View.GONE);
    }

    public void setRelative(String string){
        // A null or empty string leaves the current label text unchanged.
        if (!TextUtils.isEmpty(string)&&t_relative!=null){
            t_relative.setText(string);
        }
    }
    /**
     * True makes the label VISIBLE and false makes it GONE.
     */
    public void setGone(boolean isVisiable){
        if (t_relative!=null){
            t_relative.setVisibility(isVisiable?View.VISIBLE:View.GONE);
        }
    }
    public View getRelative(){
        if (t_relative!=null){
            return t_relative;
        }
        return null;
    }
    private View initUserView(int layoutResId) {

        return mInflater.inflate(layoutResId, null);
    }

    public View getContentView() {

        return mToolbar;
    }

    public void setTitle(String title) {

        // Both titles are set so the text is right whichever title the app bar state is showing.
        collBarTitle.setText(title);
        tv_topTitle.setText(title);
    }
}
