package app.locale4

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Applies the app's chosen language to the process and to a context's resources. */
object LocaleHelper {

    val instance: LocaleHelper get() = this

    /**
     * Makes [locale] the default, updates [context]'s resources to it and returns a context whose
     * configuration carries it.
     */
    @Suppress("DEPRECATION")
    fun applyLocale(context: Context, locale: Locale): Context {
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context.createConfigurationContext(configuration)
    }
}
