/*
 * An AppCompatEditText that gives the input method a TInputConnection wrapping the connection the
 * base class creates, so a backspace listener can be set on that wrapper.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class IHookEditText extends AppCompatEditText {

    private TInputConnection inputConnection;

    public IHookEditText(Context context) {
        super(context);
        init();

    }

    public IHookEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IHookEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init(){
        // One wrapper lives as long as the view and starts with no target.
        this.inputConnection = new TInputConnection(null,true);
    }


    @Override
    public android.view.inputmethod.InputConnection onCreateInputConnection(android.view
            .inputmethod.EditorInfo outAttrs) {
        // Each new connection from the base class becomes the wrapper's target, so the same
        // wrapper object is returned every time.
        this.inputConnection.setTarget(super.onCreateInputConnection(outAttrs));
        return this.inputConnection;
    }

    /**
     * Can be called before any connection exists, since every constructor builds the wrapper.
     */
    public void setBackSpaceLisetener(TInputConnection.BackspaceListener backSpaceLisetener){
        this.inputConnection.setBackspaceListener(backSpaceLisetener);
    }
}
