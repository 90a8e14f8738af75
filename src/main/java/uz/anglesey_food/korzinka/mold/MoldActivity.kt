package uz.anglesey_food.korzinka.mold

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import uz.anglesey_food.korzinka.R

/**
 * The older version's base activity, written from its callers: it shows one content fragment at
 * a time ([replaceContent]), carries the result a closing screen hands back to the one below it
 * ([popResult], set through MoldUtil.popResult), and hears when a content fragment starts.
 */
abstract class MoldActivity : AppCompatActivity() {

    /** What the last closed screen handed back; the screen that reads it sets it to null. */
    var popResult: Any? = null

    /** The "please wait" dialog the network calls show while a request runs and close after. */
    val progressDialog: android.app.Dialog? by lazy {
        android.app.ProgressDialog(this).apply {
            setMessage(getString(R.string.please_wait))
            setCancelable(false)
        }
    }

    abstract fun replaceContent(fragment: MoldFragment, addToBackStack: Boolean = false)

    abstract fun getContentFragment(): Fragment?

    /**
     * Shows [message] in the activity's info banner with the [resId] icon; a button shows when
     * both [buttonText] and [btnClick] are given.
     */
    abstract fun showInfo(
        resId: Int = R.drawable.ic_message_warning,
        message: String,
        buttonText: String? = "",
        btnClick: (() -> Unit)? = null
    )

    /** Called by every MoldFragment in its onStart. */
    open fun onFragmentStart(fragment: MoldFragment) {
    }
}
