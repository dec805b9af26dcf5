/*
 * Binds the refresh list and title text of UserGiveActivity by required id lookups and clears both
 * fields on unbind, so the layout must contain both ids.
 */
package cn.qualelor.cartoon.ui.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.widget.RefreshListView;

public class UserGiveActivity$$ViewBinder<T extends  UserGiveActivity> implements butterknife.ButterKnife.ViewBinder<T> {

	 @Override
	 public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		 View view;
		 view = finder.findRequiredView(source, R.id.refreshListview, "field 'refreshListview'");
		 target.refreshListview = finder.castView(view, R.id.refreshListview, "field 'refreshListview'");

		 view = finder.findRequiredView(source, R.id.title_txt, "field 'title_txt'");
		 target.title_txt = finder.castView(view, R.id.title_txt, "field 'title_txt'");


	 }

	 /**
	  * Nulls the same two fields that bind sets.
	  */
	 @Override	public void unbind(T target) {
		 target.refreshListview = null;
		 target.title_txt = null;
	 }
     


}
