/*
 * Completion handler for the recovery confirmation job: it closes the progress dialog, if one is
 * set, and then runs done.
 */
package uz.anglesey_food.korzinka.network

import uz.anglesey_food.korzinka.MainActivity
import uz.mold.job.Promise

class ConfirmRecoveryDone(private val activity: MainActivity, private val done: () -> Unit) :
    Promise.OnDone<Unit> {
    override fun onDone(result: Unit) {
        activity.progressDialog?.dismiss()
        done()
    }
}
