/*
 * Handles taps on the bookmark list. Outside the activity's edit mode it opens ReadActivity at the
 * tapped bookmark; in edit mode it toggles that bookmark's selection. It reads bookFlags, bookId,
 * the book details and appContext directly from the fragment it was built with.
 */
package cn.qualelor.cartoon.qcRead;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.qcbean.BookFlagBean;
import cn.qualelor.cartoon.qcbean.ChapterInfo;

import java.util.ArrayList;

class BookFlagItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final BookFlagFragment fragment;

    BookFlagItemClickListener(BookFlagFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Edit mode is read from ChapterActivity rather than from the fragment, so the host must
        // be that activity.
        if (!((ChapterActivity)fragment.getActivity()).isEditMode())
        {
            BookFlagBean flag = fragment.bookFlags.get(position);
            int chapterId = flag.getCid();
            Intent intent = new Intent(fragment.getActivity(), ReadActivity.class);
            // The book's catalogue is fetched through the API client and searched for the chapter
            // id stored in the bookmark.
            ArrayList<ChapterInfo> list = fragment.appContext.getApiClient().getNovelCatalogue(fragment.bookId);
            // 查找书签所在的章节，找不到时为null
            ChapterInfo chapterInfo = null;
            for (int i = 0; i < list.size(); i++)
            {
                if (list.get(i).getCid() == chapterId)
                {
                    chapterInfo = list.get(i);
                    break;
                }
            }
            int j = flag.getIndex();
            intent.putExtra("bookName", fragment.bookName);
            intent.putExtra("bookThumb", fragment.bookThumb);
            intent.putExtra("bookid", fragment.bookId);
            intent.putExtra("cid", chapterId);
            // The bookmark index is sent as a decimal string, for example index 12 becomes "12".
            intent.putExtra("mindex", (new StringBuilder()).append("").append(j).toString());
            intent.putExtra("chapterinfo", chapterInfo);
            // AppConstants.chapterList is a static list read by other screens; the old list is
            // cleared and replaced with a shallow copy of this catalogue.
            if (AppConstants.chapterList != null)
                AppConstants.chapterList.clear();
            AppConstants.chapterList = (ArrayList)list.clone();
            intent.putExtra("again", fragment.isAgain);
            intent.putExtra("isflag", true);
            fragment.startActivity(intent);
            return;
        }
        // A deselected bookmark means not every item is selected, so the button text is swapped
        // when it equals the first literal.
        if (fragment.bookFlags.get(position).isSelect())
        {
            fragment.bookFlags.get(position).setIsSelect(false);
            if (fragment.selectAllButton.getText().equals("\u53D6\u6D88\u5168\u9009"))
                fragment.selectAllButton.setText("\u5168\u9009");
        } else
        {
            fragment.bookFlags.get(position).setIsSelect(true);
        }
        fragment.adapter.notifyDataSetChanged();
        // Recomputes the label and allSelected from all beans after the toggle.
        fragment.updateSelectionState();
    }
}
