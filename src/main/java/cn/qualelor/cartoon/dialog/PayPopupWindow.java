/*
 * Full-screen popup that shows an item name and a payment amount with its fee, then reports which
 * button was pressed. The constructor inflates the layout and binds the views, so setPayInfo can
 * fill the two text fields any time after construction. setCallback supplies the
 * TextActionListener that receives the result.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.callback.TextActionListener;

public class PayPopupWindow extends PopupWindow implements View.OnClickListener {

    private final View contentView;

    private TextView detailText;
    private TextView nameText;

    private String itemName = "0";
    private String price = "0";
    private String fee = "0";
    private TextActionListener callback = null;

    public PayPopupWindow(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.zp_hw_pay_dialog, null);
        // 设置内容视图
        setContentView(contentView);

        // 设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置背景
        try {
            setBackgroundDrawable(new BitmapDrawable());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Focusable so the popup, not the screen beneath it, receives key input.
        setFocusable(true);
        initViews();
    }


    public void setPayInfo(String itemName, String price, String fee) {
        this.itemName = itemName;
        this.price = price;
        this.fee = fee;
        if (nameText != null) {
            nameText.setText(itemName);
        }
        if (detailText != null) {
            // Example: price "300" and fee "15" give "需支付 300 TWD (含15 TWD手续费)"; the strings are
            // inserted as given, with no formatting or checks.
            detailText.setText("需支付 " + price + " TWD (含" + fee + " TWD手续费)");
        }
    }

    public void setCallback(TextActionListener callback) {
        this.callback = callback;
    }


    private void initViews() {
        nameText = (TextView) contentView.findViewById(R.id.t_name);
        detailText = (TextView) contentView.findViewById(R.id.t_details);

        ImageView closeImage = (ImageView) contentView.findViewById(R.id.dialog_close_iv);
        Button payButton = (Button) contentView.findViewById(R.id.button);
        closeImage.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }


    /**
     * Both buttons dismiss first and then call back with an empty string: the close icon reports
     * onSecondary, the pay button onPrimary; other view ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close_iv:
                dismiss();
                if (callback != null) {
                    callback.onSecondary("");
                }
                break;
            case R.id.button:
                dismiss();
                if (callback != null) {
                    callback.onPrimary("");
                }
                break;
        }

    }
}
