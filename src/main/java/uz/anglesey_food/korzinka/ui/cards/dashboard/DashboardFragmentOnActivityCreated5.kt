/*
 * Runnable that registers one App listener chosen by the type code stored on the App instance,
 * then clears that stored state.
 */
package uz.anglesey_food.korzinka.ui.cards.dashboard

import uz.anglesey_food.korzinka.App

internal class DashboardFragmentOnActivityCreated5(
    private val instance: App,
) : Runnable {

    override fun run() {
        instance.let {
            // A code other than "1", "2" or "0" registers nothing but still reaches the reset
            // below.
            when (it.mFirebaseType) {
                "1" -> {
                    App.observerChangeBalanceListener(it.mCardCode, true)
                }
                "2" -> {
                    App.observerNewsListener(true)
                }
                "0" -> {
                    App.observerNewCardListener(true)
                }
            }
            // Clearing both fields means each stored type and card code is consumed by a single
            // run.
            it.mFirebaseType = ""
            it.mCardCode = ""
        }
    }
}
