/*
 * Holds string constants in an interface's companion object, so callers read them as
 * Constants.NAME without an instance. The FA_ group names analytics events together with their
 * parameter keys and values. The Y_METRICA_ group gives matching key and value pairs for Yandex
 * Metrica. The last entry names the Google Maps app package.
 */
package uz.anglesey_food.korzinka.util

interface Constants {
    companion object {
        // Project variables
        const val YANDEX_METRICA_API_KEY: String = "YOUR_YANDEX_METRICA_API_KEY"
        /**
         * Stored as a string, so any comparison with it is textual, not numeric.
         */
        const val REQUIRED_VERSION: String = "1.0"

        // Project events and parameters
        const val FA_QR_CODE_PRESSED_EVENT: String = "QR code pressed"
        const val FA_DIRECTIONS_PRESSED_EVENT: String = "Directions btn pressed"
        const val FA_SHOP_SELECTED_EVENT: String = "Shop selected"

        /**
         * Parameter key meant to go with FA_SHOP_SELECTED_EVENT, carrying the shop's name.
         */
        const val FA_SHOP_SELECTED_SHOP_NAME: String = "Name"
        const val FA_PHONE_CALL_EVENT: String = "Phone call"

        /**
         * Key whose value is one of the FA_PHONE_CALL_VALUE_FROM_* strings, telling which screen
         * started the call.
         */
        const val FA_PHONE_CALL_KEY_SOURCE: String = "Source"

        const val FA_PHONE_CALL_VALUE_FROM_FEEDBACK: String = "feedback"

        const val FA_EXISTING_CARD_ADDED_EVENT: String = "Existing card added"

        const val FA_NEW_CARD_CREATED_EVENT: String = "New card created"

        const val FA_FEEDBACK_SENT_EVENT: String = "Feedback sent"

        const val FA_NEWS_MENU_PRESSED_EVENT: String = "News menu pressed"

        const val FA_PHONE_CALL_VALUE_FROM_ABOUT: String = "about"

        const val FA_PHONE_CALL_VALUE_FROM_ADD_EXIST_CARD: String =
            "add existing card"

        const val FA_PHONE_CALL_VALUE_FROM_FEEDBACK_USER_DETAILS: String =
            "feedback user details"


        // Yandex Metrica attributes
        const val Y_METRICA_QR_CODE_PRESSED_KEY: String = "QR code"

        const val Y_METRICA_DIRECTIONS_PRESSED_KEY: String = "Directions btn"

        const val Y_METRICA_SHOP_SELECTED_KEY: String = "Shop selected"

        const val Y_METRICA_PHONE_CALL_KEY: String = "Phone call"

        const val Y_METRICA_EXISTING_CARD_ADDED_KEY: String = "Existing card"

        const val Y_METRICA_NEW_CARD_CREATED_KEY: String = "New card"

        const val Y_METRICA_FEEDBACK_SENT_KEY: String = "Feedback"

        const val Y_METRICA_NEWS_MENU_PRESSED_KEY: String = "News menu"


        /**
         * Several values are the same text "pressed", yet each is its own constant, so one can
         * change without affecting the others.
         */
        const val Y_METRICA_QR_CODE_PRESSED_VALUE: String = "pressed"

        const val Y_METRICA_DIRECTIONS_PRESSED_VALUE: String = "pressed"

        const val Y_METRICA_EXISTING_CARD_ADDED_VALUE: String = "added"

        const val Y_METRICA_NEW_CARD_CREATED_VALUE: String = "created"

        const val Y_METRICA_FEEDBACK_SENT_VALUE: String = "sent"

        const val Y_METRICA_NEWS_MENU_PRESSED_VALUE: String = "pressed"

        /**
         * The Yandex Metrica phone-call sources mirror the FA_ ones but add a "from" prefix, so
         * the two groups' texts are not interchangeable.
         */
        const val Y_METRICA_PHONE_CALL_VALUE_FROM_FEEDBACK: String = "from feedback"

        const val Y_METRICA_PHONE_CALL_VALUE_FROM_FEEDBACK_USER_DETAILS: String =
            "from feedback user details"

        const val Y_METRICA_PHONE_CALL_VALUE_FROM_ADD_EXIST_CARD: String =
            "from add existing card"

        const val Y_METRICA_PHONE_CALL_VALUE_FROM_ABOUT: String = "from about"

        /**
         * Package id of the Google Maps Android app.
         */
        const val GOOGLE_MAPS_PACKAGE_NAME: String = "com.google.android.apps.maps"
    }
}
