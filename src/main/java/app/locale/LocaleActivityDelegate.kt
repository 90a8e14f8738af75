/*
 * Keeps an activity's locale, resources, base context and layout direction in step with a current
 * locale that starts from the LocaleManager and changes when the subscribed listener delivers a
 * new one. A change reaches only the activity held from its last resume. It updates the Lokalise
 * locale, stores the localized configuration, drops cached resources, resets layout direction and
 * notifies the activity if it implements LocaleChangeListener. wrapResources keeps returning the
 * host's resources until a change has stored a configuration.
 */
package app.locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import androidx.activity.ComponentActivity
import app.callback.Listener
import app.lifecycle3.ActivityCallbacks
import app.locale4.LocaleHelper
import localization.LocaleManager
import com.lokalise.sdk.Lokalise
import com.lokalise.sdk.LokaliseContextWrapper
import com.lokalise.sdk.utils.LokaliseInitException
import java.lang.ref.WeakReference
import java.util.Locale

internal class LocaleActivityDelegate(localeChangerSubscriber: Listener, localeManager: LocaleManager) : ActivityCallbacks {
    /**
     * Set on each resume and held weakly, so the delegate does not keep a finished activity from
     * being collected.
     */
    private var activityRef: WeakReference<ComponentActivity>? = null
    private var locale: Locale
    private val rtlLanguages: List<String>
    /**
     * Configuration from the last locale change; it stays null until one happens, and
     * wrapResources then falls back to the host's resources.
     */
    private var configuration: Configuration? = null
    /**
     * Cached localized resources, reset on each locale change so the next wrapResources call
     * rebuilds them.
     */
    private var resources: Resources? = null

    init {
        locale = localeManager.getLocale()
        // Languages that are laid out right to left
        rtlLanguages = listOf("ar", "dv", "fa", "ha", "he", "iw", "ji", "ps", "sd", "ug", "ur", "yi")

        // If no activity is held or it was collected, the change is dropped and the stored locale
        // stays unchanged.
        localeChangerSubscriber.handle { newLocale ->
            activityRef?.get()?.applyLocaleToActivity(newLocale)
        }
    }

    private fun ComponentActivity.applyLocaleToActivity(locale: Locale) {
        // Delivering the same locale again does nothing, so listeners hear only real changes.
        if (locale == this@LocaleActivityDelegate.locale) return
        this@LocaleActivityDelegate.locale = locale
        Lokalise.setLocale(locale.language)

        configuration = LocaleHelper.applyLocale(this, locale).resources.configuration
        // Qualified because a bare resources here would mean the activity's own property, not the
        // cache.
        this@LocaleActivityDelegate.resources = null
        updateLayoutDirection()

        if (this is LocaleChangeListener) {
            this.onLocaleChanged()
        }
    }

    private fun ComponentActivity.updateLayoutDirection() {
        val languageCode = locale.language
        // Only the language code is matched: for example "he" from a Hebrew locale gives RTL and
        // "en" gives LTR. Legacy Java codes such as "iw" and "ji" are listed too.
        window.decorView.layoutDirection = if (languageCode in rtlLanguages) {
            View.LAYOUT_DIRECTION_RTL
        } else {
            View.LAYOUT_DIRECTION_LTR
        }
    }

    override fun onResume(activity: ComponentActivity) {
        activityRef = WeakReference(activity)
        activity.updateLayoutDirection()
    }

    override fun onDestroy(activity: ComponentActivity) {
        // The identity check keeps a newer resumed activity from losing its reference when an
        // older one is destroyed.
        if (activityRef?.get() === activity) activityRef?.clear()
    }

    // Takes the activity's configuration but keeps the requested uiMode
    override fun onOverrideConfiguration(
        activity: ComponentActivity,
        overrideConfiguration: Configuration?
    ): Configuration? {
        if (overrideConfiguration == null) return null
        val uiMode = overrideConfiguration.uiMode
        // Copies every field from the activity's current configuration, then restores only the
        // uiMode that was passed in.
        overrideConfiguration.setTo(activity.resources.configuration)
        overrideConfiguration.uiMode = uiMode
        return overrideConfiguration
    }

    override fun createConfigurationContext(context: Context, overrideConfiguration: Configuration?): Context {
        // The override configuration is ignored, so the result depends only on the stored locale.
        return LocaleHelper.applyLocale(context, locale)
    }

    override fun wrapResources(resources: Resources): Resources {
        if (this.resources == null) {
            val cfg = this.configuration
            this.resources = if (cfg != null) {
                createLocalizedResources(cfg, resources)
            } else {
                null
            }
        }

        return this.resources ?: resources
    }

    override fun wrapBaseContext(activity: ComponentActivity, baseContext: Context): Context {
        return try {
            // If Lokalise is not initialized the wrap throws, and the locale-applied context is
            // used without it.
            LokaliseContextWrapper.wrap(LocaleHelper.applyLocale(baseContext, locale))
        } catch (e: LokaliseInitException) {
            LocaleHelper.applyLocale(baseContext, locale)
        }
    }

    private fun createLocalizedResources(configuration: Configuration, res: Resources): Resources {
        // Reuses the host's assets and display metrics, so only the configuration differs.
        return Resources(res.assets, res.displayMetrics, configuration)
    }
}
