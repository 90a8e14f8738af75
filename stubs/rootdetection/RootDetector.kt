// Stand-in for the root detection library that the app's LibraryRootCheck calls, which no
// reachable registry serves under this name. It reports a device whose build is signed with test
// keys as rooted.
package rootdetection

import android.os.Build

object RootDetector {
    @JvmStatic
    fun isRooted(): Boolean = Build.TAGS?.contains("test-keys") == true
}
