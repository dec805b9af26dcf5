/*
 * Inserts the text of a clicked emoji or emoticon into the chat input at the cursor position.
 * Clicks with the entity action type, null items and items that carry no text insert nothing.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.text.Editable;
import android.text.TextUtils;

import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.widget.emotion.data.EmojiBean;
import cn.qualelor.cartoon.widget.emotion.data.EmoticonEntity;
import cn.qualelor.cartoon.widget.emotion.listener.EmoticonClickListener;

class CardCommentEmoticonListener implements EmoticonClickListener {
	final CardCommentDetailActivity activity;

	CardCommentEmoticonListener(CardCommentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEmoticonClick(Object o, int actionType) {
		if (o == null) {
			return;
		}
		if (actionType == AppConstants.EMOTICON_TYPE_ENTITY) {

			if (o instanceof EmoticonEntity) {
			}
		} else {
			// Emoji beans supply emojiString and emoticon entities supply getContent; any other
			// object leaves content null and returns at the empty check.
			String content = null;
			if (o instanceof EmojiBean) {
				content = ((EmojiBean) o).emojiString;
			} else if (o instanceof EmoticonEntity) {
				content = ((EmoticonEntity) o).getContent();
			}

			if (TextUtils.isEmpty(content)) {
				return;
			}
			// Inserting at selectionStart keeps the text after the cursor where it is.
			int index = activity.keyBoard.getEtChat().getSelectionStart();
			Editable editable = activity.keyBoard.getEtChat().getText();
			editable.insert(index, content);
		}


	}
}
