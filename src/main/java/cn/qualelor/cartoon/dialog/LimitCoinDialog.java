/*
 * Shows a small dialog with a name line and a highlighted bonus coin line, built from the
 * dialog_lock_back layout. The layout is inflated in the constructor, so setName and setBonus work
 * before show(). Closing it through dismiss posts an event bus message with code 18 once the
 * window is gone.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.ui.base.BaseDialog;

import org.greenrobot.eventbus.EventBus;

public class LimitCoinDialog extends BaseDialog implements View.OnClickListener{

    private Window window = null;
    private Context context;
    private TextView nameText;
    private TextView bonusText;

    public LimitCoinDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        // initView runs here rather than in onCreate, so nameText and bonusText exist as soon as
        // the object is built, which setName and setBonus rely on.
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lock_back, null);
        setContentView(view);
        nameText = (TextView) view.findViewById(R.id.lock_back_name);
        bonusText = (TextView) view.findViewById(R.id.lock_back_xscb);
        initWindow();
        setCanceledOnTouchOutside(true);
    }

    public void setName(String name) {
        nameText.setText(name);
    }

    public void setBonus(String bonus) {
        // A null or empty bonus hides the line; the text below is still built and set on the
        // hidden view.
        if (bonus == null || bonus.equals("")) {
            bonusText.setVisibility(View.GONE);
        } else {
            bonusText.setVisibility(View.VISIBLE);
        }
        String bon = "限时虫币  +" + bonus;
        SpannableString spannableString = new SpannableString(bon);
        // Index 6 is the plus sign after the four label characters and two spaces, so the amber
        // colour and bold cover "+" and the bonus. For bonus "50" the spans run from 6 to 9.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffc107")), 6, bon.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 6, bon.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bonusText.setText(spannableString);
    }

    public void initWindow() {
        window = getWindow();
        //设置弹出的动画
        window.setWindowAnimations(R.style.dialogWindowAnim);
        //设置背景为透明
        window.setBackgroundDrawableResource(R.color.transparent);

        WindowManager.LayoutParams lp = window.getAttributes();
        // The attributes are written back unchanged, so the window keeps its default size and
        // position.
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Posted after super.dismiss(), so subscribers receive it once the dialog is closed.
        EventBusMessage<String> eventBusMessage = new EventBusMessage<>();
        eventBusMessage.setCode(18);
        EventBus.getDefault().post(eventBusMessage);
    }
}
