package cn.qualelor.cartoon.danmaku;

import danmaku.engine.core.controller.PlaybackHandler.Listener;
import danmaku.engine.core.data.model.TapEvent;

/**
 * Engine playback listener; only onResume acts.
 */
class PlayerListener implements Listener {
    final DanmakuPlayer owner;

    PlayerListener(DanmakuPlayer danmakuPlayer) {
        owner = danmakuPlayer;
    }

    @Override
    public void onTap(TapEvent tapEvent) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
        // Restarts the view when the engine reports a resume.
        owner.danmakuView.start();
    }
}
