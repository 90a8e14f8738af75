/*
 * Trims a string, rewrites each bracket-then-backslash pair so the backslash comes first and the
 * bracket is flipped, then swaps every square and curly bracket with its counterpart.
 */
package text.brackets;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;

public abstract class BracketMirror {
    public static final String mirror(String value) {
        return mirrorBrackets(value);
    }

    private static final String mirrorBrackets(String value) {
        String trimmed = StringsKt.trim(value).toString();
        // The four replacements run before the swap: '[' followed by a backslash first becomes a
        // backslash then ']', and the swap turns that ']' back into '[', so the pair ends as
        // backslash, '['.
        String replaced1 = StringsKt.replace(trimmed, "[\\", "\\]", false, 4, null);
        String replaced2 = StringsKt.replace(replaced1, "]\\", "\\[", false, 4, null);
        String replaced3 = StringsKt.replace(replaced2, "{\\", "\\}", false, 4, null);
        String replaced4 = StringsKt.replace(replaced3, "}\\", "\\{", false, 4, null);
        CharSequence sequence = replaced4;
        Collection destination = new ArrayList(sequence.length());
        for (int i = 0; i < sequence.length(); i++) {
            char it = sequence.charAt(i);
            // each bracket is swapped for its opposite, other characters stay
            Object item = Character.valueOf(it == '[' ? ']' : it == ']' ? '[' : it == '{' ? '}' : it == '}' ? '{' : it);
            destination.add(item);
        }
        // Joins the characters with no separator; an all-whitespace input yields an empty string.
        return CollectionsKt.joinToString(destination, "", null, null, 0, null, null, 62, null);
    }
}
