/*
 * Turns a binding's kind into a flow configuration: lazy picks the secondary option, provider the
 * primary, any other kind null.
 */
package state.mapping

import app.review5.Binding
import app.stack6.Flow
import mapping.Mapping

fun Binding.toResultStateMapper(): Mapping<Flow.Configuration2?> =
        Mapping<Flow.Configuration2?> {
            when (this) {
                is Binding.LazyBinding -> Flow.Configuration2.SecondaryOption
                is Binding.ProviderBinding -> Flow.Configuration2.PrimaryOption
                else -> null
            }
        }
