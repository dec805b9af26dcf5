/*
 * Sorts each offset callback into one of three states and calls onStateChanged only when that
 * state differs from the one stored last.
 */
package cn.qualelor.cartoon.widget;

import android.support.design.widget.AppBarLayout;

/**
 * Turns an AppBarLayout's offset into its state (expanded, collapsed or in between) and reports
 * each change of state once.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Starts at IDLE, so a first mid-scroll offset triggers no callback, while a first offset of 0
     * reports EXPANDED.
     */
    private State current = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != current) {
            current = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
