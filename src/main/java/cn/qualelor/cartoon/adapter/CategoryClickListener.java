/*
 * Forwards a tap on a category row to the adapter's item event listener with the row position, the
 * Categroyinfo at that position and the row's holder; with no listener set the tap does nothing.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
  final NovelCategoryRecyclerAdapter adapter;
  final int position;
  final NovelCategoryRecyclerAdapter.NovelCategoryRecyclerHolder holder;

  CategoryClickListener(NovelCategoryRecyclerAdapter adapter, final int position, NovelCategoryRecyclerAdapter.NovelCategoryRecyclerHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;

  }

  @Override
  public void onClick(View view) {
    if (adapter.getOnItemEventListener() != null) {
      adapter.getOnItemEventListener().onItemClick(position, adapter.items.get(position), holder);
    }
  }
}
