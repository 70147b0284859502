/*
 * Receives Firebase Cloud Messaging data messages and turns them into device notifications that
 * open the matching screen. onMessageReceived maps the payload into a typed Notification2 and
 * hands it to MessageDispatchTask on its own thread. Server calls (token upload, product details)
 * need a valid app token; without one they queue themselves in pendingCalls and call
 * TokenManager.authenticate. Every server answer returns through onCartUpdated, keyed by its tag
 * string: "AUTHENTICATE" replays the queued calls, "tokenUpdate" records the upload, and
 * "type:notificationId" builds a product notification. fetchPromotion watches Firestore for a
 * promotion and starts PromoNotificationTask, and showNotification builds and posts notifications
 * on the main thread.
 */
package qa.wellcare.online.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.callback.CartListener;
import app.database.dao.NotificationDataDao;
import app.database.dao.NotificationDataDaoImpl;
import app.format.ApiRequests;
import app.format.TokenManager;
import app.model.Category;
import app.model.Manufacturer;
import app.model.Unit;
import app.notification.async.MessageDispatchTask;
import app.notification.async.PromoNotificationTask;
import app.reminder.model.Intake;
import app.reminder.model.Notification2;
import app.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import qa.wellcare.online.ChildCatActivity;
import qa.wellcare.online.DetailedItemActivity;
import qa.wellcare.online.ItemsActivity;
import qa.wellcare.online.NotificationViewActivity;
import qa.wellcare.online.OffersActivity;
import qa.wellcare.online.R;
import qa.wellcare.online.database.AppDatabase;

public class FirebaseMessageService extends FirebaseMessagingService implements CartListener {

    public static final int DEFAULT_ID = 0;

    /**
     * Bound to the main looper, so showNotification can be called from any worker thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Calls that found no valid token; the AUTHENTICATE answer runs them once it has saved one.
     */
    public final ConcurrentLinkedQueue<Runnable> pendingCalls = new ConcurrentLinkedQueue<>();
    /**
     * Shared by every fetchPromotion call. Each call adds its own snapshot listener.
     */
    public FirebaseFirestore firestore = FirebaseFirestore.getInstance();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String from = remoteMessage.getData().toString();

        Map<String, String> data = remoteMessage.getData();
        Notification2 notification = new Notification2();

        notification.isTopSelling = AppUtils.parseBoolean(data.get("is_topselled"));
        notification.isFeatured = AppUtils.parseBoolean(data.get("is_featured"));
        notification.isBestRated = AppUtils.parseBoolean(data.get("is_bestrated"));
        notification.isNewArrival = AppUtils.parseBoolean(data.get("is_newarrival"));
        notification.isDeal = AppUtils.parseBoolean(data.get("is_deal"));
        notification.productId = data.get("product_id");
        notification.categoryId = data.get("category_id");
        notification.brandId = data.get("brand_id");
        notification.promotionId = data.get("promotion_id");
        notification.message = data.get("message");
        notification.event = data.get("event");

        // The first non-empty field wins, in the order promotion (2), product (1), brand (3),
        // category (4), message (5), event (6). A message with both promotion_id and product_id is
        // treated as a promotion.
        if((notification.promotionId != null) && (notification.promotionId.length() > 0)){
            notification.type = 2;
        } else if((notification.productId != null) && (notification.productId.length() > 0)){
            notification.type = 1;
        } else if((notification.brandId != null) && (notification.brandId.length() > 0)){
            notification.type = 3;
        } else if((notification.categoryId != null) && (notification.categoryId.length() > 0)){
            notification.type = 4;
        } else if((notification.message != null) && (notification.message.length() > 0)){
            notification.type = 5;
        } else if((notification.event != null) && (notification.event.length() > 0)){
            notification.type = 6;
        }

        // Locale.ENGLISH keeps the stored timestamp in Latin digits whatever the device language
        // is.
        String pattern = "yyyy-MM-dd hh:mm:ss";
        DateFormat df = new SimpleDateFormat(pattern, Locale.ENGLISH);
        String date = df.format(new Date());
        notification.createdAt = date;


