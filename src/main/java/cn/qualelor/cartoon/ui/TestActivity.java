/*
 * Activity that shows the ac_chapter layout with an animated GIF from assets in one image view and
 * bracket-tagged sample text in a FaceTextView. It also wires two face layouts to a click handler
 * that takes no action. The face-pager, input and list fields are declared, but onCreate never
 * assigns them.
 */
package cn.qualelor.cartoon.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.widget.FaceTextView;

import pl.droidsonroids.gif.GifDrawable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TestActivity extends Activity implements View.OnClickListener {
	private RelativeLayout chongziFaceLayout;
	private RelativeLayout chongniangFaceLayout;
	private ImageView gifImage;

	private LinearLayout faceContainer;
	private ViewPager facePager;
	private LinearLayout bottomBar;
	private EditText inputText;
	private Button sendButton;
	private ListView listView;

	private List<String> faceTitles = new ArrayList<String>();
	private int faceColumns = 7;
	private int faceRows = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_chapter);
		ImageView view = (ImageView) findViewById(R.id.textimage);
		GifDrawable gifFromAssets;
		try {
			// The GIF is read straight from the app's assets; on an IOException the trace is
			// printed and the image view keeps whatever drawable it had.
			gifFromAssets = new GifDrawable( getAssets(), "icon_chong_daku.gif" );
			view.setImageDrawable(gifFromAssets);
		} catch (IOException e) {
			e.printStackTrace();
		}
		FaceTextView faceTextView = (FaceTextView) findViewById(R.id.text);
		// The text mixes plain characters with bracketed tags, both between words and directly
		// next to each other.
		faceTextView.setText("hklhkljhklj[虫子-大笑]fafsdfafs[虫子-大哭][虫娘-关灯]");
		chongziFaceLayout = (RelativeLayout) findViewById(R.id.face_chongzi);
		chongniangFaceLayout = (RelativeLayout) findViewById(R.id.face_chongniang);
		// Both layouts share the activity as their listener, and onClick ignores the view, so taps
		// on either have no effect.
		chongziFaceLayout.setOnClickListener(this);
		chongniangFaceLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
	}
}
