/*
 * Serializable name and value attribute with an integer sort order.
 */
package app.model;

import java.io.Serializable;

public class ItemAttribute implements Serializable{
  public String name;
  public String value;
  public int sortOrder;
}
