/*
 * Product record built from a Firestore document and rendered for the current language.
 * fromSnapshot reads the name, descriptions, price map, image array, category array and
 * manufacturer map into one Item, trimming text at # and dropping incomplete entries. The shared
 * AppController.isNonEnglish flag chooses Arabic or English text when parsing category names and
 * when formatting price and name for display. Items are equal by itemId and sort by name, or by
 * price with PriceComparator.
 */
package app.model;

import com.google.common.base.CaseFormat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.firebase.firestore.DocumentSnapshot;
import qa.wellcare.online.controller.AppController;
import app.format.ArabicNumerals;
import app.utils.AppUtils;

public class Item implements Serializable, Comparable{
	public boolean newArrival;
	public boolean featured;
	public boolean onSale;
	public boolean deleted;
	public boolean taxable;
	public boolean inStock;
	public double retailPrice;
	public boolean hidden;
	public long sqlId;
	public String documentId;
	public long lastModified;
	public long lastSyncTime;
	public long availableStock;
	public String itemId;
	public String name;
	public String nameArabic;
	public String sku;
	public String description;
	public String longDescription;
	public int minOrder;
	public List<ItemAttribute> attributes;
	public Unit variant;
	public int quantity;
	public String searchText;
	public String videoLink;
	public String defaultImagePath;
	public ImageList imageSet;
	public List<Category> categories;
	public List<String> categoryNames;
	public Manufacturer manufacturer;
	public double price;

	/**
	 * Every flag starts false and every number starts at 0, except quantity, which defaults to 1.
	 */
	public Item(){
		lastSyncTime = 0;
		featured = false;
		quantity = 1;
		inStock = false;
		onSale = false;
		hidden = false;
		taxable = false;
		deleted = false;
		newArrival = false;
		price = 0; minOrder = 0; availableStock = 0; retailPrice = 0; lastModified = 0;
	}

