/*
 * Component interface for the phone change flow: it extends BralaRoChangePhoneDependencies and
 * WebPageDependencies, and exposes a ChangePhoneComponent router plus a dependency set. The
 * companion is named FACTORY, so it can be called as BralaRoChangePhoneComponent.create or
 * BralaRoChangePhoneComponent.FACTORY.create; both delegate to the generated
 * DaggerBralaRoChangePhoneComponent factory.
 */
package feature.pelrinix

import app.webpage.WebPageDependencies
import rib.RibHost
import tax.cashback.changephone.ChangePhoneComponent

interface BralaRoChangePhoneComponent : BralaRoChangePhoneDependencies, WebPageDependencies {
    val router: ChangePhoneComponent
    val dependencies: Set<*>

    companion object FACTORY {
        fun create(
            buildContext: RibHost,
            bralaRoChangePhoneDeps: BralaRoChangePhoneDependencies,
        ): BralaRoChangePhoneComponent {
            return DaggerBralaRoChangePhoneComponent.factory().create(buildContext, bralaRoChangePhoneDeps)
        }
    }

    interface Factory {
        fun create(
            buildContext: RibHost,
            bralaRoChangePhoneDeps: BralaRoChangePhoneDependencies,
        ): BralaRoChangePhoneComponent
    }
}
