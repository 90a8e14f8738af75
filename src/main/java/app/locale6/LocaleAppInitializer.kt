/*
 * Applies the locale stored in LocalePreference through LocaleHelper when the main process starts,
 * and again on every configuration change. onProcessCreate only delegates to the default.
 */
package app.locale6

import android.app.Application
import android.content.res.Configuration
import app.lifecycle4.ApplicationCallbacks
import app.locale4.LocaleHelper
import app.locale7.LocalePreference

internal class LocaleAppInitializer(private val localePreference: LocalePreference) : ApplicationCallbacks {

    override fun onProcessCreate(application: Application) {
        super.onProcessCreate(application)
    }

    override fun onMainProcessCreate(application: Application) {
        val context = application.applicationContext
        // The locale is applied before the superclass callback runs, so any default main-process
        // handling already sees it.
        LocaleHelper.instance.applyLocale(context, localePreference.locale)
        super.onMainProcessCreate(application)
    }

    override fun onConfigurationChanged(application: Application, newConfig: Configuration) {
        // Unlike onMainProcessCreate, this passes the Application itself rather than its
        // applicationContext, and it does not call super.
        LocaleHelper.instance.applyLocale(application, localePreference.locale)
    }
}
