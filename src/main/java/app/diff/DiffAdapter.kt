/*
 * Plugs into DiffAdapterBase by forwarding every diff result bundle from applyDiffResult straight
 * to dispatchDiffResult, adding nothing else.
 */
package app.diff

import diff.DiffAdapterBase
import diff.DiffCallbackCreator
import diff.DiffResultApplier
import diff.DiffResultBundle

class DiffAdapter(diffResultApplier:DiffResultApplier, diffCallbackCreator:DiffCallbackCreator):
        DiffAdapterBase(diffResultApplier, diffCallbackCreator)
{
        protected override fun applyDiffResult(diffResultBundle:DiffResultBundle) {dispatchDiffResult(diffResultBundle)}
}
