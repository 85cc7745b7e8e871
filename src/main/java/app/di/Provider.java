/*
 * Marker subtype of Factory for the injectable providers here; it adds no methods.
 */
package app.di;

public interface Provider extends Factory {
}
