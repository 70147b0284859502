/*
 * Marker contract for refill access; it declares no methods.
 */
package app.database.dao;

public interface RefillDao {
}
