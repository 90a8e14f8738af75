// Stand-in for Firebase ML vision's image metadata (firebase-ml-vision is not served).
package com.google.firebase.ml.vision.common

class FirebaseVisionImageMetadata private constructor(
    val format: Int,
    val width: Int,
    val height: Int,
    val rotation: Int
) {
    class Builder {
        private var format = 0
        private var width = 0
        private var height = 0
        private var rotation = 0

        fun setFormat(format: Int): Builder = apply { this.format = format }
        fun setWidth(width: Int): Builder = apply { this.width = width }
        fun setHeight(height: Int): Builder = apply { this.height = height }
        fun setRotation(rotation: Int): Builder = apply { this.rotation = rotation }
        fun build(): FirebaseVisionImageMetadata = FirebaseVisionImageMetadata(format, width, height, rotation)
    }
}
