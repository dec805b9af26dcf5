/*
 * Links source events to the player. When the source is ready, its data goes into the parser and
 * the view either clears or starts. Each parsed item updates the player's lowest seen rank.
 */
package cn.qualelor.cartoon.danmaku;

import danmaku.engine.core.data.model.CommentContent;
import danmaku.engine.core.data.parser.SourceData;
import danmaku.engine.core.data.parser.SourceData.Callback;

class PlaybackCallback implements Callback {
    final DanmakuPlayer owner;

    PlaybackCallback(DanmakuPlayer danmakuPlayer) {
        owner = danmakuPlayer;
    }

    @Override
    public void onSourceReady() {

        SourceData data = owner.danmakuSource.read();
        owner.parser.parseData(data);

        // A full view only has its items cleared, and playback is not started for this data.
        if (owner.danmakuView.isFull()) {
            owner.danmakuView.clearItems();
        } else {
            owner.danmakuView.startWith(owner.parser, owner.appContext.isSaveDanmaShow());
        }
    }

    @Override
    public void onItem(CommentContent danmuItem) {
        // Keeps the lowest rank, with 0 meaning unset. Ranks 7, 3 and 5 leave sequence at 3.
        if (owner.sequence == 0) {
            owner.sequence = danmuItem.rank;
        } else if (owner.sequence > danmuItem.rank) {
            owner.sequence = danmuItem.rank;
        }
    }
}
