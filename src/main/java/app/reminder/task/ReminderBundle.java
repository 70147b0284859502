package app.reminder.task;

import java.util.List;

import app.reminder.model.Intake;
import app.reminder.model.Notification2;

/**
 * Pairs one Notification2 with a list of Intake entries, held in refills.
 */
public class ReminderBundle {

    public Notification2 reminder;
    public List<Intake> refills;

}
