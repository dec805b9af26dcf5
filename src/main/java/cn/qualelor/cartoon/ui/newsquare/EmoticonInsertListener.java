/*
 * Inserts the text of a tapped emoticon or emoji into the chat field at the cursor. For the entity
 * action type, only an EmoticonEntity is inserted. Other action types accept an EmojiBean or an
 * EmoticonEntity and skip empty text.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.text.Editable;
import android.text.TextUtils;

import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.widget.emotion.data.EmojiBean;
import cn.qualelor.cartoon.widget.emotion.data.EmoticonEntity;
import cn.qualelor.cartoon.widget.emotion.listener.EmoticonClickListener;

class EmoticonInsertListener implements EmoticonClickListener {
    final CardDetailActivity activity;

    EmoticonInsertListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmoticonClick(Object o, int actionType) {
        // A null selection is ignored for every action type.
        if (o == null) {
            return;
        }
        // On this path the entity's content is inserted without the empty-text check used below.
        if (actionType == AppConstants.EMOTICON_TYPE_ENTITY) {
            if (o instanceof EmoticonEntity) {
                String content = ((EmoticonEntity) o).getContent();
                int index = activity.emotionKeyboard.getEtChat().getSelectionStart();
                Editable editable = activity.emotionKeyboard.getEtChat().getText();
                editable.insert(index, content);
            }
        } else {

            String content = null;
            if (o instanceof EmojiBean) {
                content = ((EmojiBean) o).emojiString;
            } else if (o instanceof EmoticonEntity) {
                content = ((EmoticonEntity) o).getContent();
            }
            // Covers both an unrecognised object, which leaves content null, and an empty string.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            int index = activity.emotionKeyboard.getEtChat().getSelectionStart();
            Editable editable = activity.emotionKeyboard.getEtChat().getText();
            editable.insert(index, content);
        }
    }
}
