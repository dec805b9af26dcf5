/*
 * Asks the user to turn on push notifications, with close, cancel and a button that opens this
 * app's system settings page. Each control gets its own small listener class. Close and cancel
 * just dismiss, while set-now calls openAppSettings and records analytics.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.ImageButton;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.base.BaseDialog;

public class PushPermissionDialog extends BaseDialog {
	ImageButton closeButton;
	Button cancelButton;
	Button setNowButton;
	Context context;
	public PushPermissionDialog(Context context) {
		super(context, R.style.Dialog);
		setContentView(R.layout.dialog_push);
		setCanceledOnTouchOutside(false);
		initViews();
		// Assigned after initViews; the listeners read it only when clicked, by which time it is
		// set.
		this.context = context;
	}

	private void initViews() {
		closeButton = (ImageButton)findViewById(R.id.ibtn_close_dialog);
		closeButton.setOnClickListener(new PushCloseListener(this));
		cancelButton = (Button)findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new PushCancelListener(this));
		setNowButton = (Button)findViewById(R.id.btn_set_now);
		setNowButton.setOnClickListener(new PushSetNowListener(this));
	}
	
	final void openAppSettings(Context context) {
        Intent it = new Intent();

        // NEW_TASK lets the settings screen start even when the given context is not an Activity.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package URI built from this app's own package name selects its details page.
        it.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(it);
        dismiss();
    }

}
