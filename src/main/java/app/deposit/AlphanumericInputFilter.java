/*
 * Input filter that rejects any inserted text containing a character that is not a letter or
 * digit; it keeps no state, so the single INSTANCE can be shared.
 */
package app.deposit;

import android.text.InputFilter;
import android.text.Spanned;

// 仅允许字母和数字
public final class AlphanumericInputFilter implements InputFilter {
    public static final AlphanumericInputFilter INSTANCE = new AlphanumericInputFilter();

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (!Character.isLetterOrDigit(source.charAt(i))) {
                // An empty result drops the whole inserted range, so pasting "ab-1" inserts
                // nothing rather than "ab1"; a null result keeps the input unchanged.
                return "";
            }
        }
        return null;
    }
}
