/*
 * Loads the app label from Koin's Android context on every access, which requires Koin to be
 * started first, as App.onCreate does.
 */
package unnamed

import android.content.Context
import org.koin.core.context.GlobalContext

object AppConfig {
    /** The app's label, shown as the artist of media cast to a Chromecast. */
    val appName: String
        get() = GlobalContext.get().get<Context>().let { it.applicationInfo.loadLabel(it.packageManager).toString() }
}
