/*
 * Serializable order with totals, customer name, status and an item list that starts empty.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Order implements Serializable, Comparable{
  public double discount;
  public double subtotal;
  public String customerName;
  public List<Item> items;
  public double total;
  public String orderId;
  
  public String status;
  
  public Order(){
    items = new ArrayList<Item>();
  }

  @Override
  public int compareTo(Object object){
    Order order = (Order)object;
    // Plain string comparison, so orderId 10 sorts before 9.
    return this.orderId.compareTo(order.orderId);
  }
}
