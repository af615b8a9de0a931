package unnamed

import android.graphics.drawable.Drawable

/** A placeholder drawable for the light and for the dark theme. */
data class PlaceholderDrawables(val light: Drawable, val dark: Drawable)
