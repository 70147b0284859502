/*
 * Keyed holder of options with a title; the constructor sets the key and starts an empty option
 * list.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public class Basket{
    public List<Option> options;
    public String key;
    public String title;

    public Basket(String key, int billSize){
        this.options = new ArrayList<Option>();
        this.key = key;
    }

}
