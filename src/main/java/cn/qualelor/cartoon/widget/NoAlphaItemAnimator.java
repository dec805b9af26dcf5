/*
 * Keeps the default add, remove and move animations; only change animations are turned off.
 */
package cn.qualelor.cartoon.widget;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The default item animator without the fade on a changed item, so an item updated in place
 * doesn't flash.
 */
public class NoAlphaItemAnimator extends DefaultItemAnimator {

    public NoAlphaItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
