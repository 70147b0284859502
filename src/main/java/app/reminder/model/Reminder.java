/*
 * Mutable holder for one row of the reminder table. The flags are boxed Booleans so that a NULL
 * column stays null when ReminderLoadTask maps a row.
 */
package app.reminder.model;

public class Reminder {

    public long uid;

    public String title;

    public Boolean isEnable;

    public Boolean isMorningEnable;

    public Boolean isAfterNoonEnable;

    public Boolean isNightEnable;

    public String morningTime;

    public String afterNoonTime;

    public String nightTime;

    public long morningIdentifier;

    public long noonIdentifier;

    public long nightIdentifier;

}
