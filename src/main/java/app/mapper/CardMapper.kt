/*
 * Adapts a VoucherBanner into a StateSource whose state getter builds a new
 * VoucherCardViewRenderer from the banner's current fields on every read.
 */
package app.mapper

import cardpending.model.VoucherCardViewRenderer
import state.StateSource
import voucher9.VoucherBanner

internal fun VoucherBanner.toCard(): StateSource = object : StateSource {
    override val state: VoucherCardViewRenderer get() {
        return this@toCard.run {
            // A null bannerDescription becomes an empty string. Every other field is passed
            // through unchanged.
            VoucherCardViewRenderer(
                image = bannerImage,
                title = bannerTitle,
                description = bannerDescription ?: "",
                voucherName = voucherName,
                voucherCode = voucherCode,
                imagePath = sharingImage
            )
        }
    }
}
