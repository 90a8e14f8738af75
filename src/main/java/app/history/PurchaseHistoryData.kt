/*
 * Holds one purchase history entry as a Parcelable value and maps it to a
 * TransactionDetailsConfigurationData. The mapping renames several fields: checkSummary becomes
 * amount and market becomes additional. date, time, id, historyType, totalBonus and totalSum are
 * not passed on.
 */
package app.history

import android.os.Parcelable
import domain.HistoryType
import kotlinx.parcelize.Parcelize
import transaction.TransactionDetailsConfigurationData

@Parcelize
data class PurchaseHistoryData(
    val accrued: String?,
    val birthday: String?,
    val cardNumber: String,
    val checkSummary: String?,
    val date: String,
    val dateTime: String,
    val debited: String?,
    val historyType: HistoryType,
    val id: String,
    val market: String?,
    val marketAddress: String?,
    val marketShortName: String?,
    val onePercent: String?,
    val percentage: String?,
    val product: String?,
    val receiptId: String?,
    val receiptDate: String?,
    val time: String,
    val totalBonus: String?,
    val totalSum: String?,
    val serviceTitle: String,
    val serviceImage: String,
    val isVotingAvailable: Boolean
) : Parcelable {
    /**
     * serviceTitle takes marketShortName and falls back to the non-null serviceTitle only when
     * marketShortName is null. createdAt comes from dateTime, not from date or time.
     */
    fun toHistoryItem(): TransactionDetailsConfigurationData = TransactionDetailsConfigurationData(
        accruedTotal = accrued,
        birthday = birthday,
        cardNumber = cardNumber,
        amount = checkSummary,
        createdAt = dateTime,
        debit = debited,
        additional = market,
        marketAddress = marketAddress,
        serviceTitle = marketShortName ?: serviceTitle,
        onePercent = onePercent,
        percentage = percentage,
        product = product,
        receiptDate = receiptDate,
        receiptId = receiptId,
        serviceLogo = serviceImage,
        isVotingAvailable = isVotingAvailable
    )
}
