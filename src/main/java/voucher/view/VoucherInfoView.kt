/*
 * Builds the voucher info card from the screen's current state, read as LotteryBenefitState. The
 * image, the texts and which buttons show are fixed at creation, and clicks go back to the rib's
 * callbacks. Every button here goes through one throttle whose last-click time lives in the shared
 * ClickThrottle, so a tap on one button also blocks taps on the others for the window.
 */
package voucher.view

import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import android.os.SystemClock
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import throttle.ClickThrottle
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.promotion.lottery3.LotteryBenefitState
import voucher.info.R
import actionbinding.ActionItemBinding
import app.voucher3.VoucherScreen

fun ViewContext.createView(rib: VoucherScreen): View {
    val binding = ActionItemBinding.inflate(
        layoutInflater, parent, false
    )

    val dimensionPixelSize =
        context.resources.getDimensionPixelSize(R.dimen.image_corner_radius)

    // The load starts even when the URL is null or empty, and the next step hides the icon in that
    // case.
    Glide.with(binding.root)
        .load((rib.state.state as LotteryBenefitState).imageUrl)
        .transform(RoundedCorners(dimensionPixelSize))
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(binding.leadingIcon)

    binding.leadingIcon.visibility = if ((rib.state.state as LotteryBenefitState).imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE

    binding.trailingIcon.setThrottledOnClickListener {
        rib.onHelpClick()
    }

    binding.subtitleView.text = (rib.state.state as LotteryBenefitState).title
    binding.titleView.text = (rib.state.state as LotteryBenefitState).description

    // actionButton and primaryButton exclude each other, and isVoucher picks which one shows.
    // secondaryButton depends only on playGameIsAvailable.
    binding.actionButton.visibility = if(!(rib.state.state as LotteryBenefitState).isVoucher) View.VISIBLE else View.GONE
    binding.primaryButton.visibility = if((rib.state.state as LotteryBenefitState).isVoucher) View.VISIBLE else View.GONE
    binding.secondaryButton.visibility = if((rib.state.state as LotteryBenefitState).playGameIsAvailable) View.VISIBLE else View.GONE

    binding.actionButton.setThrottledOnClickListener {
        rib.onContinueClick()
    }

    binding.primaryButton.setThrottledOnClickListener {
        rib.onRetryClick()
    }

    binding.secondaryButton.setThrottledOnClickListener {
        rib.onCloseClick()
    }

    return binding.root
}

private inline fun View.setThrottledOnClickListener(crossinline onClick: () -> Unit) {
    setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Example: if the last accepted click was at 10000 ms, a click at 10400 gives 400 and is
        // dropped, while one at 10501 gives 501 and runs. A negative gap is accepted too.
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // Ignores clicks that come within 500 ms of the last accepted one
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            // Only accepted clicks update the stored time, so ignored rapid taps do not extend the
            // blocked window.
            ClickThrottle.lastClickTime = elapsedRealtime
            onClick()
        }
    }
}
