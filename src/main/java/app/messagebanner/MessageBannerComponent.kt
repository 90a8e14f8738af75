/*
 * Declares a Dagger component that exposes the banner rib and the MessageBannerComponentDeps
 * members. The companion builds it through the generated factory from the host and deps, and the
 * nested builder has the same signature.
 */
package app.messagebanner

import messagebanner.MessageBannerRib
import rib.RibHost

interface MessageBannerComponent :
  MessageBannerComponentDeps {
  val bannerState: MessageBannerRib

  companion object MessageBannerComponentFactory {
    fun createMessageBannerComponent(
      buildContext: RibHost,
      messageBannerDeps: MessageBannerComponentDeps,
    ): MessageBannerComponent {
      return DaggerMessageBannerComponent.factory().createMessageBannerComponent(buildContext, messageBannerDeps)
    }
  }

  interface MessageBannerComponentBuilder {
    fun createMessageBannerComponent(
      buildContext: RibHost,
      messageBannerDeps: MessageBannerComponentDeps,
    ): MessageBannerComponent
  }
}
