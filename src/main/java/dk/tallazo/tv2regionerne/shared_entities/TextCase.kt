/*
 * Upper-cases text by Danish locale rules, whatever the device's locale is.
 */
package dk.tallazo.tv2regionerne.shared_entities

import java.util.Locale

private val danish = Locale("da", "DK")

fun String.toUpperCaseDA(): String = uppercase(danish)
