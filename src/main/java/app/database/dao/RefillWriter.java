/*
 * Contract for saving refills: a whole list at once, or one refill by id.
 */
package app.database.dao;

import java.util.List;

import app.reminder.model.Refill;

public interface RefillWriter {

    void updateRefills(List<Refill> refills);

    void updateRefill(long id, Refill refill);
}
