/*
 * Wraps the given SyncTask in a new Dispatcher on every call.
 */
package app.di.multi

import app.cache.Dispatcher
import app.export.SyncTask

object AltaNoFactory {

  fun create(altaNoListInputProducer: SyncTask): Dispatcher {
    return Dispatcher(altaNoListInputProducer)
  }
}
