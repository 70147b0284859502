/*
 * Contract with a single write: flag one notification as read by its id.
 */
package app.database.dao;

public interface NotificationDao {

    void markAsRead(long id);
}
