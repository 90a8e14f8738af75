/*
 * Models one voucher record decoded from JSON with upper-case keys, keeping each field private
 * behind a plain getter. Balance, discount, expiry date and value stay as raw strings with no
 * parsing here, while ACTIVE and DISCOUNTMODE are resolved through contextual serializers from the
 * serializers module used for decoding.
 */
package voucher6

import status.ConnectionStatus
import hc.ValueHolder
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import voucher.VoucherType

/**
 * No constructor parameter has a default, so decoding throws if any of the eight keys is absent.
 */
@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.voucher.check.VoucherCheckDataResponse")
class VoucherCheckDataResponse(

    @SerialName("VOUCHERCODE")
    private val voucherCode: String,

    @SerialName("DESCRIPTION")
    private val description: String,

    @SerialName("DISCOUNT")
    private val discount: String,

    @Contextual
    @SerialName("ACTIVE")
    private val active: ConnectionStatus,

    @Contextual
    @SerialName("DISCOUNTMODE")
    private val discountMode: VoucherType,

    @SerialName("EXPIRYDATE")
    private val expiryDate: String,

    @SerialName("BALANCE")
    private val balance: String,

    @SerialName("VALUE")
    private val value: String,
) : ValueHolder {

    fun getBalance(): String = balance

    fun getDescription(): String = description

    fun getDiscount(): String = discount

    fun getExpiryDate(): String = expiryDate

    fun getActive(): ConnectionStatus = active

    /**
     * Satisfies ValueHolder by returning the raw VALUE string unchanged.
     */
    override fun getValue(): String = value

    fun getDiscountMode(): VoucherType = discountMode

    fun getVoucherCode(): String = voucherCode
}
