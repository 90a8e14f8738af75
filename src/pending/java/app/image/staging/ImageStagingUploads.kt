/*
 * Returns Graph API POST requests that stage an image under me/staging_resources. A file Uri with
 * a path is passed on to the file variant, a content Uri is sent by its Uri, and any other Uri
 * throws. Both variants put a single PNG-typed resource under the file parameter.
 */
package app.image.staging

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import app.progress.HttpMethod
import app.progress.InvalidImageUriException
import com.facebook.AccessToken
import com.facebook.GraphRequest
import java.io.File
import java.io.FileNotFoundException
import utility.UriUtils

object ImageStagingUploads {

  // Useful for images that need to be staged before upload
  @JvmStatic
  @Throws(FileNotFoundException::class)
  fun stageImageUri(
      stagingAccessToken: AccessToken?,
      imageUri: Uri,
      callback: GraphRequest.Callback?
  ): GraphRequest {
    val path = imageUri.path
    // A file Uri with a null path falls through to the content check and then to the exception.
    if (UriUtils.isFileUri(imageUri) && path != null) {
      return stageImageFile(stagingAccessToken, File(path), callback)
    } else if (UriUtils.isContentUri(imageUri)) {
      val resource = GraphRequest.ParcelableResourceWithMimeType(imageUri, "image/png")
      val stageParams = Bundle(1)
      stageParams.putParcelable("file", resource)
      return GraphRequest(
          stagingAccessToken,
          "me/staging_resources",
          stageParams,
          HttpMethod.POST,
          callback
      )
    }
    throw InvalidImageUriException(
        "The image Uri must be either a file:// or content:// Uri"
    )
  }

  // Useful for images that need to be staged before upload
  @JvmStatic
  @Throws(FileNotFoundException::class)
  fun stageImageFile(
      stagingAccessToken: AccessToken?,
      file: File?,
      callback: GraphRequest.Callback?
  ): GraphRequest {
    // Opening the descriptor throws FileNotFoundException when the file cannot be opened, and the
    // file is opened read-only.
    val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    val resource = GraphRequest.ParcelableResourceWithMimeType(descriptor, "image/png")
    val stageParams = Bundle(1)
    stageParams.putParcelable("file", resource)
    return GraphRequest(
        stagingAccessToken,
        "me/staging_resources",
        stageParams,
        HttpMethod.POST,
        callback
    )
  }
}
