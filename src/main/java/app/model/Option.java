/*
 * Selectable option whose ordering, equality and hash all use label. Options sharing a label count
 * as one in sets even when their sqlId or code differs. selected starts false.
 */
package app.model;

import java.io.Serializable;

public class Option implements Serializable, Comparable{
  public long sqlId;
  public String label;
  public String code;
  public boolean selected;

  public Option(){
    this.selected = false;
  }

  @Override
  public int compareTo(Object object){
    Option has = (Option)object;
    return this.label.compareTo(has.label);
  }
  
  @Override
  public boolean equals(Object o1){
    if(!(o1 instanceof Option)) return false;
    else return this.label.equals(((Option) o1).label);
  }

  @Override
  public int hashCode(){
    return this.label.hashCode();
  }
}
