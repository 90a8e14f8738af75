/*
 * Declares a component that exposes the personal data view and a set of plugin components. It is
 * built through a Dagger factory that also receives the host's model as PhoneDataInput.
 */
package personaldata

import app.base.PluginComponent
import app.di.components.ParentComponent
import app.di.factories.PersonalDataView
import app.di.factories.PhoneDataInput
import rib.RibHost

interface PersonalDataInput : PersonalDataDeps, ParentComponent {
    fun personalDataView(): PersonalDataView

    fun multibindings(): Set<PluginComponent>

    interface PersonalDataInputFactory {
        fun create(
            buildContext: RibHost,
            personalDataInputDeps: PersonalDataDeps,
            phoneDataInput: PhoneDataInput
        ): PersonalDataInput
    }

    companion object PersonalDataInputBuilder {
        fun create(buildContext: RibHost, personalDataInputDeps: PersonalDataDeps): PersonalDataInput {
            // This casts buildContext.model to PhoneDataInput, and any other model type throws
            // ClassCastException. The host must carry that model before this is built.
            return DaggerPersonalDataInput.factory().create(buildContext, personalDataInputDeps, buildContext.model as PhoneDataInput)
        }
    }
}
