/*
 * Builds the coupon screen from the app bar layout. It pads the bar and the action button for the
 * status and navigation bar insets, draws the voucher code as a QR bitmap, and fills the title and
 * subtitle from the voucher state. The close image and the action button share one ClickThrottle
 * timestamp, so a tap on either one blocks both for a short time. The window is at full brightness
 * while the lifecycle is resumed and is reset on pause.
 */
package app.payment.qr

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.view.Window
import android.widget.ImageView
import app.ui.binding8.AppBarBinding
import throttle.ClickThrottle
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.subscribe
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import dev.chrisbanes.insetter.applyInsetter
import java.util.EnumMap
import ui.coupon.CouponRib
import voucher.details.VoucherDetailsQrState

public fun ViewContext.createView(rib: CouponRib): View {
    val binding = AppBarBinding.inflate(
        InflaterUtils.layoutInflater(this),
        parent,
        false,
    )

    binding.appBarLayout.applyInsetter {
        type(statusBars = true) {
            padding(top = true)
        }
    }

    binding.actionButton.applyInsetter {
        type(navigationBars = true) {
            padding(bottom = true)
        }
    }
    // bind cupon
    renderQrCode(binding.backgroundImage, (rib.state.state as VoucherDetailsQrState).code)
    binding.titleText.text=(rib.state.state as VoucherDetailsQrState).description
    binding.subtitleText.text=(rib.state.state as VoucherDetailsQrState).expiryDate


    // repeated clicks within 500 ms are ignored
    binding.phoneImage.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
        // A tap is accepted once at least 501 ms have passed, or when the gap is negative.
        // Example: last tap at 1000 and now 1400 gives 400, so the tap is ignored; now 1501 gives
        // 501, so it is accepted.
        if (elapsed < 0L || elapsed >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.dismiss()
        }
    }
    binding.actionButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
        if (elapsed < 0L || elapsed >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.retry()
        }
    }

    bindBrightnessLifecycle(lifecycle, binding.root)

    return binding.root
}

private fun renderQrCode(imageView: ImageView, content: String) {
    val size = 500
    val hints: MutableMap<EncodeHintType, Any?> = EnumMap(EncodeHintType::class.java)


    // A margin of 0 leaves no white border around the code.
    hints[EncodeHintType.MARGIN] = 0
    val byteMatrix = MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
    val pixels = IntArray(size * size)
    (0 until size).forEach { y ->
        val offset = y * size
        (0 until size).forEach { x ->
            pixels[offset + x] = if (byteMatrix.get(x, y)) Color.BLACK else Color.WHITE
        }
    }

    // RGB_565 stores no alpha and uses two bytes per pixel, which is enough for pure black and
    // white.
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
    bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
    imageView.setImageBitmap(bitmap)
}

private fun bindBrightnessLifecycle(lifecycle: Lifecycle, view: View) {
    // Takes the view's context as the Activity, or unwraps a single ContextWrapper level. A deeper
    // wrapper, or a base context that is not an Activity, makes the cast fail.
    val window: Window = (if (view.context is Activity) {
        (view.context as Activity).window
    } else {
        if (view.context !is ContextWrapper) throw IllegalStateException(
            "You must call a window directly from activity"
        )
        ((view.context as ContextWrapper).baseContext as Activity).window
    })

    val lp = window.attributes
    // A screenBrightness of 1f forces full brightness and -1f returns to the user's own setting.
    // The same attributes object is changed and then assigned back, so the window applies the new
    // value.
    lifecycle.subscribe(
        onResume = {
            lp.screenBrightness = 1f
            window.attributes = lp
        },
        onPause = {
            lp.screenBrightness = -1f
            window.attributes = lp
        },
    )
}
