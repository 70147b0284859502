/*
 * Serializable section with a title, sqlId and expanded flag; its natural ordering compares titles
 * as strings.
 */
package app.model;

import java.io.Serializable;

public class Section implements Serializable, Comparable{
    public String title;
    public boolean expanded;
    public long sqlId;

    @Override
    public int compareTo(Object object) {
        Section section = (Section)object;
        return this.title.compareTo(section.title);
    }
}
