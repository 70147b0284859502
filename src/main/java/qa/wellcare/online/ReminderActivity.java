/*
 * Shows the user's dosage reminders and medicine refills in two vertical lists, and switches to a
 * default layout with the add button hidden when both lists are empty. onCreate binds the views,
 * builds the adapters and starts one load task per list. The activity acts as ReminderWriter and
 * RefillWriter, so the loaded lists arrive in updateReminders and updateRefills, which replace the
 * fields and route through updateEmptyState. Swiping a row either way starts a write task for that
 * item, removes it from its list and re-runs updateEmptyState, which rebuilds both adapters. The
 * toolbar menu opens search, wishlist or cart screens and keeps two badge counters current.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator;

import app.format.AppUtils;
import app.listeners.ReminderRefillListener;
import app.listeners.ReminderMenuListener;
import app.listeners.ReminderDosageListener;
import app.listeners.ReminderClickListener;
import app.listeners.ReminderMenuListener2;
import app.database.dao.RefillWriter;
import app.database.dao.ReminderWriter;
import app.reminder.model.Refill;
import app.reminder.model.Reminder;
import app.reminder.task.RefillLoadTask;
import app.reminder.task.RefillWriteTask;
import app.reminder.task.ReminderLoadTask;
import app.reminder.task.ReminderWriteTask;

import qa.wellcare.online.adapter.RefillAdapter;
import qa.wellcare.online.adapter.ReminderAdapter;
import qa.wellcare.online.fragments.HomeFragment;

/**
 * Implements both writer interfaces so the tasks can hand results back to it. The two update-by-id
 * methods are empty, so only whole-list updates change what is shown.
 */
public class ReminderActivity extends AppCompatActivity implements ReminderWriter, RefillWriter {


    @BindView(R.id.reminderView)
    public RecyclerView recyclerView;

    @BindView(R.id.refillView)
    public RecyclerView refillView;

    @BindView(R.id.defaultLayout)
    public LinearLayout defaultLayout;

    @BindView(R.id.reminderLayout)
    public LinearLayout reminderLayout;

    /**
     * Position of the most recently swiped row, shared by both swipe callbacks. Each callback sets
     * it before it reads and removes the item at that index.
     */
    public int swipedPosition;

