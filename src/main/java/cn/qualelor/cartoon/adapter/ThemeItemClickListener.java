/*
 * Opens SquareThemeActivity for a tapped theme row, passing the theme's page number as id, its
 * getImageUrl value as name and a type of 1; the theme is read from the adapter's list at click
 * time.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.square.SquareThemeActivity;

class ThemeItemClickListener implements View.OnClickListener {
    final ThemeListAdapter2 owner ;
    final int position;
    ThemeItemClickListener(ThemeListAdapter2 owner ,int position){
        super();
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context,
                SquareThemeActivity.class);
        intent.putExtra("id", owner.themes.get(position).getPageNumber());
        // getImageUrl is also what the row shows as its title.
        intent.putExtra("name", owner.themes.get(position)
                .getImageUrl());
        intent.putExtra("type", 1);
        owner.context.startActivity(intent);
    }
}
