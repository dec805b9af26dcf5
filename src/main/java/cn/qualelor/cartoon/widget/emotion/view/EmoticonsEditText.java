/*
 * Adds nothing to EditText; its type is what XhsEmotionsKeyBoard, MutilEmoticonKeyboard and
 * SimpleCommonUtils.initEmoticonsEditText take, and both constructors only pass their arguments
 * through.
 */
package cn.qualelor.cartoon.widget.emotion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The comment input: an EditText in which SimpleCommonUtils.initEmoticonsEditText shows the
 * emoticon tags and emoji typed or inserted as their pictures.
 */
public class EmoticonsEditText extends EditText {

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
