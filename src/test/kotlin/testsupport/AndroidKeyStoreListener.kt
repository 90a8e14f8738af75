package testsupport

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Test only: installs [TestAndroidKeyStore] once for the whole test JVM (surefire's `listener`),
 * before any test, since every test's application start opens the app's encrypted preferences.
 */
class AndroidKeyStoreListener : RunListener() {
    override fun testRunStarted(description: Description?) = TestAndroidKeyStore.install()
}
