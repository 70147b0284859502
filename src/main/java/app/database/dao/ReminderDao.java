/*
 * Marker contract for reminder access; it declares no methods.
 */
package app.database.dao;

public interface ReminderDao {
}
