/*
 * Hosts a SubChildCategoryFragment for a parent category. The category arrives either as a
 * serializable extra or, when the screen is opened from a notification, as JSON. onCreate resolves
 * parentCategory, titles the toolbar with its label and pushes one fragment onto the back stack.
 * onBackPressed treats that first entry as the floor and finishes the activity instead of popping
 * it.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Objects;

import app.utils.AppUtils;
import app.listeners.ChildCatMenuClickListener;
import app.listeners.ChildCatMenuListener;
import app.model.Category;

import qa.wellcare.online.database.AppDatabase;
import qa.wellcare.online.fragments.HomeFragment;
import qa.wellcare.online.fragments.SubChildCategoryFragment;
import qa.wellcare.online.service.FirebaseMessageService;

public class ChildCatActivity extends AppCompatActivity {

    public TextView cartBadge;
    public TextView wishlistBadge;
    /**
     * Set in onCreate before any other use; onBackPressed reuses its label to restore the title.
     */
    public Category parentCategory;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;


    @Override
    public void onBackPressed() {

        // Runs queued transactions first so the back stack count read below includes them.
        getSupportFragmentManager().executePendingTransactions();

        //Check if there is only one fragment in back stack. If only one, then finish the activity on back pressed.
        int fragSize = getSupportFragmentManager().getBackStackEntryCount();
        // The fragment added in onCreate is itself on the back stack, so a count of 1 means only
        // that fragment is showing; popping it would leave an empty container, so the activity
        // finishes instead.
        if (fragSize <= 1)
            finish();
        else {
            //Set toolbar title on back pressed.
            ActionBar ab = getSupportActionBar();
            Objects.requireNonNull(ab);
            ((ActionBar) ab).setTitle(parentCategory.getDisplayLabel());

            getSupportFragmentManager().popBackStack();
        }
    }


    @Override
    public void onCreate(android.os.Bundle savedInstanceType) {
        super.onCreate(savedInstanceType);
        setContentView(R.layout.activity_child_cat);
        ButterKnife.bind(this, getWindow().getDecorView());

        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        Objects.requireNonNull(ab);
        ((ActionBar) ab).setDisplayHomeAsUpEnabled(true);


        Bundle extras = getIntent().getExtras();
        int defaultId = FirebaseMessageService.DEFAULT_ID;
        // extras is read without a null check, so the intent must carry at least one extra.
        boolean isFromNotification = extras.getBoolean("isFromNotification", false);
        AppUtils.logError("isFromNotification " + isFromNotification);

        if (isFromNotification) {

            Bundle bundle = getIntent().getExtras();
            // getLong yields 0 when notificationId is absent.
            final long id = bundle.getLong("notificationId");
            Gson gson = new GsonBuilder().serializeNulls().create();

            // The "category" string is parsed as JSON into a Category.
            parentCategory = gson.fromJson(bundle.getString("category"), Category.class);

            // The read flag is written on a separate thread so the database call stays off the UI
            // thread; the screen carries on without waiting for it.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    AppDatabase.getInstance(ChildCatActivity.this)
                            .refillDao().markAsRead(id);
                }
            }).start();
        } else {
            parentCategory = (Category) getIntent().getSerializableExtra("parentCatModel");
        }
        getSupportActionBar().setTitle(parentCategory.getDisplayLabel());

        // Level 0 opens the fragment with 1 and level 1 with 2. Any other level adds no fragment,
        // and the first back press then finishes, because the stack count is 0.
        if (parentCategory.level == 0) {
            SubChildCategoryFragment frag = SubChildCategoryFragment.newInstance(parentCategory, 1);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, frag);
            // Placing the first fragment on the back stack is what the count in onBackPressed
            // relies on.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else if (parentCategory.level == 1) {

            SubChildCategoryFragment frag = SubChildCategoryFragment.newInstance(parentCategory, 2);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, frag);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);

        MenuItem item = menu.findItem(R.id.action_cart);
        MenuItem item2 = menu.findItem(R.id.action_wishlist);


        // Custom action views bypass onOptionsItemSelected, so the cart and wishlist views get
        // their own click listeners below.
        View menu_item = item.getActionView();


        View menu_item2 = item2.getActionView();


        cartBadge = (TextView) menu_item.findViewById(R.id.cart_badge);
        wishlistBadge = (TextView) menu_item2.findViewById(R.id.wishlist_badge);
        app.format.AppUtils.updateBadgeFirst(cartBadge);
        app.format.AppUtils.updateBadgeSecond(wishlistBadge);

        menu_item.setOnClickListener(new ChildCatMenuClickListener(this, item));
        menu_item2.setOnClickListener(new ChildCatMenuListener(this, item2));

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // see if the selected item has the specified id
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();

        } else if (item.getItemId() == R.id.action_search) {

            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in,
                    android.R.anim.fade_out);
            Bundle b = options.toBundle();

            Intent newInstance = new Intent(this, SearchActivity.class);

            startActivity(newInstance, b);

        } else if (item.getItemId() == R.id.action_wishlist) {

            if (HomeFragment.suggestedProducts.size() == 0) {
                Intent intent2 = new Intent(ChildCatActivity.this, EmptyWishListActivity.class);
                startActivity(intent2);

            } else {
                Intent intent2 = new Intent(ChildCatActivity.this, WishListUserActivity.class);
                startActivity(intent2);
            }

        } else if (item.getItemId() == R.id.action_cart) {


            if (HomeFragment.seasonalProducts.size() == 0) {
                Intent intent3 = new Intent(ChildCatActivity.this, EmptyCartInProfileActivity.class);
                startActivity(intent3);

            } else {
                Intent intent3 = new Intent(ChildCatActivity.this, CartActivity.class);
                // Unlike the other screens' cart branches, this one opens the cart with
                // isFromDetailedPage set to true.
                intent3.putExtra("isFromDetailedPage", true);
                startActivity(intent3);
            }
        }
        return super.onOptionsItemSelected(item);

    }


}
