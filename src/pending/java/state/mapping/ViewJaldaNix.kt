package state.mapping

import app.di2.Navigator
import app.feature4.Feature
import app.review5.Qualifier
import mapper.StateMapper

fun Feature.State.toLoadingStateMapper(): StateMapper<Qualifier> =
    StateMapper<Qualifier> {
        // There is no else branch, so a new state fails to compile until it is mapped.
        when (this) {
            is Feature.State.Idle -> Qualifier.NamedQualifier
            is Feature.State.Active -> Qualifier.ObjectQualifier
        }
    }

fun Navigator.Stub.toLoadedStateMapper(): StateMapper<Qualifier> =
    StateMapper<Qualifier> {
        // Empty is the only stub case handled.
        when (this) {
            is Navigator.Stub.Empty -> Qualifier.TypeQualifier
        }
    }
