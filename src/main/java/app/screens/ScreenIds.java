package app.screens;

import uz.korzinka.go.R;

/**
 * View id resources that views.FormScreenBinding names under ScreenIds (the change phone page's
 * personal data form). Not final, so readers fetch the value at runtime.
 */
public abstract class ScreenIds {
    public static int birthDateInput = R.id.changePhoneForm_birthDateInput;
    public static int cardNumberInput = R.id.changePhoneForm_cardNumberInput;
    public static int contactSupportTextView = R.id.changePhoneForm_contactSupportTextView;
    public static int continueButton = R.id.changePhoneForm_continueButton;
    public static int scrollView = R.id.changePhoneForm_scrollView;
    public static int header = R.id.changePhoneForm_header;
    public static int nameInput = R.id.changePhoneForm_nameInput;
    public static int patronymicInput = R.id.changePhoneForm_patronymicInput;
    public static int surnameInput = R.id.changePhoneForm_surnameInput;
    public static int toolbar = R.id.changePhoneForm_toolbar;
}
