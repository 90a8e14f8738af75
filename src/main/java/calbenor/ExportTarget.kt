package calbenor

/**
 * What the permission requester page asks of its store: [Request] the permission (or the app's
 * settings once it can only be granted there), [Dismiss] the page, [CheckPermission] again (when
 * the page shows anew).
 */
sealed interface ExportTarget {
    object Request : ExportTarget
    object Dismiss : ExportTarget
    object CheckPermission : ExportTarget
}
