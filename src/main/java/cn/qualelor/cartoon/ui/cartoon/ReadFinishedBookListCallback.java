/*
 * Fills ReadFinishdActivity's recommendation row with one tile per returned book. The list is
 * copied into the activity's sBookPrivateList, and buildBookIds gets the same list before the
 * tiles are built. Each cover image carries its index as a tag, so ReadFinishedItemClickListener
 * can look the book up in that list.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.BookLabel;
import cn.qualelor.cartoon.bean.BookPrivateInfo;
import cn.qualelor.cartoon.request.PrivateBookRequest.PrivateBookCallback;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

class ReadFinishedBookListCallback implements PrivateBookCallback {

    final ReadFinishdActivity activity;

    ReadFinishedBookListCallback(ReadFinishdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBooksLoaded(List<BookPrivateInfo> bookInfoList, int type,
                              int page, String tag) {
        // A null or empty result hides the heading and returns before the old tiles are removed,
        // so any earlier tiles stay.
        if (bookInfoList == null || bookInfoList.size() == 0) {
            activity.interestText.setVisibility(View.GONE);
            return;
        }
        // Old tiles are removed first, so a repeated result does not add a second set.
        activity.otherLayout.removeAllViews();

        activity.interestText.setVisibility(View.VISIBLE);

        // The activity's list is replaced so click handlers can find a book by its tile index.
        activity.sBookPrivateList.clear();

        activity.sBookPrivateList.addAll(bookInfoList);

        activity.buildBookIds(bookInfoList);

        for (int i = 0; i < activity.sBookPrivateList.size(); i++) {
            View convertView = LayoutInflater.from(activity.mThis).inflate(
                    R.layout.ltgridviewitem, activity.otherLayout, false);
            SimpleDraweeView itemImageView = (SimpleDraweeView) convertView
                    .findViewById(R.id.item_image);
            View lineView = convertView
                    .findViewById(R.id.item_line_horizontal);
            // The first tile hides its separator line; later tiles show it.
            if (i == 0) {
                if (lineView.getVisibility() == View.VISIBLE)
                    lineView.setVisibility(View.GONE);
            } else {
                if (lineView.getVisibility() == View.GONE)
                    lineView.setVisibility(View.VISIBLE);
            }

            TextView itemName = (TextView) convertView
                    .findViewById(R.id.item_name);
            TextView itemLatest = (TextView) convertView
                    .findViewById(R.id.item_latest);
            itemLatest.setVisibility(View.VISIBLE);

            // Each tile is a third of the screen width, and the cover is 3:4; e.g. width 1080
            // gives 360 px wide and 360 / 3 * 4 = 480 px high. Integer division runs first, so the
            // values are rounded down before multiplying.
            int imgWidth = ((activity.screenWidth / 3));
            itemImageView.setLayoutParams(new LinearLayout.LayoutParams(
                    imgWidth, imgWidth / 3 * 4));
            convertView.setLayoutParams(new LinearLayout.LayoutParams(
                    imgWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The tag is the book's index in sBookPrivateList, read back by the click listener.
            itemImageView.setTag(i);
            if (activity.sBookPrivateList.get(i).getThumb() != null) {
                itemImageView.setImageURI(Uri.parse(activity.sBookPrivateList.get(i)
                        .getThumb()));
            }
            itemName.setText(activity.sBookPrivateList.get(i).getTitle());

            // Label names are joined with spaces and shown on the second text line; a book with no
            // labels keeps the text from the layout.
            List<BookLabel> listLabel = activity.sBookPrivateList.get(i).getLabel();
            if (null != listLabel && listLabel.size() > 0) {
                StringBuffer labelBuffer = new StringBuffer();
                for (int j = 0; j < listLabel.size(); j++) {
                    labelBuffer.append(listLabel.get(j).getmLabelName()
                            + " ");
                }
                // If the joined names are blank, no text is set.
                if (!TextUtils.isEmpty(labelBuffer.toString().trim())) {
                    // Drops the trailing space; e.g. labels A and B give "A B " and then "A B".
                    labelBuffer.delete((labelBuffer.length() - 1),
                            labelBuffer.length());
                    itemLatest.setText(labelBuffer.toString().trim());
                }
            }

            // Each listener holds its own image view, so a click reads that tile's tag.
            itemImageView.setOnClickListener(new ReadFinishedItemClickListener(this, itemImageView));
            activity.otherLayout.addView(convertView);
        }
    }

    @Override
    public void onFinish() {

    }

}
