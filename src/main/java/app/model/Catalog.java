/*
 * Named, serializable collection of items with a page size; the constructor sets both and starts
 * with an empty item list.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Catalog implements Serializable{
    public int pageSize;
    public List<Item> items;
    public String name;

    public Catalog(String name, int pageSize){
      new ArrayList<Category>();
      new ArrayList<Brand>();
      this.items = new ArrayList<Item>();

      this.name = name;
      this.pageSize = pageSize;
    }
}
