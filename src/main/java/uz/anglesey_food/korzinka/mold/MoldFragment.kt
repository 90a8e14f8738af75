package uz.anglesey_food.korzinka.mold

import androidx.fragment.app.Fragment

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

    /** Saves the app language [code] (uz, ru, en) and rebuilds the activity in it. */
    fun setLang(code: String) {
        uz.anglesey_food.korzinka.datasource.prefs.Pref.setLanguage(code)
        activity?.recreate()
    }
}
