/*
 * Holds the app's settings and small state in two private SharedPreferences files, both opened
 * lazily on first access. The big file holds notification history and read ids, and the main file
 * holds everything else. Most values are stored as strings through load and save, where saving
 * null removes the key. A few flags use putBoolean directly and must be read back with getBoolean
 * on the same key. Lists are stored as Gson JSON, and several get/set function pairs are mirrored
 * by Kotlin properties that call them.
 */
package uz.anglesey_food.korzinka.datasource.prefs

import android.content.Context
import android.text.TextUtils
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import uz.anglesey_food.korzinka.App
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.pushNotifications.NotificationNews
import uz.anglesey_food.korzinka.util.LocaleHelper

object Pref {

    private val spBigPref by lazy {
        App.instance.getSharedPreferences("korzinka_big_pref_v2", Context.MODE_PRIVATE)
    }

    private val sp by lazy {
        App.instance.getSharedPreferences("korzinka_pref_v6", Context.MODE_PRIVATE)
    }

    private fun loadInBigPref(key: String, default: String? = null): String? = spBigPref.getString(key, default)

    private fun saveInBigPref(key: String, value: String?) {
        spBigPref.edit {
            if (value != null) {
                putString(key, value)
            }else{
                remove(key)
            }
        }
    }

    private fun load(key: String, default: String? = null): String? = sp.getString(key, default)

    /**
     * The core-ktx edit block applies asynchronously. A null value removes the key, so later loads
     * fall back to their default.
     */
    private fun save(key: String, value: String?) {
        sp.edit {
            if (value != null) {
                putString(key, value)
            }else{
                remove(key)
            }
        }
    }
    private const val NOTIFICATION_SEQUENCE = "api:notification_sequence"


    private val BACKGROUND_POSITION: String = "api:background_position"
    /**
     * Both arrays hold six drawables. A stored position indexes them, and getBackgroundPosition
     * bounds it only by the size of BACKGROUND.
     */
    val BACKGROUND = arrayOf(
        R.drawable.dashboard_bgr,
        R.drawable.dashboard_bgr2,
        R.drawable.dashboard_bgr3,
        R.drawable.dashboard_bgr4,
        R.drawable.dashboard_bgr5,
        R.drawable.dashboard_bgr6
    )

    val BACKGROUND_SMALL = arrayOf(
        R.drawable.dashboard_small_bgr,
        R.drawable.dashboard_small_bgr2,
        R.drawable.dashboard_small_bgr3,
        R.drawable.dashboard_small_bgr4,
        R.drawable.dashboard_small_bgr5,
        R.drawable.dashboard_small_bgr6
    )

    fun getBackgroundPosition(cardNumber: String): Int {
        // The key is per card, for example "api:background_position:1234". With nothing saved, the
        // "0" default gives index 0.
        val parseInt = (load("$BACKGROUND_POSITION:$cardNumber", "0") ?: "0").toInt()

        // Positions past the last index fall back to 0: with six backgrounds a stored 7 returns 0,
        // while a stored 5 returns 5.
        return if (parseInt > BACKGROUND.size - 1) 0 else parseInt
    }
    fun saveBackgroundPosition(cardNumber: String, position: Int) =
        save("$BACKGROUND_POSITION:$cardNumber", position.toString())

    /**
     * Returns the current counter and stores the next one, so successive calls give 0, 1, 2 and so
     * on.
     */
    fun getSqNotificationId(): Int {
        val id = load(NOTIFICATION_SEQUENCE, "0")?.toInt() ?: 0
        save(NOTIFICATION_SEQUENCE, "${id + 1}")
        return id
    }


    private const val DATA_MIGRATION_FLAG = "api:dataMigrationFlag"

    /**
     * True once any non-empty language string is stored.
     */
    val isSelectLanguage: Boolean
        get() = !TextUtils.isEmpty(load(LANGUAGE))

