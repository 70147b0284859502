/*
 * Serializable data holder for a banner: title, body, link and image URLs, ids, and active and
 * read flags.
 */
package app.model;

import java.io.Serializable;

public class Banner implements Serializable {
    public boolean active;
    public String body;
    public String linkUrl;
    public long bannerId;
    public String imageUrl;
    public boolean read;
    public String title;
    public Long sqlId;

}
