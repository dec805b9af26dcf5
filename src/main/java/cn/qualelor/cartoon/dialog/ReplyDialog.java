/*
 * A bare Dialog built with the app's Dialog style; it sets no content view or behaviour of its
 * own.
 */
package cn.qualelor.cartoon.dialog;

import android.app.Dialog;
import android.content.Context;

import cn.qualelor.cartoon.R;

/**
 * The reply dialog type that the comment detail screen holds a field of; nothing shows it yet.
 */
public class ReplyDialog extends Dialog {

    public ReplyDialog(Context context) {
        super(context, R.style.Dialog);
    }
}
