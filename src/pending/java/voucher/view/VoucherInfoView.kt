package voucher.view

import com.arkivanov.decompose.extensions.android.ViewContext as c_2
import N0.d_2
import android.os.SystemClock
import android.view.View
import com.bumptech.glide.Glide
import t1.G_2
import throttle.ClickThrottle
import v1.k_2
import voucher.info.R
import actionbinding.ActionItemBinding
import voucher.info.rib.VoucherInfoRib

fun c_2.createView(rib: VoucherInfoRib): View {
    val binding = ActionItemBinding.inflate(
        d_2.c(this), parent, false
    )

    val dimensionPixelSize =
        d_2.b(this).resources.getDimensionPixelSize(R.dimen.image_corner_radius)

    Glide.with(binding.root)
        .load(rib.state.b().imageUrl)
        .j0(G_2(dimensionPixelSize))
        .H0(k_2.i())
        .into(binding.imageView)

    // Glide is still asked to load a null or empty URL; only the visibility depends on it.
    binding.imageView.visibility = if (rib.state.b().imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE

    binding.imageClose.setThrottledOnClickListener {
        rib.onHelpClick()
    }

    binding.subtitleView.text = rib.state.b().title
    binding.titleView.text = rib.state.b().description

    // Exactly one of the share and open buttons is visible, chosen by isVoucher. The play button
    // is independent.
    binding.shareInstButton.visibility = if(!rib.state.b().isVoucher) View.VISIBLE else View.GONE
    binding.openVoucherButton.visibility = if(rib.state.b().isVoucher) View.VISIBLE else View.GONE
    binding.playGameButton.visibility = if(rib.state.b().playGameIsAvailable) View.VISIBLE else View.GONE

    binding.shareInstButton.setThrottledOnClickListener {
        rib.onContinueClick()
    }

    binding.openVoucherButton.setThrottledOnClickListener {
        rib.onRetryClick()
    }

    binding.playGameButton.setThrottledOnClickListener {
        rib.onCloseClick()
    }

    return binding.root
}

/**
 * ClickThrottle.lastClickTime is shared state, so an accepted click on one throttled view also
 * blocks clicks on any other view using it.
 */
private inline fun View.setThrottledOnClickListener(crossinline onClick: () -> Unit) {
    setOnClickListener {
        // elapsedRealtime is monotonic, so changes to the wall clock never affect the throttle.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // Ignores clicks that come within 500 ms of the last accepted one
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            onClick()
        }
    }
}
