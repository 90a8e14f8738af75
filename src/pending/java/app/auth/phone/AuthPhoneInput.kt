package app.auth.phone

import app.component10.AppComponent
import app.phone3.Router
import app.webpage.WebPageDependencies
import dagger.BindsInstance
import dagger.Component
import phoneinput.AuthPhoneInputRouter
import rib.RibHost

@Component(
    dependencies = [AppDependencies::class]
)
internal interface AuthPhoneInput :
    AppDependencies,
    Router,
    AppComponent,
    WebPageDependencies {

    @Component.Factory
    interface Factory {

        /**
         * buildContext is bound into the graph as an instance. Everything else is supplied through
         * authPhoneInputDeps.
         */
        fun build(@BindsInstance buildContext: RibHost, authPhoneInputDeps: AppDependencies): AuthPhoneInput

    }

    fun router(): AuthPhoneInputRouter

    fun plugins(): Set<WebPageDecoratorPlugin>

    companion object {

        // DaggerAuthPhoneInput is generated from this interface by Dagger's annotation processor.
        fun build(buildContext: RibHost, authPhoneInputDeps: AppDependencies): AuthPhoneInput =
            DaggerAuthPhoneInput.factory().build(buildContext, authPhoneInputDeps)

    }
}
