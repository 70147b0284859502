package app.reminder.task;

import java.util.List;

import app.reminder.model.Intake;
import app.reminder.model.ReminderItem;

/**
 * Pairs one ReminderItem with a list of Intake entries, held in refills.
 */
public class ReminderBundle {

    public ReminderItem reminder;
    public List<Intake> refills;

}
