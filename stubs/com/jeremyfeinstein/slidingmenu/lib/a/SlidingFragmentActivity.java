package com.jeremyfeinstein.slidingmenu.lib.a;

import android.os.Bundle;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Stand-in for SlidingMenu's base activity: the activity's content is put in a SlidingMenu,
 * setBehindContentView(layout) sets the menu behind it, getSlidingMenu() returns the SlidingMenu,
 * and setSlidingActionBarEnabled(boolean), whether the action bar slides too, is kept as given.
 */
public class SlidingFragmentActivity extends android.support.v4.app.FragmentActivity {

    private SlidingMenu slidingMenu;
    private boolean slidingActionBarEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
        super.setContentView(slidingMenu);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, slidingMenu.getContent(), false));
    }

    @Override
    public void setContentView(View view) {
        slidingMenu.getContent().removeAllViews();
        slidingMenu.getContent().addView(view);
    }

    /** Sets the menu behind the content. */
    public void setBehindContentView(int layoutResID) {
        slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
    }

    public void setSlidingActionBarEnabled(boolean slidingActionBar) {
        slidingActionBarEnabled = slidingActionBar;
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }
}
