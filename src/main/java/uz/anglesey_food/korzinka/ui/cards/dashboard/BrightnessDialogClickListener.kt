/*
 * Handles a click on the brightness dialog by saving the don't-ask choice to Pref and then
 * dismissing the dialog.
 */
package uz.anglesey_food.korzinka.ui.cards.dashboard

import android.app.Dialog
import android.view.View
import android.widget.CheckBox

import uz.anglesey_food.korzinka.datasource.prefs.Pref

class BrightnessDialogClickListener(
    private val dontAskCheckBox: CheckBox,
    private val d: Dialog
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // A checked box stops the dialog from being shown again.
        Pref.showBrightnessDialog = !dontAskCheckBox.isChecked
        d.dismiss()
    }
}
