/*
 * Gathers the loyalty card settings menu's view ids into constants. Each is copied from the
 * matching R.id entry, so code can use these names in place of the resource ids.
 */
package app.card.res;

import uz.korzinka.go.R;

/** View ids of the loyalty card settings menu. */
public final class IdRes {
    /**
     * Each field reads R.id by resource name, so renaming an id in the layout must be matched here
     * or the code stops compiling. The names here differ from the resource names: titleId holds
     * card_settings_title.
     */
    public static final int titleId = R.id.card_settings_title;
    public static final int firstSectionId = R.id.card_settings_first_section;
    public static final int toggleId = R.id.card_settings_toggle;
    public static final int secondSectionId = R.id.card_settings_second_section;
    public static final int subtitleId = R.id.card_settings_subtitle;
    public static final int hintId = R.id.card_settings_hint;
    public static final int menuListId = R.id.card_settings_menu_list;
    public static final int saveButtonId = R.id.card_settings_save;
    public static final int inputId = R.id.card_settings_input;
    public static final int toolbarId = R.id.card_settings_toolbar;
    public static final int footerId = R.id.card_settings_footer;
    public static final int changeMainButtonId = R.id.card_settings_change_main;
    public static final int changePhoneNumberButtonId = R.id.card_settings_change_phone;
    public static final int blockButtonId = R.id.card_settings_block;
    public static final int unblockButtonId = R.id.card_settings_unblock;
    public static final int deleteButtonId = R.id.card_settings_delete;
    public static final int copyCardNumberButtonId = R.id.card_settings_copy_number;
}
