/*
 * Clears the error on an email input layout once the field's text passes Util.validateEmail; bind
 * finds the field and layout by id in a fragment's view and attaches the watcher.
 */
package uz.anglesey_food.korzinka.textWatchers;

import android.text.Editable;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import uz.anglesey_food.korzinka.util.Util;

public class EmailTextWatcher extends MyTextWatcher {

    /**
     * Any failure, such as a null fragment view or a missing id, is printed and the field is left
     * without a watcher.
     */
    public static void bind(Fragment fragment, int resId, int layoutId) {
        try {
            EditText editText = fragment.getView().findViewById(resId);
            TextInputLayout textInputLayout = fragment.getView().findViewById(layoutId);
            editText.addTextChangedListener(new EmailTextWatcher(textInputLayout, editText));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final TextInputLayout textInputLayout;

    private final EditText editText;

    public EmailTextWatcher(TextInputLayout textInputLayout, EditText editText) {
        this.textInputLayout = textInputLayout;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text that fails validation leaves an existing error in place rather than setting a new
        // one, and a null layout is skipped.
        if (textInputLayout != null && Util.INSTANCE.validateEmail(s.toString())) {
            textInputLayout.setError(null);
        }
    }

}
