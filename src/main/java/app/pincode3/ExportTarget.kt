package app.pincode3

/** The pin code creation store's label: the confirmed code was accepted and kept. */
sealed interface ExportTarget {
    object Valid : ExportTarget
}
