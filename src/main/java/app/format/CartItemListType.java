package app.format;

import app.model.Item;

import java.util.ArrayList;

public class CartItemListType extends e.g.e.f0.a<ArrayList<Item>> {
}
