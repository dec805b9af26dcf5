/*
 * Opens EditorCompleteImagesActivity with the list of image paths, starting at the image given at
 * construction.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {
    final SquareCommentDetailsActivity activity;
    final ArrayList imagePaths;
    final int position;

    ImagePreviewClickListener(SquareCommentDetailsActivity activity, ArrayList imagePaths, int position) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, EditorCompleteImagesActivity.class);
        // Paths go under "paths" and the start index under "curPos". For example, a listener made
        // with position 2 passes the index of the third path.
        intent.putStringArrayListExtra("paths", imagePaths);
        intent.putExtra("curPos", position);
        activity.startActivity(intent);
    }
}
