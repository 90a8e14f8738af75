package state.mapping

import app.di2.Navigator
import app.feature4.RankIntent as Feature
import app.review5.Qualifier
import mapping.Mapping as StateMapper

fun Feature.State.toLoadingStateMapper(): StateMapper<Qualifier> =
    StateMapper<Qualifier> {
        // There is no else branch, so a new state fails to compile until it is mapped.
        when (this) {
            is Feature.State.Idle -> Qualifier.NamedQualifier.INSTANCE
            is Feature.State.Active -> Qualifier.LazyObjectQualifier.INSTANCE
        }
    }

fun Navigator.Stub.toLoadedStateMapper(): StateMapper<Qualifier> =
    StateMapper<Qualifier> {
        // Empty is the only stub; the Java interface is not sealed, so it is matched by else.
        when (this) {
            else -> Qualifier.ObjectQualifier.INSTANCE
        }
    }
