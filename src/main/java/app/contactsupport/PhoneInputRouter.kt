/*
 * Maps parcelable overlay configurations to phone input children. The stack starts with
 * DismissConfiguration, which yields EmptyChild. The contact support configuration builds a
 * message child from its headline. The web page configuration resolves a document from its tag and
 * builds a web page child. Each result is wrapped in the matching ChildConfig.
 */
package app.contactsupport

import android.os.Parcelable
import app.headline.Headline
import app.message.CallRib
import app.message.MessageBuilder
import app.message.MessageHolder
import app.webpage2.ComponentScope
import app.webpage2.WebPageComponentBuilder
import com.arkivanov.decompose.ComponentContext
import core.resources.ResourceManager
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent
import webpage.WebPageTag

class PhoneInputRouter(
  buildContext: RibHost,
  private val contactSupportBuilder: MessageBuilder,
  private val resourceManager: ResourceManager,
  private val webPageBuilder: WebPageComponentBuilder,
) : BaseRouterComponent<PhoneInputRouter.Configuration2, PhoneInputComponent.ChildConfig>(buildContext) {
  private val stack = createRouter({ listOf(Configuration2.DismissConfiguration) }, "card_create_phone_input_router_key")

  override fun buildRouter() = stack

  override fun createChild(configuration: Configuration2, componentContext: ComponentContext):
    PhoneInputComponent.ChildConfig = when (configuration) {
    is Configuration2.ContactSupportOverlayConfiguration -> {
      // The builder result is cast to CallRib, and any other type throws ClassCastException here.
      val messageHolder = MessageHolder(configuration.message)
      (contactSupportBuilder.build(componentContext, messageHolder) as CallRib)
        .let(PhoneInputComponent.ChildConfig::RibChild)
    }
    is Configuration2.DismissConfiguration -> PhoneInputComponent.ChildConfig.EmptyChild
    is Configuration2.WebPageOverlayConfiguration -> {
      // The document is looked up by the tag's inner tag value through resourceManager, and the
      // builder result must be a ComponentScope or the cast throws.
      val webPageLink = WebPageTag.documentFor(configuration.webPageTag.tag, resourceManager)
      (webPageBuilder.build(componentContext, webPageLink) as ComponentScope)
        .let(PhoneInputComponent.ChildConfig::WebPageChild)
    }
  }

  /**
   * Configurations are Parcelable so the router's stack of them can be saved and restored with the
   * component's state.
   */
  sealed interface Configuration2 : Parcelable {
    @Parcelize data class ContactSupportOverlayConfiguration(val message: Headline) : Configuration2

    @Parcelize object DismissConfiguration : Configuration2

    @Parcelize data class WebPageOverlayConfiguration(val webPageTag: WebPageTag) : Configuration2
  }

  private companion object
}
