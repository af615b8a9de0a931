/*
 * Declares a header views binder and the header image's 16:9 height.
 */
package unnamed

/** Drives a screen's header views while the screen is bound. */
interface HeaderBinder {
    fun bind(headerViews: TvDetailsHeaderViews)
    fun unbind()
}

/** The header image is 16:9 of the screen width. */
object HeaderImageSize {
    /**
     * Integer math: a width of 1080 gives 607.
     */
    @JvmStatic
    fun height(): Int = ResourceColors.context().resources.displayMetrics.widthPixels * 9 / 16
}