        // Dispatch runs on a new thread with a reference back to this service, so
        // onMessageReceived returns as soon as the thread starts.
        Thread getUnit = new Thread(new MessageDispatchTask(FirebaseMessageService.this,notification));
        getUnit.start();

    }

    @Override
    public void onNewToken(String token) {
        // The flag is reset to "NO" before the upload, so a token stays marked unsent until a
        // tokenUpdate answer with a true status sets it to "YES".
        AppUtils.savePref(getBaseContext(),"WellCareNotificationTokenFCM",token);
        AppUtils.savePref(getBaseContext(),"isUploadedToServer","NO");
        uploadNotificationToken(token);

    }


    public final void showNotification(final String title, final String text, final Bitmap bitmap, final int type, final int itemId, final Object obj, final long id) {
        // All builder and manager work runs on the main thread, whichever thread called this
        // method.
        mainHandler.post(new Runnable() {
			@Override
			public void run() {
                String content = text;
                // The collapsed line shows at most 50 characters; for example, an 80-character
                // text shows its first 50. The full text still appears through BigTextStyle.
                if(content.length()>50){
                    content = text.substring(0,50);
                }

                Intent intent;
                // type is the Notification2 type code: 1 product, 4 category, 3 brand, 2
                // promotion. Any other value opens NotificationViewActivity. obj must be the
                // Category, Manufacturer or Unit that matches the type.
                if(type == 1){
                    intent = new Intent(FirebaseMessageService.this.getApplicationContext(),DetailedItemActivity.class);
                    intent.putExtra("itemId",""+itemId);
                    intent.putExtra("isFromNotification",true);
                    intent.putExtra("notificationId",id);
                }else if(type == 4){
                    Category cat = (Category) obj;
                    // Categories at level 0 or 1 open the child-category list. Deeper levels open
                    // the item list, with isBrand false.
                    if(cat.level == 1 || cat.level == 0){
                        intent = new Intent(FirebaseMessageService.this.getApplicationContext(), ChildCatActivity.class);
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.serializeNulls();
                        String catString = gsonBuilder.create().toJson(cat);
                        intent.putExtra("category",catString);
                        intent.putExtra("isFromNotification",true);
                        intent.putExtra("notificationId",id);
                    }else{
                        intent = new Intent(FirebaseMessageService.this.getApplicationContext(), ItemsActivity.class);
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.serializeNulls();
                        String catString = gsonBuilder.create().toJson(cat);
                        intent.putExtra("category",catString);
                        intent.putExtra("isFromNotification",true);
                        intent.putExtra("isBrand",false);
                        intent.putExtra("notificationId",id);
                    }
                }else if(type == 3){
                    Manufacturer manuf = (Manufacturer) obj;
                    intent = new Intent(FirebaseMessageService.this.getApplicationContext(), ItemsActivity.class);
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.serializeNulls();
                    String catString = gsonBuilder.create().toJson(manuf);
                    intent.putExtra("brand",catString);
                    intent.putExtra("isFromNotification",true);
                    intent.putExtra("isBrand",true);
                    intent.putExtra("notificationId",id);
                }else if (type == 2){
                    // The promotion arrives as a Unit whose fields are reused: sqlId holds the
                    // promotion id, sku holds its name, and unitName holds its type.
                    Unit promo = (Unit) obj;
                    intent = new Intent(FirebaseMessageService.this.getApplicationContext(), OffersActivity.class);
                    intent.putExtra("promotionId",promo.sqlId);
                    intent.putExtra("promotionName",promo.sku);
                    intent.putExtra("promotionType",promo.unitName);
                    intent.putExtra("notificationId",id);
                    intent.putExtra("isFromNotification",true);
                }else{
                    intent = new Intent(FirebaseMessageService.this.getApplicationContext(), NotificationViewActivity.class);
                    intent.putExtra("notificationId",id);
                    intent.putExtra("isFromNotification",true);
                }

                // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target activity
                // forward instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The request code is the notification id, so each notification keeps its own
                // PendingIntent. FLAG_CANCEL_CURRENT replaces an older intent with the same id and
                // drops its extras.
                PendingIntent pend = PendingIntent.getActivity(getBaseContext(), (int) id, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "WellCareChannel");
                builder.setSmallIcon(R.drawable.applogo);
                builder.setLargeIcon(bitmap);
                builder.setContentTitle(title);
                builder.setContentText(content);
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(text);
                builder.setStyle(bigTextStyle);
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                builder.setAutoCancel(true);
                builder.setContentIntent(pend);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CharSequence name = "MedoraChanel Name";
                    String description = "MedoraChanel Description";
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel channel = new NotificationChannel("WellCareChannel", name, importance);
                    channel.setDescription(description);
                    // Register the channel with the system; you can't change the importance
                    // or other notification behaviors after this
                    NotificationManager notificationManager = getSystemService(NotificationManager.class);
                    notificationManager.createNotificationChannel(channel);
                }
                Context applicationContext = getApplicationContext();
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(applicationContext);

                // Posting under the same id as the PendingIntent means a second message for the
                // same id replaces the shown notification.
                int notificationId = (int) id;
                Notification notification = builder.build();
                notificationManager.notify(notificationId, notification);

			}
		});
    }


    /**
     * The type string comes back as the callback tag in onCartUpdated and is expected as
     * "calledType:notificationId". When the stored token is not valid, this authenticates first
     * and runs again once the AUTHENTICATE answer has saved the new token.
     */
    public final void loadProductDetails(final String id, final String type) {

        if(TokenManager.isTokenValid(this)) {

            HashMap<String,String> headers = new HashMap<>();
            // Reads the app token that TokenManager.isTokenValid just accepted.
            headers.put("Authorization","Bearer "+ AppUtils.getPref(FirebaseMessageService.this,"wellCareAppToken"));

            HashMap<String,Object> params = new HashMap<>();
            ApiRequests.sendJsonObjectRequest(FirebaseMessageService.this, "https://api.example:8060/api/MedoraApp/getViewProductDetails/"+id,headers,params,type,"GET");

        } else {
            // The retry calls this method again, so the token check runs anew once authentication
            // has finished.
            pendingCalls.add(() -> {
                loadProductDetails(id,type);
            });
            TokenManager.authenticate(FirebaseMessageService.this);
        }
    }

    public final void fetchPromotion(long sql,long notificationId){

        // A snapshot listener fires once with the current matches and again on each later change,
        // so one promotion may start PromoNotificationTask more than once.
        firestore.collection("promotions")
                .whereEqualTo("idPromotion",sql)
                .addSnapshotListener(new PromoFetchListener(this, notificationId) {
                    @Override
                    public void onEvent(QuerySnapshot o, FirebaseFirestoreException e) {

                        QuerySnapshot snapshot = o;
                        AppUtils.logError("Inside onEvent");
                        if(e == null){
                            if(snapshot != null){

                                Unit unit = null;

                                // When several documents match, only the last one is kept. With no
                                // match, unit stays null and nothing is posted.
                                for(DocumentSnapshot document : snapshot.getDocuments()){
                                    unit = new Unit();
                                    unit.sku = document.get("promotionName",String.class);
                                    unit.sqlId = document.getLong("idPromotion");
                                    unit.unitName = document.get("promotionType",String.class);
                                }
                                if(unit != null){
                                    // this is the PromoFetchListener, which carries the
                                    // notification id for the task.
                                    Thread thread = new Thread(new PromoNotificationTask(this,unit));
                                    thread.start();
                                }
                            }
                        }else{
                            AppUtils.logError("Inside Error");
                            AppUtils.logError(e.getLocalizedMessage());
                            AppUtils.logError(e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });

    }


    public final void uploadNotificationToken(final String token){

        if(TokenManager.isTokenValid(getBaseContext())) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer "+AppUtils.getPref(getBaseContext(),"wellCareAppToken"));

            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("NOTIFICATION_TOKEN", token);

            // Customer id "ND" sends only the device id. Any other value also sends that customer
            // id as "ID".
            if(AppUtils.getPref(FirebaseMessageService.this,"cust_ID").equals("ND")){
                parameters.put("DEVICE_ID", Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID));
            }else{
                parameters.put("ID", AppUtils.getPref(FirebaseMessageService.this,"cust_ID"));
                parameters.put("DEVICE_ID", Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID));
            }

            parameters.put("DEVICE_TYPE", "Android");
            // The "tokenUpdate" tag routes the answer to the branch in onCartUpdated that sets
            // isUploadedToServer.
            ApiRequests.sendJsonObjectRequest(this, "https://api.example:8060/api/MedoraApp/UpdateNotificationToken", headers, parameters,
                    "tokenUpdate", "POST");

        }else{
            pendingCalls.add(() -> {
                uploadNotificationToken(token);
            });
            TokenManager.authenticate(FirebaseMessageService.this);
        }
    }

    @Override
    public void onCartUpdated(String result, int isCalled, String type) {

        // Answer to TokenManager.authenticate: the new token is saved before the queued calls run,
        // so their isTokenValid check can pass.
        if(type.equals("AUTHENTICATE")){
            TokenManager tm = null;
            tm.saveToken(result,getBaseContext());
            // Only the calls queued so far are run and removed. A call added while they run stays
            // queued for the next AUTHENTICATE answer.
            ArrayList<Runnable> calls = new ArrayList<>(pendingCalls);
            pendingCalls.removeAll(calls);
            for(Runnable call : calls){
                call.run();
            }
        }else if(type.equals("tokenUpdate")){
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Only a true "status" marks the token as uploaded. A parse error or false status
                // leaves it at "NO".
                if(jsonObject.getBoolean("status")){
                    AppUtils.savePref(getBaseContext(),"isUploadedToServer","YES");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(type.contains(":")){

            // Tag format "calledType:notificationId"; for example, "1:42" gives calledType 1 and
            // notificationId 42. A non-numeric part throws, and the catch below logs it and
            // ignores the answer.
            String[] dataSpec = type.split(":");
            try {
                int calledType = Integer.parseInt(dataSpec[0]);
                int notificationId = Integer.parseInt(dataSpec[1]);

                // Only product answers (calledType 1) are handled. Other called types are parsed
                // and then dropped.
                if (calledType == 1) {
                    JSONObject jsonObject = new JSONObject(result);
                    final int itemId = jsonObject.getInt("iD_ITEM");

                    final Intake item = new Intake();
                    item.nameArabic = jsonObject.getString("itemnamE_BASELANG");
                    item.description = jsonObject.getString("iteM_DESCR");
                    item.name = jsonObject.getString("iteM_NAME");
                    item.subType = notificationId;

                    String logo = jsonObject.getString("iteM_LOGO");
                    String imgUrl = jsonObject.getString("iteM_ID");
                    // For example, iteM_ID "123" and iteM_LOGO "a.png" give
                    // ".../img/products/123/a.png".
                    item.imageUrl = "https://shop.example/img/products/"+imgUrl+"/"+logo;

                    item.imagePath = "";
                    item.hasImage = false;

                    final String finalLogo = logo;
                    // Picasso's blocking get() must not run on the main thread, so the download,
                    // database work and file save all run on this worker thread.
                    Thread saveToList = new Thread(new Runnable() {
                        @Override
                        public void run() {

                            Bitmap bitmap = null;
                            try {
                                // If the download fails, bitmap stays null and the steps below
                                // still run.
                                bitmap = Picasso.get().load(item.imageUrl).get();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            NotificationDataDao drinkdao = AppDatabase.getInstance(FirebaseMessageService.this.getApplicationContext()).reminderDao();
                            // The insert gives the row id, which becomes part of the image file
                            // name. That is why the row is inserted first and updated later.
                            long id = drinkdao.insert(item);
                            item.id = id;

                            // For example, row id 7 and logo "a.png" give the file name "7-a.png".
                            String filename = id + "-"+finalLogo;
                            String path = AppUtils.saveBitmap(FirebaseMessageService.this.getApplicationContext(),bitmap,filename);
                            item.hasImage = true;
                            item.fileName = filename;
                            item.imagePath = path;

                            NotificationDataDaoImpl daoImpl = (NotificationDataDaoImpl) AppDatabase.getInstance(FirebaseMessageService.this.getApplicationContext()).reminderDao();
                            // Update the stored item inside a database transaction
                            daoImpl.database.beginTransaction();
                            try {
                                daoImpl.updateAdapter.handle(item);
                                daoImpl.database.setTransactionSuccessful();
                            } finally {
                                daoImpl.database.endTransaction();
                            }

                            // Any language other than "en" shows the Arabic name.
                            if(!AppUtils.getLanguage(getApplicationContext()).equals("en")){
                                // Passes itemId, which DetailedItemActivity receives as "itemId".
                                // The notification is posted under notificationId taken from the
                                // tag, not under the new row id.
                                showNotification(item.nameArabic,item.description,bitmap,calledType,itemId,null,notificationId);
                            }else{
                                showNotification(item.name,item.description,bitmap,calledType,itemId,null,notificationId);
                            }
                        }
                    });
                    saveToList.start();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onCartItemRemoved(String result, int isCalled) {

    }

    /**
     * Listens for a promotion on behalf of one stored notification. promotionId carries that
     * notification's row id, which PromoNotificationTask stores with the intake and posts under.
     */
    public abstract static class PromoFetchListener implements EventListener<QuerySnapshot> {
        public final FirebaseMessageService service;
        public final long promotionId;

        /**
         * promotionId receives the notification id passed to fetchPromotion, not the promotion's
         * own id.
         */
        public PromoFetchListener(FirebaseMessageService service, long promotionId) {
            this.service = service;
            this.promotionId = promotionId;
        }
    }
}
