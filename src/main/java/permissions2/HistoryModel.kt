package permissions2

import com.arkivanov.mvikotlin.core.store.Store

/** The camera permission store as its screen takes it ([PermissionsStore]). */
interface HistoryModel : Store<PermissionsIntent, PermissionsState, FeedbackDetailsHost>
