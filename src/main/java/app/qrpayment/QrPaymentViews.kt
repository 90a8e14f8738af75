/*
 * Builds the promotion QR screen: it inflates the button panel, draws the component's code as a QR
 * bitmap, shows the description, sends close and action taps to dismiss and retry through one
 * shared click throttle, and raises window brightness while the lifecycle is resumed.
 */
package app.qrpayment

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import app.presenter2.PromotionQrComponent
import app.promotion.binding.ButtonPanelBinding
import throttle.ClickThrottle
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.subscribe
import feature.promotionqr.PromotionDetailsQrState
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils
import dev.chrisbanes.insetter.applyInsetter
import java.util.EnumMap
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.EncodeHintType

internal fun ViewContext.createView(rib: PromotionQrComponent): View {
    val binding = ButtonPanelBinding.inflate(InflaterUtils.layoutInflater(this), parent, false)

    binding.closeButton.applyInsetter {
        type(false, false, true) { padding(false, true) }
    }
    binding.actionButton.applyInsetter {
        type(false, true) { padding(false, false, false, true) }
    }

    // State is read once, so later state changes do not redraw the code or the title.
    binding.imageView.renderQrCode((rib.state.state as PromotionDetailsQrState).code)
    binding.titleView.text = (rib.state.state as PromotionDetailsQrState).description

    binding.closeButton.setOnClickListener {
        val curTime = SystemClock.elapsedRealtime()
        val diff = curTime - ClickThrottle.lastClickTime()
        // Accepts a tap only if at least 501 ms passed since the last throttled click, or if the
        // clock reads earlier than the stored time; e.g. last 1000 and now 1300 gives 300 and is
        // ignored, while now 1501 is accepted.
        if (0L > diff || diff >= 501) {
            ClickThrottle.updateLastClickTime(curTime)
            rib.dismiss()
        }
    }

    binding.actionButton.setOnClickListener {
        val curTime = SystemClock.elapsedRealtime()
        val diff = curTime - ClickThrottle.lastClickTime()
        // Shares the close button's timestamp, so a tap on either button blocks the other for 501
        // ms.
        if (0L > diff || diff >= 501) {
            ClickThrottle.updateLastClickTime(curTime)
            rib.retry()
        }
    }
    binding.root.applyBrightnessOnLifecycle(lifecycle)
    return binding.root
}

/**
 * Encodes content as a 500x500 QR matrix with no quiet zone, then copies it row by row into pixels
 * at index j*500+i, so module (3,2) lands at 1003.
 */
private fun ImageView.renderQrCode(content: String) {
    val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply { put(EncodeHintType.MARGIN, 0) }
    val matrix = MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, 500, 500, hints)

    val pixels = IntArray(500 * 500)
    for (j in 0 until 500) {
        for (i in 0 until 500) {
            pixels[j * 500 + i] = if (matrix.get(i, j)) Color.BLACK else Color.WHITE
        }
    }
    val bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.RGB_565)
    bitmap.setPixels(pixels, 0, 500, 0, 0, 500, 500)
    setImageBitmap(bitmap)
}

/**
 * Sets the screen to maximum brightness while this screen is resumed
 * and restores the device default brightness when it is paused
 */
private fun View.applyBrightnessOnLifecycle(lc: Lifecycle) {
    var window = when {
        context is Activity -> (context as Activity).window
        // A wrapper's base context must itself be an Activity, or the cast throws.
        context is ContextWrapper -> ((context as ContextWrapper).baseContext as Activity).window
        else -> error("You must call a window directly from activity")
    }
    // One attributes object is changed and set back on the window in both callbacks, since a
    // change takes effect only when assigned to window.attributes.
    val ll = window.attributes

    lc.subscribe(
        onResume = {
            ll.screenBrightness = 1f //100%
            window.attributes = ll
        },
        onPause = {
            ll.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            window.attributes = ll
        },
    )
}
