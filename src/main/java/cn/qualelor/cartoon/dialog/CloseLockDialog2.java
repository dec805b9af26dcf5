/*
 * Asks the user to confirm turning off an auto-lock for one book item. setData stores the item's
 * list position and shows its title and, for a nonzero discount, a tip. The two buttons hand off
 * to SureClickListener and CancelClickListener, which read the package-private listener and
 * position fields. The dialog never dismisses itself on a button press, so the listener decides
 * what happens next.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.AutoLockItem;
import cn.qualelor.cartoon.ui.base.BaseDialog;

public class CloseLockDialog2 extends BaseDialog {
    private LinearLayout rootLayout;
    private Button cancelButton;
    private Button sureButton;
    private TextView bookNameText;
    private TextView tipText;

    CloseLockListener listener;
    /**
     * Position given to setData, passed back unchanged through onConfirm.
     */
    int position;
    public void setListener(CloseLockListener listener) {
        this.listener = listener;
    }


    public CloseLockDialog2(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_close_lock);
        setCanceledOnTouchOutside(false);
        initViews();

    }


    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.ll_dialog);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        sureButton = (Button) findViewById(R.id.btn_sure);
        bookNameText = (TextView) findViewById(R.id.tv_book_name);
        tipText = (TextView) findViewById(R.id.tip);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        sureButton.setOnClickListener(new SureClickListener(this));

    }


    public void setData(int position,AutoLockItem item) {
        this.position=position;
        if (item != null) {
            bookNameText.setText(item.getCtitle());
            // A zero discount leaves the tip as the layout set it. Example: discount 0.8f gives
            // 0.8 × 10 = 8.0, shown as "8.0" inside the tip text.
            if(item.getDiscount()!=0.0f){

                tipText.setText("关闭后将不享受"+item.getDiscount()*10.0f+"折优惠");
            }
        }
    }

    public interface CloseLockListener {
        void onConfirm(int position);

        void onCancel();
    }
}
