/*
 * Limits the rename field to 32 units, counting code units below 128 as one and all others as two,
 * by trimming the text it returns.
 */
package cn.qualelor.cartoon.ui.message;

import android.text.InputFilter;
import android.text.Spanned;

class ByteLengthInputFilter implements InputFilter {
    final ChangeCrowdActivity activity;

    ByteLengthInputFilter(ChangeCrowdActivity activity) {
        this.activity = activity;
    }

    // ASCII characters count as 1, all others as 2; the total is limited to 32
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {
        int totalBytes = 0;
        int index = 0;
        while (totalBytes <= 32 && index < dest.length()) {
            int c = dest.charAt(index++);
            if (c < 128) totalBytes++;
            else totalBytes += 2;
        }
        if (totalBytes > 32) {
            // If the existing text already crosses the cap, the return is a prefix of dest rather
            // than of source. It ends one character before the one that crossed 32.
            return dest.subSequence(0, index - 1);
        }
        int sourceIndex = 0;
        while (totalBytes <= 32 && sourceIndex < source.length()) {
            int c = source.charAt(sourceIndex++);
            if (c < 128) totalBytes++;
            else totalBytes += 2;
        }
        if (totalBytes > 32) {
            // Example: dest holds 30 units and source is "ab中". Then a brings the total to 31, b
            // to 32 and 中 to 34, so "ab" is returned.
            return source.subSequence(0, sourceIndex - 1);
        }
        return source.subSequence(0, sourceIndex);
    }
}
