/*
 * Declares a module interface that has no members of its own.
 */
package dk.tallazo.tv2regionerne.shared_entities.domain.modules

interface IModule
