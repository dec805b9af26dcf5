/*
 * Prompt dialog callback where only confirm acts, deleting the selected favourites through the
 * fragment; create, cancel and dismiss leave everything unchanged.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.widget.PromptDialog;

class PromptListener implements PromptDialog.OnPromptListener {
	final FavorFragment fragment;

	PromptListener(FavorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void createDialog(PromptDialog dialog) {

	}

	@Override
	public void confirm(PromptDialog dialog) {
		this.fragment.deleteSelected();
	}

	@Override
	public void cancel(PromptDialog dialog) {

	}

	@Override
	public void dismiss(PromptDialog dialog) {

	}
}
