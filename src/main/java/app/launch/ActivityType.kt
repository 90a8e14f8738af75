/*
 * Lists the targets a launch can name. Singletons stand for fixed actions, and classes carry the
 * URL, phone number, coordinates, path or message that a launch needs.
 */
package app.launch

sealed interface ActivityType {
    object ShareType : ActivityType
    object ViewType : ActivityType
    object EditType : ActivityType
    object SendType : ActivityType
    object BrowseType : ActivityType

    class WebUrlType(val url: String) : ActivityType
    class DialType(val phoneNumber: String) : ActivityType
    class GeoType(val latitude: Double, val longitude: Double) : ActivityType
    object MapType : ActivityType
    class FileType(val path: String) : ActivityType
    class DocumentType(val path: String) : ActivityType
    object CameraType : ActivityType
    object SettingsType : ActivityType


    class MessageType(val message: String) : ActivityType
}
