// Stand-in for Firebase ML vision's image (firebase-ml-vision is not served): bytes and their
// layout.
package com.google.firebase.ml.vision.common

import java.nio.ByteBuffer

class FirebaseVisionImage private constructor(val buffer: ByteBuffer, val metadata: FirebaseVisionImageMetadata) {

    companion object {
        @JvmStatic
        fun fromByteBuffer(buffer: ByteBuffer, metadata: FirebaseVisionImageMetadata): FirebaseVisionImage =
            FirebaseVisionImage(buffer, metadata)
    }
}
