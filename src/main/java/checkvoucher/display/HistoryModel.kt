package checkvoucher.display

/**
 * Messages of the check-voucher display store; its actor dispatches none, so the state stays as
 * it was seeded or restored.
 */
sealed interface HistoryModel
