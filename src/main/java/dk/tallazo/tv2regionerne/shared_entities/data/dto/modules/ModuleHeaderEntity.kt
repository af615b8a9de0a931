/*
 * Models a module header as read from JSON and maps it to the domain ModuleHeader, either as a
 * default header with title, button and style text or as Unknown.
 */
package dk.tallazo.tv2regionerne.shared_entities.data.dto.modules

import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ButtonEntity
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.ModuleHeader
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.ModuleHeader.ModuleHeaderDefault
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.ModuleHeader.ModuleHeaderDefault.HeaderStyle
import com.squareup.moshi.JsonClass

sealed class ModuleHeaderEntity {
  abstract fun unwrap(): ModuleHeader

  @JsonClass(generateAdapter = true)
  data class ModuleHeaderDefaultEntity(
    val title: String,
    val button: ButtonEntity?,
    val style: String?,
  ) : ModuleHeaderEntity() {
    /**
     * A button whose action is null is dropped, so the domain header gets no button rather than
     * one with no action.
     */
    override fun unwrap(): ModuleHeaderDefault = ModuleHeaderDefault(
        title = this.title,
        button = this.button?.takeIf { it.action != null }?.unwrap(),
        style = this.unwrapStyle()
    )

    /**
     * Null or any text other than "level2" falls back to LEVEL_1.
     */
    private fun unwrapStyle(): HeaderStyle {
      return when (this.style) {
        "level1" ->  HeaderStyle.LEVEL_1
        "level2" ->  HeaderStyle.LEVEL_2
        else -> HeaderStyle.LEVEL_1
      }
    }
  }

  object Unknown : ModuleHeaderEntity() {
    override fun unwrap(): ModuleHeader.Unknown = ModuleHeader.Unknown
  }
}
