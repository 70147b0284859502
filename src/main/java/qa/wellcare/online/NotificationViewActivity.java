/*
 * Shows one stored notification that was opened from a tapped push message. When the launching
 * intent has isFromNotification set, a background thread marks the row with the given
 * notificationId as read. It then reads that row back from the notification table with a bound
 * query and copies each column into a Notification2. If a row is found, it is kept in the
 * notification field, and the toolbar title and message text are set on the UI thread. With no
 * extras, no flag or no matching row, the title stays empty and no message text is set.
 */
package qa.wellcare.online;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.room.RoomSQLiteQuery;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Objects;

import app.reminder.model.Notification2;
import app.database.dao.NotificationDaoImpl;

import qa.wellcare.online.database.AppDatabase;
import qa.wellcare.online.service.FirebaseMessageService;

public class NotificationViewActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.message)
    public TextView message;

    /**
     * Holds the row loaded by the worker thread in onCreate; it stays null until that thread finds
     * a matching row, and the UI runnable reads it only after it has been set.
     */
    public Notification2 notification;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_view);
        // Binding must come after setContentView so that toolbar and message point at views in the
        // inflated layout; both are dereferenced later in this method.
        ButterKnife.bind(NotificationViewActivity.this, getWindow().getDecorView());
        // The title starts empty so nothing shows until the loaded notification chooses a title.
        toolbar.setTitle("");

        if (getIntent().getExtras() != null) {

            Bundle bundle = getIntent().getExtras();
            int defaultId = FirebaseMessageService.DEFAULT_ID;

            if (bundle.getBoolean("isFromNotification")) {

                // Bundle.getLong returns 0 when the key is absent, so a missing id makes both the
                // update and the query use id 0.
                final long notificationId = bundle.getLong("notificationId");

                // The database work runs off the main thread, because Room rejects main-thread
                // queries unless it is configured to allow them.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        NotificationDaoImpl dao = (NotificationDaoImpl) AppDatabase.getInstance(NotificationViewActivity.this).refillDao();
                        // This runs before the row is read back, so the loaded Notification2
                        // reflects whatever markAsRead changed.
                        dao.markAsRead(notificationId);

                        // load the notification row by its id
                        NotificationDaoImpl notificationDao = (NotificationDaoImpl) AppDatabase.getInstance(NotificationViewActivity.this).refillDao();
                        Objects.requireNonNull(notificationDao);
                        // acquire is given the number of bind arguments, 1 here for the single
                        // placeholder; bindLong then fills that placeholder using a 1-based index.
                        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM notification WHERE id = ?", 1);
                        query.bindLong(1, notificationId);
                        Cursor cursor = notificationDao.database.query(query);
                        Notification2 result;
                        try {
                            // Column indexes are looked up by name once, before any row is read;
                            // getColumnIndexOrThrow throws IllegalArgumentException if a column is
                            // missing, and the finally block still runs.
                            int idColumn = cursor.getColumnIndexOrThrow("id");
                            int typeColumn = cursor.getColumnIndexOrThrow("type");
                            int brandIdColumn = cursor.getColumnIndexOrThrow("brand_id");
                            int categoryIdColumn = cursor.getColumnIndexOrThrow("category_id");
                            int productIdColumn = cursor.getColumnIndexOrThrow("product_id");
                            int promotionIdColumn = cursor.getColumnIndexOrThrow("promotion_id");
                            int messageColumn = cursor.getColumnIndexOrThrow("message");
                            int eventColumn = cursor.getColumnIndexOrThrow("event");
                            int isFeaturedColumn = cursor.getColumnIndexOrThrow("is_featured");
                            int isTopSellingColumn = cursor.getColumnIndexOrThrow("is_top_selling");
                            int isBestRatedColumn = cursor.getColumnIndexOrThrow("is_best_rated");
                            int isNewArrivalColumn = cursor.getColumnIndexOrThrow("is_new_arrival");
                            int isDealColumn = cursor.getColumnIndexOrThrow("is_deal");
                            int isReadColumn = cursor.getColumnIndexOrThrow("is_read");
                            int hasChildDataColumn = cursor.getColumnIndexOrThrow("has_child_data");
                            int createdAtColumn = cursor.getColumnIndexOrThrow("created_at");
                            // Only the first row is read; an empty cursor leaves result null, so
                            // the UI update below is skipped.
                            if (cursor.moveToFirst()) {
                                result = new Notification2();
                                result.id = cursor.getLong(idColumn);
                                result.type = cursor.getInt(typeColumn);
                                result.brandId = cursor.getString(brandIdColumn);
                                result.categoryId = cursor.getString(categoryIdColumn);
                                result.productId = cursor.getString(productIdColumn);
                                result.promotionId = cursor.getString(promotionIdColumn);
                                result.message = cursor.getString(messageColumn);
                                result.event = cursor.getString(eventColumn);
                                // SQLite stores these flags as integers, so any non-zero value
                                // maps to true, e.g. 1 gives true and 0 gives false.
                                result.isFeatured = cursor.getInt(isFeaturedColumn) != 0;
                                result.isTopSelling = cursor.getInt(isTopSellingColumn) != 0;
                                result.isBestRated = cursor.getInt(isBestRatedColumn) != 0;
                                result.isNewArrival = cursor.getInt(isNewArrivalColumn) != 0;
                                result.isDeal = cursor.getInt(isDealColumn) != 0;
                                result.isRead = cursor.getInt(isReadColumn) != 0;
                                result.hasChildData = cursor.getInt(hasChildDataColumn) != 0;
                                result.createdAt = cursor.getString(createdAtColumn);
                            } else {
                                result = null;
                            }
                        } finally {
                            // The cursor is closed and the pooled RoomSQLiteQuery is released even
                            // when a column lookup threw, so neither is left open.
                            cursor.close();
                            query.release();
                        }
                        notification = result;

                        if(notification!=null){
                            // Views may only be changed on the main thread, so the title and text
                            // updates are posted with runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Type 5 shows the message column under the message string,
                                    // with every asterisk removed from that title, e.g.
                                    // '*Message*' becomes 'Message'; any other type shows the
                                    // event column under the event title.
                                    if (notification.type == 5) {
                                        String promotion = getString(R.string.message);
                                        toolbar.setTitle(promotion.replace("*",""));
                                        message.setText(notification.message);
                                    } else {
                                        toolbar.setTitle(getString(R.string.event));
                                        message.setText(notification.event);
                                    }
                                }
                            });
                        }



                    }
                }).start();
            }
        }
    }
}
