/*
 * Checks that ImageCompressor.compressAll throws IOException for the batch when one copy can't be
 * written. The test writes a 4×4 PNG to a temp file. Beforehand it creates a directory named "R"
 * plus that file's name in the app's external Pictures folder, so no file can be written there.
 */
package imagecompress

import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.IOException
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageCompressorTest {

    @Test
    fun aCopyThatCannotBeWrittenFailsTheBatch() {
        val context = RuntimeEnvironment.getApplication()
        val photo = File.createTempFile("photo", ".png")
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A folder where the copy goes makes writing the copy fail.
        File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "R" + photo.name).mkdirs()

        assertThrows(IOException::class.java) { ImageCompressor(context).compressAll(listOf(photo.path)) }
    }
}
