/*
 * Keeps one app-wide pool of ExoPlayers. acquire hands back the oldest released player, or builds
 * a new one on the application context when none is free.
 */
package unnamed

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer

/** The ExoPlayers of the app: released players are kept and handed out again. */
object ExoPlayerProvider {
    val playerPool: PlayerPool = PlayerPool()

    class PlayerPool {
        private val free = ArrayDeque<ExoPlayer>()

        fun acquire(context: Context): ExoPlayer = free.removeFirstOrNull() ?: ExoPlayer.Builder(context.applicationContext).build()

        fun release(player: ExoPlayer) {
            free.addLast(player)
        }
    }
}
