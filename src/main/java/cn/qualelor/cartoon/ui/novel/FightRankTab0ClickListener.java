/*
 * Selects tab index 0 of NovelFightRankActivity when the view it is attached to is clicked.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class FightRankTab0ClickListener implements android.view.View.OnClickListener{

	final NovelFightRankActivity activity;
	FightRankTab0ClickListener(NovelFightRankActivity fight){
		activity = fight;
	}
	
	public void onClick(View view){
		activity.selectTab(0);
	}
}
