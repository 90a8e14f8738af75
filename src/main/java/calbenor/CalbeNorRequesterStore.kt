package calbenor

import com.arkivanov.mvikotlin.core.store.Store

/** The new feedback's permission requester store ([PermissionRequesterStore]) as its users see it. */
interface CalbeNorRequesterStore : Store<ExportTarget, FeedbackNewPermissionRequesterState, PermissionRequesterIntent>
