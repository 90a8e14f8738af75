package personaldata

import app.di.factories.PersonalDataView
import app.di.factories.PhoneDataInput
import rib.RibBuildContext

interface PersonalDataInput : PersonalDataInputDeps, PersonalDataInputView {
    fun personalDataView(): PersonalDataView

    fun multibindings(): Set<Any>

    interface PersonalDataInputFactory {
        fun create(
            buildContext: RibBuildContext,
            personalDataInputDeps: PersonalDataInputDeps,
            phoneDataInput: PhoneDataInput
        ): PersonalDataInput
    }

    companion object PersonalDataInputBuilder {
        /**
         * Requires buildContext.model to be a PhoneDataInput; any other model type, or null, makes
         * the cast throw here.
         */
        fun create(buildContext: RibBuildContext, personalDataInputDeps: PersonalDataInputDeps): PersonalDataInput {
            return DaggerPersonalDataInput.factory().create(buildContext, personalDataInputDeps, buildContext.model as PhoneDataInput)
        }
    }
}
