/*
 * Routes the DraveRio flow through a stack of child screens, where createChild turns each
 * Configuration entry into the matching DraveRioRib.Configuration, built by one of the four
 * injected builders. The stack starts with Input and lives under a fixed key, and every
 * Configuration is Parcelable. The object entries write a single marker int, while Otp and
 * Selection write their data and read it back in the same order. Otp passes user data to the form
 * builder, and Selection passes cards and personal fields to the selection builder.
 */
package app.draverio

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import app.card.model.AvailableCard
import app.card.model.AldaTiaUserData
import recovery2.CardLimitComponent
import recovery2.DraveRioBuilder as RecoveryDraveRioBuilder
import recovery2.DraveRioInput
import app.aldatia.AldaTiaNode
import app.aldatia.AldaTiaView
import lormevik.AldaTiaInteractor
import lormevik.AldaTiaData
import lormevik.AldaTiaRouterFactory
import app.cardtype.CardType
import app.verification.FormFactory
import app.verification.FormInput
import app.verification.FormView
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.ComponentContext
import rib.RibHost
import router.BaseRouterComponent

class DraveRioRouter(
    buildContext: RibHost,
    private val draveRioInputBuilder: AldaTiaNode,
    private val draveRioOtpBuilder: FormFactory,
    private val draveRioSelectionBuilder: AldaTiaRouterFactory,
    private val cardLimitBuilder: RecoveryDraveRioBuilder,
) : BaseRouterComponent<DraveRioRouter.Configuration, DraveRioRib.Configuration>(buildContext) {

    /**
     * The key names this stack, and initialStack gives a starting stack whose only entry is Input.
     */
    private val stack = createRouter(
        key = "loyal_card_recovery_router_key",
        initialStack = { listOf(Configuration.Input) },
    )

    /**
     * Returns the single stack created above, so every caller observes the same instance.
     */
    override fun buildRouter(): Value<ChildStack<Configuration, DraveRioRib.Configuration>> = stack

    /**
     * The when covers the sealed Configuration with no else, so a new subtype needs a new branch
     * here. Each branch casts the builder's result to the type its wrapper expects, and a builder
     * returning another type fails with ClassCastException.
     */
    override fun createChild(
        configuration: Configuration,
        componentContext: ComponentContext,
    ): DraveRioRib.Configuration = when (configuration) {
        // Default shows the card limit screen, built with a DraveRioInput whose type is LOYAL.
        Configuration.Default -> {
            DraveRioRib.Configuration.LimitConfiguration(
                cardLimitBuilder.build(
                    componentContext = componentContext,
                    model = DraveRioInput(
                        type = CardType.LOYAL,
                    ),
                ) as CardLimitComponent
            )
        }

        // Input is built without a model, so it needs no data from its configuration.
        Configuration.Input -> DraveRioRib.Configuration.InputConfiguration(
            draveRioInputBuilder.buildWithoutData(
                componentContext = componentContext,
            ) as AldaTiaView
        )

        is Configuration.Otp -> DraveRioRib.Configuration.OtpConfiguration(
            draveRioOtpBuilder.build(
                componentContext = componentContext,
                model = FormInput(
                    data = configuration.aldaTiaUserData
                )
            ) as FormView
        )

        is Configuration.Selection -> DraveRioRib.Configuration.SelectionConfiguration(
            draveRioSelectionBuilder.build(
                componentContext = componentContext,
                model = AldaTiaData(
                    cards = configuration.cards,
                    birthDate = configuration.birthDate,
                    name = configuration.name,
                    patronymic = configuration.patronymic,
                    surname = configuration.surname,
                ),
            ) as AldaTiaInteractor
        )
    }

    /**
     * Parcelable by hand: each subtype supplies its own CREATOR and writeToParcel, and reading
     * must consume exactly what writing produced, field by field and in the same order.
     */
    sealed interface Configuration : Parcelable {

        /**
         * Singleton entry, so createFromParcel returns the same object and equality checks against
         * Default still hold after a restore.
         */
        object Default : Configuration {

            @JvmField
            val CREATOR: Parcelable.Creator<Default> = object : Parcelable.Creator<Default> {
                override fun createFromParcel(parcel: Parcel): Default {
                    // The int is read only to move past what writeToParcel wrote, and its value is
                    // ignored.
                    parcel.readInt()
                    return Default
                }

                override fun newArray(size: Int): Array<Default?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        /**
         * Mirrors Default: one marker int is written, then read and discarded, and the singleton
         * is returned.
         */
        object Input : Configuration {

            @JvmField
            val CREATOR: Parcelable.Creator<Input> = object : Parcelable.Creator<Input> {
                override fun createFromParcel(parcel: Parcel): Input {
                    parcel.readInt()
                    return Input
                }

                override fun newArray(size: Int): Array<Input?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        /**
         * Carries only the user data that the form builder receives as FormInput.
         */
        class Otp(
            val aldaTiaUserData: AldaTiaUserData,
        ) : Configuration {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Only the user data is written; createFromParcel reads it through
                // AldaTiaUserData's creator at the same position.
                aldaTiaUserData.writeToParcel(out, flags)
            }

            /**
             * Naming the companion CREATOR gives the static CREATOR field that Parcelable
             * requires.
             */
            companion object CREATOR : Parcelable.Creator<Otp> {

                override fun createFromParcel(parcel: Parcel): Otp {
                    // parcelableCreator finds the creator of AldaTiaUserData, which reads the same
                    // fields that its writeToParcel wrote.
                    val userData = parcelableCreator<AldaTiaUserData>().createFromParcel(parcel)
                    return Otp(userData)
                }

                override fun newArray(size: Int): Array<Otp?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Carries the cards and the four personal fields that createChild copies into AldaTiaData.
         */
        class Selection(
            val cards: List<AvailableCard>,
            val birthDate: String,
            val name: String,
            val patronymic: String,
            val surname: String,
        ) : Configuration {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                // The count comes first so that reading knows how many cards follow. For example,
                // two cards write 2, then card one, then card two, then the four strings.
                out.writeInt(cards.size)
                for (card in cards) {
                    card.writeToParcel(out, flags)
                }
                // The strings follow the cards in this exact order, and createFromParcel reads
                // them in the same order.
                out.writeString(birthDate)
                out.writeString(name)
                out.writeString(patronymic)
                out.writeString(surname)
            }

            companion object CREATOR : Parcelable.Creator<Selection> {
                override fun createFromParcel(parcel: Parcel): Selection {
                    val cards = ArrayList<AvailableCard>()
                    val cardsSize = parcel.readInt()
                    // Reads exactly cardsSize cards, so a count of zero leaves the list empty.
                    for (i in 0 until cardsSize) {
                        cards.add(parcelableCreator<AvailableCard>().createFromParcel(parcel))
                    }
                    // The !! throws if a null string is read, but the fields are non-null, so
                    // writeToParcel never writes null here.
                    val birthDate = parcel.readString()!!
                    val name = parcel.readString()!!
                    val patronymic = parcel.readString()!!
                    val surname = parcel.readString()!!
                    return Selection(
                        cards = cards,
                        birthDate = birthDate,
                        name = name,
                        patronymic = patronymic,
                        surname = surname,
                    )
                }

                override fun newArray(size: Int): Array<Selection?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
