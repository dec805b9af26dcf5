/*
 * Attaches click listeners to the search field and the editor icon found in the source view, each
 * listener built with this binder and the target; unbind has nothing to release.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import butterknife.ButterKnife;

import cn.qualelor.cartoon.R;

public class FragmentNewSquare$$ViewBinder<T extends FragmentNewSquare> implements ButterKnife.ViewBinder<T>{

	@Override
	@SuppressWarnings("all")
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		Object searchView = finder.findRequiredView(source, R.id.et_square_search, "method 'goSearch'");
		((View) searchView).setOnClickListener(new SearchClickListener(this,target));

		Object editorView = finder.findRequiredView(source, R.id.iv_square_editor, "method 'goEditor'");
		((View) editorView).setOnClickListener(new EditorOpenClickListener(this, target));
	}

	@Override
	public void unbind(T target) {
	}
}
