/*
 * Captures the generic type ArrayList<Item> so Gson can deserialize a list of Item.
 */
package app.format;

import app.model.Item;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ItemListType extends TypeToken<ArrayList<Item>> {
}
