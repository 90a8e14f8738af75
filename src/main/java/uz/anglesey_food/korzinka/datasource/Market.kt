/*
 * Describes one shop with the string fields it receives, and derives map, search and display
 * values from them. The project_id code sets the chain flags. Those flags and isShopOpen together
 * pick one of the marker bitmaps reached through the ShopMapFragment class. The localised getters
 * read Pref.language each time they are called, so a language change takes effect without
 * rebuilding the object.
 */
package uz.anglesey_food.korzinka.datasource

import android.text.TextUtils
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import java.util.Date
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.textWatchers.PhoneTextWatcher
import uz.anglesey_food.korzinka.ui.shop_map.ShopMapFragment
import uz.anglesey_food.korzinka.util.DateUtil

/**
 * open_time and close_time must parse as integers once the colons are removed, or isShopOpen
 * throws NumberFormatException. lat and lon may be null or empty.
 */
class Market(val id: String,
             val project_id: String,
             val city: String,
             val district: String,
             val lon: String?,
             val lat: String?,
             val open_time: String,
             val close_time: String,
             val work_hours_ru: String,
             val work_hours_uz: String,
             val work_hours_en: String,
             val market_name_ru: String,
             val market_name_uz: String,
             val market_name_en: String,
             val market_synonyms_uz: String?,
             val market_synonyms_ru: String?,
             val market_synonyms_en: String?,
             val market_address_ru: String,
             val market_address_uz: String,
             val market_address_en: String,
             val market_phone: String) {

    /**
     * Each flag compares project_id with one fixed code, so at most one flag is true. An id that
     * matches none of them, such as "1" or "6", falls through to the krz icons.
     */
    val isRedTag get() = project_id == "2"

    val isSmart get() = project_id == "3"

    val isDiscount get() = project_id == "4"

    val isFlo get() = project_id == "5"

    val isFloOutlet get() = project_id == "7"

    val isDiscountNukus get() = project_id == "8"

    /**
     * Checks the open state first, then tests the flags in a fixed order (red, smart, dsk, flo,
     * floOutlet, dskNukus) and falls back to krz. For example, project_id "4" while open yields
     * dskTabOn.
     */
    fun getSelectIcon(serverTime: Long): BitmapDescriptor {
        return if (isShopOpen(serverTime))
            if (isRedTag) ShopMapFragment.redTabOn
            else if (isSmart) ShopMapFragment.smartTabOn
            else if (isDiscount) ShopMapFragment.dskTabOn
            else if (isFlo) ShopMapFragment.floTabOn
            else if (isFloOutlet) ShopMapFragment.floOutletTabOn
            else if (isDiscountNukus) ShopMapFragment.dskNukusTabOn
            else ShopMapFragment.krzTabOn
        else
            if (isRedTag) ShopMapFragment.redTabOff
            else if (isSmart) ShopMapFragment.smartTabOff
            else if (isDiscount) ShopMapFragment.dskTabOff
            else if (isFlo) ShopMapFragment.floTabOff
            else if (isFloOutlet) ShopMapFragment.floOutletTabOff
            else if (isDiscountNukus) ShopMapFragment.dskNukusTabOff
            else ShopMapFragment.krzTabOff
    }

    /**
     * Uses the same branching as getSelectIcon but returns the Pin bitmaps, with
     * krzMainOn/krzMainOff as the fallback. A new project code has to be added to both methods.
     */
    fun getUnSelectIcon(serverTime: Long): BitmapDescriptor {
        return if (isShopOpen(serverTime))
            if (isRedTag) ShopMapFragment.redPinOn
            else if (isSmart) ShopMapFragment.smartPinOn
            else if (isDiscount) ShopMapFragment.dskPinOn
            else if (isFlo) ShopMapFragment.floPinOn
            else if (isFloOutlet) ShopMapFragment.floOutletPinOn
            else if (isDiscountNukus) ShopMapFragment.dskNukusPinOn
            else ShopMapFragment.krzMainOn
        else
            if (isRedTag) ShopMapFragment.redPinOff
            else if (isSmart) ShopMapFragment.smartPinOff
            else if (isDiscount) ShopMapFragment.dskPinOff
            else if (isFlo) ShopMapFragment.floPinOff
            else if (isFloOutlet) ShopMapFragment.floOutletPinOff
            else if (isDiscountNukus) ShopMapFragment.dskNukusPinOff
            else ShopMapFragment.krzMainOff
    }

    /**
     * Concatenating a null synonym produces the text "null", which replace then removes. lowercase
     * applies only to the synonym group, so the three names keep their original case.
     */
    fun getSearchText(): String {
        return (market_name_en + " " + market_name_uz + " " + market_name_ru + " " +
                (market_synonyms_en + " " + market_synonyms_ru + " " + market_synonyms_uz).replace("null", "").lowercase())
    }

    /**
     * Brackets and dashes become spaces, and one pass then collapses double spaces. For example,
     * "(90) 123-45" becomes " 90  123 45" and then " 90 123 45".
     */
    fun getPhoneNumber(): String {
        return PhoneTextWatcher.getFinalPhone(market_phone).replace("(", " ")
                .replace(")", " ").replace("-", " ").replace("  ", " ")
    }

    /**
     * Compares times as HHmm integers, so 09:30 becomes 930, and both bounds are inclusive.
     * Overnight case: with open 08:00, close 02:00 and now 01:00, 200 < 800 selects the first
     * branch, and 200 >= 100 makes the shop open.
     */
    fun isShopOpen(serverTime: Long): Boolean {
        // The result is on the same hour-minute scale as open_time and close_time only if
        // FORMAT_AS_TIME uses the same colon layout.
        val nowString = DateUtil.format(Date(serverTime), DateUtil.FORMAT_AS_TIME)
        val now = nowString.replace(":", "").toInt()
        val openTime = open_time.replace(":", "").toInt()
        val closeTime = close_time.replace(":", "").toInt()

        // Closing time before opening time means the shop works past midnight
        return if (closeTime < openTime)
            (now >= openTime || closeTime >= now)
        else
            (openTime <= now && closeTime >= now)
    }

    fun getLatLng(): LatLng {
        return if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon))
            LatLng(-1.0, -1.0)
        else
            LatLng(lat!!.toDouble(), lon!!.toDouble())
    }

    /**
     * Shared rule for the three localised getters: "en", "uz" or "ru" picks that field, and any
     * other value, such as "de", gets the Russian text.
     */
    fun getMarkerName(): String {
        return when (Pref.language) {
            "en" -> market_name_en
            "uz" -> market_name_uz
            "ru" -> market_name_ru
            else -> market_name_ru
        }
    }

    fun getWorkHours(): String {
        return when (Pref.language) {
            "en" -> work_hours_en
            "uz" -> work_hours_uz
            "ru" -> work_hours_ru
            else -> work_hours_ru
        }
    }

    fun getAddress(): String {
        return when (Pref.language) {
            "en" -> market_address_en
            "uz" -> market_address_uz
            "ru" -> market_address_ru
            else -> market_address_ru
        }
    }
}
