package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.danmaku.DanmakuPlayer;

/**
 * 弹幕播放器的 URL 构建器（TextFormatter 回调）。
 * 根据当前 ID 和已加载的最后一条弹幕序列号，拼接弹幕请求 URL。
 * count 不大于 0 时 endid 为 0，否则携带实际序列号。
 */
class ChapterUrlBuilder implements DanmakuPlayer.TextFormatter {

	private final TiaomanReadActivity activity;

	ChapterUrlBuilder(TiaomanReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public String format(String oriText, int count, DanmakuPlayer engine) {
		// With no current chapter, an empty URL is returned instead of one carrying a cid.
		if (activity.currentImage == null) {
			return "";
		}
		// A count of 0 or less asks from endid=0, that is from the start; otherwise it continues
		// after the engine's last sequence number.
		if (count > 0) {
			return oriText + "?cid=" + activity.currentImage.getId() + "&endid="
					+ engine.getSequence();
		} else {
			return oriText + "?cid=" + activity.currentImage.getId() + "&endid=0";
		}
	}
}
