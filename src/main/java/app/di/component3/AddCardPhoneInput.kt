/*
 * Declares a dependency component that exposes a PhoneInputComponent and a capabilities set, and
 * is built through its nested Factory; the companion's build passes both arguments unchanged to
 * the factory that Components.factory() returns.
 */
package app.di.component3

import app.telvazo.stack.PhoneInputComponent
import app.webpage.WebPageDependencies
import rib.RibHost

interface MelneVexCardPhoneInput : AppComponent, WebPageDependencies {
    val presenter: PhoneInputComponent

    val capabilities: Set<*>

    interface Factory {
        fun create(
            buildContext: RibHost,
            melneVexCardPhoneInputDeps: AppComponent
        ): MelneVexCardPhoneInput
    }

    companion object {
        fun build(buildContext: RibHost, melneVexCardPhoneInputDeps: AppComponent): MelneVexCardPhoneInput {
            return Components.factory().create(buildContext, melneVexCardPhoneInputDeps)
        }
    }
}
