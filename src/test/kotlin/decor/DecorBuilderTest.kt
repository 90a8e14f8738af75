/*
 * Checks the item decoration that DecorBuilder builds from one offset decor and one draw decor, on
 * a real RecyclerView of three items. Layout shows that the offsets are applied and drawing shows
 * that each child is handed to the draw decor. Adding a second offset decor makes the builder
 * throw.
 */
package decor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The list decoration that DecorBuilder makes: offsets and drawing for every item, one offset decor. */
@RunWith(RobolectricTestRunner::class)
class DecorBuilderTest {

    /**
     * Adds 7 px above and below every item.
     */
    private val offsets = object : OffsetDecor {
        override fun getItemOffsets(outRect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
            outRect.set(0, 7, 0, 7)
        }
    }

    @Test
    fun everyItemGetsTheOffsetAndIsDrawnOn() {
        val drawn = mutableListOf<Int>()
        val draw = object : DrawDecor {
            override fun draw(canvas: Canvas, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
                drawn += recyclerView.getChildAdapterPosition(view)
            }
        }
        val context: Context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(parent.context).apply { minimumHeight = 10 }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = 3
            }
            addItemDecoration(DecorBuilder().addOffsetDecor(offsets).addDrawDecor(draw).build())
        }
        // An exact 100×400 measure and layout leave room for all three items, so all three exist
        // as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 400)
        list.draw(Canvas(Bitmap.createBitmap(100, 400, Bitmap.Config.ARGB_8888)))

        // Each item takes 7 + 10 + 7 = 24 px: item 0 starts at 7, item 1 at 24 + 7 = 31, item 2 at
        // 48 + 7 = 55.
        assertEquals(listOf(7, 31, 55), (0 until 3).map { list.getChildAt(it).top })
        assertEquals(listOf(0, 1, 2), drawn)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aSecondOffsetDecorForTheSameItemsIsRefused() {
        DecorBuilder().addOffsetDecor(offsets).addOffsetDecor(offsets).build()
    }
}
