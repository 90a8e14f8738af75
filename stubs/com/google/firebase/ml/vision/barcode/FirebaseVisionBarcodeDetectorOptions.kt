// Stand-in for Firebase ML vision's barcode options (firebase-ml-vision is not served): the
// formats asked for (FORMAT_ALL_FORMATS: every format ZXing reads).
package com.google.firebase.ml.vision.barcode

class FirebaseVisionBarcodeDetectorOptions private constructor(val formats: IntArray) {

    class Builder {
        private var formats = intArrayOf(FirebaseVisionBarcode.FORMAT_ALL_FORMATS)

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int): Builder =
            apply { formats = intArrayOf(format, *moreFormats) }

        fun build(): FirebaseVisionBarcodeDetectorOptions = FirebaseVisionBarcodeDetectorOptions(formats)
    }
}
