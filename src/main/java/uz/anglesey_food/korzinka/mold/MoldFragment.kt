package uz.anglesey_food.korzinka.mold

import android.widget.Toast
import androidx.fragment.app.Fragment
import uz.anglesey_food.korzinka.R

/**
 * The older version's base fragment, written from its callers: it tells its MoldActivity when it
 * starts, and may take the back press ([onBackPressed] returns true when it did).
 */
open class MoldFragment : Fragment() {

    override fun onStart() {
        super.onStart()
        (activity as? MoldActivity)?.onFragmentStart(this)
    }

    open fun onBackPressed(): Boolean = false

    /** Shows [text] in a short toast; nothing when the fragment is detached. */
    fun toast(text: String) {
        val context = context ?: return
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /** Tells the user that no card data could be had (neither from the server nor cached). */
    fun showErrorNoCooder() {
        MoldUtil.showInfo(activity, R.drawable.ic_message_warning, getString(R.string.unk_error))
    }

    /** Saves the app language [code] (uz, ru, en) and rebuilds the activity in it. */
    fun setLang(code: String) {
        uz.anglesey_food.korzinka.datasource.prefs.Pref.setLanguage(code)
        activity?.recreate()
    }
}
