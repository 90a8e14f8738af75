package support

/**
 * Whether the SelriRen description is due when the catalog dashboard next starts (the dashboard
 * then opens it once and clears the flag).
 */
interface SelriRenSupport {
    var pending: Boolean
}
