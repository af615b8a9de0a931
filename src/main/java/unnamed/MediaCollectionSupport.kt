/*
 * Measures how tall a caption will lay out, and chooses the layout for each gallery page.
 * CaptionMeasurer lays the text out with StaticLayout at the given size and width.
 * CollectionItemBinder tells the gallery adapter which layout to inflate for each item, under
 * variable 6.
 */
package unnamed

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import dk.tallazo.tv2regionerne.feature_article.R
import dk.tallazo.tv2regionerne.feature_article.ui.views.MediaCollectionView
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

/** The height a caption takes at a text size, width and line height. */
object CaptionMeasurer {
    fun measureHeight(text: String, textSize: Float, maxLines: Int, width: Int, lineHeight: Float): Int {
        val paint = TextPaint().also { it.textSize = textSize }
        // Width is raised to at least 1, so a zero or negative width still builds a layout;
        // maxLines of 0 or less leaves the line count unlimited.
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width.coerceAtLeast(1))
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .apply { if (maxLines > 0) setMaxLines(maxLines) }
            .build()
        // Takes the larger of the requested line height and the font spacing, then truncates. With
        // 3 lines, a line height of 20 against a spacing of 18.75 gives 60, while a line height of
        // 10 gives 3 × 18.75 = 56.25, so 56.
        return (layout.lineCount * maxOf(lineHeight, paint.fontSpacing)).toInt()
    }
}

/** Binds a gallery page to its layout: media in a media view, header images full screen. */
class CollectionItemBinder(private val collection: MediaCollectionView.CollectionViewModel) : OnItemBind<MediaCollectionView.CollectionItem> {
    override fun onItemBind(itemBinding: ItemBinding<*>, position: Int, item: MediaCollectionView.CollectionItem) {
        // Header images get the full-screen image layout and every other item the media layout; 6
        // is the viewModel variable both layouts bind.
        itemBinding.set(6, if (item is MediaCollectionView.ImageItem) R.layout.media_collection_image_header_item else R.layout.media_collection_item)
    }
}

/** The two colours of the header image's shade, top and bottom. */
data class GradientColors(val top: Int, val bottom: Int)
