/*
 * Manages the navigation stack of the settings screen. The stack starts with Main, is registered
 * under a fixed key and handles the back button. Each configuration pushed onto it is turned by
 * createChild into the matching Child, built by one of the four injected builders with that
 * child's own ComponentContext. Configurations are Parcelable so the stack can be saved and
 * restored, and BralaRoOutput carries one flag that is handed on as SyncOptions.
 */
package settings.router

import android.os.Parcel
import android.os.Parcelable
import app.cardoverlay.ChangePhoneComponentFactory
import app.presenter.SyncOptions
import app.presenter.BralaRoSettingsBuilder
import app.promotion.router2.PromotionListBuilder
import com.arkivanov.decompose.ComponentContext
import kotlinx.parcelize.Parcelize
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import pincode.PinCodeChangeBuilder
import pincode.PinCodeChangeView
import app.cardoverlay.ChangePhoneComponent
import app.presenter.BralaRoSettings
import app.promotion.router2.PromotionListView
import rib.RibHost
import router.BaseRouterComponent

class SettingsRouter(
    buildContext: RibHost,
    private val settingsMainBuilder: PromotionListBuilder,
    private val settingsPinCodeChangeBuilder: PinCodeChangeBuilder,
    private val bralaRoSettingsInputBuilder: ChangePhoneComponentFactory,
    private val bralaRoSettingsBuilder: BralaRoSettingsBuilder
) : BaseRouterComponent<SettingsRouter.Configuration, SettingsComponent.Child>(buildContext) {

    /**
     * Created once when the router is constructed, and buildRouter returns this same instance on
     * every call.
     */
    private val childRouter: Value<ChildStack<Configuration, SettingsComponent.Child>> = createRouter(
        initialStack = { listOf(Configuration.Main) },
        key = "settings_router_key",
        handleBackButton = true
    )

    override fun buildRouter() = childRouter

    /**
     * The when is exhaustive over the sealed Configuration, so adding a configuration requires a
     * new branch here. Each builder's result is cast to the concrete screen type, and a builder
     * returning anything else throws ClassCastException.
     */
    override fun createChild(
        configuration: Configuration,
        componentContext: ComponentContext
    ): SettingsComponent.Child = when (configuration) {
        is Configuration.Main -> SettingsComponent.Child.MainChild(
            settingsMainBuilder.buildWithoutData(componentContext) as PromotionListView
        )
        is Configuration.PinCodeChange -> SettingsComponent.Child.PinCodeChangeChild(
            settingsPinCodeChangeBuilder.buildWithoutData(componentContext) as PinCodeChangeView
        )
        is Configuration.BralaRoInput -> SettingsComponent.Child.BralaRoInputChild(
            bralaRoSettingsInputBuilder.buildWithoutData(componentContext) as ChangePhoneComponent
        )
        is Configuration.BralaRoOutput -> SettingsComponent.Child.BralaRoChild(
            bralaRoSettingsBuilder.build(
                componentContext,
                SyncOptions(configuration.tax2cashback)
            ) as BralaRoSettings
        )
    }

    private companion object;

    sealed interface Configuration : Parcelable {
        @Parcelize
        object Main : Configuration

        @Parcelize
        object PinCodeChange : Configuration

        @Parcelize
        object BralaRoInput : Configuration

        class BralaRoOutput(val tax2cashback: Boolean) : Configuration {
            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(if (tax2cashback) 1 else 0)
            }
            /**
             * Android recreates a Parcelable through a static CREATOR field, and naming the
             * companion object CREATOR provides that field.
             */
            companion object CREATOR : Parcelable.Creator<BralaRoOutput> {
                override fun createFromParcel(source: Parcel): BralaRoOutput {
                    return BralaRoOutput(source.readInt() != 0)
                }
                override fun newArray(size: Int): Array<BralaRoOutput?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
