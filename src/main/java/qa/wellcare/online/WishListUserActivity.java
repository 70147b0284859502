/*
 * Shows the wish list held in the static list HomeFragment.suggestedProducts and lets the user
 * swipe a row left to remove it or right to move it to the cart, which lives in
 * HomeFragment.seasonalProducts. Each swipe records the row in selectedItem and selectedPosition
 * and sends a tagged request through ApiRequests. The reply comes back through the CartListener
 * callbacks, and onCartUpdated uses those two fields to change the shared lists, the adapter and
 * the toolbar badges before saving the lists. A stored user id of "ND" gets a login prompt instead
 * of a request. The badge views are found in onCreateOptionsMenu and refreshed there, in onResume
 * and after each successful change.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator;

import java.util.HashMap;
import java.util.Objects;

import app.listeners.WishListDialogClickListener;
import app.listeners.WishListMenuClickListener;
import app.listeners.WishListMenuListener;
import app.callback.CartListener;
import app.format.ApiRequests;
import app.format.NetworkUtils;
import app.model.Item;
import app.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import qa.wellcare.online.adapter.WishListAdapter;
import qa.wellcare.online.fragments.HomeFragment;

public class WishListUserActivity extends AppCompatActivity implements CartListener {

    @BindView(R.id.wishListView)
    public RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    public WishListAdapter adapter;


    /**
     * Count badges inside the custom action views of the cart and wish list menu items, assigned
     * in onCreateOptionsMenu.
     */
    public TextView cartBadge, wishlistBadge;
    /**
     * Set by the swipe handler and read by onCartUpdated when the reply arrives, so the reply is
     * applied to whichever row was swiped last; -1 until the first swipe.
     */
    public Item selectedItem = null;
    public int selectedPosition = -1;

    // This will handle swiping the items of the WishList
    public ItemTouchHelper.SimpleCallback swipeCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT) {
        // Drag flags are 0, and returning false means a row is never moved by dragging.
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(@NonNull final RecyclerView.ViewHolder viewHolder, int swipeDir) {
            // This adapter position is also used as the index into HomeFragment.suggestedProducts,
            // so the adapter's rows must match that list's order.
            final int position = viewHolder.getAdapterPosition();

            switch (swipeDir) {
                // removing from wishlist
                case ItemTouchHelper.LEFT:
                    // A stored user id of "ND" leads to the login toast below instead of a
                    // request.
                    if (!AppUtils.getPref(WishListUserActivity.this, "userId").equals("ND")) {
                        selectedItem = HomeFragment.suggestedProducts.get(position);
                        // Kept so onCartUpdated can remove this exact index once the server
                        // confirms.
                        selectedPosition = position;
                        if (NetworkUtils.isNetworkAvailable(WishListUserActivity.this)) {
                            HashMap<String, String> headers = new HashMap<>();
                            headers.put("Authorization", "Bearer " + AppUtils.getPref(WishListUserActivity.this, "wellCareAppToken"));
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("ID_ITEM", selectedItem.sqlId);
                            // Removal and move to cart use the same endpoint, told apart by ACTION
                            // (6 here, 8 for a right swipe); the tag "REMOVE_WISHLIST" routes the
                            // reply in onCartUpdated.
                            params.put("ACTION", 6);
                            params.put("ID_USER", AppUtils.getPref(WishListUserActivity.this, "userId"));
                            ApiRequests.sendJsonObjectRequest(WishListUserActivity.this, "https://api.store.example:8060/api/StoreApp/UpdateCart",
                                    headers, params, "REMOVE_WISHLIST", "POST");
                        } else {
                            NetworkUtils.showNetworkError(WishListUserActivity.this);
                            // ItemTouchHelper leaves a swiped row off screen, so notifying the
                            // change redraws it in place when nothing is sent.
                            adapter.notifyItemChanged(position);
                        }
                    } else {
                        Toast emptyWishlist = Toast.makeText(WishListUserActivity.this, "Please login to update wishlist", Toast.LENGTH_LONG);
                        emptyWishlist.setGravity(Gravity.CENTER, 0, 0);
                        emptyWishlist.show();
                        adapter.notifyItemChanged(position);
                    }
                    break;


                case ItemTouchHelper.RIGHT:
                    // Same login check and request as the left swipe, but with ACTION 8 and the
                    // tag "MOVE_TO_CART".
                    if (!AppUtils.getPref(WishListUserActivity.this, "userId").equals("ND")) {
                        // moving to cart
                        selectedItem = HomeFragment.suggestedProducts.get(position);
                        selectedPosition = position;
                        if (NetworkUtils.isNetworkAvailable(WishListUserActivity.this)) {
                            HashMap<String, String> headers = new HashMap<>();
                            headers.put("Authorization", "Bearer " + AppUtils.getPref(WishListUserActivity.this, "wellCareAppToken"));
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("ID_ITEM", selectedItem.sqlId);
                            params.put("ACTION", 8);
                            params.put("ID_USER", AppUtils.getPref(WishListUserActivity.this, "userId"));
                            ApiRequests.sendJsonObjectRequest(WishListUserActivity.this, "https://api.store.example:8060/api/StoreApp/UpdateCart",
                                    headers, params, "MOVE_TO_CART", "POST");
                        } else {
                            NetworkUtils.showNetworkError(WishListUserActivity.this);
                            // No request is sent offline, so the swiped row is drawn back in
                            // place.
                            adapter.notifyItemChanged(position);
                        }
                    } else {
                        Toast emptyWishlist = Toast.makeText(WishListUserActivity.this, "Please login to update wishlist", Toast.LENGTH_LONG);
                        emptyWishlist.setGravity(Gravity.CENTER, 0, 0);
                        emptyWishlist.show();
                        // Restores the swiped row because a user who is not logged in cannot
                        // change the list.
                        adapter.notifyItemChanged(position);
                    }
                    break;
            }
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

            // Colours, icons and labels drawn behind the swiped row
            RecyclerViewSwipeDecorator.Builder decorator = new RecyclerViewSwipeDecorator.Builder(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            // Left swipes get red with a delete icon and the remove label; right swipes get dark
            // green with a white cart icon and the add to cart label.
            decorator.addSwipeLeftBackgroundColor(WishListUserActivity.this.getColor(R.color.red));
            decorator.addSwipeRightActionIcon(R.drawable.ic_shopping_cart);
            decorator.setSwipeRightActionIconTint(WishListUserActivity.this.getColor(R.color.white));
            decorator.addSwipeRightBackgroundColor(WishListUserActivity.this.getColor(R.color.greendark));
            decorator.addSwipeLeftActionIcon(R.drawable.ic_delete);
            decorator.addSwipeLeftLabel(WishListUserActivity.this.getResources().getString(R.string.remove));
            decorator.addSwipeRightLabel(WishListUserActivity.this.getResources().getString(R.string.addToCart));
            decorator.setSwipeLeftLabelColor(WishListUserActivity.this.getColor(R.color.white));
            decorator.setSwipeRightLabelColor(WishListUserActivity.this.getColor(R.color.white));
            // The decoration is painted on the canvas every frame; the super call then shifts the
            // row by dX so the background shows behind it.
            decorator.create().decorate();

            // Applies the swipe offset to the row view; leaving it out would leave the row still
            // while the background is drawn.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

    };

    /* The below method will display a dialog popup with the message defined in the string */
    public void showMessageDialog(String message) {
        // The dialog uses the alert_info layout with the message placed in its message view.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View viewInflated = getLayoutInflater().inflate(R.layout.alert_info, null);
        Button okBtnDialog = (Button) viewInflated.findViewById(R.id.confirm);
        TextView messageView = (TextView) viewInflated.findViewById(R.id.message);
        messageView.setText(message);
        builder.setView(viewInflated);
        final AlertDialog dialog = builder.create();
        // Touching outside does not close the dialog, so it is handled only through the confirm
        // button and WishListDialogClickListener.
        dialog.setCanceledOnTouchOutside(false);

        okBtnDialog.setOnClickListener(new WishListDialogClickListener(this, dialog));

        dialog.show();
    }


    @Override
    public void onCartUpdated(String result, int statusCode, String tag) {
        // The tag passed with the request picks the branch; replies with other tags are ignored.
        if (tag.equals("REMOVE_WISHLIST")) {
            try {
                JSONObject object = new JSONObject(result);

                // A true "result" means the server applied the removal; the local list is then
                // changed at the position saved by the last swipe.
                if (object.getBoolean("result")) {
                    HomeFragment.suggestedProducts.remove(selectedPosition);
                    adapter.notifyItemRemoved(selectedPosition);
                    // Refreshes the wish list count after the item has been removed from the
                    // shared list.
                    app.format.AppUtils.updateBadgeSecond(wishlistBadge);

                    // Saves the wish list after the local removal so it matches the server.
                    ApiRequests.saveWishlist(this);

                    Toast toast = Toast.makeText(this,
                            getResources().getString(R.string.itemRemoved), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                    // When the wish list is now empty, the user is sent to MainActivity instead of
                    // an empty list.
                    if(HomeFragment.suggestedProducts.size() == 0) {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                } else {
                    // On refusal the server's "message" text is shown and the list is left as it
                    // is.
                    Toast toast = Toast.makeText(this,
                            object.getString("message"), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON, or lacks "result" or "message", is only logged.
                e.printStackTrace();
            }

        } else if (tag.equals("MOVE_TO_CART")) {
            try {
                JSONObject object = new JSONObject(result);

                // On success the item leaves the wish list first, whether or not it is already in
                // the cart.
                if (object.getBoolean("result")) {
                    HomeFragment.suggestedProducts.remove(selectedPosition);
                    adapter.notifyItemRemoved(selectedPosition);
                    app.format.AppUtils.updateBadgeSecond(wishlistBadge);

                    ApiRequests.saveWishlist(this);

                    // add to cart array
                    if(HomeFragment.seasonalProducts.size() > 0) {
                        // Searches the cart for an entry with the same sqlId; -1 means no match,
                        // for example a cart of 3 items without this id leaves it at -1.
                        int position = -1;
                        for(int i = 0; i < HomeFragment.seasonalProducts.size(); i++) {
                            if(HomeFragment.seasonalProducts.get(i).sqlId == selectedItem.sqlId) {
                                position = i;
                                break;
                            }
                        }

                        // An item already in the cart is not added twice; a dialog says so
                        // instead.
                        if(position > -1) {
                            showMessageDialog(getResources().getString(R.string.availableInCart));
                        } else {
                            HomeFragment.seasonalProducts.add(selectedItem);
                            app.format.AppUtils.updateBadgeFirst(cartBadge);

                            Toast toast = Toast.makeText(this,
                                    getResources().getString(R.string.movedToCart), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            if(HomeFragment.suggestedProducts.size() == 0) {
                                startActivity(new Intent(this, MainActivity.class));
                            }
                        }
                    } else {
                        // An empty cart cannot hold the item, so it is added without searching.
                        HomeFragment.seasonalProducts.add(selectedItem);
                        app.format.AppUtils.updateBadgeFirst(cartBadge);

                        Toast toast = Toast.makeText(this,
                                getResources().getString(R.string.movedToCart), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                        if(HomeFragment.suggestedProducts.size() == 0) {
                            startActivity(new Intent(this, MainActivity.class));
                        }
                    }


                    // Saves the cart after every successful move, including the case where the
                    // item was already there.
                    AppUtils.saveCart(this);
                } else {
                    // On refusal the dialog shows the server message and the full refresh draws
                    // the swiped row back in place.
                    showMessageDialog(object.getString("message"));
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView so the bound views exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_list_user);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // requireNonNull throws if the theme gives no action bar, instead of failing later.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // The adapter is filled in one step on the main thread, so the progress bar is shown and
        // hidden again before any frame is drawn.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the same shared list that the swipe handler and onCartUpdated index and
        // change.
        adapter = new WishListAdapter(this, HomeFragment.suggestedProducts);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);

        // Swipe left removes from the wish list, swipe right moves to the cart
        new ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerView);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the toolbar menu; the badge views live inside the cart and wish list action
        // views.
        getMenuInflater().inflate(R.menu.base_menu, menu);

        MenuItem cartItem = menu.findItem(R.id.action_cart);
        MenuItem wishListItem = menu.findItem(R.id.action_wishlist);
        View cartAction = cartItem.getActionView();
        View wishListAction = wishListItem.getActionView();

        cartBadge = (TextView) cartAction.findViewById(R.id.cart_badge);
        wishlistBadge = (TextView) wishListAction.findViewById(R.id.wishlist_badge);

        // Shows the current counts as soon as the menu exists.
        app.format.AppUtils.updateBadgeFirst(cartBadge);
        app.format.AppUtils.updateBadgeSecond(wishlistBadge);

        // Taps on a custom action view are not passed to onOptionsItemSelected, so each view gets
        // its own click listener.
        cartAction.setOnClickListener(new WishListMenuListener(this, cartItem));
        wishListAction.setOnClickListener(new WishListMenuClickListener(this, wishListItem));

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_search) {
            Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
            startActivity(new Intent(this, SearchActivity.class), bundle);
        } else if (item.getItemId() == R.id.action_wishlist) {
            // An empty wish list opens EmptyWishListActivity; otherwise a new wish list screen is
            // started on top of this one.
            if (HomeFragment.suggestedProducts.size() == 0) {
                startActivity(new Intent(this, EmptyWishListActivity.class));
            } else {
                startActivity(new Intent(this, WishListUserActivity.class));
            }
        } else if (item.getItemId() == R.id.action_cart) {
            // An empty cart opens EmptyCartInProfileActivity instead of CartActivity.
            if (HomeFragment.seasonalProducts.size() == 0) {
                startActivity(new Intent(this, EmptyCartInProfileActivity.class));
            } else {
                startActivity(new Intent(this, CartActivity.class));
            }
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        // Clears the window's enter transition, then refreshes both badges because other screens
        // may have changed the shared lists.
        getWindow().setEnterTransition(null);
        app.format.AppUtils.updateBadgeFirst(cartBadge);
        app.format.AppUtils.updateBadgeSecond(wishlistBadge);
        super.onResume();
    }

    @Override
    public void onCartItemRemoved(String error, int statusCode) {
        showMessageDialog(getResources().getString(R.string.unable_connect));
    }
}
