/*
 * Keeps the card history amounts as raw strings. Each getter splits its amount into a whole part,
 * grouped with a space separator, and a fractional part with its leading dot, ready to display
 * separately. DEFAULT holds "0" in every field.
 */
package uz.anglesey_food.korzinka.ui.cards.cardHistory

import android.text.TextUtils
import uz.anglesey_food.korzinka.util.NumberFormatter

class CardHistoryInfo(
    val totalAmount: String,
    val accruedPerMonth: String,
    val shot: String,
    val balance: String,
    val forMonth: String,
    val forQuarter: String,
    val monthlyAmount: String,
    val quarterlyAmount: String,
) {

    companion object{
        val DEFAULT = CardHistoryInfo(
            "0","0","0","0","0","0","0","0"
        )
    }

    private fun formatNumber(num:String):Pair<String,String>{
        // An empty amount gives ("0", ".00").
        if(TextUtils.isEmpty(num)) return Pair("0", ".00")

        val sp = num.split(".")
        // For "1234567.5", the whole part "1234567" goes to formatDecimal and the fraction is
        // ".5", which is not padded. With no dot, or with more than one dot, the fraction falls
        // back to ".00".
        return Pair(NumberFormatter.formatDecimal(' ',sp[0]),if(sp.size == 2) ".${sp[1]}" else ".00")

    }

    fun getTotal():Pair<String,String> = formatNumber(totalAmount)

    fun getAccruedPerMonthFormatted():Pair<String,String> = formatNumber(accruedPerMonth)

    fun getShotFormatted():Pair<String,String> = formatNumber(shot)

    fun getBalanceFormatted():Pair<String,String> = formatNumber(balance)

    fun getForMonthFormatted():Pair<String,String> = formatNumber(forMonth)

    fun getForQuarterFormatted():Pair<String,String> = formatNumber(forQuarter)

    fun getMonthly():Pair<String,String> = formatNumber(monthlyAmount)

    fun getQuarterly():Pair<String,String> = formatNumber(quarterlyAmount)
}
