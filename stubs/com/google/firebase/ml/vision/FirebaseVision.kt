// Stand-in for Firebase ML vision (com.google.firebase:firebase-ml-vision), which no reachable
// registry serves: gives the barcode detector, which decodes with ZXing (served, in the build).
package com.google.firebase.ml.vision

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions

class FirebaseVision private constructor() {

    fun getVisionBarcodeDetector(options: FirebaseVisionBarcodeDetectorOptions): FirebaseVisionBarcodeDetector =
        FirebaseVisionBarcodeDetector(options)

    companion object {
        private val instance = FirebaseVision()

        @JvmStatic
        fun getInstance(): FirebaseVision = instance
    }
}
