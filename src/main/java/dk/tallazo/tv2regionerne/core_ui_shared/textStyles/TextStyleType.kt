/*
 * Names the text styles a view can request. BaseTextView turns an integer XML attribute into one
 * of these constants by ordinal, so declaration order matters.
 */
package dk.tallazo.tv2regionerne.core_ui_shared.textStyles

enum class TextStyleType {
    HEADER_0,
    HEADER_1,
    HEADER_2,
    HEADER_3,
    TITLE_MODULE,
    QUOTE,
    NAME_AREA,
    LABEL,
    HEADLINE,
    BODY,
    BODY_1,
    BODY_2,
    TITLE_1,
    TITLE_2,
    TITLE_3,
    CTA_PRIMARY,
    CTA_SECONDARY,
    LINK,
    CAPTION,
    CAPTION_1,
    CAPTION_2,
    CAPTION_3,
    LIST_TITLE,
    DESCRIPTION,
    BUTTON,
    BUTTON_FOCUS,
    DEFAULT_REGULAR,
    DEFAULT_BOLD,
    DEFAULT_MEDIUM,
    /**
     * UNDEFINED is the "no style" value: BaseTextView skips applying a style when it sees it.
     */
    UNDEFINED;

    /**
     * The empty companion object lets extension functions be declared on TextStyleType itself.
     */
    companion object
}
