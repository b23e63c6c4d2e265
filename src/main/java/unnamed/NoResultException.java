/*
 * Declares a checked exception that adds no fields, constructors or message of its own.
 */
package unnamed;

public final class NoResultException extends Exception {}
