// Stand-in for Play services vision's camera frame (play-services-vision is not served): the
// grayscale (Y plane) bytes of one preview image and its size and rotation.
package com.google.android.gms.vision

import java.nio.ByteBuffer

class Frame(val grayscaleImageData: ByteBuffer, val metadata: Metadata) {

    class Metadata(val width: Int, val height: Int, val rotation: Int)
}
