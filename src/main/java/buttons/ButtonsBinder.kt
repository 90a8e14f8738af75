package buttons

import android.os.SystemClock
import android.view.View
import buttonsbinding.DynAppChooserBinding
import app.cardlink.CardLinkView
import throttle.ClickThrottle
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

/**
 * Both buttons share ClickThrottle.lastClickTime with every other throttled click. A tap on either
 * one blocks all of them for the next 500 ms.
 */
fun ViewContext.bindButtons(rib: CardLinkView): View =

    DynAppChooserBinding.inflate(layoutInflater, parent, false)
        .apply {

            blockButton.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Ignore clicks that come within 500 ms of the previous one
                if (elapsedRealtime - ClickThrottle.lastClickTime in 0..500)
                    return@setOnClickListener

                // Only accepted clicks move the timestamp. Tapping every 100 ms still fires at 0
                // ms, then at 600 ms, and so on.
                ClickThrottle.lastClickTime = elapsedRealtime
                rib.onNextClicked()
            }
            cancelButton.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Ignore clicks that come within 500 ms of the previous one
                if (elapsedRealtime - ClickThrottle.lastClickTime in 0..500)
                    return@setOnClickListener

                ClickThrottle.lastClickTime = elapsedRealtime
                rib.onBackClicked()
            }
        }
        .root
