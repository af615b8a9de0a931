package unnamed

import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action

/**
 * A request to run a server-sent action (from a tap or a push notification).
 */
class ActionRequest(val action: Action)
