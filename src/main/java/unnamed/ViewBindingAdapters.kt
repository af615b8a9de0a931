/*
 * Collects static helpers for data binding and general utilities. One group of binding adapters
 * sets backgrounds, tints, sizes, margins, padding, click handlers and visibility on a View.
 * Another group covers sorted-array search, buffer-size rounding and precondition checks. A family
 * of Parcel writers frames each field with a header whose size is patched in after the payload, so
 * writeHeaderStart and writeHeaderEnd must be called in pairs with only the payload written in
 * between. The class instance itself supplies the supertypes of a class descriptor as neighbors
 * for a depth-first walk.
 */
package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Color
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Dimensions
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.NoSuchElementException
import androidx.core.app.AppOpsManagerCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.math.MathUtils
import androidx.core.util.ObjectsCompat
import com.google.common.base.Predicate
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.utils.DFS

/**
 * Has no instance state, so every instance behaves alike; instances act as the neighbor source for
 * a depth-first walk over class hierarchies.
 */
open class ViewBindingAdapters : DFS.Neighbors<ClassDescriptor>, DefaultFactory {
    fun getFeatureNames(): Array<String> {
        // Returns the shared EMPTY_STRING_ARRAY object rather than a new array on each call.
        return EMPTY_STRING_ARRAY
    }

    /**
     * Gives the direct supertypes of a class as the next nodes of the walk; supertypes whose
     * constructor does not resolve to a ClassDescriptor are dropped by mapNotNull.
     */
    override fun getNeighbors(classInfo: ClassDescriptor?): Iterable<ClassDescriptor> {
        // classInfo must not be null, otherwise the call throws NullPointerException.
        val supertypes: Collection<KotlinType> = classInfo!!.typeConstructor.supertypes
        // The sequence is lazy: the cast and filter run only while the returned Iterable is
        // iterated, and again on each new iteration.
        val mapped: Sequence<ClassDescriptor> = supertypes.asSequence().mapNotNull { it.constructor.declarationDescriptor as? ClassDescriptor }
        return mapped.asIterable()
    }

    /**
     * Always returns null, whatever the request and options, including null ones.
     */
    override fun createDefault(request: DefaultRequest?, options: DefaultOptions?): DefaultResult? {
        return null
    }

