package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.widget.PromptDialog;

/**
 * Resets mergePromptShowing on cancel or dismiss; confirm leaves it set.
 */
final class MergePromptListener implements PromptDialog.OnPromptListener {
	@Override
	public void confirm(PromptDialog dialog) {
		
	}

	@Override
	public void cancel(PromptDialog dialog) {
		CollectManager.mergePromptShowing = false;
	}
	
	@Override
	public void dismiss(PromptDialog dialog) {
		CollectManager.mergePromptShowing = false;
	}

	@Override
	public void createDialog(PromptDialog dialog) {
		
	}
}
