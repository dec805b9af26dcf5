/*
 * Offers two picture sources, camera or image. Each button stores its choice in selectedType,
 * reports it through HeaderSelectListener and dismisses the dialog. Views and click listeners are
 * bound in onCreate, so they exist only once the dialog has been created for its first show.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.base.BaseDialog;

public class HeaderSelectDialog extends BaseDialog {

	/**
	 * Camera is 0 and image is 1; these are the values passed to onTypeSelected.
	 */
	static int CAMERA_SELECT = 0;

	static int IMAGE_SELECT = CAMERA_SELECT + 1;

	HeaderSelectListener listener = null;

	// 选择类型
	int selectedType;

	private ImageButton cameraButton;

	private ImageButton imageButton;

	/**
	 * This constructor leaves listener null, so a choice is stored in selectedType but never
	 * reported.
	 */
	public HeaderSelectDialog(Context context) {
		super(context);
	}

	public HeaderSelectDialog(Context context, int theme
			, HeaderSelectListener listener) {
		super(context, theme);
		this.listener = listener;
		this.selectedType = CAMERA_SELECT;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.headerselecteddialog);
		cameraButton = (ImageButton) findViewById(R.id.camera_sel_btn);
		imageButton = (ImageButton) findViewById(R.id.image_sel_btn);

		bindClickListeners();
	}

	public void bindClickListeners() {
		cameraButton.setOnClickListener(new CameraClickListener(this));

		imageButton.setOnClickListener(new ImageClickListener(this));
	}

	// 选择监听器
	public interface HeaderSelectListener {

		void onTypeSelected(int index);
	}

}
