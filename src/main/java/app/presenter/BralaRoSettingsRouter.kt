/*
 * Router for the settings screen that keeps a stack of Parcelable configurations, starts with a
 * single settings menu entry, and turns each configuration into a BralaRoSettings.Child by calling
 * the matching builder. The stack is created once at construction through createRouter under
 * RouterKey, and buildRouter hands back that same instance. payload.enabled is read when the
 * initial stack is built.
 */
package app.presenter

import android.os.Parcelable
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent
import tax.cashback.changephone.ChangePhoneBuilder
import tax.cashback.changephone.ChangePhoneComponent
import bralaro.BralaRoSettingsComponent
import bralaro.BralaRoSettingsComponentFactory
import bralaro.BralaRoSettingsParams

class BralaRoSettingsRouter(
    buildContext: RibHost,
    private val bralaRoChangePhoneBuilder: ChangePhoneBuilder,
    private val bralaRoSettingsMenuBuilder: BralaRoSettingsComponentFactory,
    private val payload: SyncOptions,
) : BaseRouterComponent<BralaRoSettingsRouter.RouterConfiguration, BralaRoSettings.Child>(
    buildContext = buildContext,
) {

    private val childStack: Value<ChildStack<RouterConfiguration, BralaRoSettings.Child>> =
        createRouter(
            initialStack = {
                listOf(
                    RouterConfiguration.SettingsMenuConfiguration(isCashbackEnabled = payload.enabled)
                )
            },
            key = RouterKey,
        )

    override fun buildRouter(): Value<ChildStack<RouterConfiguration, BralaRoSettings.Child>> =
        childStack

    /**
     * Maps a configuration to its child; the when has no else branch, so each new
     * RouterConfiguration case needs a branch here.
     */
    override fun createChild(
        configuration: RouterConfiguration,
        componentContext: ComponentContext
    ): BralaRoSettings.Child =
        when (configuration) {
            is RouterConfiguration.ChangePhoneConfiguration -> {
                // The cast throws ClassCastException if the builder returns another component
                // type.
                BralaRoSettings.Child.ChangePhoneChild(
                    bralaRoChangePhoneBuilder.buildWithoutData(componentContext) as ChangePhoneComponent
                )
            }

            is RouterConfiguration.SettingsMenuConfiguration -> {
                // The menu's flag comes from the configuration, so it reflects the value stored
                // when that stack entry was created.
                BralaRoSettings.Child.SettingsMenuChild(
                    bralaRoSettingsMenuBuilder.build(
                        componentContext = componentContext,
                        model = BralaRoSettingsParams(
                            isCashbackEnabled = configuration.isCashbackEnabled,
                        ),
                    ) as BralaRoSettingsComponent
                )
            }
        }

    companion object {
        private const val RouterKey = "tax_cashback_settings_router_key"
    }

    sealed interface RouterConfiguration : Parcelable {

        @Parcelize
        object ChangePhoneConfiguration : RouterConfiguration

        @Parcelize
        class SettingsMenuConfiguration(
            val isCashbackEnabled: Boolean,
        ) : RouterConfiguration
    }
}
