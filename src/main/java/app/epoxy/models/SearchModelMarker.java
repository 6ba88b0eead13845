/*
 * Declares no methods; implementing it only tags a type.
 */
package app.epoxy.models;

public interface SearchModelMarker { }
