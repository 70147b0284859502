/*
 * Parses product JSON arrays from the server into ids and Item objects, works out the start of the
 * current day, and keeps two badge text views in step with product lists held statically by
 * HomeFragment. The parsers catch every exception themselves, so callers get a list rather than an
 * exception; parseItems drops only the entries that fail.
 */
package app.format;

import android.view.View;
import android.widget.TextView;

import app.model.Item;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import qa.wellcare.online.SplashScreenActivity;
import qa.wellcare.online.controller.AppController;
import qa.wellcare.online.fragments.HomeFragment;

public class AppUtils {
	/**
	 * Returns the iD_ITEM values in array order; if an entry fails, the ids read before it are
	 * returned and the rest are lost.
	 */
	public static List<Long> parseItemIds(JSONArray jsonArray) {
		ArrayList<Long> arrayList = null;
		try {
			arrayList = new ArrayList<>();
			for (int j = 0; j < jsonArray.length(); j++) {
				arrayList.add(Long.valueOf(jsonArray.getJSONObject(j).getLong("iD_ITEM")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayList;
	}

	/**
	 * Formats now as a date only, then parses it back with a 00:00:00 time, giving local midnight
	 * of today; if parsing fails, the current instant is returned instead.
	 */
	public static Date todayStart() {
		try {
			String format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(format + " 00:00:00");
		} catch (Exception e) {
			e.printStackTrace();
			return new Date();
		}
	}

	public static List<Item> parseItems(JSONArray jsonArray) {
		ArrayList<Item> arrayList = null;
		try {
			arrayList = new ArrayList<>();
			for (int j = 0; j < jsonArray.length(); j++) {
				// The inner try means a malformed entry, such as one lacking any key read below,
				// skips only that item while the loop goes on.
				try {
				Item item = new Item();
				JSONObject jsonObject = jsonArray.getJSONObject(j);
				item.sqlId = jsonObject.getLong("iD_ITEM");
				item.itemId = jsonObject.getString("iteM_ID");
				// With a non-English setting only nameArabic is filled, otherwise only
				// description, so the other field keeps the value Item starts with.
				if (AppController.isNonEnglish) {
					if (!(jsonObject.getString("itemnamE_BASELANG") == null || jsonObject.getString("itemnamE_BASELANG").length() <= 0)) {
						item.nameArabic = jsonObject.getString("itemnamE_BASELANG");
					}
				} else if (!(jsonObject.getString("iteM_NAME") == null || jsonObject.getString("iteM_NAME").length() <= 0)) {
					// Text from the first '#' on is cut off, so "ABC#12" becomes "ABC".
					if (jsonObject.getString("iteM_NAME").contains("#")) {
						item.description = jsonObject.getString("iteM_NAME").substring(0, jsonObject.getString("iteM_NAME").indexOf("#"));
					} else {
						item.description = jsonObject.getString("iteM_NAME");
					}
				}
				item.availableStock = jsonObject.getLong("t_QOH");
				// lastModified never falls below SplashScreenActivity.lastUpdated: a value of 5
				// against a lastUpdated of 10 stores 10.
				if (jsonObject.getLong("miN_STK_QTY") < SplashScreenActivity.lastUpdated) {
					item.lastModified = SplashScreenActivity.lastUpdated;
				} else {
					item.lastModified = jsonObject.getLong("miN_STK_QTY");
				}
				item.minOrder = jsonObject.getInt("maX_ORDR_LIMIT");
				item.documentId = jsonObject.getString("manufacT_NAME");
				item.lastSyncTime = jsonObject.getLong("iD_MANUFACT");
				item.sku = jsonObject.getString("iteM_LOGO");
				if (jsonObject.getString("videO_LINK").startsWith("https") || jsonObject.getString("videO_LINK").equals("null")) {
					item.videoLink = jsonObject.getString("videO_LINK");
				} else {
					item.videoLink = "https:" + jsonObject.getString("videO_LINK");
				}
				item.featured = jsonObject.getBoolean("iS_SAVEDFORLATER");
				item.inStock = jsonObject.getBoolean("iS_FEATURED");
				item.onSale = jsonObject.getBoolean("iS_DEAL");
				item.hidden = jsonObject.getBoolean("iS_TOPSELLED");
				item.taxable = jsonObject.getBoolean("iS_BESTRATED");
				item.deleted = jsonObject.getBoolean("iS_NEWARRIVAL");
				item.newArrival = jsonObject.getBoolean("iS_CTRLMED");
				if (!jsonObject.getString("lonG_DESCR").equals("null")) {
					item.longDescription = jsonObject.getString("lonG_DESCR");
				} else {
					item.longDescription = "";
				}
				// Prices are only written when positive; otherwise both fields keep the value Item
				// starts with.
				if (jsonObject.getDouble("retaiL_PRICE") > 0.0d) {
					item.price = jsonObject.getDouble("retaiL_PRICE");
					item.retailPrice = jsonObject.getDouble("retaiL_PRICE");
				}
				// A zero or negative quantity is replaced by 1, so every parsed item has a
				// quantity of at least one.
				if (!(jsonObject.get("iteM_QTY") == null || jsonObject.getInt("iteM_QTY") <= 0)) {
					item.quantity = jsonObject.getInt("iteM_QTY");
				} else {
					item.quantity = 1;
				}
				arrayList.add(item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayList;
	}

	/**
	 * Shows the size of HomeFragment.seasonalProducts in the badge, hides the badge when the list
	 * is empty, and does nothing for a null view; visibility is only set when it would change.
	 */
	public static void updateBadgeFirst(TextView textView) {
		if (textView != null) {
			if (HomeFragment.seasonalProducts.size() == 0) {
				if (textView.getVisibility() != View.GONE) {
					textView.setVisibility(View.GONE);
				}
			} else {
				textView.setText(String.valueOf(HomeFragment.seasonalProducts.size()));
				if (textView.getVisibility() != View.VISIBLE) {
					textView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Same as updateBadgeFirst, but counts HomeFragment.suggestedProducts.
	 */
	public static void updateBadgeSecond(TextView textView) {
		if (textView != null) {
			if (HomeFragment.suggestedProducts.size() == 0) {
				if (textView.getVisibility() != View.GONE) {
					textView.setVisibility(View.GONE);
				}
			} else {
				textView.setText(String.valueOf(HomeFragment.suggestedProducts.size()));
				if (textView.getVisibility() != View.VISIBLE) {
					textView.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