    companion object {
        /**
         * Zero-length arrays hold nothing that can be changed, so one shared instance serves every
         * caller.
         */
        @JvmField
        val EMPTY_INT_ARRAY: IntArray = IntArray(0)

        @JvmField
        val EMPTY_LONG_ARRAY: LongArray = LongArray(0)

        @JvmField
        val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

        /**
         * DEFAULT_INSTANCE, ALT_INSTANCE, BINDING_INSTANCE and the three numbered instances are
         * separate objects: they act the same but compare unequal by identity.
         */
        @JvmField
        val DEFAULT_INSTANCE = ViewBindingAdapters()

        @JvmField
        val EMPTY_STRING_ARRAY = arrayOf<String>()

        @JvmField
        val ALT_INSTANCE = ViewBindingAdapters()

        @JvmField
        val THEME_ATTRS = intArrayOf(2130969230, 2130969515, 2130969803, 2130969953)

        @JvmField
        val BINDING_INSTANCE = ViewBindingAdapters()

        @JvmField
        val FIRST_INSTANCE: ViewBindingAdapters = ViewBindingAdapters()
        @JvmField
        val SECOND_INSTANCE: ViewBindingAdapters = ViewBindingAdapters()
        @JvmField
        val THIRD_INSTANCE: ViewBindingAdapters = ViewBindingAdapters()

        /**
         * Removes the matching elements after [end] and then every element in [start, end).
         */
        @JvmStatic
        fun <T> removeMatchingInRange(list: MutableList<T>, filter: Predicate<T>, start: Int, end: Int) {
            // Scans from the last index down to end + 1, so the element at end itself is never
            // tested or removed; going downward keeps the indices still to visit valid after each
            // removeAt.
            var index = list.size
            while (--index > end) {
                if (filter.apply(list[index])) {
                    list.removeAt(index)
                }
            }
            // Removes end - 1 down to start. Example: size 6, start 1, end 3 tests indices 5 and
            // 4, then removes 2 and 1, leaving indices 0 and 3 in place. end must not exceed
            // list.size, or removeAt throws IndexOutOfBoundsException.
            var removeIndex = end
            while (--removeIndex >= start) {
                list.removeAt(removeIndex)
            }
        }

        @BindingAdapter("action")
        @JvmStatic
        fun bindAction(view: View, action: ((View) -> Unit)?) {
            // A null action is ignored; otherwise it runs at once each time binding sets the
            // attribute, not on a later click.
            action?.invoke(view)
        }

        /**
         * requireAll = true means data binding uses this adapter only when both theme and action
         * are set on the view.
         */
        @Suppress("UNCHECKED_CAST")
        @BindingAdapter(requireAll = true, value = ["theme", "action"])
        @JvmStatic
        fun bindThemedAction(view: View, theme: Theme, themedAction: ThemedAction) {
            val action: ((View) -> Unit)?
            if (theme == Theme.LIGHT) {
                action = themedAction.light as ((View) -> Unit)?
            } else {
                action = themedAction.dark as ((View) -> Unit)?
            }
            action?.invoke(view)
        }

        /**
         * Shares the attribute name with the Int overload below; data binding picks the adapter by
         * the bound expression's type, so a Float is read as a 0..1 fraction.
         */
        @BindingAdapter("backgroundAlpha")
        @JvmStatic
        fun bindBackgroundAlphaFraction(view: View, progress: Float) {
            val background: Drawable? = view.background
            // Clamped to 0..1, then scaled and truncated: 0.5f gives 127, 1.5f gives 255 and -0.2f
            // gives 0. A view without a background is left unchanged.
            background?.alpha = (MathUtils.clamp(progress, 0.0f, 1.0f) * 255).toInt()
        }

        @BindingAdapter("backgroundAlpha")
        @JvmStatic
        fun bindBackgroundAlphaInt(view: View, progress: Int) {
            // An Int is taken as a raw 0..255 alpha and clamped, so 300 becomes 255; a missing
            // background is skipped.
            view.background?.alpha = MathUtils.clamp(progress, 0, 255)
        }

        /**
         * requireAll = false lets binding use this adapter when either theme or background is set.
         */
        @BindingAdapter(requireAll = false, value = ["theme", "background"])
        @JvmStatic
        fun bindBackgroundColor(view: View, theme: Theme, color: MediaTagModel?) {
            // A new ColorDrawable replaces whatever background the view had; a null color falls
            // back to ThemeColors.defaultColor(theme).
            view.background = color?.let {
                android.graphics.drawable.ColorDrawable(ThemeColors.colorFor(theme, it))
            } ?: android.graphics.drawable.ColorDrawable(ThemeColors.defaultColor(theme))
        }

        @BindingAdapter(requireAll = false, value = ["theme", "background"])
        @JvmStatic
        fun bindBackgroundDrawable(view: View, theme: Theme?, mediaContentStatus: MediaAccessState?) {
            // A non-null status takes the drawable that ThemeColors.accessDrawable returns; theme
            // may be null here and is passed on as is.
            view.background = mediaContentStatus?.let {
                ThemeColors.accessDrawable(theme, it)
            } ?: android.graphics.drawable.ColorDrawable(ThemeColors.defaultColor(theme))
        }

        @BindingAdapter(requireAll = false, value = ["theme", "background"])
        @JvmStatic
        fun bindBackgroundColorValue(view: View, theme: Theme, color: Color?) {
            view.background = color?.let {
                android.graphics.drawable.ColorDrawable(ThemeColors.color(theme, it))
            } ?: android.graphics.drawable.ColorDrawable(ThemeColors.defaultColor(theme))
        }

        @BindingAdapter(requireAll = false, value = ["tintTheme", "backgroundTint"])
        @JvmStatic
        fun bindBackgroundTint(view: View, theme: Theme, color: MediaTagModel?) {
            // The tint goes onto the existing background rather than replacing it, so the view
            // must already have a background.
            applyBackgroundTint(view, color?.let {
                ThemeColors.colorFor(theme, it)
            } ?: ThemeColors.defaultColor(theme))
        }

        @BindingAdapter(requireAll = false, value = ["tintTheme", "backgroundTint"])
        @JvmStatic
        fun bindBackgroundTintColor(view: View, theme: Theme, color: Color?) {
            applyBackgroundTint(view, color?.let {
                ThemeColors.color(theme, it)
            } ?: ThemeColors.defaultColor(theme))
        }

        @JvmStatic
        fun applyBackgroundTint(view: View, themeColor: Int) {
            // Above API 21 the background is tinted in place; at 21 and below it is wrapped with
            // DrawableCompat so the tint applies, installed as the new background and redrawn.
            if (Build.VERSION.SDK_INT > 21) {
                view.background.setTint(themeColor)
            } else {
                val wrappedDrawable = DrawableCompat.wrap(view.background).apply {
                    setTint(themeColor)
                }
                // The wrapper must be set back on the view, or the tinted wrapper is never drawn.
                view.background = wrappedDrawable
                view.background.invalidateSelf()
            }
        }

        @BindingAdapter("android:layout_height")
        @JvmStatic
        fun bindLayoutHeight(view: View, height: Int) {
            // The params object is edited in place and then assigned back, because setting
            // layoutParams is what makes the view request a new layout; the view must already have
            // layout params.
            val layoutParams = view.layoutParams
            layoutParams.height = height
            view.layoutParams = layoutParams
        }

        @BindingAdapter("android:layout_width")
        @JvmStatic
        fun bindLayoutWidth(view: View, width: Int) {
            val layoutParams = view.layoutParams
            layoutParams.width = width
            view.layoutParams = layoutParams
        }

        @BindingAdapter("margin")
        @JvmStatic
        fun bindMargin(view: View, margin: Dimensions) {
            // Each side call below casts to MarginLayoutParams and reassigns, so the params must
            // be margin-capable or the first call throws ClassCastException; the final line sets
            // the same object again.
            val layoutParams = view.layoutParams as ViewGroup.LayoutParams
            bindMarginStart(view, margin.start)
            bindMarginTop(view, margin.top)
            bindMarginEnd(view, margin.end)
            bindMarginBottom(view, margin.bottom)
            view.layoutParams = layoutParams
        }

        @BindingAdapter("android:layout_marginBottom")
        @JvmStatic
        fun bindMarginBottom(view: View, bottom: Int) {
            // Every margin setter needs MarginLayoutParams; any other params type throws
            // ClassCastException at the cast.
            val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.bottomMargin = bottom
            view.layoutParams = marginLayoutParams
        }

        @BindingAdapter("android:layout_marginEnd")
        @JvmStatic
        fun bindMarginEnd(view: View, end: Int) {
            val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.rightMargin = end
            view.layoutParams = marginLayoutParams
        }

        @BindingAdapter("android:layout_marginStart")
        @JvmStatic
        fun bindMarginStart(view: View, start: Int) {
            val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.leftMargin = start
            view.layoutParams = marginLayoutParams
        }

        @BindingAdapter("android:layout_marginTop")
        @JvmStatic
        fun bindMarginTop(view: View, top: Int) {
            val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.topMargin = top
            view.layoutParams = marginLayoutParams
        }

        @BindingAdapter("onClick")
        @JvmStatic
        fun bindOnClick(view: View, listener: View.OnClickListener?) {
            // A null listener clears any click handler; a non-null one is installed wrapped in
            // OverrideClickListener rather than directly.
            if (listener == null) {
                view.setOnClickListener(null)
            } else {
                view.setOnClickListener(OverrideClickListener(listener))
            }
        }

        @BindingAdapter("android:paddingBottom")
        @JvmStatic
        fun bindPaddingBottom(view: View, bottom: Int) {
            // Each padding setter rewrites all four sides, passing the current values through for
            // the three it does not change.
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
        }

        @BindingAdapter("android:paddingEnd")
        @JvmStatic
        fun bindPaddingEnd(view: View, end: Int) {
            view.setPadding(view.paddingLeft, view.paddingTop, end, view.paddingBottom)
        }

        @BindingAdapter("android:paddingStart")
        @JvmStatic
        fun bindPaddingStart(view: View, start: Int) {
            view.setPadding(start, view.paddingTop, view.paddingRight, view.paddingBottom)
        }

        @BindingAdapter("android:paddingTop")
        @JvmStatic
        fun bindPaddingTop(view: View, top: Int) {
            view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
        }

        @BindingAdapter("visibility")
        @JvmStatic
        fun bindVisibility(view: View, isVisible: Boolean) {
            if (isVisible) {
                view.showView()
            } else {
                view.hide()
            }
        }

        /**
         * Searches only the first intsLength entries, which must be sorted ascending. Returns the
         * index of a match, or else the bitwise inverse of the insertion point, which is always
         * negative. Example: searching [2, 5, 9] for 6 ends with low 2 and returns -3, and inv(-3)
         * gives back 2.
         */
        @JvmStatic
        fun binarySearchInts(ints: IntArray, intsLength: Int, value: Int): Int {
            var low = 0
            var high = intsLength - 1
            while (low <= high) {
                // The unsigned shift halves the sum correctly even when low + high exceeds
                // Int.MAX_VALUE.
                val middle = (low + high) ushr 1
                val middleVal = ints[middle]
                if (middleVal < value) {
                    low = middle + 1
                } else if (middleVal <= value) {
                    return middle
                } else {
                    high = middle - 1
                }
            }
            return low.inv()
        }

        @JvmStatic
        fun binarySearchLongs(longs: LongArray, longsLength: Int, value: Long): Int {
            var low = 0
            var high = longsLength - 1
            while (low <= high) {
                val middle = (low + high) ushr 1
                val middleVal = longs[middle]
                if (middleVal < value) {
                    low = middle + 1
                } else if (middleVal <= value) {
                    return middle
                } else {
                    high = middle - 1
                }
            }
            return low.inv()
        }

        @JvmStatic
        fun checkState(expression: Boolean, errorMessage: String?) {
            if (!expression) {
                // errorMessage may be null, which gives an exception without a message.
                throw IllegalStateException(errorMessage)
            }
        }

        /**
         * Needs at least 12 header bytes, or ArrayIndexOutOfBoundsException is thrown. The list
         * holds the header array itself (not a copy), then the pre-skip time, then the fixed
         * value, each long as 8 bytes.
         */
        @JvmStatic
        fun buildOpusHeaders(header: ByteArray): List<ByteArray> {
            // 16-bit little-endian sample count at 48 kHz, converted to nanoseconds
            val preSkip = ((header[11].toInt() and 0xff) shl 8) or (header[10].toInt() and 0xff)
            // Example: bytes 10 and 11 of 0x38 and 0x01 give 312 samples, and 312 * 1000000000 /
            // 48000 = 6500000 ns. Multiplying as Long before dividing keeps precision and avoids
            // Int overflow.
            val duration = preSkip * 1000000000L / 48000L
            val list = ArrayList<ByteArray>(3)
            list.add(header)
            list.add(longToBytes(duration))
            list.add(longToBytes(80000000L))
            return list
        }

        @JvmStatic
        fun longToBytes(value: Long): ByteArray {
            // Byte order follows the device, so the same value yields different bytes on little-
            // and big-endian hardware.
            return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(value).array()
        }

        /**
         * Returns 0 when granted, -1 when the permission is denied and -2 when the app op is denied.
         */
        @JvmStatic
        fun checkAppPermission(context: Context, permission: String): Int {
            val myPid = android.os.Process.myPid()
            val myUid = android.os.Process.myUid()
            var packageName: String? = context.packageName
            // Process-level check for this app's own pid and uid; any result other than -1
            // (PERMISSION_DENIED) goes on to the app-op check.
            val checkPermission = context.checkPermission(permission, myPid, myUid)
            if (checkPermission != -1) {
                val sdkInt = Build.VERSION.SDK_INT
                val opPublicName: String?
                if (sdkInt >= 23) {
                    opPublicName = AppOpsManager.permissionToOp(permission)
                } else {
                    opPublicName = null
                }
                if (opPublicName == null) {
                    return 0
                }
                // Falls back to the first package sharing this uid; a uid with no packages counts
                // as denied.
                if (packageName == null) {
                    val packagesForUid = context.packageManager.getPackagesForUid(myUid)
                    if (packagesForUid == null || packagesForUid.size <= 0) {
                        return -1
                    }
                    packageName = packagesForUid[0]
                }
                val myUid2 = android.os.Process.myUid()
                val packageName2 = context.packageName
                val opResult: Int
                // For this app's own package on API 29+, the op is checked for the calling uid and
                // then for this app's uid with its opPackageName; the second check runs only if
                // the first gives 0, so both must pass.
                if (myUid2 == myUid && ObjectsCompat.equals(packageName2, packageName)) {
                    if (sdkInt >= 29) {
                        val appOpsManager = context.getSystemService(AppOpsManager::class.java)
                        // A missing AppOpsManager counts as MODE_IGNORED, which ends in -2.
                        var result = appOpsManager?.checkOpNoThrow(opPublicName, Binder.getCallingUid(), packageName!!) ?: AppOpsManager.MODE_IGNORED
                        if (result == 0) {
                            result = appOpsManager?.checkOpNoThrow(opPublicName, myUid, context.opPackageName) ?: AppOpsManager.MODE_IGNORED
                        }
                        opResult = result
                    } else {
                        // Elsewhere noteProxyOp is used, which records the access as well as
                        // checking it.
                        opResult = AppOpsManagerCompat.noteProxyOp(context, opPublicName, packageName!!)
                    }
                } else {
                    opResult = AppOpsManagerCompat.noteProxyOp(context, opPublicName, packageName!!)
                }
                // Any op mode other than 0 (MODE_ALLOWED), such as MODE_IGNORED or MODE_ERRORED,
                // is reported as -2.
                return if (opResult == 0) 0 else -2
            }
            return -1
        }

        @JvmStatic
        fun statusCodeName(statusCode: Int): String {
            // Codes not listed, such as 1, 9, 11 and 12, fall through to a message with the
            // number, for example "unknown status code: 1".
            return when (statusCode) {
                -1 -> "SUCCESS_CACHE"
                0 -> "SUCCESS"
                2 -> "SERVICE_VERSION_UPDATE_REQUIRED"
                3 -> "SERVICE_DISABLED"
                4 -> "SIGN_IN_REQUIRED"
                5 -> "INVALID_ACCOUNT"
                6 -> "RESOLUTION_REQUIRED"
                7 -> "NETWORK_ERROR"
                8 -> "INTERNAL_ERROR"
                10 -> "DEVELOPER_ERROR"
                13 -> "ERROR"
                14 -> "INTERRUPTED"
                15 -> "TIMEOUT"
                16 -> "CANCELED"
                17 -> "API_NOT_CONNECTED"
                18 -> "DEAD_CLIENT"
                19 -> "REMOTE_EXCEPTION"
                20 -> "CONNECTION_SUSPENDED_DURING_CALL"
                21 -> "RECONNECTION_TIMED_OUT_DURING_UPDATE"
                22 -> "RECONNECTION_TIMED_OUT"
                else -> "unknown status code: $statusCode"
            }
        }

        /**
         * Returns the smallest (2^n - 12) with n in 4..31 that is at least [currentSize], or [currentSize] itself.
         */
        @JvmStatic
        fun nextBufferSize(currentSize: Int): Int {
            // Example: 100 is checked against 4, 20 and 52, then 116, which is returned. At shift
            // 31 the Int wraps to give 2147483636; anything larger comes back unchanged.
            for (shift in 4 until 32) {
                val size = (1 shl shift) - 12
                if (currentSize <= size) {
                    return size
                }
            }
            return currentSize
        }

        @JvmStatic
        fun alignedSize4(currentSize: Int): Int {
            // Rounds a count of 4-byte elements by converting to bytes and back: 10 becomes 40
            // bytes, rounds to 52 and gives 13. currentSize * 4 wraps for counts above
            // Int.MAX_VALUE / 4.
            return nextBufferSize(currentSize * 4) / 4
        }

        @JvmStatic
        fun alignedSize8(currentSize: Int): Int {
            // Same rounding for 8-byte elements: 10 becomes 80 bytes, rounds to 116 and gives 14
            // after integer division.
            return nextBufferSize(currentSize * 8) / 8
        }

        @JvmStatic
        fun firstOrDefault(iterable: Iterable<*>, defaultValue: Any?): Any? {
            val iterator = iterable.iterator()
            // Reads at most one element; an empty iterable yields defaultValue, while a null first
            // element is returned as null rather than replaced.
            return if (iterator.hasNext()) iterator.next() else defaultValue
        }

        @JvmStatic
        fun writeNullableStringList(parcel: Parcel, fieldId: Int, list: List<String>?, writeNull: Boolean) {
            // All nullable writers share one shape. Null with writeNull writes a lone header int
            // equal to fieldId, whose high 16 bits are 0 and so declare an empty payload. Null
            // without writeNull writes nothing. Otherwise the payload is written between
            // writeHeaderStart and writeHeaderEnd.
            if (list == null) {
                if (writeNull) {
                    parcel.writeInt(fieldId or 0)
                }
                return
            }
            val header = writeHeaderStart(parcel, fieldId)
            parcel.writeStringList(list)
            writeHeaderEnd(parcel, header)
        }

        @JvmStatic
        fun writeNullableIntArray(parcel: Parcel, fieldId: Int, iArr: IntArray?, writeNull: Boolean) {
            if (iArr == null) {
                if (writeNull) {
                    parcel.writeInt(fieldId or 0)
                }
                return
            }
            val header = writeHeaderStart(parcel, fieldId)
            parcel.writeIntArray(iArr)
            writeHeaderEnd(parcel, header)
        }

        @JvmStatic
        fun writeNullableLongArray(parcel: Parcel, fieldId: Int, jArr: LongArray?, writeNull: Boolean) {
            if (jArr == null) {
                if (writeNull) {
                    parcel.writeInt(fieldId or 0)
                }
                return
            }
            val header = writeHeaderStart(parcel, fieldId)
            parcel.writeLongArray(jArr)
            writeHeaderEnd(parcel, header)
        }

        @JvmStatic
        fun writeNullableBoolean(parcel: Parcel, fieldId: Int, bool: Boolean?, writeNull: Boolean) {
            if (bool == null) {
                if (writeNull) {
                    parcel.writeInt(fieldId or 0)
                }
                return
            }
            // header with a fixed payload size of 4 bytes
            parcel.writeInt(fieldId or 0x40000)
            // Unlike the other writers this one skips writeHeaderStart and writeHeaderEnd, since
            // the size is already in the header; true is stored as 1 and false as 0.
            parcel.writeInt(if (bool) 1 else 0)
        }

        @JvmStatic
        fun writeNullableParcelable(parcel: Parcel, fieldId: Int, parcelable: Parcelable?, flags: Int, writeNull: Boolean) {
            if (parcelable == null) {
                if (writeNull) {
                    parcel.writeInt(fieldId or 0)
                }
                return
            }
            val header = writeHeaderStart(parcel, fieldId)
            // flags are passed through to the Parcelable's own writeToParcel.
            parcelable.writeToParcel(parcel, flags)
            writeHeaderEnd(parcel, header)
        }

        @JvmStatic
        fun writeNullableString(parcel: Parcel, fieldId: Int, str: String?, writeNull: Boolean) {
            if (str == null) {
                if (writeNull) {
                    parcel.writeInt(fieldId or 0)
                }
                return
            }
            val header = writeHeaderStart(parcel, fieldId)
            parcel.writeString(str)
            writeHeaderEnd(parcel, header)
        }

        @JvmStatic
        fun writeNullableBundle(parcel: Parcel, fieldId: Int, bundle: Bundle?, writeNull: Boolean) {
            if (bundle == null) {
                if (writeNull) {
                    parcel.writeInt(fieldId or 0)
                }
                return
            }
            val header = writeHeaderStart(parcel, fieldId)
            parcel.writeBundle(bundle)
            writeHeaderEnd(parcel, header)
        }

        @JvmStatic
        fun writeNullableBinder(parcel: Parcel, fieldId: Int, iBinder: IBinder?, writeNull: Boolean) {
            if (iBinder == null) {
                if (writeNull) {
                    parcel.writeInt(fieldId or 0)
                }
                return
            }
            val header = writeHeaderStart(parcel, fieldId)
            parcel.writeStrongBinder(iBinder)
            writeHeaderEnd(parcel, header)
        }

        @JvmStatic
        fun writeNullableParcelableList(parcel: Parcel, fieldId: Int, list: List<Parcelable?>?, writeNull: Boolean) {
            if (list == null) {
                if (writeNull) {
                    parcel.writeInt(fieldId or 0)
                }
                return
            }
            val header = writeHeaderStart(parcel, fieldId)
            // Writes the element count, then for each element either a 0 for null or a
            // size-prefixed payload; list elements are always written with flags 0.
            val length = list.size
            parcel.writeInt(length)
            for (index in 0 until length) {
                val parcelable = list[index]
                if (parcelable == null) parcel.writeInt(0) else writeParcelableWithSize(parcel, parcelable, 0)
            }
            writeHeaderEnd(parcel, header)
        }

        @JvmStatic
        fun writeNullableParcelableArray(parcel: Parcel, fieldId: Int, parcelableArr: Array<out Parcelable?>?, flags: Int, writeNull: Boolean) {
            if (parcelableArr == null) {
                if (writeNull) {
                    parcel.writeInt(fieldId or 0)
                }
                return
            }
            val header = writeHeaderStart(parcel, fieldId)
            val length = parcelableArr.size
            parcel.writeInt(length)
            var index = 0
            while (index < length) {
                val parcelable = parcelableArr[index]
                // Same layout as the list writer, but each element gets the caller's flags.
                if (parcelable == null) parcel.writeInt(0) else writeParcelableWithSize(parcel, parcelable, flags)
                index++
            }
            writeHeaderEnd(parcel, header)
        }

        /**
         * Writes a field header with a size placeholder and returns the position where the payload starts.
         */
        @JvmStatic
        fun writeHeaderStart(parcel: Parcel, fieldId: Int): Int {
            // Sets the high 16 bits to 0xffff and follows with a 0 placeholder that writeHeaderEnd
            // overwrites with the payload size; fieldId must fit in the low 16 bits, or its bits
            // merge with the marker.
            parcel.writeInt(fieldId or 0xffff0000.toInt())
            parcel.writeInt(0)
            return parcel.dataPosition()
        }

        /**
         * Fills in the size placeholder written by [writeHeaderStart].
         */
        @JvmStatic
        fun writeHeaderEnd(parcel: Parcel, payloadStart: Int) {
            val end = parcel.dataPosition()
            // Example: header at 0, placeholder at 4, payload start 8; a 20-byte payload ends at
            // 28, so 20 is written at 4 and the position returns to 28. Anything written between
            // the two calls counts toward the size.
            parcel.setDataPosition(payloadStart - 4)
            parcel.writeInt(end - payloadStart)
            parcel.setDataPosition(end)
        }

        @JvmStatic
        fun writeParcelableWithSize(parcel: Parcel, parcelable: Parcelable, flags: Int) {
            val header = parcel.dataPosition()
            // The int first holds 1 and is then overwritten with the payload size, so a reader
            // sees the size before the payload; callers write null elements as a bare 0.
            parcel.writeInt(1)
            val start = parcel.dataPosition()
            parcelable.writeToParcel(parcel, flags)
            val end = parcel.dataPosition()
            // The position is restored to end afterwards so later writes follow the payload
            // instead of overwriting it.
            parcel.setDataPosition(header)
            parcel.writeInt(end - start)
            parcel.setDataPosition(end)
        }

        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int {
            // When min > max, min wins for values below it: clampInt(5, 10, 3) returns 10, while
            // clampInt(20, 10, 3) returns 3.
            return if (value < min) min else if (value > max) max else value
        }

        @JvmStatic
        fun lerpFloat(a: Float, b: Float, t: Float): Float {
            // t is not clamped: t = 0 gives a, t = 1 gives b, t = 0.25 between 0 and 8 gives 2,
            // and t = 2 extrapolates to 16.
            return t * b + (1.0f - t) * a
        }

        @JvmStatic
        fun lastElement(iterable: Iterable<*>): Any? {
            // Lists are read by index in constant time; an empty list throws
            // NoSuchElementException explicitly.
            if (iterable is List<*>) {
                if (iterable.isEmpty()) {
                    throw NoSuchElementException()
                }
                return iterable[iterable.size - 1]
            }
            val iterator = iterable.iterator()
            var element: Any?
            do {
                // Other iterables are walked to the end; for an empty one the first next() throws
                // NoSuchElementException, as in the list case.
                element = iterator.next()
            } while (iterator.hasNext())
            return element
        }

        @JvmStatic
        fun distanceBetweenPoints(startX: Float, startY: Float, endX: Float, endY: Float): Float {
            // Math.hypot avoids overflow and underflow in the intermediate squares; the result is
            // computed as a Double and narrowed to Float.
            return java.lang.Math.hypot((endX - startX).toDouble(), (endY - startY).toDouble()).toFloat()
        }

        @JvmStatic
        fun checkNonNegativeWithMessage(index: Int, errorMessage: String?): Int {
            // Zero passes; only negative indices throw, with errorMessage as the message.
            if (index >= 0) return index
            throw IllegalArgumentException(errorMessage)
        }

        @JvmStatic
        fun checkArgument(expression: Boolean, errorMessage: Any?) {
            if (!expression) {
                // A null errorMessage becomes the text "null" through Kotlin's nullable toString.
                throw IllegalArgumentException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: Any?): Any = reference ?: throw NullPointerException(errorMessage.toString())

        @JvmStatic
        fun checkNonNegative(index: Int): Int {
            // Same check as checkNonNegativeWithMessage, but the exception carries no message.
            if (index >= 0) return index
            throw IllegalArgumentException()
        }
    }
}
