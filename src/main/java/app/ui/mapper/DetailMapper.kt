/*
 * Wraps a VoucherBanner as a StateSource whose state is BannerDetails with its banner, voucher
 * name, code and sharing image; a null description becomes an empty string.
 */
package app.ui.mapper

import voucher9.VoucherBanner
import app.multiactivity.BannerDetails
import state.StateSource

fun VoucherBanner.mapDetail(): StateSource = object : StateSource {
    override val state get() = this@mapDetail.let { note ->
        BannerDetails(
            bannerImage = note.bannerImage,
            bannerTitle = note.bannerTitle,
            bannerDescription = note.bannerDescription.orEmpty(),
            voucherName = note.voucherName,
            voucherCode = note.voucherCode,
            sharingImage = note.sharingImage,
        )
    }
}
