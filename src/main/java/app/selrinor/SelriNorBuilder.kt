/*
 * Declares the SelriNor component, which exposes an input component along with its dependencies,
 * and build creates it from a host and dependencies through the component factory.
 */
package app.selrinor

import app.cardinput.InputComponent
import rib.RibHost

interface SelriNorBuilder : SelriNorDependencies {

    val component: InputComponent

    companion object {
        fun build(buildContext: RibHost, selriNorDeps: SelriNorDependencies): SelriNorBuilder {
            return SelriNorComponent.factory().create(buildContext, selriNorDeps)
        }
    }

    interface Factory {
        fun create(buildContext: RibHost, selriNorDeps: SelriNorDependencies): SelriNorBuilder
    }
}
