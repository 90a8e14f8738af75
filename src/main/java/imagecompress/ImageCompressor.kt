/*
 * Produces smaller, upright JPEG copies of image files. compressAll takes each path through
 * decoding, downscaling, EXIF rotation and a quality-80 JPEG write into the app's external
 * pictures directory. It returns the new paths in input order. clearCache deletes that directory
 * and everything in it.
 */
package imagecompress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Environment
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.roundToInt
import kotlin.math.sqrt

class ImageCompressor(context: Context) : ImageProcessor {
    private companion object Defaults

    // 根目录（Nullable）
    private val filesDirPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath

    override fun compressAll(paths: List<String>): List<String> {
        val list = mutableListOf<String>()

        for (filePath in paths) {
            // A file that cannot be decoded throws here and ends the whole batch, so no partial
            // list is returned.
            val bitmap = BitmapFactory.decodeFile(filePath)!!
            val dImg = downscale(bitmap)
            // Orientation is read from the source file's EXIF data because BitmapFactory does not
            // apply it. Rotating after downscaling means fewer pixels to turn.
            val rImg = applyExifRotation(dImg, filePath)
            // Only the source file name is kept, so two inputs with the same name write the same
            // output file.
            val sPath = saveJpeg(rImg, "R" + File(filePath).name)
            list.add(sPath.path)
        }

        return list
    }

    fun clearCache() {
        if (filesDirPath != null) {
            File(filesDirPath).deleteRecursively()
        }
    }

    // write file: jpg format
    private fun saveJpeg(bitmap: Bitmap, fileName: String): File {
        // file destination
        val file = File(filesDirPath + File.separator + fileName)

        // compress
        val flow  = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, flow)
        val byteArray = flow.toByteArray()

        // On an I/O error the stack trace is printed and the error is thrown on, so no empty or
        // absent file is returned.
        try {
            // If the file already exists, createNewFile leaves it in place and the stream then
            // overwrites it.
            file.createNewFile()
            FileOutputStream(file).use { outputStream ->
                outputStream.write(byteArray)
                outputStream.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        }

        return file
    }

    // 通过修改每个尺寸的长度值来降低照片大小
    private fun downscale(bitmap: Bitmap): Bitmap {
        val height = bitmap.height
        val width = bitmap.width
        // 百万像素数（整数除法）
        val size = (height * width / 1_000_000).toDouble()

        if (size <= 1) {
            return bitmap
        }

        val scale = sqrt(size)
        val scaleHeight = (height / scale).roundToInt()
        val scaleWidth = (width / scale).roundToInt()
        return Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true)
    }

    private fun applyExifRotation(bitmap: Bitmap, path: String): Bitmap {
        val exifInterface = ExifInterface(path)
        val exifRotation = exifInterface.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED,
        )

        // Flipped, normal or missing orientations return the bitmap unrotated.
        val degrees = when (exifRotation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90F
            ExifInterface.ORIENTATION_ROTATE_180 -> 180F
            ExifInterface.ORIENTATION_ROTATE_270 -> 270F
            else -> return bitmap
        }

        return rotate(bitmap, degrees)
    }

    private fun rotate(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true,
        )
    }
}
