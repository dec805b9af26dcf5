/*
 * One flag tracks the fold. The click listener flips it and sets the line limit to unlimited or
 * three, and setExpandableText() clears it, so new text always starts folded.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text shown in a few lines at first; a tap opens it in full and a second tap folds it again.
 */
public class ExpandableNewTextView extends TextView {

    private static final int COLLAPSED_LINES = 3;

    private boolean expanded;

    public ExpandableNewTextView(Context context) {
        this(context, null);
    }

    public ExpandableNewTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                // Integer.MAX_VALUE lifts the line limit, so text of any length shows whole.
                setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
            }
        });
    }

    /** Shows the text folded. */
    public void setExpandableText(String text) {
        expanded = false;
        // The limit is reset before the text is set, so a view left open by earlier text doesn't
        // show the new text open.
        setMaxLines(COLLAPSED_LINES);
        setText(text);
    }
}
