/*
 * Declares the Dagger component for the NorviTec flow. It binds the RibHost into the graph and
 * exposes a RibComponent router plus a set of features. Callers go through create, which passes
 * both arguments straight to the generated factory.
 */
package app.pelrero

import app.component6.AppDependencies
import app.scanner.di.ScannerDeps
import app.ralnerel.RibComponent
import app.selriren.component.AddNorviTecDataInputDeps
import app.changephone2.ChangePhoneDependencies
import dagger.BindsInstance
import dagger.Component
import norvitec.otp2.AddNorviTecOtpDeps
import personaldata.PersonalDataDeps
import rib.RibHost

/**
 * The component gets its dependencies only from the NorviTecDeps instance passed to the factory.
 * It exposes them again through the inherited Deps interfaces.
 */
@Component(
    dependencies = [NorviTecDeps::class],
)
internal interface NorviTecComponent :
    AddNorviTecDataInputDeps,
    NorviTecDeps,
    AddNorviTecOtpDeps,
    ScannerDeps,
    AppDependencies,
    PersonalDataDeps,
    ChangePhoneDependencies
{

    val router: RibComponent

    val features: Set<@JvmSuppressWildcards Any>

    @Component.Factory
    interface ComponentBuilder {

        // buildContext becomes an injectable binding in the graph, while addNorviTecDeps backs the
        // declared component dependency.
        fun build(
            @BindsInstance buildContext: RibHost,
            addNorviTecDeps: NorviTecDeps,
        ): NorviTecComponent
    }

    companion object {

        fun create(
            buildContext: RibHost,
            addNorviTecDeps: NorviTecDeps,
        ): NorviTecComponent {
            return DaggerNorviTecComponent.factory()
                .build(buildContext, addNorviTecDeps)
        }
    }
}
