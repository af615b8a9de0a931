package dk.tallazo.tv2regionerne.core_ui_mobile.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.tallazo.tv2regionerne.core_ui_mobile.R
import unnamed.ThemeColors
import unnamed.dp
import unnamed.findFirstVisibleItemPosition
import unnamed.vibrate

/**
 * A vertical view showing the alphabet letters plus a `#`.
 *
 * By finding the first entry of each letter in the given [LetterEntry] list, the view can map this
 * letter to a specific position to jump to instead of simply scroll.
 *
 * An example could be:
 *   listOf(LetterEntry(A, 2), LetterEntry(B, 3), LetterEntry(C, 4)) -> A[2] -> B[3] -> C[4] -> in case you touch
 *   D-Z it will jump to adapter position 4 (the last position of the closest previous letter that has entries)
 */
class AlphabetIndexView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Each alphabet entry must be exactly one character, otherwise single() throws.
     */
    private val alphabet by lazy { context.resources.getStringArray(R.array.alphabet).map { it.single() } }

    private var letterPositions = emptyMap<Char, Int?>()
    private var selectedLetter: Char? = null

    var recyclerView: RecyclerView? = null

    init {
        // Focusable and clickable so the view receives the whole touch gesture, not just the down
        // event.
        isFocusableInTouchMode = true
        isClickable = true

        orientation = VERTICAL
        gravity = Gravity.CENTER

        (listOf('#') + alphabet).forEach { char ->
            val layout = TextView(context).apply {
                text = char.toString()
                includeFontPadding = false
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                setTextColor(ThemeColors.textColor())
                gravity = Gravity.CENTER
            }

            addView(layout)
        }
    }

    private fun scrollListTo(position: Int) {
        recyclerView?.stopScroll()
        // A direct jump puts the target item at the top edge. Other managers fall back to a plain
        // scroll to the position.
        when (val manager = recyclerView?.layoutManager) {
            is LinearLayoutManager -> manager.scrollToPositionWithOffset(position, 0)
            is GridLayoutManager -> manager.scrollToPositionWithOffset(position, 0)
            else -> manager?.scrollToPosition(position)
        }
    }

    class LetterEntry(val letter: Char, val position: Int)

    private var lastLayoutHeight = 0
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        val height = b - t
        // Padding is recomputed only when the height changes, because setting padding triggers
        // another layout.
        if (lastLayoutHeight != height) {
            lastLayoutHeight = height

            // How much spare height do we have to "spread out"?
            val spareHeight = height - children.sumOf { it.height }

            // How much distance we need to put it between each entry.
            val availableSpace = (spareHeight / (childCount - 1)).coerceAtMost(4.dp)

            // The first child gets no top gap, so the letters start flush at the top.
            children.drop(1).forEach { it.setPadding(it.paddingLeft, availableSpace, it.paddingRight, it.paddingBottom) }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false on up or cancel ends the gesture without clearing selectedLetter.
        if (event.actionMasked in intArrayOf(ACTION_UP, ACTION_CANCEL)) {
            return false
        }

        val viewUnderYPos = children.firstOrNull {
            val topPos = it.top
            val bottomPos = it.bottom
            val y = event.y.toInt()

            // A y exactly on a boundary belongs to the lower letter, because the top edge is
            // inclusive and the bottom edge is exclusive.
            y < bottomPos && topPos <= y
        }
        val currentLetter = viewUnderYPos as? TextView

        if (currentLetter != null) {
            val (letter, index) = currentLetter.text.single().let { it to (letterPositions[it] ?: 0) }

            // Dragging onto a new letter scrolls at once. Touching the same letter again scrolls
            // only on a fresh down event.
            if (selectedLetter == null || letter != selectedLetter) {
                selectedLetter = letter
                context.vibrate(10L)
                scrollListTo(index)
            } else if (event.actionMasked == ACTION_DOWN) {
                context.vibrate(10L)
                // Skip the jump if the list already starts at that position, so the same item is
                // not scrolled to again.
                val jumpToLetter = recyclerView?.findFirstVisibleItemPosition() != index

                // The item might hold multiple letters - only jump if needed.
                if (jumpToLetter) {
                    scrollListTo(index)
                }
            }
        }

        // Moving off every letter resets the selection, so coming back to the same letter scrolls
        // again.
        if (currentLetter == null) {
            selectedLetter = null
        }

        return true
    }

    companion object {
        fun AlphabetIndexView.computeLetterPositions(letters: List<LetterEntry>?) {
            // -1 marks letters with no entries, which are filled in by the second pass.
            val letterPositions = alphabet.associateWith { -1 }.toMutableMap()
            val lettersMap = letters?.groupBy { it.letter }

            // Populate all existing letters
            lettersMap?.forEach { (letter, letterEntries) ->
                if (letter in alphabet) {
                    // Each letter maps to its earliest position. Entries whose letter is not in
                    // the alphabet are ignored.
                    val position = letterEntries.minOfOrNull { it.position }

                    position?.let { letterPositions[letter] = position }
                }
            }

            // The letters that did not exist is moved up to the previous entry for jumping reasons
            // E.g. if A[2], B[nonexistant], C[3] are available, then map B[2] so when pressing B
            // you will jump to the A position
            alphabet.forEachIndexed { currentIndex, letter ->
                if (letterPositions[letter] == -1) {
                    // Run through letters and move them up to the last entry, so when it jumps to
                    // it - it will be the last position of the previous letter (for overlapping letters)
                    val previousLetterNotMinusOne = (currentIndex - 1 downTo 0).firstNotNullOfOrNull { index ->
                        val previousLetter = alphabet[index]
                        // An empty letter uses the last position of the nearest earlier letter
                        // that has entries, e.g. A at 2 and 5 with B empty gives B = 5.
                        val newPosition = lettersMap?.get(previousLetter)?.maxOfOrNull { it.position }

                        newPosition?.takeIf { it != -1 }
                    }

                    // If no earlier letter has entries, the letter jumps to 0.
                    letterPositions[letter] = previousLetterNotMinusOne ?: 0
                }
            }

            this.letterPositions = letterPositions
        }
    }
}
