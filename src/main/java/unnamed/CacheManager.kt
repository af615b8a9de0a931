/*
 * Keeps a shared pool of ExoPlayer SimpleCaches and records which caches each URL currently holds.
 * create builds a cache in a new folder under the app cache directory. release removes a cache
 * from a URL's entry under lock, so other callers can use that cache again.
 */
package unnamed

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import org.koin.core.context.GlobalContext
import java.io.File

/**
 * The media caches of the players (CastPlayerViewModel.createMediaSource): a pool of SimpleCaches,
 * each used by a URL at most once at a time (cacheUsage).
 */
object CacheManager {
    val lock = Any()
    val caches: MutableList<SimpleCache> = mutableListOf()
    val cacheUsage: MutableMap<String, HashSet<SimpleCache>> = mutableMapOf()

    fun create(): SimpleCache {
        // The Context comes from Koin's global container, so Koin must be started before create is
        // called.
        val context = GlobalContext.get().get<Context>()
        // A SimpleCache locks its folder, so each one gets its own.
        val dir = File(context.cacheDir, "media/${caches.size}-${System.nanoTime()}")
        // The evictor drops the least recently used data once the cache exceeds 50 MiB, which is
        // 52,428,800 bytes.
        return SimpleCache(dir, LeastRecentlyUsedCacheEvictor(50L * 1024 * 1024), StandaloneDatabaseProvider(context))
    }

    /** The cache is no longer used for the URL; it stays in the pool for other URLs or players. */
    fun release(cache: SimpleCache, url: String?) {
        synchronized(lock) {
            // A null URL, or a URL with no recorded caches, changes nothing.
            url?.let { cacheUsage[it]?.remove(cache) }
        }
    }
}
