/*
 * Holds the whole multi-activity screen state and parcels it as one flat sequence. Each list is
 * preceded by its size. Slides and cards are written inline by their own writers, while prizes go
 * through writeParcelable, so any Parcelable type can appear among them. RendererCreator reads
 * everything back in exactly this order, so adding a field means changing both sides together.
 * withValuesOf replaces the content while keeping the current selection.
 */
package app.multiactivity

import android.os.Parcel
import android.os.Parcelable

data class MultiActivityRenderer(
    val introText: String,
    val introSlides: List<MultiActivityIntroSlide>,
    val attemptsTitle: String,
    val attemptsDescription: String,
    val infoTitle: String,
    val infoDescription: String,
    val prizes: List<Parcelable>,
    val cards: List<MultiActivityCardRenderer>,
    val selectedCard: String = cards.first().cardNumber,
    val selectedCardIndex: Int = 0,
    val loadingParticipateActivities: Set<Number> = setOf()
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(introText)
        writeInt(introSlides.size)
        introSlides.forEach { it.writeToParcel(this, flags) }
        writeString(attemptsTitle)
        writeString(attemptsDescription)
        writeString(infoTitle)
        writeString(infoDescription)
        writeInt(prizes.size)
        // writeParcelable records each prize's class name before its data, which lets the reader
        // find the matching CREATOR for mixed prize types.
        prizes.forEach { writeParcelable(it, flags) }
        writeInt(cards.size)
        cards.forEach { it.writeToParcel(this, flags) }
        writeString(selectedCard)
        writeInt(selectedCardIndex)
        writeInt(loadingParticipateActivities.size)
        // Each Number is narrowed with toInt, so values come back as Int. For example, 3.7 becomes
        // 3, and a Long beyond Int range wraps. Entries that become equal after narrowing collapse
        // into one.
        loadingParticipateActivities.forEach { writeInt(it.toInt()) }
    }

    /**
     * Takes every content field from the given renderer but keeps this instance's selectedCard and
     * selectedCardIndex, so a refresh does not reset the user's selection.
     */
    fun withValuesOf(multiactivity: MultiActivityRenderer) = copy(
        introText = multiactivity.introText,
        introSlides = multiactivity.introSlides,
        attemptsTitle = multiactivity.attemptsTitle,
        attemptsDescription = multiactivity.attemptsDescription,
        infoTitle = multiactivity.infoTitle,
        infoDescription = multiactivity.infoDescription,
        prizes = multiactivity.prizes,
        cards = multiactivity.cards,
        loadingParticipateActivities = multiactivity.loadingParticipateActivities
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiActivityRenderer> = RendererCreator()
    }

    class RendererCreator : Parcelable.Creator<MultiActivityRenderer> {
        override fun createFromParcel(source: Parcel): MultiActivityRenderer {
            return MultiActivityRenderer(
                source.readString()!!,
                source.run {
                    val size = readInt()
                    val slides = mutableListOf<MultiActivityIntroSlide>()
                    repeat(size) {
                        slides.add(MultiActivityIntroSlide.CREATOR.createFromParcel(source))
                    }
                    return@run slides
                },
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.run {
                    val size = readInt()
                    val prizes = mutableListOf<Parcelable>()
                    repeat(size) {
                        // The prize classes are resolved with this class's class loader. The !!
                        // throws if a null prize was read.
                        prizes.add(source.readParcelable(MultiActivityRenderer::class.java.classLoader)!!)
                    }
                    return@run prizes
                },
                source.run {
                    val size = readInt()
                    val cards = mutableListOf<MultiActivityCardRenderer>()
                    repeat(size) {
                        cards.add(MultiActivityCardRenderer.CREATOR.createFromParcel(source))
                    }
                    return@run cards
                },
                source.readString()!!,
                source.readInt(),
                source.run {
                    val size = readInt()
                    val set = mutableSetOf<Number>()
                    repeat(size) {
                        set.add(readInt())
                    }
                    return@run set
                }
            )
        }

        override fun newArray(size: Int): Array<MultiActivityRenderer?> {
            return arrayOfNulls(size)
        }
    }
}
