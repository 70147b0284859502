/*
 * Contract with one write: store an Intake and get back its new row id.
 */
package app.database.dao;

import app.reminder.model.Intake;

public interface NotificationDataDao {

    long insert(Intake intake);
}
