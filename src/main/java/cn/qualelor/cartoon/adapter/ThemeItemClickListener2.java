/*
 * Opens a screen for the theme item tapped in a ThemeListAdapter, choosing the target by the
 * adapter's column count. Three columns open EditorCompleteActivity and one column opens
 * TemplateListActivity, both with themeId as a string plus themeName and themeImage. Any other
 * count opens SquareThemeActivity with id, name and image keys. In every branch the image extra is
 * baseUrl followed by the item's avatar path, and the item is the one at the position captured
 * when the listener was built.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.square.EditorCompleteActivity;
import cn.qualelor.cartoon.ui.square.SquareThemeActivity;
import cn.qualelor.cartoon.ui.square.TemplateListActivity;

class ThemeItemClickListener2 implements View.OnClickListener{
    final ThemeListAdapter owner;
    final int position;

    ThemeItemClickListener2(ThemeListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // For example, a column count of 2 matches neither test and takes the last branch.
        if (owner.columns == 3) {
            Intent enter = new Intent(owner.context, EditorCompleteActivity.class);
            enter.putExtra("themeId", String.valueOf(owner.items.get(position).getUserId()));
            enter.putExtra("themeName", owner.items.get(position).getNickname());
            enter.putExtra("themeImage", owner.baseUrl + owner.items.get(position).getAvatar());
            owner.context.startActivity(enter);
        } else if (owner.columns == 1) {
            Intent enter = new Intent(owner.context, TemplateListActivity.class);
            enter.putExtra("themeId", String.valueOf(owner.items.get(position).getUserId()));
            enter.putExtra("themeName", owner.items.get(position).getNickname());
            enter.putExtra("themeImage", owner.baseUrl + owner.items.get(position).getAvatar());
            owner.context.startActivity(enter);
        } else {
            Intent enter = new Intent(owner.context, SquareThemeActivity.class);
            // Here the id is passed as getUserId returns it rather than as a string, so the
            // receiving screen must read it with that type.
            enter.putExtra("id", owner.items.get(position).getUserId());
            enter.putExtra("name", owner.items.get(position).getNickname());
            enter.putExtra("image", owner.baseUrl + owner.items.get(position).getAvatar());
            owner.context.startActivity(enter);
        }
    }
}
