/*
 * Shows the intro_lang layout and lets the user pick a language, where tapping one of three views
 * passes "ru", "uz" or "en" to setLang.
 */
package uz.anglesey_food.korzinka.ui.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.mold.MoldFragment

class IntroLangFragment: MoldFragment() {
    companion object {
        fun newInstance(): IntroLangFragment {
            return IntroLangFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.intro_lang, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The listeners are bound once the view exists, and the safe calls skip any of these ids
        // that the layout lacks.
        view?.findViewById<View>(R.id.tv_ru)?.setOnClickListener { setLang("ru") }
        view?.findViewById<View>(R.id.tv_uz)?.setOnClickListener { setLang("uz") }
        view?.findViewById<View>(R.id.tv_en)?.setOnClickListener { setLang("en") }
    }
}
