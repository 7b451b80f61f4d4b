/*
 * Declares a final class with no fields, methods or constructors.
 */
package adAPP;

public final class EmptyHolder {}
