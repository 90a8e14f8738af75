/*
 * Implements DialogTexts by filling its four text slots with device data: the title holds the
 * stored UUID, the message holds the push service name plus the SDK level, the positive text holds
 * the locale language and the negative text holds the push token.
 */
package app.device

import android.os.Build
import app.identity.UuidPreference
import app.locale7.LocalePreference
import app.plugin.PluginAction
import dialogs.DialogTexts
import push.token.PushPreferences

class DeviceInfoProvider(
    private val pushPreference: PushPreferences,
    private val pushTokenService: PluginAction,
    private val uuidPreference: UuidPreference,
    private val localeManager: LocalePreference,
) : DialogTexts {
    override fun getTitle(): String =
        uuidPreference.getUuid()
    override fun getMessage(): String =
        "${pushTokenService.name} ${Build.VERSION.SDK_INT}"
    override fun getPositiveText(): String =
        localeManager.getLocale().language
    override fun getNegativeText(): String =
        pushPreference.getPushToken()
}
