package dk.tallazo.tv2regionerne.shared_entities.domain.modules

/**
 * The container for feed instances.
 *
 * @property id the ID of the section
 * @property showSeparators `true` if the section should show separators between the blocks.
 * @property breakpoints the section breakpoint order configuration
 * @property modules the modules contained in this section
 */
data class Section(
    val id: String,
    val showSeparators: Boolean,
    val breakpoints: BreakPointCollection,
    val modules: List<Module>,
) {
    
    /**
     * Keeps this section's id, separators and breakpoints and adds other's modules after its own.
     * Duplicate modules are not removed.
     */
    fun appendedWith(other: Section) = copy(
        modules = this.modules + other.modules
    )

    /**
     * Puts other's modules before this section's own. For example, own [a, b] with other's [c]
     * gives [c, a, b].
     */
    fun prependedWith(other: Section) = copy(
        modules = other.modules + this.modules
    )
}
