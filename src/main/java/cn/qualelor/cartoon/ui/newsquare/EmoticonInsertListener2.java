/*
 * Inserts the text of a tapped emoticon into the post editor. Actions of type EMOTICON_TYPE_ENTITY
 * insert nothing. For other actions the text comes from an EmojiBean's emojiString or an
 * EmoticonEntity's content, and null or empty text is ignored.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.text.TextUtils;

import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.widget.emotion.data.EmojiBean;
import cn.qualelor.cartoon.widget.emotion.data.EmoticonEntity;
import cn.qualelor.cartoon.widget.emotion.listener.EmoticonClickListener;

/** 表情键盘点击监听，将表情插入正文。 */
class EmoticonInsertListener2 implements EmoticonClickListener {

    final PublishCardActivity activity;

    EmoticonInsertListener2(PublishCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmoticonClick(Object item, int action) {
        if (item == null) {
            return;
        }
        if (action == AppConstants.EMOTICON_TYPE_ENTITY) {
            // 图片表情不处理
            if (item instanceof EmoticonEntity) {
            }
        } else {
            String content = null;
            if (item instanceof EmojiBean) {
                content = ((EmojiBean) item).emojiString;
            } else if (item instanceof EmoticonEntity) {
                content = ((EmoticonEntity) item).getContent();
            }
            if (!TextUtils.isEmpty(content)) {
                // Inserting at getSelectionStart places the emoticon at the cursor rather than at
                // the end of the text.
                int cursor = activity.contentEdit.getSelectionStart();
                activity.contentEdit.getText().insert(cursor, content);
            }
        }
    }
}
