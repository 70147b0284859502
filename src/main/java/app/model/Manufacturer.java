/*
 * Serializable manufacturer record ordered by name and identified by sqlId; hidden starts false.
 */
package app.model;

import java.io.Serializable;

public class Manufacturer implements Serializable, Comparable{
	public String documentId;
	public long sqlId;
	public String name;
	public String nameArabic;
	public boolean hidden;

  public Manufacturer(){
		hidden = false;
	}
  
  @Override
	public int compareTo(Object object){
		Manufacturer has = (Manufacturer)object;
		// A null argument compares as equal and returns 0.
		return has != null? this.name.compareTo(has.name): 0;
	}
	
	@Override
	public boolean equals(Object o1){
		if(!(o1 instanceof Manufacturer)) return false;
		else return this.sqlId == ((Manufacturer) o1).sqlId;
	}
	
	@Override
	public int hashCode(){
		// Folds the 64-bit sqlId into an int, matching equals.
		return (int) (this.sqlId ^ (this.sqlId >>> 32));
	}
}
