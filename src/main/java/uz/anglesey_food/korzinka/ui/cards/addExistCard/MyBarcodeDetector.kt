/*
 * Adapts a Firebase barcode detector to the Play services Detector API so that a CameraSource can
 * feed it frames. Each frame's grayscale buffer is wrapped as an NV21 image and handed to the
 * Firebase detector asynchronously. The first barcode's non-empty raw value goes to the callback,
 * and detect itself always returns an empty array.
 */
package uz.anglesey_food.korzinka.ui.cards.addExistCard

import android.graphics.ImageFormat
import android.text.TextUtils
import android.util.SparseArray

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata

class MyBarcodeDetector(
    val detector: FirebaseVisionBarcodeDetector,
    val callback: (String) -> Unit
) : Detector<String>() {
    
    /**
     * Set while a detection task is in flight and cleared on success, failure, cancel or a thrown
     * exception; detect never reads it.
     */
    private var detectProcess: Boolean = false
    
    override fun detect(frame: Frame): SparseArray<String> {
        val metadata = FirebaseVisionImageMetadata.Builder()
            .setFormat(ImageFormat.NV21)
            .setWidth(frame.metadata.width)
            .setHeight(frame.metadata.height)
            .setRotation(frame.metadata.rotation)
            .build()

        // Width, height and rotation come from the camera frame, so the metadata describes this
        // buffer.
        val image = FirebaseVisionImage.fromByteBuffer(frame.grayscaleImageData, metadata)
        
        barcodeRun(image)
        
        // results are delivered through the callback, not through the returned array
        val array = SparseArray<String>(1)
        return array
    }
    
    private fun barcodeRun(image: FirebaseVisionImage) {
        try {
            detectProcess = true
            val result = detector.detectInImage(image)
            
            result.addOnSuccessListener {
                try {
                    if (it != null && it.size > 0) {
                        // Only the first barcode in the result is used; any others in the same
                        // frame are ignored.
                        val barcode = it[0]
                        val code = barcode.rawValue ?: ""
                        if (!TextUtils.isEmpty(code)) {
                            callback(code)
                        }
                    }
                } finally {
                    detectProcess = false
                }
            }.addOnFailureListener {
                detectProcess = false
                it.printStackTrace()
            }.addOnCanceledListener {
                detectProcess = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            detectProcess = false
        }
    }
    
}
