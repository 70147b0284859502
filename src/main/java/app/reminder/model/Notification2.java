/*
 * Plain field holder that NotificationDaoImpl binds in declared order; an id of 0 lets the
 * database choose the key, and the booleans are stored as 1 or 0.
 */
package app.reminder.model;

/**
 * One row of the notification table.
 */
public class Notification2 {

    public long id;

    public int type;

    public String brandId;

    public String categoryId;

    public String productId;

    public String promotionId;

    public String message;

    public String event;

    public boolean isFeatured;

    public boolean isTopSelling;

    public boolean isBestRated;

    public boolean isNewArrival;

    public boolean isDeal;

    public boolean isRead;

    public boolean hasChildData;

    public String createdAt;

}
