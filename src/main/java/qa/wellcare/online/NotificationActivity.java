/*
 * Lists stored notifications, highest id first, and opens the screen that matches each one's type
 * when it is tapped. onCreate sets up the list with an adapter over the notifications field. It
 * then reads the notification table on a background thread, pairs each row with a list of intakes,
 * replaces the field with the loaded list and updates the adapter on the UI thread. The click
 * handler indexes the notifications field, and the adapter is pointed at the same list after
 * loading. Menu handling follows the other screens, except that home starts MainActivity and a
 * search action is added.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.listeners.NotificationMenuListener;
import app.listeners.NotificationMenuListener2;
import app.model.Category;
import app.model.Manufacturer;
import app.model.Unit;
import app.reminder.model.Intake;
import app.reminder.model.Notification2;
import app.database.dao.NotificationDaoImpl;
import app.reminder.task.ReminderBundle;
import app.format.AppUtils;
import app.format.RecyclerClickListener;

import qa.wellcare.online.adapter.NotificationViewAdapter;
import qa.wellcare.online.database.AppDatabase;
import qa.wellcare.online.fragments.HomeFragment;

public class NotificationActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.noNotificationText)
    public TextView noNotificationText;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Starts empty so the adapter and the click handler have a list before loading ends; the
     * background thread replaces the reference instead of filling this list.
     */
    public List<ReminderBundle> notifications = new ArrayList<>();
    public android.widget.TextView cartBadge;
    public android.widget.TextView wishlistBadge;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    public NotificationViewAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this, getWindow().getDecorView());

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        adapter = new NotificationViewAdapter(notifications, this);
        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        // RecyclerClickListener turns touches on the list into item clicks carrying the adapter
        // position, which indexes notifications.
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(this, recyclerView, new RecyclerClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The read flag is set on the in-memory object and the row is redrawn; this
                // handler does not write it back to the table.
                notifications.get(position).reminder.isRead = true;
                adapter.notifyItemChanged(position);
                Intent intent = null;
                ReminderBundle reminderBundle = notifications.get(position);
                // Type 1 opens a product, 4 a category, 3 a brand and 2 an offer. Any other type
                // opens the message view. Types 2 to 4 parse the first intake's data as JSON, so
                // the bundle needs at least one intake.
                if (reminderBundle.reminder.type == 1) {
                    intent = new Intent(getApplicationContext(), DetailedItemActivity.class);
                    intent.putExtra("itemId", reminderBundle.reminder.productId);
                    app.utils.AppUtils.logError("ProductId:" + reminderBundle.reminder.productId);
                    intent.putExtra("isFromNotification", true);
                    intent.putExtra("notificationId", reminderBundle.reminder.id);
                } else if (reminderBundle.reminder.type == 4) {
                    // The first intake's description is parsed into a Category. Levels 0 and 1
                    // open ChildCatActivity, and any other level opens ItemsActivity as a category
                    // listing; for example, level 2 goes to ItemsActivity with isBrand false.
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.serializeNulls();
                    Category category = gsonBuilder.create().fromJson(reminderBundle.refills.get(0).description, Category.class);
                    if (category.level != 1 && category.level != 0) {
                        intent = new Intent(getApplicationContext(), ItemsActivity.class);
                        GsonBuilder categoryBuilder = new GsonBuilder();
                        // serializeNulls keeps null fields as explicit JSON nulls when the
                        // category is encoded again for the extra.
                        categoryBuilder.serializeNulls();
                        intent.putExtra("category", categoryBuilder.create().toJson(category));
                        intent.putExtra("isFromNotification", true);
                        intent.putExtra("isBrand", false);
                        intent.putExtra("notificationId", reminderBundle.reminder.id);
                    } else {
                        intent = new Intent(getApplicationContext(), ChildCatActivity.class);
                        GsonBuilder categoryBuilder = new GsonBuilder();
                        categoryBuilder.serializeNulls();
                        intent.putExtra("category", categoryBuilder.create().toJson(category));
                        intent.putExtra("isFromNotification", true);
                        intent.putExtra("notificationId", reminderBundle.reminder.id);
                    }


                } else if (reminderBundle.reminder.type == 3) {

                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.serializeNulls();
                    Manufacturer manufacturer = gsonBuilder.create().fromJson(reminderBundle.refills.get(0).description, Manufacturer.class);
                    intent = new Intent(getApplicationContext(), ItemsActivity.class);
                    // The brand is encoded again with a plain Gson, which leaves out null fields,
                    // unlike the category path.
                    intent.putExtra("brand", new Gson().toJson(manufacturer));
                    intent.putExtra("isFromNotification", true);
                    intent.putExtra("isBrand", true);
                    intent.putExtra("notificationId", reminderBundle.reminder.id);

                } else if (reminderBundle.reminder.type == 2) {

                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.serializeNulls();
                    // The offer's details arrive in a Unit object: sqlId, sku and unitName are
                    // passed on as the promotion id, name and type.
                    Unit unit = gsonBuilder.create().fromJson(reminderBundle.refills.get(0).description, Unit.class);
                    intent = new Intent(getApplicationContext(), OffersActivity.class);

                    intent.putExtra("promotionId",unit.sqlId);
                    intent.putExtra("promotionName",unit.sku);
                    intent.putExtra("promotionType",unit.unitName);
                    intent.putExtra("notificationId",reminderBundle.reminder.id);
                    intent.putExtra("isFromNotification",true);
                } else {
                    // The fallback opens the message or event in NotificationViewActivity.
                    intent = new Intent(getApplicationContext(), NotificationViewActivity.class);
                    intent.putExtra("notificationId", reminderBundle.reminder.id);
                    intent.putExtra("isFromNotification", true);
                }
                // Every branch assigns intent, so it is not null here.
                startActivity(intent);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        // The query runs off the main thread, and its results reach the views only through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cast gives access to the implementation's database field and its
                // fetchIntakes method; it throws ClassCastException if refillDao returns another
                // type.
                NotificationDaoImpl dao = (NotificationDaoImpl) AppDatabase.getInstance(NotificationActivity.this).refillDao();
                // The query takes no bind arguments; ordering by id descending puts the highest id
                // first.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM notification ORDER BY id DESC", 0);
                Cursor cursor = dao.database.query(query);
                ArrayList<ReminderBundle> list;
                try {
                    ArrayMap<Long, ArrayList<Intake>> intakesById = new ArrayMap<>();
                    // Column indexes are resolved once before the loop, and getColumnIndexOrThrow
                    // fails at once if any of these columns is absent.
                    int idIndex = cursor.getColumnIndexOrThrow("id");
                    int typeIndex = cursor.getColumnIndexOrThrow("type");
                    int brandIdIndex = cursor.getColumnIndexOrThrow("brand_id");
                    int categoryIdIndex = cursor.getColumnIndexOrThrow("category_id");
                    int productIdIndex = cursor.getColumnIndexOrThrow("product_id");
                    int promotionIdIndex = cursor.getColumnIndexOrThrow("promotion_id");
                    int messageIndex = cursor.getColumnIndexOrThrow("message");
                    int eventIndex = cursor.getColumnIndexOrThrow("event");
                    int isFeaturedIndex = cursor.getColumnIndexOrThrow("is_featured");
                    int isTopSellingIndex = cursor.getColumnIndexOrThrow("is_top_selling");
                    int isBestRatedIndex = cursor.getColumnIndexOrThrow("is_best_rated");
                    int isNewArrivalIndex = cursor.getColumnIndexOrThrow("is_new_arrival");
                    int isDealIndex = cursor.getColumnIndexOrThrow("is_deal");
                    int isReadIndex = cursor.getColumnIndexOrThrow("is_read");
                    int hasChildDataIndex = cursor.getColumnIndexOrThrow("has_child_data");
                    int createdAtIndex = cursor.getColumnIndexOrThrow("created_at");
                    // The list is sized from the row count, so it does not grow while it is being
                    // filled.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Notification2 reminder;
                        // a row whose columns are all null yields no notification
                        if (cursor.isNull(idIndex) && cursor.isNull(typeIndex)
                                && cursor.isNull(brandIdIndex) && cursor.isNull(categoryIdIndex)
                                && cursor.isNull(productIdIndex) && cursor.isNull(promotionIdIndex)
                                && cursor.isNull(messageIndex) && cursor.isNull(eventIndex)
                                && cursor.isNull(isFeaturedIndex) && cursor.isNull(isTopSellingIndex)
                                && cursor.isNull(isBestRatedIndex) && cursor.isNull(isNewArrivalIndex)
                                && cursor.isNull(isDealIndex) && cursor.isNull(isReadIndex)
                                && cursor.isNull(hasChildDataIndex) && cursor.isNull(createdAtIndex)) {
                            reminder = null;
                        } else {
                            reminder = new Notification2();
                            // Integer flag columns become booleans: 0 gives false and any other
                            // value gives true.
                            reminder.id = cursor.getLong(idIndex);
                            reminder.type = cursor.getInt(typeIndex);
                            reminder.brandId = cursor.getString(brandIdIndex);
                            reminder.categoryId = cursor.getString(categoryIdIndex);
                            reminder.productId = cursor.getString(productIdIndex);
                            reminder.promotionId = cursor.getString(promotionIdIndex);
                            reminder.message = cursor.getString(messageIndex);
                            reminder.event = cursor.getString(eventIndex);
                            reminder.isFeatured = cursor.getInt(isFeaturedIndex) != 0;
                            reminder.isTopSelling = cursor.getInt(isTopSellingIndex) != 0;
                            reminder.isBestRated = cursor.getInt(isBestRatedIndex) != 0;
                            reminder.isNewArrival = cursor.getInt(isNewArrivalIndex) != 0;
                            reminder.isDeal = cursor.getInt(isDealIndex) != 0;
                            reminder.isRead = cursor.getInt(isReadIndex) != 0;
                            reminder.hasChildData = cursor.getInt(hasChildDataIndex) != 0;
                            reminder.createdAt = cursor.getString(createdAtIndex);
                        }
                        // Each row gets a bundle even when reminder is null, so the list has as
                        // many entries as the query returned rows.
                        ReminderBundle bundle = new ReminderBundle();
                        // Rows with the same id share one list from intakesById. fetchIntakes is
                        // given the map after the loop, and the bundles hold the same list
                        // objects, so anything it adds shows up in them.
                        if (!cursor.isNull(idIndex)) {
                            Long notificationId = cursor.getLong(idIndex);
                            ArrayList<Intake> intakes = intakesById.get(notificationId);
                            if (intakes == null) {
                                intakes = new ArrayList<>();
                                intakesById.put(notificationId, intakes);
                            }
                            bundle.refills = intakes;
                        }
                        bundle.reminder = reminder;
                        list.add(bundle);
                    }
                    dao.fetchIntakes(intakesById);
                } finally {
                    // The cursor is closed and the query released even if reading throws; release
                    // returns the query object to Room's pool.
                    cursor.close();
                    query.release();
                }
                // The field is swapped on the worker thread before the UI runnable is posted, so
                // the runnable reads the new list.
                notifications = list;
                app.utils.AppUtils.logError("Item Size is: " + notifications.size());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        // With no rows, the empty message is shown and the adapter is left on its
                        // empty list. Otherwise the adapter's items are pointed at the loaded list
                        // before the final redraw.
                        if (notifications.size() == 0) {
                            noNotificationText.setVisibility(View.VISIBLE);
                        } else {
                            noNotificationText.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            adapter.items = notifications;
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).start();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row when the screen returns, so changes made in memory, such as read
        // flags, are shown.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);

        final MenuItem itemCart = menu.findItem(R.id.action_cart);
        final MenuItem itemWishList = menu.findItem(R.id.action_wishlist);

        View cart = itemCart.getActionView();
        View wishlist = itemWishList.getActionView();

        // As on the refill screen, the badges live in each item's action view, and each action
        // view gets its own tap listener.
        cartBadge = cart.findViewById(R.id.cart_badge);
        wishlistBadge = wishlist.findViewById(R.id.wishlist_badge);

        AppUtils.updateBadgeFirst(cartBadge);
        AppUtils.updateBadgeSecond(wishlistBadge);

        cart.setOnClickListener(new NotificationMenuListener2(this, itemCart));
        wishlist.setOnClickListener(new NotificationMenuListener(this, itemWishList));

        return true;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home starts MainActivity instead of going back.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(NotificationActivity.this, MainActivity.class));
        }
        if (item.getItemId() == R.id.action_search) {
            // Search opens with the platform's fade-in and fade-out animations.
            Bundle mbundle = ActivityOptionsCompat.makeCustomAnimation(NotificationActivity.this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
            startActivity(new Intent(NotificationActivity.this, SearchActivity.class), mbundle);
        }
        if (item.getItemId() == R.id.action_wishlist) {
            // Wishlist and cart open the empty screen when the matching HomeFragment list is
            // empty.
            if (HomeFragment.suggestedProducts.size() == 0) {
                startActivity(new Intent(NotificationActivity.this, EmptyWishListActivity.class));
            } else {
                startActivity(new Intent(NotificationActivity.this, WishListUserActivity.class));
            }
        }
        if (item.getItemId() == R.id.action_cart) {
            if (HomeFragment.seasonalProducts.size() == 0) {
                startActivity(new Intent(NotificationActivity.this, EmptyCartInProfileActivity.class));
            } else {
                startActivity(new Intent(NotificationActivity.this, CartActivity.class));
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