    private const val ONE_SHOT_ADD_CARD_DIALOG = "api:one_shot_add_card_dialog"

    fun getOneShotAddCardDialog(): Boolean = sp.getBoolean(ONE_SHOT_ADD_CARD_DIALOG, false)
    fun setOneShotAddCardDialog(status: Boolean) = sp.edit().putBoolean(ONE_SHOT_ADD_CARD_DIALOG, status).apply()


    private const val NOT_SAW_ORDERS = "api:notSawOrders"

    var notSeemedOrders: Boolean
        get() =  sp.getBoolean(NOT_SAW_ORDERS, false)
        set(status) = sp.edit().putBoolean(NOT_SAW_ORDERS, status).apply()


    private const val LANGUAGE = "api:language"

    const val LANGUAGE_RU = "ru"
    const val LANGUAGE_EN = "en"
    const val LANGUAGE_UZ = "uz"

    val language: String get() {
        // An absent key reads as "ru", so the device-locale branch runs only when an empty string
        // is stored.
        val language = load(LANGUAGE, LANGUAGE_RU) ?: ""
        if (TextUtils.isEmpty(language)) {
            // Uses the device locale's language code if it is uz, ru or en, and ru otherwise.
            val locale = LocaleHelper.getLocale().language
            val languages = arrayListOf(LANGUAGE_UZ, LANGUAGE_RU, LANGUAGE_EN)
            if (languages.contains(locale)) {
                return locale
            }
            return LANGUAGE_RU
        }
        return language
    }

    fun setLanguage(value: String) {
        val languages = arrayListOf(LANGUAGE_UZ, LANGUAGE_RU, LANGUAGE_EN)
        if (languages.contains(value)) {
            save(LANGUAGE, value)
        } else {
            // Any value outside uz, ru and en throws, with the currently stored language as the
            // message.
            throw RuntimeException(language)
        }
    }

    fun getDataMigrationFlag(): Boolean {
        // Defaults to true, so the flag reads true until something stores false.
        return sp.getBoolean(DATA_MIGRATION_FLAG, true)
    }

    fun setDataMigrationFlag(status: Boolean) {
        sp.edit().putBoolean(DATA_MIGRATION_FLAG, status).apply()
    }

    private const val SHOW_BRIGHTNESS_DIALOG = "api:showBrightnessDialogFlag"

    fun getShowBrightnessDialog(): Boolean {
        // Also true by default, until set to false.
        return sp.getBoolean(SHOW_BRIGHTNESS_DIALOG, true)
    }

    fun setShowBrightnessDialog(status: Boolean) {
        sp.edit().putBoolean(SHOW_BRIGHTNESS_DIALOG, status).apply()
    }

    private const val OTP_RESEND = "api:otp_resend"

    // Count of sending sms , last send time
    fun getOtpSend(): Pair<Int, Long> {
        // Stored as "count:millis". With nothing saved, the default gives count 0 and the current
        // time. Example: "2:5000" reads as 2 to 5000L.
        val otpSend = load(OTP_RESEND, "0:${System.currentTimeMillis()}")!!
        val tokens = otpSend.split(":")
        return tokens[0].toInt() to tokens[1].toLong()
    }

    fun setOtpSend(value: Pair<Int, Long>) = save(OTP_RESEND, "${value.first}:${value.second}")


    private const val FIREBASE_TOKEN = "api:firebase_token"

    fun getFirebaseToken(): String = load(FIREBASE_TOKEN, "") ?: ""
    fun setFirebaseToken(value: String) = save(FIREBASE_TOKEN, value)


    const val EMPTY_TOKEN = "empty_token"

    /**
     * Public, unlike most keys here. Passing null to setClientDirectory removes the key, and the
     * getter then returns "".
     */
    const val CLIENT_DIRECTORY = "client_directory"
    fun getClientDirectory(): String = load(CLIENT_DIRECTORY) ?: ""
    fun setClientDirectory(profile: String?) = save(CLIENT_DIRECTORY, profile)


