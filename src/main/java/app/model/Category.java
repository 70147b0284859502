package app.model;

import java.io.Serializable;
import java.util.ArrayList;

import e.g.c.v.g_2;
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

	/**
	 * sqlId stays 0 unless the check on "sqlId" passes.
	 */
	public static Category fromSnapshot(g_2 snapshot){
		Category category = new Category();
		category.documentId = snapshot.f("documentId", String.class);
		category.label = snapshot.f("label", String.class);
		category.level = snapshot.e("level");
		category.labelArabic = snapshot.f("labelArabic", String.class);
		category.photoStoragePath = snapshot.f("photoStoragePath", String.class);
		if(snapshot.a("sqlId")) category.sqlId = snapshot.e("sqlId");
		return category;
}

	/**
	 * Sorting is by label, which must be non-null on both sides.
	 */
	@Override
	public int compareTo(Object object){
		Category category = (Category) object;
		return this.label.compareTo(category.label);
	}

	/**
	 * Equality compares sqlId only; label and documentId are ignored.
	 */
	public boolean equals(Object o1){
		if(!(o1 instanceof Category)) return false;
		else return this.sqlId == ((Category) o1).sqlId;
	}

	/**
	 * Non-English mode returns labelArabic as stored; English lowercases the label, then
	 * capitalizes it.
	 */
	public String getDisplayLabel(){
		return AppController.isNonEnglish? this.labelArabic: AppUtils.capitalizeSentence(AppUtils.toLowerCaseOrNull(this.label));
	}

	@Override
	public int hashCode(){
		return this.label.hashCode();
	}
}
