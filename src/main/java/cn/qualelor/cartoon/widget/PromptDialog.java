/*
 * A centred dialog with a title, a message, cancel and confirm buttons, and an optional progress
 * area for downloads. init inflates the layout, binds the views and wires both buttons so each one
 * notifies the OnPromptListener and then dismisses. The overridden dismiss then sends the
 * listener's dismiss callback, so a button press produces two callbacks in that order. The setters
 * change only text or visibility of views bound in init, and the progress methods share mMaxSize.
 */
package cn.qualelor.cartoon.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.FileUtils;

/**
 * 提示对话框
 */
public class PromptDialog extends Dialog {
    private Object mParam;
    private Context mContext;
    OnPromptListener mListener;
    /**
     * Holds this dialog so the anonymous click listeners, where this means the listener, can pass
     * the dialog to callbacks.
     */
    PromptDialog mThis;
    private TextView prompt_tile;
    private TextView prompt_txt;
    private TextView cancel_txt;
    private TextView confirm_txt;
    private View line_v;

    private View progress_layout;
    private ProgressBar down_progress;
    private TextView percent_txt;
    private TextView size_txt;
    public interface OnPromptListener {
        public void confirm(PromptDialog promptDialog);

        public void cancel(PromptDialog promptDialog);

        public void dismiss(PromptDialog promptDialog);

        public void createDialog(PromptDialog promptDialog);
    }

    private WindowManager.LayoutParams lp;

    public PromptDialog(Context context) {
        super(context, R.style.Dialog);
        init(context, false);
    }

    public PromptDialog(Context context, boolean prompt) {
        super(context, R.style.Dialog);
        init(context, prompt);
    }

    protected void init(final Context ctx, boolean prompt) {
        mContext = ctx;
        mThis = this;
        setContentView(R.layout.prompt_dialog);
        prompt_tile = (TextView) findViewById(R.id.prompt_tile);
        prompt_txt = (TextView) findViewById(R.id.prompt_txt);
        cancel_txt = (TextView) findViewById(R.id.cancel_txt);
        confirm_txt = (TextView) findViewById(R.id.confirm_txt);
        line_v = (View) findViewById(R.id.line_v);
        progress_layout=findViewById(R.id.progress_layout);
        down_progress = (ProgressBar) findViewById(R.id.down_progress);
        percent_txt = (TextView) findViewById(R.id.percent_txt);
        size_txt = (TextView) findViewById(R.id.size_txt);
        cancel_txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancel(mThis);
                }
                // Runs after the callback, so in cancel the listener still sees the dialog showing
                // and only then receives dismiss.
                dismiss();
            }
        });

        confirm_txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.confirm(mThis);
                }
                dismiss();
            }
        });
        // Edits the window's current attributes in place and writes them back. dimAmount 0.6 sets
        // how dark the content behind the dialog appears.
        lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.6f;
        lp.alpha = 1f;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        getWindow().setAttributes(lp);
        // With prompt true, an outside touch no longer closes the dialog.
        if (prompt)
            setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        // Any caller of dismiss, including Dialog's cancel on the back key or an outside touch,
        // reaches the listener here after the window is removed.
        super.dismiss();
        if (mListener != null)
            mListener.dismiss(mThis);
    }

    public void setPromptTitle(int stringId) {
        String str = mContext.getResources().getString(stringId);
        setPromptTitle(str);
    }

    public void setPromptText(int stringId) {
        String str = mContext.getResources().getString(stringId);
        setPromptText(str);
    }

    public void setCancelText(int stringId) {
        String str = mContext.getResources().getString(stringId);
        setCancelText(str);
    }

    public void setConfirmText(int stringId) {
        String str = mContext.getResources().getString(stringId);
        setConfirmText(str);
    }

    public void setPromptTitle(String title) {

        prompt_tile.setText(title);
    }

    public void setPromptText(String text) {
        prompt_txt.setText(text);
    }

    public void setCancelText(String text) {
        cancel_txt.setText(text);
    }

    public void setConfirmText(String text) {
        confirm_txt.setText(text);
    }

    /**
     * Stores any object with the dialog so listener code can read it back through getTag.
     */
    public void setTag(Object param) {
        mParam = param;
    }

    public Object getTag() {
        return mParam;
    }

    public void setOnPromptListener(OnPromptListener l) {
        mListener = l;
    }

    public Context getPromptContext() {
        return mContext;
    }
    private int mMaxSize;
    /**
     * position and maxSize are passed to FileUtils.formatSize, so they are treated as byte
     * counts.
     */
    public void showProgressBar(int position,int maxSize){
        // Reveals the progress area on first use, and later calls only update it.
        if(progress_layout.getVisibility()!=View.VISIBLE){
            progress_layout.setVisibility(View.VISIBLE);
        }
        mMaxSize=maxSize;
        down_progress.setMax(maxSize);
        down_progress.setProgress(position);
        // Float division makes 512 of 2048 give 0.25 and 25%. The cast truncates, so 2047 of 2048
        // shows 99%. A maxSize of 0 makes the ratio NaN or infinite, which shows 0% or
        // 2147483647%.
        float per=((float) position)/maxSize;
        int per1=(int)(per*100);
        percent_txt.setText(per1+"%");
        String pos= FileUtils.formatSize(position);
        String max=FileUtils.formatSize(maxSize);
        size_txt.setText(pos+"/"+max);
    }

    public int getProgressMax(){
        return mMaxSize;
    }
    public void setProgress(int position){
        // Reuses the maximum stored by the last showProgressBar call, which is 0 before any such
        // call.
        showProgressBar(position,mMaxSize);
    }

    public void dismissProgressBar(){
        progress_layout.setVisibility(View.GONE);
    }
    public void dismissCancel(){
        // Hides line_v together with the button, so only the confirm button remains.
        cancel_txt.setVisibility(View.GONE);
        line_v.setVisibility(View.GONE);
    }
    public void dismissConfirm(){
        confirm_txt.setVisibility(View.GONE);
        line_v.setVisibility(View.GONE);
    }
    @Override
    public void onBackPressed(){
        // When the dialog is cancelable, Dialog's default back handling cancels and so dismisses
        // first. The listener's cancel callback then follows dismiss, which is the reverse of the
        // cancel button's order.
        super.onBackPressed();
        if(null!=mListener){
            mListener.cancel(mThis);
        }
    }
}
