/*
 * Serializable wrapper around a list of image storage paths.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class ImageList implements Serializable{
	public List<String> paths;
}
