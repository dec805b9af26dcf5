/*
 * Click handler for a row that opens SquareGodWorkActivity, passing the user id and nickname of
 * the owner's book list entry at the bound position as the id and name extras.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.square.SquareGodWorkActivity;

class SquareGodClickListener implements View.OnClickListener {
    final int position;
    final SquareGodAdapter outer;

    SquareGodClickListener(SquareGodAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.outer.context, SquareGodWorkActivity.class);
        // The entry is read at click time, so the list must still hold this position when the row
        // is tapped.
        intent.putExtra("id", this.outer.bookList.get(position).getUserid());
        intent.putExtra("name", this.outer.bookList.get(position).getNickname());
        this.outer.context.startActivity(intent);
    }
}
