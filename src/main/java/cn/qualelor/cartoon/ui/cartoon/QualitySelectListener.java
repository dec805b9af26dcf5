/*
 * Applies the quality picked in the dialog to the activity: setQuality with the chosen index and
 * true, then recalcSelectedSize so the selected-size totals follow the new quality. Back is
 * ignored.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class QualitySelectListener implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final QualityClickListener quality;

    QualitySelectListener(QualityClickListener quality) {
        this.quality = quality;
    }

    @Override
    public void autoChangeSelected(int index) {
        // 画质切换
        quality.activity.setQuality(index, true);
        quality.activity.recalcSelectedSize();
    }

    @Override
    public void back() {
    }
}
