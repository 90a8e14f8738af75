/*
 * Clears the error on a text input layout as soon as its field holds any text; bind attaches the
 * watcher using view ids looked up in a fragment's view.
 */
package uz.anglesey_food.korzinka.textWatchers;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

public class DefaultTextWatcher extends MyTextWatcher {

    /**
     * If the fragment has no view or either id is missing, the exception is printed and no watcher
     * is attached.
     */
    public static void bind(Fragment f, int resId, int layoutId) {
        try {
            EditText et = f.getView().findViewById(resId);
            TextInputLayout il = f.getView().findViewById(layoutId);
            et.addTextChangedListener(new DefaultTextWatcher(il));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final TextInputLayout textInputLayout;

    public DefaultTextWatcher(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text leaves any current error showing; this method never sets an error itself.
        if (textInputLayout != null && !TextUtils.isEmpty(s.toString()))
            textInputLayout.setError(null);
    }
}
