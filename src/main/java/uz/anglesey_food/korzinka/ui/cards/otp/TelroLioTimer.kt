/*
 * Counts down for a TelroLioFragment, writing the remaining time into its tv_timer view on each
 * tick, then storing 1 with the current time in Pref.otpSend and calling smsCodeTimeout. Both
 * callbacks do nothing once the fragment is no longer added.
 */
package uz.anglesey_food.korzinka.ui.cards.otp

import android.os.CountDownTimer
import android.widget.TextView

import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.prefs.Pref

class TelroLioTimer(
        private val fragment: TelroLioFragment,
        private val tickTime: Long,
        millisInFuture: Long,
        countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        if (!fragment.isAdded) {
            return
        }
        Pref.otpSend = Pair(1, System.currentTimeMillis())
        fragment.smsCodeTimeout()
    }

    override fun onTick(millisUntilFinished: Long) {
        if (!fragment.isAdded) {
            return
        }
        val seconds = millisUntilFinished / 1000
        val minute = seconds / 60
        val remSec = "0" + seconds % 60
        // For example, 125000 ms gives seconds 125, minute 2 and remSec "05", shown as "02:05";
        // the substring keeps the last two digits of the seconds.
        val timer = ("0" + minute) + ":" + remSec.substring(remSec.length - 2)
        fragment.view?.run {
            findViewById<TextView>(R.id.tv_timer)?.text = timer
        }
    }
}
