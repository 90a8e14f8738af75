/*
 * Holds a stack of overlay configurations for the phone-input form and turns each configuration
 * into a Target wrapping the built child. The stack starts with the empty configuration under a
 * fixed key, and buildRouter returns that same stack to the base class. createChild receives a
 * configuration and component context: change-phone-number and language-selection children are
 * built without data, and the web page child is built from its tag resolved through the resource
 * manager. Configurations are Parcelable so the stack can be saved and restored.
 */
package app.authphone

import android.os.Parcelable
import app.history3.ComponentBuilder
import app.webpage2.ComponentScope
import app.webpage2.WebPageComponentBuilder
import app.history3.PresenterView
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import core.resources.ResourceManager
import kotlinx.parcelize.Parcelize
import promotion.details.locale.LocalePromotionDetailsBuilder
import promotion.details.locale.LocalePromotionDetailsView
import rib.RibHost
import router.BaseRouterComponent
import webpage4.WebPageTag

class AuthPhoneInputRouter(
    buildContext: RibHost,
    private val changePhoneNumberBuilder: ComponentBuilder,
    private val languageSelectionBuilder: LocalePromotionDetailsBuilder,
    private val resourceManager: ResourceManager,
    private val webPageBuilder: WebPageComponentBuilder
) : BaseRouterComponent<AuthPhoneInputRouter.Configuration, AuthPhoneInput.Target>(buildContext) {

    /**
     * The key names this stack's saved state, so changing it means a previously saved stack is not
     * found on restore and the stack starts empty again.
     */
    private val childStack = createRouter(
        initialStack = { listOf(Configuration.EmptyConfiguration) },
        key = AUTHENTICATION_PHONE_ROUTER_OVERLAY_KEY
    )

    override fun buildRouter(): Value<ChildStack<Configuration, AuthPhoneInput.Target>> {
        return childStack
    }

    override fun createChild(
        configuration: Configuration,
        componentContext: ComponentContext
    ): AuthPhoneInput.Target = when (configuration) {
        is Configuration.ChangePhoneNumberConfiguration ->
            AuthPhoneInput.Target.ChangePhoneNumberTarget(
                changePhoneNumberBuilder.buildWithoutData(componentContext) as PresenterView
            )
        is Configuration.LanguageSelectionConfiguration -> {
            val rib = languageSelectionBuilder.buildWithoutData(componentContext) as LocalePromotionDetailsView
            AuthPhoneInput.Target.LanguageSelectionTarget(rib)
        }
        is Configuration.WebPageConfiguration -> {
            // The stored tag is turned into a build payload with the resource manager only when
            // the child is created, including after restore.
            val scope = webPageBuilder.build(
                componentContext,
                configuration.webPageTag.fromPayload(resourceManager = resourceManager)
            ) as ComponentScope
            AuthPhoneInput.Target.WebPageTarget(scope)
        }
        is Configuration.EmptyConfiguration -> AuthPhoneInput.Target.EmptyTarget
    }

    /**
     * Data-free screens are objects; WebPageConfiguration carries its tag, so WebPageTag must be a
     * type Parcelize can write.
     */
    sealed class Configuration : Parcelable {
        @Parcelize
        object ChangePhoneNumberConfiguration : Configuration()

        @Parcelize
        object LanguageSelectionConfiguration : Configuration()

        @Parcelize
        object EmptyConfiguration : Configuration()

        @Parcelize
        class WebPageConfiguration(val webPageTag: WebPageTag) : Configuration()
    }

    companion object {
        private const val AUTHENTICATION_PHONE_ROUTER_OVERLAY_KEY =
            "auth_phone_number_input_router_overlay_key"
    }

}
