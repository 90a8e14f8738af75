/*
 * Click listener that opens the QR code screen for one card in the owner's activity and reports
 * the press to two analytics services.
 */
package uz.anglesey_food.korzinka.ui.cards.dashboard

import android.view.View
import com.facebook.appevents.AppEventsLogger
import com.yandex.metrica.YandexMetrica
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.ui.cards.CardQRcodeFragment

internal class DashboardFragmentReloadCardContent14(
    private val owner: DashboardFragment,
    private val card: CardDb?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.requireActivity().let {
            // The screen is added before logging, so a null card throws at !! and no event is
            // reported.
            MoldUtil.addContent(
                it, CardQRcodeFragment.newInstance(card!!.cardCode)
            )
            YandexMetrica.reportEvent("QR code", "pressed")
            // The logger uses the fragment's context, so this call needs the fragment to still be
            // attached.
            AppEventsLogger.newLogger(owner.requireContext()).logEvent("QR code pressed")
        }
    }
}
