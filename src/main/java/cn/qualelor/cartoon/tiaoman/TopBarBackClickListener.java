/*
 * Calls saveAndExit, then finishes the reader when skipCollectPrompt is set and runs
 * checkCollectPrompt otherwise.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

/**
 * Click listener for the top bar back button.
 */
class TopBarBackClickListener implements View.OnClickListener {

    final TiaomanReadActivity activity;

    TopBarBackClickListener(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveAndExit();
        // On the prompt path, finish is not called here and is left to checkCollectPrompt.
        if(!activity.skipCollectPrompt) {
            activity.checkCollectPrompt();
        }else{
            activity.finish();
        }
    }
}
