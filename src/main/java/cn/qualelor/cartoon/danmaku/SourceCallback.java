/*
 * Source factory registered by the player; it claims names equal to the configured source name and
 * returns the player's source.
 */
package cn.qualelor.cartoon.danmaku;

import danmaku.engine.core.data.source.DanmakuSource;
import danmaku.engine.core.data.source.registry.SourceRegistry;

class SourceCallback implements SourceRegistry.Factory {
    final DanmakuPlayer owner;

    SourceCallback(DanmakuPlayer danmakuPlayer) {
        owner = danmakuPlayer;
    }

    @Override
    public boolean matches(String name) {
        // The comparison ignores case, so "KS" matches the default "ks".
        return owner.config.sourceName.equalsIgnoreCase(name);
    }

    @Override
    public DanmakuSource createSource(String name) {
        return owner.createSource(name);
    }
}
