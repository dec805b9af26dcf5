/*
 * Wraps a circular text progress bar and a hint line in a dialog that outside touches don't close;
 * each setter passes straight through to its view.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.base.BaseDialog;
import cn.qualelor.cartoon.widget.CircleTextProgressbar;

public class PublishProgressDialog extends BaseDialog {
    private TextView hintView;
    private Context context;
    private CircleTextProgressbar progressBar ;

    public PublishProgressDialog(Context context){
        super(context,R.style.dialog);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.item_publish_card_progressbar);
        progressBar = (CircleTextProgressbar) findViewById(R.id.pb_publish);
        hintView = (TextView)findViewById(R.id.publish_progress_hint);
        setCanceledOnTouchOutside(false);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setProgressType(CircleTextProgressbar.ProgressType type) {
        progressBar.setProgressType(type);
    }

    public void setRotateType(boolean mDrawDutyCycle) {
        progressBar.setRotateType(mDrawDutyCycle);
    }

    public void setHint(int resId) {
        // Resolves the string through the constructor's context, so the id must exist in that
        // context's resources.
        hintView.setText(context.getString(resId));
    }

    /**
     * Takes the hint text itself rather than a resource id.
     */
    public void setHint(String resId) {
        hintView.setText(resId);
    }
}
