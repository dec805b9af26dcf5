/*
 * Opens QcBigImageActivity when an image in the grid is tapped. It passes the tapped position
 * along with BookImagesFragment's loaded image list, image host, book name and thumbnail.
 */
package cn.qualelor.cartoon.qcRead;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BookImageItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final BookImagesFragment fragment;

    BookImageItemClickListener(BookImagesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(fragment.getActivity(), QcBigImageActivity.class);
        intent.putExtra("position", position);
        // The ArrayList is added as a Serializable extra, so its elements must be serializable for
        // the intent to be delivered.
        intent.putExtra("list", fragment.imageList);
        intent.putExtra("host", fragment.imageHost);
        intent.putExtra("bookname", fragment.bookName);
        intent.putExtra("bookthumb", fragment.bookThumb);
        fragment.startActivity(intent);
    }
}
