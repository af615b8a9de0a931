package dk.tallazo.tv2regionerne.shared_entities.domain.misc

/**
 * Marks a class as being responsible for navigation
 * on a local level.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class LocalNavigation
