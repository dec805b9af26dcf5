/*
 * Installs a BackspaceListener that counts every backspace and consumes it. It then sends, through
 * the InputConnection the view creates, the two forms a keyboard uses to delete: a KEYCODE_DEL
 * key-down and deleteSurroundingText(1, 0).
 */
package cn.qualelor.cartoon.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The contact search box hands each backspace from the keyboard to its listener first, which can
 * take it (to drop the last chosen contact) before the text sees it.
 */
@RunWith(RobolectricTestRunner.class)
public class IHookEditTextTest {

    @Test
    public void backspaceGoesToTheListenerFirst() {
        IHookEditText edit = new IHookEditText(RuntimeEnvironment.getApplication());
        final int[] backspaces = {0};
        edit.setBackSpaceLisetener(new TInputConnection.BackspaceListener() {
            @Override
            public boolean onBackspace() {
                backspaces[0]++;
                // Returning true takes the backspace, and the test still expects each connection
                // call to report true.
                return true;
            }
        });
        InputConnection connection = edit.onCreateInputConnection(new EditorInfo());
        assertTrue(connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
        assertTrue(connection.deleteSurroundingText(1, 0));
        // One count per call, so 2 shows that neither form was skipped or counted twice.
        assertEquals(2, backspaces[0]);
    }
}
