package state.mapping

import app.di2.Navigator
import app.feature4.RankIntent
import app.review5.Qualifier
import mapping.Mapping

fun RankIntent.State.toLoadingStateMapper(): Mapping<Qualifier> =
    Mapping<Qualifier> {
        // There is no else branch, so a new state fails to compile until it is mapped.
        when (this) {
            is RankIntent.State.Idle -> Qualifier.NamedQualifier.INSTANCE
            is RankIntent.State.Active -> Qualifier.LazyObjectQualifier.INSTANCE
        }
    }

fun Navigator.Stub.toLoadedStateMapper(): Mapping<Qualifier> =
    Mapping<Qualifier> {
        // Empty is the only stub; the Java interface is not sealed, so it is matched by else.
        when (this) {
            else -> Qualifier.ObjectQualifier.INSTANCE
        }
    }
