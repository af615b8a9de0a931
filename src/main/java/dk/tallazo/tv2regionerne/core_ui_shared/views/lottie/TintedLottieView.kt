/*
 * Tints a Lottie animation by attaching a color filter value callback to chosen key paths. Each
 * tint setter stores its work in one closure and runs it at once, and setComposition runs that
 * closure again after loading, so the latest tint request is re-applied to each new composition. A
 * data binding adapter turns a theme and media tag into a color for the whole animation.
 */
package dk.tallazo.tv2regionerne.core_ui_shared.views.lottie

import android.content.Context
import android.graphics.ColorFilter
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.databinding.BindingAdapter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.SimpleLottieValueCallback
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme
import unnamed.MediaTagModel
import unnamed.ThemeColors.colorFor

open class TintedLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LottieAnimationView(context, attrs) {

    /**
     * Filled by setComposition; null until a composition is set, so setTint(Int) called earlier
     * only records the closure.
     */
    private var keyPaths: List<KeyPath>? = null

    /**
     * Each setter overwrites this, so only the most recent tint request is replayed.
     */
    private var pendingTint: (() -> Unit)? = null

    companion object {
        const val DEFAULT_TINT = 0

        @JvmStatic
        @BindingAdapter(value = ["theme", "tint"], requireAll = true)
        fun TintedLottieView.bindTintTheme(
            theme: Theme,
            tint: MediaTagModel
        ) {
            // Runs only when both theme and tint are bound, as requireAll is true.
            setTint(colorFor(theme, tint))
        }

    }

    private fun applyTint(@ColorInt tint: Int, keyPath: KeyPath) {
        addValueCallback(
            keyPath,
            LottieProperty.COLOR_FILTER,
            SimpleLottieValueCallback<ColorFilter> { SimpleColorFilter(tint) }
        )
    }

    /**
     * Applies the tint to the given key paths, and again whenever a new composition is set.
     */
    fun tintKeyPaths(@ColorInt tint: Int, keyPaths: List<KeyPath>) {
        pendingTint = {
            keyPaths.forEach { applyTint(tint, it) }
        }
        pendingTint?.invoke()
    }

    override fun setComposition(composition: LottieComposition) {
        super.setComposition(composition)

        // "**" matches content at any depth, so setTint(Int) reaches every layer of the
        // composition.
        keyPaths = resolveKeyPath(KeyPath("**"))

        // Re-applies the stored tint.
        pendingTint?.invoke()
    }

    fun setTint(@ColorInt tint: Int) {
        pendingTint = {
            keyPaths?.forEach { applyTint(tint, it) }
        }
        pendingTint?.invoke()
    }

    fun setTint(combinedTints: List<CombinedTintKeyPath>) {
        pendingTint = {
            combinedTints.forEach {
                val tint = it.tint
                it.keyPaths.forEach {
                    applyTint(tint, it)
                }
            }
        }
        pendingTint?.invoke()
    }

    data class CombinedTintKeyPath(
        @ColorInt val tint: Int,
        val keyPaths: List<KeyPath>
    )
}
