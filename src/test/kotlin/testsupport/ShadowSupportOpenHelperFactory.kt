package testsupport

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test only: SQLCipher's native library exists for Android devices alone, so under Robolectric its
 * open helper factory hands every database on to the framework's SQLite (unencrypted). The
 * passphrase and hook given to the factory are not used.
 */
@Implements(SupportOpenHelperFactory::class)
class ShadowSupportOpenHelperFactory {

    @Implementation
    fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(configuration)
}
