package danmaku.engine.core.controller;

import danmaku.engine.core.data.model.TapEvent;

/** Stand-in for the barrage engine's playback events, heard by a Listener set on the view. */
public final class PlaybackHandler {

    public interface Listener {
        void onTap(TapEvent tapEvent);

        void onPause();

        void onResume();
    }

    private PlaybackHandler() {
    }
}
