/*
 * Keeps a phone field in a fixed "+998" prefixed layout. Focusing an empty field inserts the
 * prefix. Each edit goes through reformat, which strips punctuation, and then getFinalPhone, which
 * regroups the digits. The result is written back with the cursor at the end, and the error is
 * cleared once the text is 18 characters long.
 */
package uz.anglesey_food.korzinka.textWatchers;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import uz.anglesey_food.korzinka.util.Util;

public class PhoneTextWatcher extends MyTextWatcher {

    private static final String PHONE_CODE = "+998";

    /**
     * Unlike the other watchers' bind, this has no try/catch, so a null fragment view or a missing
     * id throws to the caller.
     */
    public static void bind(Fragment f, int resId, int layoutId) {
        EditText editText = f.getView().findViewById(resId);
        TextInputLayout textInputLayout = f.getView().findViewById(layoutId);
        editText.addTextChangedListener(new PhoneTextWatcher(textInputLayout, editText));
    }

    private final TextInputLayout textInputLayout;

    private final EditText editText;

    public PhoneTextWatcher(TextInputLayout textInputLayout, EditText editText) {
        this.textInputLayout = textInputLayout;
        this.editText = editText;

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        editText.setText(PHONE_CODE);
                        // The cursor is moved after the prefix 100 ms later on the main thread,
                        // not straight after setText.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                editText.setSelection(editText.getText().toString().length());
                            }
                        }, 100);
                    }
                }
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
        String phoneStr = s.toString();
        // Empty text is left alone, so the field can be cleared fully; the prefix comes back only
        // on the next focus.
        if (TextUtils.isEmpty(phoneStr)) return;

        editText.removeTextChangedListener(this);
        String result = getFinalPhone(phoneStr);
        editText.setText(result);
        editText.setSelection(result.length());
        // 18 is the length of a complete number, for example "+998(90) 123-45-67" as traced in
        // getFinalPhone.
        if (textInputLayout != null && result.length() == 18) {
            textInputLayout.setError(null);
        }
        editText.addTextChangedListener(this);
    }

    /**
     * Returns "" for null, empty, or exactly "+998"; otherwise it removes parentheses, hyphens,
     * plus signs and spaces, so "+998(90) 123" becomes "99890123".
     */
    public static String reformat(String phone) {
        String result = "";
        if (!TextUtils.isEmpty(phone) && !PHONE_CODE.equals(phone)) {
            result = phone.replace("(", "");
            result = result.replace(")", "");
            result = result.replace("-", "");
            result = result.replace("+", "");
            result = result.replace(" ", "");
        }
        return result;
    }

    public static String getFinalPhone(String phoneStr) {
        try {
            String phone = reformat(phoneStr);
            String code = phone.startsWith("+") ? phone.replace("+", "") : phone;
            code = Util.INSTANCE.getOnlyNumbers(code);
            String postFix = "";
            // The first three digits are kept as the code and the rest is grouped. For example,
            // "998901234567" gives code "998", op "90", and rest "1234567", which becomes
            // "123-45-67", so the result is "+998(90) 123-45-67".
            if (code.length() > 3) {
                postFix = code.substring(3);
                code = code.substring(0, 3);
                try {
                    if (postFix.length() >= 4) {
                        String op = postFix.substring(0, 2); // 90 killar
                        String rest = postFix.substring(2);
                        // Rest is split three digits, a hyphen, then the tail; a four-digit tail
                        // is split again two and two, while shorter rests stay unsplit.
                        if (rest.length() >= 5) {
                            String tmp = rest.substring(3);
                            if (tmp.length() == 4) {
                                tmp = tmp.substring(0, 2) + "-" + tmp.substring(2);
                            }
                            rest = rest.substring(0, 3) + "-" + tmp;
                        }
                        postFix = "(" + op + ") " + rest;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String result = "+" + code + postFix;
            result = result.trim(); // +998 (** ***-**-**)
            // Fewer than three digits, such as "+99", give "+" plus under three characters, so the
            // field falls back to "+998" and the prefix cannot be shortened.
            if (result.length() < 4) {
                result = PHONE_CODE;
            } else if (!result.startsWith(PHONE_CODE)) {
                // Any other three leading digits are replaced by 998. For example, "+123(45) 67"
                // becomes "+998(45) 67".
                String temp = result.replace("+", "");
                temp = temp.substring(3);
                result = PHONE_CODE + temp;
            }
            // Anything past 18 characters is dropped, which caps the number at its complete
            // length.
            result = result.substring(0, Math.min(18, result.length()));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only if formatting throws; the field is then reset to the bare prefix.
        return PHONE_CODE;
    }

}
