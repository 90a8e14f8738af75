// Stand-in for Firebase ML vision's barcode result (firebase-ml-vision is not served).
package com.google.firebase.ml.vision.barcode

class FirebaseVisionBarcode(val rawValue: String?) {

    companion object {
        const val FORMAT_ALL_FORMATS = 0
    }
}