    private const val FINGER_PRINT = "api:finger_print"

    fun getFingerPrint(): String = load(FINGER_PRINT) ?: ""
    fun setFingerPrint(value: String) = save(FINGER_PRINT, value)

    /**
     * True only when a non-empty fingerprint string is stored.
     */
    val hasFingerPrint: Boolean
        get() = !TextUtils.isEmpty(getFingerPrint())


    private const val COMPLETE_SETTING = "api:complete_setting"

    /**
     * Only a stored "1" counts as complete; an absent key or "0" reads as false.
     */
    fun getCompleteSetting(): Boolean = "1" == load(COMPLETE_SETTING)
    fun setCompleteSetting(state: Boolean) = save(COMPLETE_SETTING, if (state) "1" else "0")


    // Locale Password
    private const val LOCALE_PASSWORD = "api:locale_password"

    fun getLocalePassword(): String = load(LOCALE_PASSWORD) ?: ""
    fun setLocalePassword(value: String) = save(LOCALE_PASSWORD, value)


    // First Start Application
    private const val FIRST_START_APP = "api:first_start_app"

    /**
     * True while the key is absent or empty. setFirstStartApp stores "true" or "false", both
     * non-empty, so after either call this returns false.
     */
    fun isFirstStartApp(): Boolean = TextUtils.isEmpty(load(FIRST_START_APP))
    fun setFirstStartApp(status: Boolean) = save(FIRST_START_APP, status.toString())



    // Notification

    private const val NOTIFICATION_NEWS = "api:notification_news"
    private val notificationNewsType = object : TypeToken<List<NotificationNews>>() {}.type

    private const val NOTIFICATION_NEWS_IDS = "api:notification_news_ids"
    fun getNotificationReadedIds(): Set<String> {
        // With nothing stored, the "" default splits into a set holding one empty string rather
        // than an empty set.
        val ids = loadInBigPref(NOTIFICATION_NEWS_IDS, "")
        if (ids != null) {
            return ids.split(",").toSet()
        }
        return setOf()
    }
    fun appendNotificationIds(ids: List<String>) {
        // Replaces the stored ids with the given list joined by commas, so [a, b] becomes "a,b".
        // Earlier ids are not kept.
        saveInBigPref(NOTIFICATION_NEWS_IDS, ids.joinToString(","))
    }

    fun getNotificationNews(): List<NotificationNews> {
        val json = loadInBigPref(NOTIFICATION_NEWS, "")
        val items: MutableList<NotificationNews> = if (TextUtils.isEmpty(json)) {
            mutableListOf()
        } else {
            // Gson fills the TypeToken's List type. The result is then sorted in place, newest
            // timestamp first.
            Gson().fromJson(json, notificationNewsType)
        }
        if (items.size > 1) {
            items.sortByDescending { it.timestamp }
        }
        return items
    }

    fun appendNotificationNews(item: NotificationNews) {
        val items = getNotificationNews().toMutableList()
        items.add(item)
        if (items.size > 1) {
            // Sorting newest first before take(200) makes the oldest entries the ones dropped: 201
            // items lose the single oldest.
            items.sortByDescending { it.timestamp }
        }
        // keep only the newest 200 notifications
        saveInBigPref(NOTIFICATION_NEWS, Gson().toJson(items.take(200)))
    }


