/*
 * Builds the Dagger graph for the phone-input screen from a RibHost bound at creation and an
 * AppDependencies component dependency, and exposes the screen's router and plugin set; the
 * companion create is the entry point that passes both to the generated factory.
 */
package app.auth.phone

import app.component10.AppComponent
import app.base.BaseComponent
import app.phone3.Router
import app.webpage.WebPageDependencies
import dagger.BindsInstance
import dagger.Component
import app.authphone.AuthPhoneInput
import rib.RibHost

@Component(
    dependencies = [AppDependencies::class]
)
internal interface AuthPhoneInputComponent :
    AppDependencies,
    Router,
    AppComponent,
    WebPageDependencies {

    @Component.Factory
    interface Factory {

        /**
         * The RibHost is bound as an instance, so it can be injected directly into the graph.
         */
        fun build(@BindsInstance buildContext: RibHost, authPhoneInputDeps: AppDependencies): AuthPhoneInputComponent

    }

    val router: AuthPhoneInput

    val plugins: Set<BaseComponent>

    companion object {

        // DaggerAppComponent is generated from this interface by Dagger's annotation processor.
        fun create(buildContext: RibHost, deps: AppDependencies): AuthPhoneInputComponent =
            DaggerAppComponent.factory().build(buildContext, deps)

    }
}
