package imagecompress

/** Turns picked images into smaller copies ready to upload. */
interface ImageProcessor {
    /** Returns the paths of the processed copies of [paths], in the same order. */
    fun compressAll(paths: List<String>): List<String>
}
