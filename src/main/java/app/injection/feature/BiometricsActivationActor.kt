/*
 * Runs the biometrics activation flow in response to intents. It checks whether biometrics are
 * available and opens the activation screen when they are not; otherwise it runs a login and
 * reacts to the result. It can also show a failure banner on request. Intents come in through
 * executeIntent, and the availability check runs in a coroutine on the executor's scope. The
 * cancel, exception and banner paths end by publishing Holder.Instance.INSTANCE.
 */
package app.injection.feature

import banner.MessageBannerManager
import biometrics.BiometricsResult
import biometrics.BiometricsSupport
import kotlinx.coroutines.launch
import app.message2.BannerResult
import app.model3.TextSource
import executor.BaseExecutor
import app.launch.ActivityLauncher
import app.launch.ActivityType
import core.resources.ResourceManager
import text.AppText

/**
 * Actor handling biometrics checks and local navigation flow.
 */
class BiometricsActivationActor(
    private val activityStarter: ActivityLauncher,
    private val biometricsSupport: BiometricsSupport,
    private val messageBannerManager: MessageBannerManager,
    private val resourceManager: ResourceManager,
    private val ribIdentifier: TextSource
) : BaseExecutor<Modules, Nothing, BiometricsActivationHost, Nothing, Holder>() {

    /**
     * State is never read here. The first two intent kinds start the same availability check, and
     * the third only shows the banner.
     */
    override fun executeIntent(intent: Modules, getState: () -> BiometricsActivationHost) {
        when (intent) {
            is Modules.Instance, is Modules.SecondInstance -> checkBiometricsAvailability()
            is Modules.ThirdInstance -> showFailureBanner()
        }
    }

    private fun checkBiometricsAvailability() {
        // The check runs asynchronously, so executeIntent returns before any result is known.
        scope.launch {
            try {
                // When biometrics are unavailable, the activation screen opens instead and
                // runLogin is never called. return@launch ends only this coroutine.
                if (!biometricsSupport.isBiometricAvailable()) {
                    launchActivation()
                    return@launch
                }
                // Results other than success or cancellation fall to the else branch, which does
                // nothing.
                val result = biometricsSupport.runLogin()
                when (result) {
                    is BiometricsResult.BiometricsSuccess -> messageBannerManager.show(
                        BannerResult.Failure(
                            message = result.message
                        )
                    )
                    is BiometricsResult.BiometricsCancelled -> publish(Holder.Instance.INSTANCE)
                    else -> Unit
                }
            } catch (e: IllegalStateException) {
                // Only IllegalStateException is caught here, and any other exception from the
                // support calls propagates out of the coroutine.
                publish(Holder.Instance.INSTANCE)
            }
        }
    }

    private fun launchActivation() {
        try {
            // Passes request code 1 and the text of ribIdentifier. Any exception from launching is
            // turned into the published label instead of being rethrown.
            activityStarter.launchForResult(ActivityType.EditType, ribIdentifier.text, 1)
        } catch (e: Exception) {
            publish(Holder.Instance.INSTANCE)
        }
    }

    private fun showFailureBanner() {
        // Both strings are resolved each time. The message becomes the banner text and the
        // exception text its details, and the label is published only after the banner is shown.
        val exceptionText = resourceManager.getString(AppText.failureException)
        val messageText = resourceManager.getString(AppText.failureMessage)
        messageBannerManager.show(BannerResult.Failure(message = messageText, details = exceptionText))
        publish(Holder.Instance.INSTANCE)
    }
}
