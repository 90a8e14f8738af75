/*
 * Turns a VoucherBanner into a StateSource producing a VoucherCardViewRenderer, copying the banner
 * fields across.
 */
package app.mapping.entity

import state.StateSource
import voucher.card.VoucherCardViewRenderer
import voucher9.VoucherBanner

fun VoucherBanner.toEntity(): StateSource = StateSource {
    VoucherCardViewRenderer(
        image = bannerImage,
        title = bannerTitle,
        description = bannerDescription.orEmpty(),
        footer = voucherName,
        endDate = voucherCode,
        sharingImage = sharingImage,
    )
}
