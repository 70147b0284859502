/*
 * Serializable brand record whose natural ordering compares names, so sorting brands orders them
 * by name.
 */
package app.model;

import java.io.Serializable;

public class Brand implements Serializable, Comparable{
  public boolean featured;
  public long sqlId;
  public String name;

  @Override
  public int compareTo(Object object){
    Brand brand = (Brand)object;
    return this.name.compareTo(brand.name);
  }
}
