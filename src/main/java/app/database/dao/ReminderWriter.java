/*
 * Contract for saving reminders: a whole list at once, or one reminder by id.
 */
package app.database.dao;

import java.util.List;

import app.reminder.model.Reminder;

public interface ReminderWriter {

    void updateReminders(List<Reminder> reminders);

    void updateReminder(long id, Reminder reminder);
}
