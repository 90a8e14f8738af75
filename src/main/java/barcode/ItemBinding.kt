package barcode

/**
 * Intents of the barcode scanner store: a code read by the camera, or the scan given up.
 */
internal sealed interface ItemBinding {
    class BarcodeRead(val code: String) : ItemBinding
    object StackConfig : ItemBinding
}
