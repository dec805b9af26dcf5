/*
 * Shows a small popup with one delete button, centered above an anchor view. showAtAnchor marks
 * the anchor selected and shows the popup, or hides it if it is already showing; the dismiss
 * listener then clears that selection. Pressing the button dismisses the popup and then reports
 * index 0 to the IndexListener.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.callback.IndexListener;

/**
 * 删除的弹出菜单
 */
public class DeletePopupWindow extends PopupWindow implements View.OnClickListener {

    private View contentView;
    private int contentWidth;
    private int contentHeight;
    private IndexListener listener = null;
    View anchorView = null;

    public DeletePopupWindow(Context context, IndexListener listener) {
        super(context);
        this.listener = listener;
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.my_delete_popwindow,null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Measuring with unspecified specs gives the layout's natural size, so contentWidth and
        // contentHeight are known before the popup is first shown and showAtAnchor can place it.
        contentView.measure(0,0);
        setFocusable(true);
        setOutsideTouchable(true);
        contentWidth=contentView.getMeasuredWidth();
        contentHeight=contentView.getMeasuredHeight();
        // On older platform versions a background drawable is needed for outside touches to
        // dismiss the popup; a transparent one keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews();
        setOnDismissListener(new DeletePopupDismissListener(this));
    }

    private void initViews(){
        ((Button)contentView.findViewById(R.id.btn_delete)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if(listener!=null){
            listener.onSelected(0);
        }
    }

    public void showAtAnchor(View v){
        this.anchorView=v;
        anchorView.setSelected(true);
        int[] location=new int[2];
        v.getLocationOnScreen(location);
        // Second call while showing dismisses instead. Example: anchor at x=100 with width 200 and
        // popup width 80 gives x=100+100-40=160; y is the anchor top minus popup height, so the
        // popup sits just above the anchor.
        if(!isShowing()) {
            showAtLocation(v, Gravity.NO_GRAVITY, location[0]
                    + v.getWidth() / 2 - contentWidth / 2, location[1]
                    - contentHeight);
        }
        else{
            this.dismiss();
        }
    }

}
