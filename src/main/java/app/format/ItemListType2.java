/*
 * Gson type token that captures ArrayList<Item>, so lists deserialize with their element type.
 */
package app.format;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.model.Item;

public class ItemListType2 extends TypeToken<ArrayList<Item>> {
}
