package danmaku.engine.core.data.model.support;

/**
 * Stand-in for the barrage engine's global settings, as callers set them: layout (gravity and the
 * most lines shown), shadow and speed. The plain DanmakuView reads the line count.
 */
public class DanmakuSettings {
    public static final DanmakuSettings instance = new DanmakuSettings();

    private int gravity;
    private int maxLines = 5;
    private boolean shadowEnabled;
    private int speed;

    public void setLayout(int gravity, int maxLines) {
        this.gravity = gravity;
        this.maxLines = maxLines;
    }

    public void setShadowEnabled(boolean enabled) {
        shadowEnabled = enabled;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getGravity() {
        return gravity;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public boolean isShadowEnabled() {
        return shadowEnabled;
    }

    public int getSpeed() {
        return speed;
    }
}
