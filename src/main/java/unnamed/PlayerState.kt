/*
 * Observable display state for the cast player binding. It has five visibility flags that start
 * false and thumbnail and title fields that start null. The player view model is fixed at
 * construction and may be null.
 */
package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/** What CastPlayerBinding shows around a player: the player's view model, title, thumbnail and which parts show. */
class PlayerState(@JvmField val playerModel: CastPlayerViewModel?) {
    @JvmField val controlsVisible = ObservableBoolean()
    @JvmField val coverVisible = ObservableBoolean()
    @JvmField val progressVisible = ObservableBoolean()
    @JvmField val titleVisible = ObservableBoolean()
    @JvmField val playerVisible = ObservableBoolean()
    @JvmField val thumbnailUrl = ObservableField<String>()
    @JvmField val title = ObservableField<String>()
}
