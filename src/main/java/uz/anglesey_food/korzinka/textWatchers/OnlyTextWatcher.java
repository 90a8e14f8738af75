/*
 * Rewrites a field's text with the result of Util.getOnlyText, passing space and hyphen as its
 * second argument, and clears the field's error on each change; bind finds the views by id in a
 * fragment's view.
 */
package uz.anglesey_food.korzinka.textWatchers;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import uz.anglesey_food.korzinka.util.Util;

public class OnlyTextWatcher extends MyTextWatcher {

    public static void bind(Fragment fragment, int resId, int layoutId) {
        try {
            EditText editText = fragment.getView().findViewById(resId);
            TextInputLayout textInputLayout = fragment.getView().findViewById(layoutId);
            editText.addTextChangedListener(new OnlyTextWatcher(textInputLayout, editText));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final TextInputLayout textInputLayout;

    private final EditText editText;

    public OnlyTextWatcher(TextInputLayout textInputLayout, EditText editText) {
        this.textInputLayout = textInputLayout;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This needs a non-null layout, since setError is called on it without a check.
        textInputLayout.setError(null);
        String str = editable.toString();
        String clearedStr = Util.INSTANCE.getOnlyText(str, new String[]{" ", "-"});
        // The text is written only when filtering changed it. Replacing the Editable in place
        // calls this method again with the filtered text.
        if (!str.equals(clearedStr)) {
            SpannableStringBuilder sb = new SpannableStringBuilder(clearedStr);
            editable.replace(0, editable.length(), sb);
            // The cursor moves to the end, because the replacement shifts where it would otherwise
            // sit.
            editText.setSelection(editable.length());
        }
    }

}
