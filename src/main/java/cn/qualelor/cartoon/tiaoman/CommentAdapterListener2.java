/*
 * Relays the adapter's delete callback so the fragment re-checks its empty-list tip; position and
 * cid are ignored.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.adapter.ManCommentAdapter;

class CommentAdapterListener2
  implements ManCommentAdapter.CommentDeleteListener
{
  CommentAdapterListener2(ChapterCommentFragment2 fragment)
  {
	  this.fragment = fragment;
  }

  public void onDeleted(int position, int cid)
  {
	  this.fragment.updateEmptyTip();
  }
  final ChapterCommentFragment2 fragment;
}
