/*
 * Turns a Repository response code into a warning dialog through MoldUtil.showInfo, choosing the
 * message text, the button label and an optional block for each known code; any other code shows
 * the response's own message. withButton decides whether most branches pass a button label or
 * null. Every call ends by logging the code and message through MyDebugUtils.
 */
package uz.anglesey_food.korzinka.network

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.datasource.Repository
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.ui.cards.addExistCard.RecoveryCardFragment
import uz.anglesey_food.korzinka.util.MyDebugUtils

object ErrorApi {

    const val K1013 = "1013"
    const val K3010 = "3010"             // Неверный штрихкод или номер телефона
    const val K3011 = "3011"             // Обратитесь в поддержку
    const val K3012 = "3012"
    const val K7777 = "7777"             // Обратитесь в кол центр
    const val K8888 = "8888"             // Обновите версию приложения
    const val K9999 = "9999"


    /**
     * Reuses the K3011 branch of showError by passing it a Repository built from that code.
     */
    fun showErrorRecoveryCardBlock(activity: Activity, withButton: Boolean = true) {
        showError(activity, Repository(K3011, "", null), withButton)
    }

    fun showError(activity: Activity, response: Repository, withButton: Boolean = true) {
        // Codes are compared as strings, so a response code must match a constant exactly, for
        // example "3010", to get its own dialog.
        when (response.code) {
            K1013 -> {
                MoldUtil.showInfo(activity,
                    R.drawable.ic_message_warning,
                    activity.getString(R.string.api_code_1013),
                    if (withButton) activity.getString(R.string.enter_data) else null)
            }
            // This branch and K3012 pass a block that opens RecoveryCardFragment through
            // MoldUtil.addContent.
            K3010 -> { // Неверный штрихкод или номер телефона
                MoldUtil.showInfo(activity,
                    R.drawable.ic_message_warning,
                    activity.getString(R.string.invalid_barcode_or_phone_number),
                    if (withButton) activity.getString(R.string.enter_data) else null
                ) {
                    MoldUtil.addContent(activity, RecoveryCardFragment.newInstance())
                }
            }
            // Here the button label is the support phone string, whatever withButton says.
            K3011 -> { // Обратитесь в поддержку
                MoldUtil.showInfo(activity, R.drawable.ic_message_warning,
                    activity.getString(R.string.api_code_3011),
                    activity.getString(R.string.support_phone)) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed. The same string serves as both label and number.
                    activity.startActivity(Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:${activity.getString(R.string.support_phone)}"))
                    )
                }
            }
            K3012 -> {
                MoldUtil.showInfo(
                    activity, R.drawable.ic_message_warning,
                    activity.getString(R.string.api_code_3012),
                    if (withButton) activity.getString(R.string.enter_data) else null
                ) {
                    MoldUtil.addContent(activity, RecoveryCardFragment.newInstance())
                }
            }
            K7777 -> { // Обратитесь в кол центр
                MoldUtil.showInfo(activity, R.drawable.ic_message_warning,
                    activity.getString(R.string.api_code_7777),
                    if (withButton) activity.getString(R.string.call_the_call_center) else null) {
                    // The number dialed is the same support_phone string used for K3011.
                    activity.startActivity(Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:${activity.getString(R.string.support_phone)}")))
                }
            }
            // Like K3011, this branch passes its button label whatever withButton says.
            K8888 -> { // Обновите версию приложения
                MoldUtil.showInfo(activity, R.drawable.ic_message_warning,
                    activity.getString(R.string.application_upgrade),
                    activity.getString(R.string.btn_upgrade_app)) {
                    // The market scheme is tried first; if no app handles it,
                    // ActivityNotFoundException sends the same request to the web store page
                    // instead.
                    try {
                        val uri = Uri.parse("market://details?id=" + "YOUR_APP_ID")
                        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: ActivityNotFoundException) {
                        val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + "YOUR_APP_ID")
                        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                    // finish runs after either path and closes the current screen once the store
                    // has been asked to open.
                    activity.finish()
                }
            }
            K9999 -> {
                MoldUtil.showInfo(activity, R.drawable.ic_message_warning,
                    activity.getString(R.string.api_code_9999),
                    if (withButton) activity.getString(R.string.enter_data) else null)
            }

            else -> {
                // No button label or block is passed here. The response message is shown, falling
                // back to unk_error when it is null.
                MoldUtil.showInfo(activity, R.drawable.ic_message_warning,
                    response.message ?: activity.getString(R.string.unk_error))
            }
        }
        MyDebugUtils.myPrintLn("ErrorApi", "showError", response.code, response.message)
    }
}
