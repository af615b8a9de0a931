/*
 * Builds, once on first access, a lookup from each text style type to a TextStyle. Each entry
 * passes, in order, a typeface, two resolved colours, a size, an alignment and a spacing value.
 * Three typefaces (regular, medium and bold) are created once and shared by all entries. Entries
 * with the same colour pair reuse the same resource ids. The map covers thirteen types, and a type
 * left out gives null from a map lookup.
 */
package dk.tallazo.tv2regionerne.core_ui_mobile.textStyle

import android.graphics.Typeface
import dk.tallazo.tv2regionerne.core_ui_shared.textStyles.TextStyleType
import unnamed.TextStyle
import unnamed.resolveColor
import unnamed.spacing

/**
 * The text style used for each [TextStyleType], created on first use.
 */
internal val systemStyles : Map<TextStyleType, TextStyle> by lazy {
    // The regular and bold typefaces share the sans-serif family and differ only by style flag.
    // Medium uses its own family name with the normal style.
    val regularTypeface = Typeface.create("sans-serif", Typeface.NORMAL)
    // Every alignment is null, so no style passes an alignment. Keeping one value per weight lets
    // all styles of that weight be changed in one place.
    val regularAlignment = null

    // Medium styles are used for the second body style, secondary CTAs, links and the first two
    // captions.
    val mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    val mediumAlignment = null

    // Bold styles are used for all titles, primary CTAs and list titles.
    val boldTypeface = Typeface.create("sans-serif", Typeface.BOLD)
    val boldAlignment = null

    // Entries are grouped by role. Some styles pass spacing() with a small step, while others pass
    // a literal 0; LINK passes null for both colours.
    mapOf(
        // Body text
        TextStyleType.BODY_1 to TextStyle(
            regularTypeface,
            resolveColor(2131100391),
            resolveColor(2131100379),
            17f,
            regularAlignment,
            spacing(6),
        ),
        TextStyleType.BODY_2 to TextStyle(
            mediumTypeface,
            resolveColor(2131100391),
            resolveColor(2131100379),
            15f,
            mediumAlignment,
            0,
        ),

        // Headers
        TextStyleType.TITLE_1 to TextStyle(
            boldTypeface,
            resolveColor(2131100390),
            resolveColor(2131100378),
            15f,
            boldAlignment,
            spacing(5),
        ),
        TextStyleType.TITLE_2 to TextStyle(
            boldTypeface,
            resolveColor(2131100390),
            resolveColor(2131100378),
            16f,
            boldAlignment,
            spacing(2),
        ),
        TextStyleType.TITLE_3 to TextStyle(
            boldTypeface,
            resolveColor(2131100345),
            resolveColor(2131100344),
            12f,
            boldAlignment,
            0,
        ),

        // CTAs
        TextStyleType.CTA_PRIMARY to TextStyle(
            boldTypeface,
            resolveColor(2131100390),
            resolveColor(2131100378),
            16f,
            boldAlignment,
            spacing(1),
        ),
        TextStyleType.CTA_SECONDARY to TextStyle(
            mediumTypeface,
            resolveColor(2131100392),
            resolveColor(2131100380),
            16f,
            mediumAlignment,
            spacing(1),
        ),
        TextStyleType.LINK to TextStyle(
            mediumTypeface,
            null,
            null,
            15f,
            mediumAlignment,
            0,
        ),

        // Captions
        TextStyleType.CAPTION_1 to TextStyle(
            mediumTypeface,
            resolveColor(2131100391),
            resolveColor(2131100379),
            14f,
            mediumAlignment,
            spacing(5),
        ),
        TextStyleType.CAPTION_2 to TextStyle(
            mediumTypeface,
            resolveColor(2131100391),
            resolveColor(2131100379),
            12f,
            mediumAlignment,
            spacing(7),
        ),
        TextStyleType.CAPTION_3 to TextStyle(
            regularTypeface,
            resolveColor(2131100392),
            resolveColor(2131100380),
            14f,
            regularAlignment,
            spacing(4),
        ),

        // Lists
        TextStyleType.LIST_TITLE to TextStyle(
            boldTypeface,
            resolveColor(2131100392),
            resolveColor(2131100380),
            13f,
            boldAlignment,
            0,
        ),
        TextStyleType.DESCRIPTION to TextStyle(
            regularTypeface,
            resolveColor(2131100392),
            resolveColor(2131100380),
            13f,
            regularAlignment,
            0,
        ),
    )
}
