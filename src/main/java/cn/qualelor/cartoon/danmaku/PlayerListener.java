package cn.qualelor.cartoon.danmaku;

import danmaku.engine.core.controller.PlaybackHandler.Listener;
import danmaku.engine.core.data.model.TapEvent;

/**
 * Engine playback listener; only onPause acts.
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
        // Restarts the view as soon as the engine reports a pause.
        owner.danmakuView.start();
    }

    @Override
    public void onResume() {

    }
}
