/*
 * Builds a two-button confirm dialog with a title, body, optional prompt line, optional icon and a
 * close icon, and reports the choice through CloseLockListener. Constructors fill only the text
 * fields and the style flag. initView then inflates the layout and copies those fields into the
 * views, so changing the public text fields after construction does not update the screen; the
 * setters do that instead. With the alternate style the two buttons get other backgrounds and
 * their callbacks are swapped: the sure button reports onCancel and the cancel button reports
 * onConfirm.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.base.BaseDialog;

public class CloseLockDialog extends BaseDialog implements View.OnClickListener {
    private LinearLayout dialogLayout;
    private Button sureButton;
    private Button cancelButton;
	/**
	 * Defaults used by constructors that don't pass the matching text.
	 */
	public String title = "标题";
	public String content = "内容";
	public String sureText = "确认";
	public String cancelText = "取消";
    private TextView titleView;
    private TextView contentView;
    private CloseLockListener listener;
    /**
     * Alternate style: swaps the button backgrounds and which callback each button fires. Only the
     * five-argument constructor sets it.
     */
    private boolean useAltStyle ;
    private ImageView iconView;
    private TextView promptView;
    /**
     * A null or empty value hides the prompt view entirely.
     */
    public String promptText = "";  /*提供的文本信息*/
    
	public CloseLockDialog(Context context,CloseLockListener listener) {
		super(context, R.style.Dialog);
		this.listener = listener;
		initView();
	}


    /**
     * Without a listener, the sure, cancel and close controls do nothing, not even dismiss;
     * setListener can add one later.
     */
    public CloseLockDialog(Context context, String title, String content) {
        super(context, R.style.Dialog);
        this.title = title;
        this.content = content;
        initView();
    }

	public CloseLockDialog(Context context, String title, String content,CloseLockListener listener) {
		super(context, R.style.Dialog);
        this.listener = listener;
        this.title = title;
        this.content = content;
        initView();
	}
    public CloseLockDialog(Context context, String title, String content,CloseLockListener listener,boolean useAltStyle) {
        super(context, R.style.Dialog);
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.useAltStyle = useAltStyle;
        initView();
    }

	public CloseLockDialog(Context context, String title, String content,String promptText, CloseLockListener listener) {
		super(context, R.style.Dialog);
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.promptText = promptText;
        initView();
	}
    
	public CloseLockDialog(Context context, String title, String content,
			String sureText, String cancelText,CloseLockListener listener) {
		super(context, R.style.Dialog);
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.sureText = sureText;
        this.cancelText = cancelText;
        initView();
	}
	public CloseLockDialog(Context context, String title, String content,
			String sureText, String cancelText,String promptText, CloseLockListener listener) {
		super(context, R.style.Dialog);
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.sureText = sureText;
        this.cancelText = cancelText;
        this.promptText = promptText;
        initView();
	}

	
	public void setListener(CloseLockListener listener) {
		this.listener = listener;
	}
    
	public void initView(){
		setContentView(R.layout.dialog_close_lock_public_new);
		// Touches outside the window don't close it.
		setCanceledOnTouchOutside(false);
		bindViews();
	}

	private void bindViews() {
        dialogLayout = (LinearLayout) findViewById(R.id.ll_dialog);
		sureButton = (Button)findViewById(R.id.btn_sure);
        cancelButton = (Button)findViewById(R.id.btn_cancel);
        titleView =(TextView)findViewById(R.id.t_title);
		contentView  = (TextView)findViewById(R.id.t_content);
		// Read during initView, so the flag must already be assigned, as the constructors do
		// before calling initView.
		if(useAltStyle){
		    sureButton.setBackgroundResource(R.drawable.shape_close_lock_dialog_button1);
            cancelButton.setBackgroundResource(R.drawable.shape_close_lock_dialog_button2);
        }
		iconView  = (ImageView)findViewById(R.id.iv_icon);
        // Close icon; only its click listener is kept, so no field holds it.
        ImageView deletedism = (ImageView)findViewById(R.id.i_deletedism);
		promptView=(TextView)findViewById(R.id.t_prompt);
		
		titleView.setText(title);
		contentView.setText(content);
		sureButton.setText(sureText);
		cancelButton.setText(cancelText);
		
		if(!TextUtils.isEmpty(promptText)){
			promptView.setText(promptText);
		}else{
			promptView.setVisibility(View.GONE);
		}

        cancelButton.setOnClickListener(this);
	    sureButton.setOnClickListener(this);
        deletedism.setOnClickListener(this);

	}



    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:
		    if (listener != null) {
                // In the alternate style this button reports onCancel. In both branches dismiss is
                // called before the callback.
                if(useAltStyle){
                    dismiss();
                    listener.onCancel();
                }else{
                    dismiss();
                    listener.onConfirm();
                }
            }
			break;
		case R.id.btn_cancel:
            if (listener != null) {
                if(useAltStyle){
                    dismiss();
                    listener.onConfirm();
                }else{
                    dismiss();
                    listener.onCancel();
                }
            }
            break;
		// The close icon reports onCancel whatever the style.
		case R.id.i_deletedism:
              if (listener != null) {
                  dismiss();
                  listener.onCancel();
              }
              break;
		default:
			break;
		}
		
	}


    /**
     * 设置弹窗icon
     */
	public void setIcon(int resId){
        if(iconView!=null){
            iconView.setImageResource(resId);
        }
    }

    /**
     * Changes the body after construction; contentView is bound by every constructor, so it is set
     * by the time these run.
     */
    public void setContent(int resId) {
        contentView.setText(resId);

    }
    
    public void setContent(String resId) {
        contentView.setText(resId);
        
    }

    public void setSureText(int resId) {
        if(sureButton!=null){
            sureButton.setText(resId);
        }
    }

    public void setSureText(String resId) {
        if(sureButton!=null){
            sureButton.setText(resId);
        }
    }
    public void setCancelText(int resId) {
        if(cancelButton!=null){
            cancelButton.setText(resId);
        }
    }

    public void setCancelText(String resId) {
        if(cancelButton!=null){
            cancelButton.setText(resId);
        }
    }


    
	/**
	 * Which button fires which callback depends on the alternate style flag.
	 */
	public interface CloseLockListener {
		void onConfirm();
		void onCancel();
	}
}
