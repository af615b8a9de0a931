/*
 * Input method editor helpers: a surrogate check chosen by direction, and a method that stores
 * surrounding text and selection in an EditorInfo's extras under the AndroidX compat keys.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

@SuppressLint("PrivateConstructorForUtilityClass")
public final class EditorInfoHelper {

    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    /**
     * Direction 0 checks for a low surrogate, 1 for a high surrogate, and any other value gives
     * false.
     */
    public static boolean isSurrogateAt(CharSequence seq, int position, int direction) {
        switch (direction) {
            case 0:
                return Character.isLowSurrogate(seq.charAt(position));
            case 1:
                return Character.isHighSurrogate(seq.charAt(position));
            default:
                return false;
        }
    }

    public static void setSurroundingText(
            EditorInfo editorInfo,
            CharSequence textBeforeCursor,
            int selectionStart,
            int selectionEnd) {
        // Extras are created on demand, so the puts below never hit a null bundle.
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        // Copying into a new SpannableStringBuilder keeps later edits to the caller's text out of
        // the stored value; null is stored as null.
        CharSequence text = textBeforeCursor != null ? new SpannableStringBuilder(textBeforeCursor) : null;
        editorInfo.extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", text);
        editorInfo.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionStart);
        editorInfo.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
    }
}
