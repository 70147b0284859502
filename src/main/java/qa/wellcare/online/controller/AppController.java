/*
 * Starts the app's shared services and restores saved state at launch. onCreate turns night mode
 * off, initialises Firebase, rebuilds three product lists from stored JSON into static fields of
 * HomeFragment, publishes the instance, applies the saved language and empties the cache
 * directory. Other code reaches it through getInstance to queue Volley requests on one lazily made
 * queue, and calls setLocale to switch an activity's language.
 */
package qa.wellcare.online.controller;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

import app.format.CartItemListType;
import app.format.ItemListType;
import app.format.ItemListType2;
import app.utils.AppUtils;

import qa.wellcare.online.fragments.HomeFragment;

// app controller
public class AppController extends Application {
    /**
     * Static flag written only by setLocale: true whenever the saved language is anything other
     * than "en"; onCreate leaves it unchanged.
     */
    public static boolean isNonEnglish = false;
    public static AppController instance;
    public RequestQueue requestQueue;

    /**
     * Removes a file or a whole directory tree, each child before its parent, so a folder b
     * holding file c loses c before b itself goes. It returns false at the first entry that cannot
     * be deleted, leaving the rest, and also for null or a path that is neither file nor
     * directory.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }

            // The directory is now empty so now it can be deleted
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Returns null until onCreate has run, since that is where instance is set.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // Each request waits 15000 ms and gets one retry; with multiplier 1.0 Volley adds the full
        // timeout again, so the retry waits 30000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                15000, 1, 1.0f
        );
        req.setRetryPolicy(retryPolicy);
        TextUtils.isEmpty(tag);
        // The queue is created on the first request and reused by every later one.
        if (requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        this.requestQueue.add(req);
    }

    public void setLocale(Activity activity, boolean recreate) {
        String lang = AppUtils.getLanguage(this);
        isNonEnglish = !lang.equals("en");

        android.content.res.Configuration config = activity.getResources().getConfiguration();
        Locale locale = new Locale(lang);

        config.setLocale(locale);
        // The saved language is applied to the activity's own resources so strings it loads next
        // use that locale.
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        Resources res = activity.getResources();
        config = res.getConfiguration();
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
        // With recreate true the activity rebuilds its views, so text already on screen picks up
        // the new language.
        if (recreate) {
            activity.recreate();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // set the default night mode to 1 and re-apply it to all active delegates
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        FirebaseApp.initializeApp(this);

        //cart json getting
        String onCartObj = AppUtils.getPref(this, "cartObj");
        // "ND" is treated as no saved value and gives an empty list; otherwise the JSON is parsed
        // leniently into the list type.
        if (!onCartObj.equals("ND")) {

            Type listType = new CartItemListType().getType();

            Gson gson = new GsonBuilder().setLenient().create();
            // The saved cartObj list fills seasonalProducts; wishlistObj and saveObj below fill
            // suggestedProducts and newArrivalProducts the same way.
            HomeFragment.seasonalProducts = gson.fromJson(onCartObj, listType);

        } else {
            HomeFragment.seasonalProducts = new ArrayList<>();
        }

        //liked json getting
        String likedObj = AppUtils.getPref(this, "wishlistObj");
        if (!likedObj.equals("ND")) {

            Type listType = new ItemListType2().getType();

            Gson gson = new GsonBuilder().setLenient().create();
            HomeFragment.suggestedProducts = gson.fromJson(likedObj, listType);

        } else {
            HomeFragment.suggestedProducts = new ArrayList<>();
        }

        //save json getting
        String saveObj = AppUtils.getPref(this, "saveObj");
        if (!saveObj.equals("ND")) {

            Type listType = new ItemListType().getType();

            Gson gson = new GsonBuilder().setLenient().create();
            HomeFragment.newArrivalProducts = gson.fromJson(saveObj, listType);

        } else {
            HomeFragment.newArrivalProducts = new ArrayList<>();
        }

        //other app configuration
        instance = this;

        String lang = AppUtils.getLanguage(this);

        Locale locale = new Locale(lang);
        // Sets the JVM default locale and the base context's resources to the saved language at
        // start.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources()
                .updateConfiguration(config,
                        getBaseContext().getResources().getDisplayMetrics()
                );

        try {
            File dir = getCacheDir();
            // Removes the cache directory and everything in it; the result is not checked and any
            // exception is only printed.
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
