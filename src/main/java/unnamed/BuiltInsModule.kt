/*
 * Exposes one shared instance; construction calls d(false) unless createModule is false.
 */
package unnamed

class BuiltInsModule(createModule: Boolean = true) : mh1(dn1("DefaultBuiltIns")) {
    init {
        if (createModule) {
            d(false)
        }
    }

    companion object {
        @JvmField
        val instance = BuiltInsModule()
    }
}
