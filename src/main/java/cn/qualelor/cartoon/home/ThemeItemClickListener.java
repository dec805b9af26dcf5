/*
 * Passes a tap on a theme tile to the builder's click callback with the index fixed by render, and
 * does nothing when no callback is set.
 */
package cn.qualelor.cartoon.home;

import android.view.View;

class ThemeItemClickListener implements View.OnClickListener {
    final ThemeGridBuilder builder;
    final int position;

    ThemeItemClickListener(ThemeGridBuilder builder, int position) {
        this.builder = builder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (builder.clickCallback != null) {
            builder.clickCallback.onThemeClick(view, position);
        }
    }

}
