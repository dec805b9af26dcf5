/*
 * Receives the link-touch result from StringUtils.setLinkText and sets the adapter's clickBlocked
 * when a clickable part was touched. It never clears the flag.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.common.StringUtils;

class ClickBlockCallback implements StringUtils.BooleanCallback {
    final CirclePostAdapter adapter;

    ClickBlockCallback(CirclePostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(boolean touchedClickable) {
        if (touchedClickable) {
            adapter.clickBlocked = true;
        }
    }
}
