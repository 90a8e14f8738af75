// Stand-in for Firebase ML vision's barcode detector (firebase-ml-vision is not served): reads the
// image's grayscale bytes with ZXing and answers with the codes found (none when nothing decodes).
package com.google.firebase.ml.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer

class FirebaseVisionBarcodeDetector internal constructor(
    @Suppress("unused") private val options: FirebaseVisionBarcodeDetectorOptions
) {
    private val reader = MultiFormatReader()

    fun detectInImage(image: FirebaseVisionImage): Task<List<FirebaseVisionBarcode>> {
        val meta = image.metadata
        val bytes = ByteArray(image.buffer.remaining())
        image.buffer.duplicate().get(bytes)
        val source = PlanarYUVLuminanceSource(bytes, meta.width, meta.height, 0, 0, meta.width, meta.height, false)
        return try {
            val result = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            Tasks.forResult(listOf(FirebaseVisionBarcode(result.text)))
        } catch (e: NotFoundException) {
            Tasks.forResult(emptyList())
        } finally {
            reader.reset()
        }
    }
}
