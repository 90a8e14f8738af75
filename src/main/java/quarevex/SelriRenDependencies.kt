/*
 * Groups the dispatcher provider, phone-number source support, entity DAO and REST client into one
 * object that the quarevex action classes read from.
 */
package quarevex

import app.card4.BrariRaEntityDao
import dispatchers.DispatcherProvider
import support.PhoneNumberSourceSupport
import client.ZoodPayRestClient

internal class SelriRenDependencies(
    val coroutineDispatchers: DispatcherProvider,
    val phoneNumberSourceSupport: PhoneNumberSourceSupport,
    val brariRaEntityDao: BrariRaEntityDao,
    val selriRenRestClient: ZoodPayRestClient,
)
