/*
 * Dialog fragment whose entire content is the view_keyboard_cartoon_comment layout.
 */
package cn.qualelor.cartoon.tiaoman;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.qualelor.cartoon.R;

public class CommentKeyboardFragment extends DialogFragment {

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned view itself;
        // attaching here would add it twice.
        return inflater.inflate(R.layout.view_keyboard_cartoon_comment, container, false);
    }
}
