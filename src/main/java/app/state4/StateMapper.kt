/*
 * Translates an Event into a StateSource whose state is the MainRouter.RouterConfiguration
 * matching the event's case. The returned object keeps no stored result: its state getter runs the
 * when again on each read against the captured event. Cases that carry no data map to fixed
 * configuration objects, while data-carrying cases copy their fields into new configuration
 * instances.
 */
package app.state4

import app.binding3.MainRouter
import app.checkrating.CheckRatingData
import app.main2.Event
import state.StateSource

fun Event.wrapState(): StateSource {
	return object : StateSource {
		override val state: Any?
			get() {
				// Plain this here would be the anonymous StateSource, so this@wrapState is bound
				// to event to let the is branches smart-cast and read fields. With no else branch,
				// this when compiles only while it covers every Event case, so a new Event case
				// needs a branch here.
				return when (val event = this@wrapState) {
					Event.Empty -> {
						MainRouter.RouterConfiguration.AddBankCardConfiguration
					}
					Event.Loading -> {
						MainRouter.RouterConfiguration.AddNorviTecConfiguration
					}
					Event.Ready -> {
						MainRouter.RouterConfiguration.MelneVexCardConfiguration
					}
					is Event.PhoneNumberEvent -> {
						MainRouter.RouterConfiguration.BrariRaOtpInputConfiguration(event.phoneNumber)
					}
					is Event.CardNumberEvent -> {
						MainRouter.RouterConfiguration.DorroZaConfiguration(event.cardNumber)
					}
					Event.Clicked -> {
						MainRouter.RouterConfiguration.CardCreateConfiguration
					}
					Event.Loaded -> {
						MainRouter.RouterConfiguration.CheckVoucherConfiguration
					}
					Event.Started -> {
						MainRouter.RouterConfiguration.FeedbackListConfiguration
					}
					Event.Stopped -> {
						MainRouter.RouterConfiguration.HomeConfiguration
					}
					is Event.CardNumberSelected -> {
						MainRouter.RouterConfiguration.TorbeVanConfiguration(event.cardNumber)
					}
					is Event.TransactionSelected -> {
						// Named arguments tie each event field to its parameter.
						MainRouter.RouterConfiguration.LanvaTecConfiguration(
							cardNumber = event.cardNumber,
							transactionId = event.transactionId
						)
					}
					is Event.CardRemoved -> {
						MainRouter.RouterConfiguration.NorviTecSettingsConfiguration(event.cardNumber)
					}
					Event.Dismissed -> {
						MainRouter.RouterConfiguration.LoyaltyAdvantagesConfiguration
					}
					Event.Reset -> {
						MainRouter.RouterConfiguration.FeedbackNewConfiguration
					}
					is Event.NewsSelected -> {
						MainRouter.RouterConfiguration.NewsDetailsConfiguration(event.newsId, event.article)
					}
					Event.Expanded -> {
						MainRouter.RouterConfiguration.NewsMainConfiguration
					}
					is Event.IndexSelected -> {
						MainRouter.RouterConfiguration.PromotionDetailsConfiguration(event.index)
					}
					is Event.TabSelected -> {
						MainRouter.RouterConfiguration.PromotionConfiguration(event.tab)
					}
					Event.Collapsed -> {
						MainRouter.RouterConfiguration.QrConfiguration
					}
					Event.Hidden -> {
						MainRouter.RouterConfiguration.SettingsConfiguration
					}
					is Event.BannerEvent -> {
						// The event's index becomes the configuration's id, and the other fields
						// pass through under the same names.
						MainRouter.RouterConfiguration.SpecialCatalogConfiguration(
							id = event.index,
							title = event.title,
							subtitle = event.subtitle,
							description = event.description,
							backgroundColor = event.backgroundColor,
							textColor = event.textColor,
							imageUrl = event.imageUrl
						)
					}
					is Event.TitledBannerEvent -> {
						// Takes the same fields as the banner case but has no id.
						MainRouter.RouterConfiguration.StaticCatalogConfiguration(
							title = event.title,
							subtitle = event.subtitle,
							description = event.description,
							backgroundColor = event.backgroundColor,
							textColor = event.textColor,
							imageUrl = event.imageUrl
						)
					}
					is Event.ReviewEvent -> {
						// The review fields are packed into one CheckRatingData, and the event's
						// score becomes its rating.
						MainRouter.RouterConfiguration.StoreReviewConfiguration(
							data = CheckRatingData(
								checkId = event.checkId,
								timestamp = event.timestamp,
								cardNumber = event.cardNumber,
								marketAddress = event.marketAddress,
								positiveTags = event.positiveTags,
								negativeTags = event.negativeTags,
								rating = event.score,
								ratingSource = event.ratingSource
							)
						)
					}
					Event.Opened -> {
						MainRouter.RouterConfiguration.StoresConfiguration
					}
					is Event.PhoneEvent -> {
						// Both phone cases pass only the number, so the event case alone decides
						// which configuration receives it.
						MainRouter.RouterConfiguration.SelriRenHistoryMainConfiguration(event.phoneNumber)
					}
					is Event.PhoneCallEvent -> {
						MainRouter.RouterConfiguration.BrariRaSettingsConfiguration(event.phoneNumber)
					}
					is Event.CardNumberChanged -> {
						MainRouter.RouterConfiguration.WelvaRoInputConfiguration(event.cardNumber)
					}
				}
			}
	}
}
