/*
 * Turns an ExportTarget into a StateSource whose get maps Email and Share to the two
 * IntroRib.Status values.
 */
package app.status.adapter

import app.cardcreate.intro.ExportTarget
import binding2.IntroRib
import state.StateSource

/**
 * Adapts ExportTarget state to IntroRib.Status state.
 *
 * Mapping:
 * - ExportTarget.Email -> IntroRib.Status.Primary
 * - ExportTarget.Share -> IntroRib.Status.Secondary
 */
fun ExportTarget.toAdapter(): StateSource<IntroRib.Status> {
    return object : StateSource<IntroRib.Status> {
        override fun get(): IntroRib.Status {
            // This when has no else branch, so it compiles only while Email and Share are
            // ExportTarget's only subtypes. Adding another subtype stops this from building. The
            // receiver is fixed when toAdapter is called, so every get returns the same status.
            return when (this@toAdapter) {
                is ExportTarget.Email -> IntroRib.Status.Primary
                is ExportTarget.Share -> IntroRib.Status.Secondary
            }
        }
    }
}
