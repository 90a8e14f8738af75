package altano

import app.export.AltaNo
import app.base.PluginComponent
import app.export.CardNumberHolder as AltaNoParams
import rib.RibHost as RibBuildContext
import altano.Database as AltaNoListDeps

interface AltaNoList : AltaNoListDeps, AltaNoListView {
    fun altaNo(): AltaNo

    fun multibindings(): Set<PluginComponent>

    interface AltaNoListFactory {
        fun create(
            buildContext: RibBuildContext,
            altaNoListDeps: AltaNoListDeps,
            altaNoParams: AltaNoParams
        ): AltaNoList
    }

    companion object AltaNoListBuilder {
        fun create(buildContext: RibBuildContext, altaNoListDeps: AltaNoListDeps): AltaNoList {
            // Throws if buildContext.model is not a AltaNoParams, so callers must set that
            // model type before building this component.
            return DaggerAltaNoList.factory().create(buildContext, altaNoListDeps, buildContext.model as AltaNoParams)
        }
    }
}
