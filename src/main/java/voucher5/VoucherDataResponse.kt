/*
 * Models a voucher received as JSON, mapping snake_case keys onto Kotlin properties and marking
 * the object as state through StateHolder.
 */
package voucher5

import state.StateHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This class-level SerialName replaces the Kotlin class name wherever the type name is written,
 * such as in polymorphic serialization.
 */
@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.voucher.VoucherDataResponse")
class VoucherDataResponse(
    @SerialName("voucher_name")
    val voucherName: String,
    @SerialName("banner_title")
    val bannerTitle: String,
    @SerialName("banner_description")
    val bannerDescription: String?,
    @SerialName("banner_background_color")
    val bannerBackgroundColor: String,
    @SerialName("banner_primary_text_color")
    val bannerPrimaryTextColor: String,
    @SerialName("banner_secondary_text_color")
    val bannerSecondaryTextColor: String,
    @SerialName("banner_image")
    val bannerImage: String?,
    @SerialName("voucher_code")
    val voucherCode: String,
    @SerialName("active")
    val active: Boolean,
    @SerialName("expirydate")
    val expiryDate: String,
    @SerialName("sharing_image")
    val sharingImage: String?,
    @SerialName("card_number")
    val cardNumber: String?
) : StateHolder