    // Property forms of the accessors above, as the screens read and write them (the JVM names
    // differ from the get/set functions, which Java and other callers keep using).
    var firebaseToken: String
        @JvmName("firebaseTokenGet") get() = getFirebaseToken()
        @JvmName("firebaseTokenSet") set(value) = setFirebaseToken(value)
    var fingerPrint: String
        @JvmName("fingerPrintGet") get() = getFingerPrint()
        @JvmName("fingerPrintSet") set(value) = setFingerPrint(value)
    var localePassword: String
        @JvmName("localePasswordGet") get() = getLocalePassword()
        @JvmName("localePasswordSet") set(value) = setLocalePassword(value)
    var completeSetting: Boolean
        @JvmName("completeSettingGet") get() = getCompleteSetting()
        @JvmName("completeSettingSet") set(value) = setCompleteSetting(value)
    var otpSend: Pair<Int, Long>
        @JvmName("otpSendGet") get() = getOtpSend()
        @JvmName("otpSendSet") set(value) = setOtpSend(value)
    var oneShotAddCardDialog: Boolean
        @JvmName("oneShotAddCardDialogGet") get() = getOneShotAddCardDialog()
        @JvmName("oneShotAddCardDialogSet") set(value) = setOneShotAddCardDialog(value)
    var showBrightnessDialog: Boolean
        @JvmName("showBrightnessDialogGet") get() = getShowBrightnessDialog()
        @JvmName("showBrightnessDialogSet") set(value) = setShowBrightnessDialog(value)
    var dataMigrationFlag: Boolean
        @JvmName("dataMigrationFlagGet") get() = getDataMigrationFlag()
        @JvmName("dataMigrationFlagSet") set(value) = setDataMigrationFlag(value)
    /**
     * Typed as nullable so that assigning null removes the stored directory. Reading still returns
     * "" when the key is absent.
     */
    var clientDirectory: String?
        @JvmName("clientDirectoryGet") get() = getClientDirectory()
        @JvmName("clientDirectorySet") set(value) = setClientDirectory(value)
    var firstStartApp: Boolean
        @JvmName("firstStartAppGet") get() = isFirstStartApp()
        @JvmName("firstStartAppSet") set(value) = setFirstStartApp(value)
    /**
     * This property's getter would compile to isFirstStartApp(), the same JVM signature as the
     * function, so it needs its own JVM name. It returns the same value as firstStartApp.
     */
    val isFirstStartApp: Boolean
        @JvmName("isFirstStartAppGet") get() = isFirstStartApp()
    val notificationNews: List<NotificationNews>
        @JvmName("notificationNewsGet") get() = getNotificationNews()
    val notificationReadedIds: Set<String>
        @JvmName("notificationReadedIdsGet") get() = getNotificationReadedIds()

    // The selected card's balance and status as the dashboard header last showed them, the card
    // it belongs to, and whether a blocked card's payment notice is still to be shown.
    private const val BALANCE_BALANCE = "api:balance_balance"
    private const val BALANCE_CARD_STATUS = "api:balance_card_status"
    private const val ACTIVE_CARD = "api:active_card"
    private const val PAYMENT_NOTIFICATION = "api:payment_notification"
    private const val CARD_BLOCKED = "api:card_blocked"

    /**
     * Defaults to "0" when no balance has been saved.
     */
    var balance_Balance: String
        get() = load(BALANCE_BALANCE, "0") ?: "0"
        set(value) = save(BALANCE_BALANCE, value)
    var balance_cardStatus: String
        get() = load(BALANCE_CARD_STATUS, "") ?: ""
        set(value) = save(BALANCE_CARD_STATUS, value)
    var activeCard: String
        get() = load(ACTIVE_CARD, "") ?: ""
        set(value) = save(ACTIVE_CARD, value)
    /**
     * These two keys are stored with putBoolean, so they must not be read through load, which uses
     * getString. SharedPreferences throws a ClassCastException on that type mismatch.
     */
    var paymentNotification: Boolean
        get() = sp.getBoolean(PAYMENT_NOTIFICATION, false)
        set(value) = sp.edit().putBoolean(PAYMENT_NOTIFICATION, value).apply()
    var isCardBlocked: Boolean
        get() = sp.getBoolean(CARD_BLOCKED, false)
        set(value) = sp.edit().putBoolean(CARD_BLOCKED, value).apply()
}
