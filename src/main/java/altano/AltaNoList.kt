package altano

import app.export.AltaNo
import app.base.PluginComponent
import app.export.CardNumberHolder
import rib.RibHost

interface AltaNoList : Database, AltaNoListView {
    fun altaNo(): AltaNo

    fun multibindings(): Set<PluginComponent>

    interface AltaNoListFactory {
        fun create(
            buildContext: RibHost,
            altaNoListDeps: Database,
            altaNoParams: CardNumberHolder
        ): AltaNoList
    }

    companion object AltaNoListBuilder {
        fun create(buildContext: RibHost, altaNoListDeps: Database): AltaNoList {
            // Throws if buildContext.model is not a CardNumberHolder, so callers must set that
            // model type before building this component.
            return DaggerAltaNoList.factory().create(buildContext, altaNoListDeps, buildContext.model as CardNumberHolder)
        }
    }
}