    @BindView(R.id.fab)
    public FloatingActionButton fab;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.parentLayout)
    public RelativeLayout parentLayout;

    /**
     * Badge text views inside the cart and wishlist action views. They are assigned only in
     * onCreateOptionsMenu, so they stay null until the menu has been created.
     */
    public TextView cartBadge, wishlistBadge;

    public ReminderAdapter reminderAdapter;

    public RefillAdapter refillAdapter;

    /**
     * Starts empty, so the adapters built in onCreate show nothing until the load task reports.
     * updateReminders replaces this reference rather than filling it, so the adapter has to be
     * rebuilt to see the new list.
     */
    public List<Reminder> reminders= new ArrayList<>();

    public List<Refill> refills = new ArrayList<>();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding so the bound ids exist in the view tree.
        setContentView(R.layout.activity_reminder);
        // Binds the @BindView fields and the @OnClick handler through
        // ReminderActivity_ViewBinding. This must come before any use of toolbar or the lists.
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        // Throws NullPointerException right here if the theme supplies no action bar, instead of
        // failing at the setDisplayHomeAsUpEnabled call.
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Adapters are attached before the load tasks start, so the lists show as empty until the
        // tasks deliver data.
        setupRecyclerViews();
        // The activity is passed to each task twice. It implements the writer interfaces whose
        // update methods take the loaded lists.
        new ReminderLoadTask(this,this).execute();
        new RefillLoadTask(this,this).execute();

        // OnClicks
        fab.setOnClickListener(new ReminderClickListener(this));

        // Swiping
        ItemTouchHelper onSwipeToDelete = new ItemTouchHelper(reminderSwipeCallback);
        // Each list gets its own ItemTouchHelper and callback, so a swipe on the reminder list
        // never touches refills, and a swipe on the refill list never touches reminders.
        onSwipeToDelete.attachToRecyclerView(recyclerView);

        ItemTouchHelper onSwipeToDeleteRefill = new ItemTouchHelper(refillSwipeCallback);
        onSwipeToDeleteRefill.attachToRecyclerView(refillView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The cart and wishlist items each use a custom action view holding a badge. The badge
        // views are therefore looked up inside those action views, not in the activity layout.
        getMenuInflater().inflate(R.menu.base_menu, menu);
        MenuItem wishlistMenuItem = menu.findItem(R.id.action_cart);
        MenuItem wishlistItemMenuItem = menu.findItem(R.id.action_wishlist);
        View actionWishlistView = wishlistMenuItem.getActionView();
        View actionWishlistItemView = wishlistItemMenuItem.getActionView();

        cartBadge = actionWishlistView.findViewById(R.id.cart_badge);
        wishlistBadge = actionWishlistItemView.findViewById(R.id.wishlist_badge);
        // Badges are filled as soon as they exist, and onResume refreshes them again on every
        // return.
        AppUtils.updateBadgeFirst(cartBadge);
        AppUtils.updateBadgeSecond(wishlistBadge);

        // Taps on the custom action views go to these listeners. Each listener is built with the
        // activity and its matching menu item.
        actionWishlistView.setOnClickListener(new ReminderMenuListener2(this, wishlistMenuItem));
        actionWishlistItemView.setOnClickListener(new ReminderMenuListener(this, wishlistItemMenuItem));
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The home branch goes back. The other branches pick a screen from the size of static
        // product lists in HomeFragment. For example, an empty suggestedProducts list opens
        // EmptyWishListActivity; otherwise WishListUserActivity opens.
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_search) {
            // Passes a fade-in/fade-out pair as the start options, so the search screen
            // cross-fades in.
            Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
            Intent in = new Intent(ReminderActivity.this, SearchActivity.class);
            startActivity(in, bundle);
        } else if (id == R.id.action_wishlist) {
            if (HomeFragment.suggestedProducts.size() == 0){
                startActivity(new Intent(this, EmptyWishListActivity.class));
            }else {
                startActivity(new Intent(this, WishListUserActivity.class));
            }
        } else if (id == R.id.action_cart){
            if (HomeFragment.seasonalProducts.size() == 0){
                startActivity(new Intent(this, EmptyCartInProfileActivity.class));
            }else {
                startActivity(new Intent(this, CartActivity.class));
            }
        }
        // Every branch still falls through to the superclass call, and its return value is passed
        // back.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks at both lists together. The list layout and the add button show when either list has
     * at least one entry; for example, zero reminders and two refills still show the lists. Only
     * when both lists are empty does the default layout appear, with the button gone.
     */
    public final void updateEmptyState(){
        if (reminders.size() > 0 || refills.size() > 0){
            defaultLayout.setVisibility(View.GONE);
            reminderLayout.setVisibility(View.VISIBLE);
            fab.setVisibility(View.VISIBLE);
        }else {
            defaultLayout.setVisibility(View.VISIBLE);
            reminderLayout.setVisibility(View.GONE);
            fab.setVisibility(View.GONE);
        }
        // Rebuilds both adapters around the current list references. After updateReminders or
        // updateRefills swaps a list, this call is what puts the new list on screen.
        setupRecyclerViews();
    }


    @Override
    public void updateReminders(List<Reminder> reminders) {

        // Swaps the reference instead of copying into the old list. The adapter built earlier
        // still points at the old list until updateEmptyState rebuilds it, and the notify below
        // then acts on the new adapter.
        this.reminders = reminders;
        updateEmptyState();
        // notify the adapter's observers that the data changed
        reminderAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateReminder(long id, Reminder reminder) {

    }

    public final void setupRecyclerViews() {
        // Fixed size tells RecyclerView that adapter changes do not alter the view's own
        // dimensions, so item changes skip a full relayout of the parent.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter is created on every call, wrapping whichever list object the field holds
        // at that moment.
        reminderAdapter = new ReminderAdapter(reminders, this);
        recyclerView.setAdapter(reminderAdapter);

        refillView.setHasFixedSize(true);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        refillView.setLayoutManager(layoutManager2);
        refillAdapter = new RefillAdapter(refills, this);
        refillView.setAdapter(refillAdapter);

    }

    /**
     * ReminderActivity_ViewBinding calls this when the reminderButton view is clicked.
     */
    @OnClick(R.id.reminderButton)
    public void reminderButton(){
        showReminderOptions();
    }

    public final void showReminderOptions() {

        // Inflated with a null parent because BottomSheetDialog supplies its own container through
        // setContentView.
        View view1 = getLayoutInflater().inflate(R.layout.bottom_sheet_reminder, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view1);

        TextView dosageReminder = view1.findViewById(R.id.dosageReminder);
        TextView refillReminder = view1.findViewById(R.id.medicineRefill);

        // Each option gets its own listener built with the activity. Clicking an option does not
        // dismiss the dialog here.
        dosageReminder.setOnClickListener(new ReminderDosageListener(this));
        refillReminder.setOnClickListener(new ReminderRefillListener(this));


        dialog.show();

    }

    @Override
    public void onResume() {
        // Clears the window enter transition before the superclass resumes. Both badges are
        // refreshed so that counts changed on other screens show on return.
        getWindow().setEnterTransition(null);
        AppUtils.updateBadgeFirst(cartBadge);
        AppUtils.updateBadgeSecond(wishlistBadge);
        super.onResume();
    }

    // swipe directions: 4 = left, 8 = right
    public ItemTouchHelper.SimpleCallback reminderSwipeCallback = new ItemTouchHelper.SimpleCallback(0, 12) {
        // Drag is off because the drag flags are 0 and onMove always refuses. The swipe flags 12
        // combine both directions, so either swipe deletes.
        @Override
        public boolean onMove(@androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull RecyclerView.ViewHolder viewHolder, @androidx.annotation.NonNull RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(@androidx.annotation.NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            // Index of the swiped row in the adapter, read before the list is changed.
            int position = viewHolder.getAdapterPosition();

            // Both direction branches do the same work; only the swipe side differs.
            if (direction == 4){

                swipedPosition = position;

                // The write task gets the item and its isEnable flag before the item is removed
                // from the list. The remove call right after drops the list's reference to it.
                new ReminderWriteTask(ReminderActivity.this, 3, reminders.get(position).isEnable,
                        reminders.get(swipedPosition)).execute();

                // Order matters here. The list shrinks first, then notifyItemRemoved animates the
                // row out at the same index, and then updateEmptyState swaps in the default layout
                // if this was the last entry of both lists.
                reminders.remove(swipedPosition);
                reminderAdapter.notifyItemRemoved(swipedPosition);
                recyclerView.scrollToPosition(position);
                // Duration 0 is Snackbar.LENGTH_LONG.
                Snackbar.make(parentLayout, getResources().getString(R.string.reminderRemoved), 0).show();
                updateEmptyState();

            }else if (direction == 8){
                swipedPosition = position;

                new ReminderWriteTask(ReminderActivity.this, 3, reminders.get(position).isEnable,
                        reminders.get(swipedPosition)).execute();

                reminders.remove(swipedPosition);
                reminderAdapter.notifyItemRemoved(swipedPosition);
                recyclerView.scrollToPosition(position);
                Snackbar.make(parentLayout, getResources().getString(R.string.reminderRemoved), 0).show();
                updateEmptyState();
            }
        }


        @Override
        public void onChildDraw(@androidx.annotation.NonNull Canvas c, @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // Paints a red background, a delete icon and a white remove label behind the row on
            // either swipe side, then lets the superclass move the row by dX.
            RecyclerViewSwipeDecorator.Builder decorator = new RecyclerViewSwipeDecorator.Builder(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            decorator.addSwipeLeftBackgroundColor(getColor(R.color.red));
            decorator.addSwipeLeftActionIcon(R.drawable.ic_delete);
            decorator.addSwipeLeftLabel(getResources().getString(R.string.remove));
            decorator.setSwipeRightLabelColor(getColor(R.color.white));
            decorator.addSwipeRightBackgroundColor(getColor(R.color.red));
            decorator.addSwipeRightActionIcon(R.drawable.ic_delete);
            decorator.addSwipeRightLabel(getResources().getString(R.string.remove));
            decorator.setSwipeLeftLabelColor(getColor(R.color.white));
            decorator.create().decorate();
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    };


    /**
     * Mirrors reminderSwipeCallback for the refill list, with the same flags and
     * delete-on-either-side behaviour. It writes through RefillWriteTask and edits refills and
     * refillAdapter.
     */
    public ItemTouchHelper.SimpleCallback refillSwipeCallback = new ItemTouchHelper.SimpleCallback(0, 12) {
        @Override
        public boolean onMove(@androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull RecyclerView.ViewHolder viewHolder, @androidx.annotation.NonNull RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(@androidx.annotation.NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            int position = viewHolder.getAdapterPosition();

            if (direction == 4){

                swipedPosition = position;

                // As in the reminder branch, the item and its isEnable flag go to the write task
                // before the item leaves the list.
                new RefillWriteTask(ReminderActivity.this, 3, refills.get(swipedPosition).isEnable,
                        refills.get(swipedPosition)).execute();

                refills.remove(swipedPosition);
                refillAdapter.notifyItemRemoved(swipedPosition);
                refillView.scrollToPosition(position);
                Snackbar.make(parentLayout, getResources().getString(R.string.reminderRemoved), 0).show();
                updateEmptyState();

            }else if (direction == 8){

                swipedPosition = position;

                new RefillWriteTask(ReminderActivity.this, 3, refills.get(swipedPosition).isEnable,
                        refills.get(swipedPosition)).execute();

                refills.remove(swipedPosition);
                refillAdapter.notifyItemRemoved(swipedPosition);
                refillView.scrollToPosition(position);
                Snackbar.make(parentLayout, getResources().getString(R.string.reminderRemoved), 0).show();
                updateEmptyState();
            }
        }


        @Override
        public void onChildDraw(@androidx.annotation.NonNull Canvas c, @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // Same decoration as the reminder list, so both lists look alike while a row is being
            // swiped.
            RecyclerViewSwipeDecorator.Builder decorator = new RecyclerViewSwipeDecorator.Builder(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            decorator.addSwipeLeftBackgroundColor(getColor(R.color.red));
            decorator.addSwipeLeftActionIcon(R.drawable.ic_delete);
            decorator.addSwipeLeftLabel(getResources().getString(R.string.remove));
            decorator.setSwipeLeftLabelColor(getColor(R.color.white));
            decorator.setSwipeRightLabelColor(getColor(R.color.white));
            decorator.addSwipeRightBackgroundColor(getColor(R.color.red));
            decorator.addSwipeRightActionIcon(R.drawable.ic_delete);
            decorator.addSwipeRightLabel(getResources().getString(R.string.remove));
            decorator.create().decorate();
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    };

    @Override
    public void updateRefills(List<Refill> refills) {

        // Same pattern as updateReminders: the reference is swapped, updateEmptyState rebuilds the
        // refill adapter around it, and that new adapter is then notified.
        this.refills = refills;
        updateEmptyState();
        // notify the adapter's observers that the data changed
        refillAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateRefill(long id, Refill refill) {

    }
}
