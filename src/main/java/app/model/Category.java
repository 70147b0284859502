/*
 * Category record built from a Firestore document and shown in either language. fromSnapshot
 * copies document fields onto a new instance. compareTo orders by label and equals matches by
 * sqlId. getDisplayLabel picks the Arabic or the case-adjusted English label from the shared
 * AppController.isNonEnglish flag.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.firebase.firestore.DocumentSnapshot;
import qa.wellcare.online.controller.AppController;
import app.utils.AppUtils;

public class Category implements Serializable, Comparable{
	public String documentId;
	public String label;
	public long level;
	public String labelArabic;
	public String photoStoragePath;
	public long sqlId;

//===== constructor ===============================================================================
//=================================================================================================
	
	public Category(){
		new ArrayList<Category>();
	}

	public static Category fromSnapshot(DocumentSnapshot snapshot){
		Category category = new Category();
		category.documentId = snapshot.get("documentId", String.class);
		category.label = snapshot.get("label", String.class);
		category.level = snapshot.getLong("level");
		category.labelArabic = snapshot.get("labelArabic", String.class);
		category.photoStoragePath = snapshot.get("photoStoragePath", String.class);
		// sqlId stays 0 when the document has no such field.
		if(snapshot.contains("sqlId")) category.sqlId = snapshot.getLong("sqlId");
		return category;
}

	@Override
	public int compareTo(Object object){
		Category category = (Category) object;
		return this.label.compareTo(category.label);
	}

	/**
	 * Two categories with the same sqlId are equal even when their labels differ.
	 */
	public boolean equals(Object o1){
		if(!(o1 instanceof Category)) return false;
		else return this.sqlId == ((Category) o1).sqlId;
	}

	/**
	 * The static flag is read on every call, so the result follows the current language setting.
	 */
	public String getDisplayLabel(){
		return AppController.isNonEnglish? this.labelArabic: AppUtils.capitalizeSentence(AppUtils.toLowerCaseOrNull(this.label));
	}

	@Override
	public int hashCode(){
		return this.label.hashCode();
	}
}
