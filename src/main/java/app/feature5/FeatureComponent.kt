/*
 * Dagger component that exposes a RedeemScreen, built from a RibHost bound as an instance plus a
 * FeatureDependencies provider. The companion create forwards both arguments, in the same order,
 * to FeatureComponentFactory.builder().create, so callers need not touch the factory interface.
 */
package app.feature5

import app.voucher4.RedeemScreen
import dagger.BindsInstance
import dagger.Component
import rib.RibHost

@Component(dependencies = [FeatureDependencies::class])
interface FeatureComponent : FeatureDependencies {

    val component: RedeemScreen

    @Component.Factory
    interface ComponentBuilder {
        fun create(
            @BindsInstance
            buildContext: RibHost,

            checkVoucherDataInputDeps: FeatureDependencies,
        ): FeatureComponent
    }

    companion object ComponentFactory {
        fun create(
            buildContext: RibHost,
            checkVoucherDataInputDeps: FeatureDependencies,
        ): FeatureComponent =
            FeatureComponentFactory
                .builder()
                .create(
                    buildContext,
                    checkVoucherDataInputDeps
                )
    }
}
