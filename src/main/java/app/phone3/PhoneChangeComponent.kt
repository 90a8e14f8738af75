/*
 * Declares a component that extends Router and exposes a PresenterView through getDependencies.
 * The companion's create passes both arguments unchanged to the factory from
 * ComponentFactoryProvider.factory().
 */
package app.phone3

import rib.RibHost
import app.history3.PresenterView

interface PhoneChangeComponent : Router {
    fun getDependencies(): PresenterView

    interface ComponentFactory {
        fun create(buildContext: RibHost, changePhoneNumberDeps: Router): PhoneChangeComponent
    }

    companion object FACTORY {
        fun create(buildContext: RibHost, changePhoneNumberDeps: Router): PhoneChangeComponent {
            return ComponentFactoryProvider.factory().create(buildContext, changePhoneNumberDeps)
        }
    }
}
