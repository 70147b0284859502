/*
 * Plain field holder filled by cursor index; subType carries notification_id, name title,
 * imagePath image_local_url and hasImage is_image_downloaded.
 */
package app.reminder.model;

/**
 * One row of the notification_data table.
 */
public class Intake {

    public long id;

    public long subType;

    public String name;

    public String nameArabic;

    public String description;

    public String fileName;

    public String imageUrl;

    public String imagePath;

    public boolean hasImage;

}