	public static Item fromSnapshot(DocumentSnapshot snapshot){
		Item item = new Item();
		item.itemId = snapshot.get("itemId", String.class);
		item.sqlId = snapshot.getLong("idItem");
		// Converts an upper-case underscore name to camel case, so BABY_OIL becomes BabyOil.
		item.name = CaseFormat.UPPER_UNDERSCORE.to(CaseFormat.UPPER_CAMEL, snapshot.get("name", String.class));
		// A name containing # is cut before the first #, replacing the converted name with the raw
		// prefix, so SOAP#12 becomes SOAP.
		if(snapshot.get("name", String.class).contains("#")) item.name = snapshot.get("name", String.class).substring(0, snapshot.get("name", String.class).indexOf("#"));
		item.nameArabic = snapshot.get("nameArabic", String.class);
		if(snapshot.contains("availableStock")) item.availableStock = snapshot.getLong("availableStock");

		List<Map<String, Object>> imageArray = (List<Map<String, Object>>)snapshot.get("productImages");
		List<String> imagePathList = new ArrayList<>();
		ImageList imageList = new ImageList();
		// Each image entry flagged isDefault sets defaultImagePath, and a later default overwrites
		// an earlier one. Every other entry's storagePath goes into paths in array order.
		if(imageArray != null && imageArray.size() > 0){
			for(int i = 0; i < imageArray.size(); i++){
				Map<String, Object> map = imageArray.get(i);
				if((Boolean)map.get("isDefault")) item.defaultImagePath = String.valueOf(map.get("storagePath"));
				else imagePathList.add(String.valueOf(map.get("storagePath")));
			}
		}
		// paths is set even when the document has no images, leaving an empty list.
		imageList.paths = imagePathList;
		String itemId = snapshot.get("itemId", String.class);
		item.imageSet = imageList;

		Map<String, Object> priceData = (Map<String, Object>)snapshot.get("price");
		if(priceData != null){
			// Concatenating with an empty string accepts a Long or a Double alike, so 12 becomes
			// 12.0. price and retailPrice receive the same number.
			if(priceData.get("retailPrice") != null) item.price = Double.valueOf(""+priceData.get("retailPrice"));
			if(priceData.get("retailPrice") != null) item.retailPrice = Double.valueOf(""+priceData.get("retailPrice"));
		}
		else item.price = 0;
		// longDescription falls back to onlineDescription when it is missing or empty.
		if(snapshot.get("longDescription", String.class) != null && snapshot.get("longDescription", String.class).length() > 0) item.longDescription = snapshot.get("longDescription", String.class);
		else item.longDescription = snapshot.get("onlineDescription", String.class);
		// onlineDescription is expected to be present, since it is dereferenced here and below.
		// The short description is cut before the first #, so Soap 100g#promo becomes Soap 100g.
		if(snapshot.get("onlineDescription", String.class).contains("#")) item.description = snapshot.get("onlineDescription", String.class).substring(0, snapshot.get("onlineDescription", String.class).indexOf("#"));
		else item.description = snapshot.get("onlineDescription", String.class);
		// searchText is the whole lower-cased onlineDescription, including any text after #.
		item.searchText = snapshot.get("onlineDescription", String.class).toLowerCase();

		List<Map<String, Object>> categoryArray = (List<Map<String, Object>>)snapshot.get("categories");
		List<String> categoryNames = new ArrayList<>();
		List<Category> categories = new ArrayList<>();
		Category category;
		if(categoryArray != null){
			for(int i = 0; i < categoryArray.size(); i++){
				category = new Category();
				Map<String, Object> map = categoryArray.get(i);
				// Only entries with a non-blank documentId and name are kept, so categoryNames and
				// categories stay the same length and order.
				if(map.get("documentId") != null && map.get("documentId").toString().trim().length() > 0 && map.get("name") != null && map.get("name").toString().trim().length() > 0){
					// The language flag at parse time fixes which name is stored; changing the
					// flag later does not rebuild categoryNames.
					if(AppController.isNonEnglish) categoryNames.add(String.valueOf(map.get("nameArabic")).trim());
					else categoryNames.add(String.valueOf(map.get("name")).trim());
					category.documentId = map.get("documentId").toString().trim();
					// label keeps the untrimmed name, while documentId is trimmed.
					category.label = (String)map.get("name");
					categories.add(category);
				}
			}
		}
		item.categories = categories;
		item.videoLink = snapshot.get("videoLink", String.class);
		item.categoryNames = categoryNames;
		item.variant = null;
		Map<String, Object> manufacturerData = (Map<String, Object>)snapshot.get("manufacturer");
		if(manufacturerData != null){
			Manufacturer manufacturer = new Manufacturer();
			// A manufacturer with a non-blank documentId and name is used as given, taking sqlId
			// only if it is present.
			if(manufacturerData.get("documentId") != null && manufacturerData.get("documentId").toString().trim().length() > 0 &&
					manufacturerData.get("name") != null && manufacturerData.get("name").toString().trim().length() > 0){
				if(manufacturerData.get("sqlId") != null) manufacturer.sqlId = (long)manufacturerData.get("sqlId");
				manufacturer.documentId = (String)manufacturerData.get("documentId");
				manufacturer.name = (String)manufacturerData.get("name");
				item.manufacturer = manufacturer;
			}
			else if(manufacturerData.get("sqlId") != null && manufacturerData.get("name") != null && manufacturerData.get("name").toString().trim().length() > 0){
				manufacturer.sqlId = (long)manufacturerData.get("sqlId");
				manufacturer.documentId = manufacturerData.get("sqlId")+ "";
				manufacturer.name = (String)manufacturerData.get("name");
				item.manufacturer = manufacturer;
			}
		};
		return item;
	}

	@Override
	public int compareTo(Object object){
		// The natural order is a case-sensitive String comparison of names.
		Item item = (Item)object;
		return this.name.compareTo(item.name);
	}

	@Override
	public boolean equals(Object o1){
		// equals and hashCode both use only itemId, so two snapshots of the same product compare
		// equal.
		if(!(o1 instanceof Item)) return false;
		else return this.itemId.equals(((Item)o1).itemId);
	}

	public String getPriceText(){
		// Arabic mode delegates to ArabicNumerals. Otherwise the price gets two decimals under
		// Locale.ENGLISH so the separator is a dot, so 5.5 gives 5.50.
		return AppController.isNonEnglish? ArabicNumerals.formatDecimalArabic(this.price): String.format(Locale.ENGLISH,"%.2f", this.price);
	}

	public String getDisplayName(){
		// English mode prefers a non-empty description over name and passes it through the
		// AppUtils case helpers. Arabic mode returns nameArabic unchanged.
		return AppController.isNonEnglish ? this.nameArabic : AppUtils.capitalizeSentence(AppUtils.toLowerCaseOrNull(this.description != null && this.description.length() > 0 ? this.description : this.name));
	}

	@Override
	public int hashCode(){
		// A null itemId hashes to 0.
		return this.itemId == null ? 0 : this.itemId.hashCode();
	}

//===== comparator classes for sorting mechanisms =================================================
//=================================================================================================

	public static class PriceComparator implements Comparator{
		@Override
		public int compare(Object v1, Object v2){
			Item item1 = (Item)v1;
			Item item2 = (Item)v2;
			// Sorts in ascending price order.
			return Double.compare(item1.price, item2.price);
		}
	}

}
