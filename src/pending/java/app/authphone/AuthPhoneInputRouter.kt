package app.authphone

import android.os.Parcelable
import app.history3.ComponentBuilder
import app.webpage2.WebPageComponentBuilder
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import core.resources.ResourceManager
import kotlinx.parcelize.Parcelize
import promotion.details.locale.LocalePromotionDetailsBuilder
import rib.RibHost
import router.BaseRouterComponent
import webpage2.WebPageTag

class AuthPhoneInputRouter(
    buildContext: RibHost,
    private val changePhoneNumberBuilder: ComponentBuilder,
    private val languageSelectionBuilder: LocalePromotionDetailsBuilder,
    private val resourceManager: ResourceManager,
    private val webPageBuilder: WebPageComponentBuilder
) : BaseRouterComponent(buildContext) {

    /**
     * Starting with EmptyConfiguration means the stack is never empty and the first child is
     * EmptyTarget.
     */
    private val router = createRouter(
        initialConfigurations = { listOf(Configuration.EmptyConfiguration) },
        savedStateKey = AUTHENTICATION_PHONE_ROUTER_OVERLAY_KEY
    )

    override fun buildRouter(): Value<*> {
        return router
    }

    override fun createChild(
        configuration: Configuration,
        componentContext: ComponentContext
    ): AuthPhoneInput.Target = when (configuration) {
        is Configuration.ChangePhoneNumberConfiguration ->
            AuthPhoneInput.Target.ChangePhoneNumberTarget(
                changePhoneNumberBuilder.buildWithoutData(componentContext)
            )
        is Configuration.LanguageSelectionConfiguration -> {
            val rib = languageSelectionBuilder.buildWithoutData(componentContext)
            AuthPhoneInput.Target.LanguageSelectionTarget(rib)
        }
        is Configuration.WebPageConfiguration -> {
            // The page is rebuilt from the tag whenever the child is created, including after
            // restore, so only the tag is saved.
            val scope = webPageBuilder.build(
                componentContext,
                configuration.webPageTag.createPageForTag(resourceManager = resourceManager)
            )
            AuthPhoneInput.Target.WebPageTarget(scope)
        }
        is Configuration.EmptyConfiguration -> AuthPhoneInput.Target.EmptyTarget
    }

    /**
     * These are Parcelable so the stack can be saved and restored. Fields such as webPageTag must
     * be parcelable as well.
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
