/*
 * Dialog offering camera, image or material as a source; each button stores its type, hands it to
 * the optional listener and closes the dialog. The views are looked up in onCreate, which runs on
 * first show, so setupWidget only works after that point.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.base.BaseDialog;

public class EditorChooseImageDialog extends BaseDialog {
	private View camera_btn;
	private View image_btn;
	private View material_btn;
	/**
	 * The type codes 0, 1 and 2 that are passed to headerSelectedType.
	 */
	static int HeaderChangeType_Camera = 0;
	static int HeaderChangeType_Image = 1;
	static int HeaderChangeType_Material = 2;

	int nChangeType;

	OnHeaderSelectDialogListener ac_listener = null;

	/**
	 * Leaves the listener null, so choices close the dialog without reporting anything.
	 */
	public EditorChooseImageDialog(Context context) {
		super(context);
	}

	public EditorChooseImageDialog(Context context, int theme,
			OnHeaderSelectDialogListener listener) {
		super(context, theme);
		ac_listener = listener;
		// Camera is the starting type, though each button overwrites it before reporting.
		nChangeType = HeaderChangeType_Camera;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_editor_choose_image);
		camera_btn = findViewById(R.id.camera_sel_btn);
		image_btn = findViewById(R.id.image_sel_btn);
		material_btn = findViewById(R.id.material_sel_btn);
		setupWidget();
	}

	/**
	 * Called from onCreate; calling it earlier would reach the null button fields.
	 */
	public void setupWidget() {
		camera_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nChangeType = HeaderChangeType_Camera;
				if (ac_listener != null) {
					ac_listener.headerSelectedType(nChangeType);
				}
				dismiss();
			}
		});

		image_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nChangeType = HeaderChangeType_Image;
				if (ac_listener != null) {
					ac_listener.headerSelectedType(nChangeType);
				}
				dismiss();
			}
		});
		material_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nChangeType = HeaderChangeType_Material;
				if (ac_listener != null) {
					ac_listener.headerSelectedType(nChangeType);
				}
				dismiss();
			}
		});
	}

	public interface OnHeaderSelectDialogListener {
		public void headerSelectedType(int nType);
	}
}
