/*
 * Serializable unit record with a SKU, minimum and maximum stock and a decimals count. Two units
 * are equal when their sqlId values match, and the hash also uses sqlId.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Unit implements Serializable{
	public long sqlId;
	public String unitName;
	public String sku;
	public long minStock;
	public long maxStock;
	public int decimals;
	
	public Unit(){
		super();
		new ArrayList<Unit>();
	}
	
	/**
	 * Units from different sources compare equal whenever their sqlId matches, whatever their
	 * names.
	 */
	@Override
	public boolean equals(Object o1){
		if(!(o1 instanceof Unit)) return false;
		else return this.sqlId == ((Unit) o1).sqlId;
	}

	/**
	 * Hashing uses sqlId, consistent with equals.
	 */
	@Override
	public int hashCode(){
		return (int) (this.sqlId ^ (this.sqlId >>> 32));
	}

}
