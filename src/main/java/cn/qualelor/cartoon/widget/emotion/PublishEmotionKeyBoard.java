/*
 * Keyboard variant that runs the base keyboard setup, then hides four views: the panel view, the
 * rl_EdChat row, the praise area and rl_opus.
 */
package cn.qualelor.cartoon.widget.emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.qualelor.cartoon.R;

public class PublishEmotionKeyBoard extends XhsEmotionsKeyBoard {

	public PublishEmotionKeyBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	protected void initView() {
		// This runs first, so the hiding below overrides whatever visibility the base setup gave
		// these views.
		super.initView();
		findViewById(R.id.rl_panelView).setVisibility(View.GONE);
		findViewById(R.id.rl_EdChat).setVisibility(View.GONE);
		rl_click_praise.setVisibility(View.GONE);
		rl_opus.setVisibility(View.GONE);

	}

	
}
