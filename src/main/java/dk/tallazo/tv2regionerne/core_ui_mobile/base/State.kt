/*
 * A page's display state; ModulePageViewModel moves from LOADING to CONTENT or ERROR.
 */
package dk.tallazo.tv2regionerne.core_ui_mobile.base

/**
 * What a page shows: its content, an error with retry, an alternate screen, or a loading state.
 */
enum class State {
    CONTENT,
    ERROR,
    ALTERNATE,
    LOADING,
}
