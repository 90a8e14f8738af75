/*
 * Builds the personal data screen by creating PersonalDataInput from the host and deps, then
 * passing its view and multibindings through attachPlugins.
 */
package app.di.factories

import personaldata.PersonalDataDeps
import personaldata.PersonalDataInput
import app.rib2.RibBuilder
import rib.RibHost

class PersonalDataInputBuilder(
    private val deps: PersonalDataDeps
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): PersonalDataView =
        PersonalDataInput.create(buildContext, deps).let {
            // The cast throws ClassCastException if attachPlugins returns an object that is not a
            // PersonalDataView.
            attachPlugins(it.personalDataView(), it.multibindings()) as PersonalDataView
        }
}
