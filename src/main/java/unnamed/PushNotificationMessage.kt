/*
 * Three notification shapes that share a title, an optional body and a sound flag. News and
 * Program add an optional image and a required action, while Text has neither.
 */
package unnamed

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action

/** A parsed push: type "default" is Text, "breakingNews" is News, "newContent" is Program. */
sealed class PushNotificationMessage {
    data class Text(val title: String, val body: String?, val playSound: Boolean) : PushNotificationMessage()

    data class News(val title: String, val body: String?, val playSound: Boolean, val imageUrl: String?, val action: Action) :
        PushNotificationMessage()

    data class Program(val title: String, val body: String?, val playSound: Boolean, val imageUrl: String?, val action: Action) :
        PushNotificationMessage()
}
