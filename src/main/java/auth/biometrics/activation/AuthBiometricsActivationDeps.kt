package auth.biometrics.activation

import app.launch.ActivityLauncher
import banner.MessageBannerManager
import biometrics.BiometricsSupport
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager

/**
 * What the biometrics activation dialog's graph takes from the graph that opens it: the store
 * factory, the activity launcher (the system's biometrics enrolment), the biometric login, the
 * banner and its texts.
 */
interface AuthBiometricsActivationDeps {
    val storeFactory: StoreFactory
    val activityLauncher: ActivityLauncher
    val biometricsSupport: BiometricsSupport
    val messageBannerManager: MessageBannerManager
    val resourceManager: ResourceManager
}
