/*
 * Builds a Dagger graph seeded with two bound instances, a RibHost and a CardCreatePhoneInputDeps.
 * It exposes a PhoneInputComponent and a set of PluginComponent values, and it also serves as the
 * dependencies for contact support and web pages.
 */
package card.phone.create

import app.base.PluginComponent
import app.contactsupport.PhoneInputComponent
import app.contactsupport2.ContactSupportDeps
import app.webpage.WebPageDependencies
import dagger.BindsInstance
import dagger.Component
import rib.RibHost

@Component
interface CardPhoneCreateComponent : CardCreatePhoneInputDeps,
                                     ContactSupportDeps,
                                     WebPageDependencies {

    val dependencies: PhoneInputComponent

    val featureNames: Set<PluginComponent>

    companion object {

        fun create(buildContext: RibHost, cardCreatePhoneInputDeps: CardCreatePhoneInputDeps): CardPhoneCreateComponent {
            return DaggerCardPhoneCreateComponent.factory().create(buildContext, cardCreatePhoneInputDeps)
        }
    }

    @Component.Factory
    interface CardPhoneCreateComponentFactory {

        /**
         * Both arguments become instances that Dagger can inject anywhere in this graph.
         */
        fun create(@BindsInstance buildContext: RibHost, @BindsInstance deps: CardCreatePhoneInputDeps): CardPhoneCreateComponent
    }
}
