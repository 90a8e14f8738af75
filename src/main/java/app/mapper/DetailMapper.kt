/*
 * Adapts a VoucherDataResponse into a StateSource whose state getter builds a VoucherBanner. It
 * copies the response fields and turns the expiry date into localized display text.
 */
package app.mapper

import cardpending.model.DateFormatter
import core.resources.ResourceManager
import state.StateSource
import strings.OtpStrings
import voucher5.VoucherDataResponse
import voucher9.VoucherBanner

internal fun VoucherDataResponse.toDetails(dateFormat: DateFormatter, resourceManager: ResourceManager) : StateSource = object : StateSource {
    override val state: VoucherBanner get() {
        // The arguments are positional, so their order must match VoucherBanner's constructor. The
        // expiry text is rebuilt through dateFormat and resourceManager each time state is read.
        return VoucherBanner(
            this@toDetails.voucherName,
            this@toDetails.bannerTitle,
            this@toDetails.bannerDescription,
            this@toDetails.bannerBackgroundColor,
            this@toDetails.bannerPrimaryTextColor,
            this@toDetails.bannerSecondaryTextColor,
            this@toDetails.bannerImage,
            this@toDetails.voucherCode,
            this@toDetails.cardNumber,
            this@toDetails.active,
            resourceManager.getString(OtpStrings.expiryDateFormat, dateFormat.formatDisplayDate(this@toDetails.expiryDate)),
            this@toDetails.sharingImage
        )
    }
}
