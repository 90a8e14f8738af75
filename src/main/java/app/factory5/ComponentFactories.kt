/*
 * Builds a fresh card validator, item binding or settings binding on each call, and wraps a given
 * CardNumberValidator in a new CacheHolder.
 */
package app.factory5

import app.cache.CacheHolder
import app.cardinput.CardValidator
import app.home.CardNumberValidator
import app.screen2.ItemBinding
import settings2.SettingsBinding

object ComponentFactories {
  fun createCardValidator(): CardValidator = CardValidator()

  fun createItemBinding(): ItemBinding = ItemBinding()

  fun createSettingsBinding(): SettingsBinding = SettingsBinding()

  fun createHomeInputComponent(homeInputProducer: CardNumberValidator): CacheHolder = CacheHolder(homeInputProducer)
}
