/*
 * Mutable holder for one row of the refill table, read and written by the refill tasks.
 */
package app.reminder.model;

public class Refill {

    public long uid;

    public String title;

    public Boolean isEnable;

    public String date;

    public long identifier;

}
