/*
 * Empty marker interface with no methods, so implementing it requires nothing.
 */
package app.domain.base;

public interface DomainMarker {
}
