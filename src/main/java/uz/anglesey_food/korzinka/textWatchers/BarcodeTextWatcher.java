/*
 * Reformats a barcode field as the user types: it keeps only the digits that Util.getOnlyNumbers
 * returns, groups them in blocks of four separated by spaces, and clears the field's error on
 * every change.
 */
package uz.anglesey_food.korzinka.textWatchers;

import android.text.Editable;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import uz.anglesey_food.korzinka.util.Util;

public class BarcodeTextWatcher extends MyTextWatcher {

    private final TextInputLayout textInputLayout;

    private final EditText editText;

    public BarcodeTextWatcher(TextInputLayout textInputLayout, EditText editText) {
        this.textInputLayout = textInputLayout;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The listener is detached before setText so writing the formatted text does not re-enter
        // this method, and it is attached again at the end.
        editText.removeTextChangedListener(this);
        textInputLayout.setError(null);

        String barcode = s.toString().replace(" ", "");
        barcode = Util.INSTANCE.getOnlyNumbers(barcode);
        barcode = toCardNumberWithSpace(barcode);

        editText.setText(barcode);
        editText.setSelection(editText.getText().length()); // Set cursor pozitsiyasini oxiriga keltirish
        editText.addTextChangedListener(this);
    }

    /**
     * Inputs of four characters or fewer come back unchanged. Longer ones get a space after every
     * fourth character, and trim removes the space after a final full block. For example,
     * "123456789" becomes "1234 5678 9" and "12345678" becomes "1234 5678". The input must not be
     * null.
     */
    public static String toCardNumberWithSpace(String input) {
        StringBuilder result = new StringBuilder();
        if (input.length() > 4) {
            for (int i = 0; i < input.length(); i++) {
                if ((i + 1) != 0 && (i + 1) % 4 == 0) {
                    result.append(input.charAt(i)).append(" ");
                } else {
                    result.append(input.charAt(i));
                }
            }
        } else result.append(input);
        return result.toString().trim();
    }

}
