package app.contactsupport2

import app.launch.ActivityLauncher
import com.arkivanov.mvikotlin.core.store.StoreFactory

/** What the contact support overlay's graph takes from the graph of the rib that opens it. */
interface ContactSupportDeps {
    val storeFactory: StoreFactory
    val activityLauncher: ActivityLauncher
}
