/*
 * Shows items as rows with an image, a name and a price inside CartActivity, and handles each
 * row's move-to-cart and remove buttons. Binding loads the product image through Glide from a path
 * built from itemId, using defaultImagePath or else sku. Both button handlers branch on the
 * "userId" preference. When it equals "ND", they edit the static HomeFragment lists
 * seasonalProducts and newArrivalProducts, save them through AppUtils and refresh the activity.
 * Otherwise they store the row in cartActivity.selectedPosition and post an UpdateCart request
 * with a bearer token, or call TokenManager.authenticate when the token check fails.
 */
package qa.wellcare.online.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.model.Item;
import app.format.ApiRequests;
import app.format.TokenManager;
import app.utils.AppUtils;

import qa.wellcare.online.CartActivity;
import qa.wellcare.online.MainActivity;
import qa.wellcare.online.fragments.HomeFragment;

public class SaveForLaterAdapter extends RecyclerView.Adapter {
    
    public List<Item> items;
    
    /**
     * Serves as the Context for Glide, layout inflation and string resources. It also owns the
     * selection, badge, adapters and totals that the button handlers change.
     */
    public CartActivity cartActivity;
    
    public SaveForLaterAdapter(List<Item> items, CartActivity cartActivity) {
        this.items = items;
        this.cartActivity = cartActivity;
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SaveViewHolder viewHolder = (SaveViewHolder) holder;
        // The image path is the product base, then itemId, "/" and the file name. Item 12 with
        // "a.jpg" ends in "12/a.jpg".
        if (items.get(position).defaultImagePath != null && items.get(position).defaultImagePath.length() > 0) {
            Glide.with(cartActivity).load("https://shop.example/img/products/" + items.get(position).itemId + "/" + items.get(position).defaultImagePath).placeholder(qa.wellcare.online.R.drawable.noimg).into(viewHolder.imgInCart);
        } else {
            // When neither defaultImagePath nor sku is set, no load is started, so a recycled row
            // keeps its previous image.
            if (items.get(position).sku != null && items.get(position).sku.length() > 0) {
                
                // The separator comes from the slash string resource instead of a literal.
                String imagePath = "https://shop.example/img/products/" + items.get(position).itemId + cartActivity.getString(qa.wellcare.online.R.string.slash) + items.get(position).sku;
                Glide.with(cartActivity).load(imagePath).placeholder(qa.wellcare.online.R.drawable.noimg).into(viewHolder.imgInCart);
            }
        }
        
        viewHolder.nameInCart.setText(items.get(position).getDisplayName());
        // The price is formatted with two decimals in an English locale after the riyals prefix,
        // so 5.5 shows as "5.50".
        viewHolder.itemPriceInCart.setText(cartActivity.getString(qa.wellcare.online.R.string.riyals) + String.format(Locale.ENGLISH, "%.2f", items.get(position).price));
        
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(cartActivity).inflate(qa.wellcare.online.R.layout.save_later_view, parent, false);
        return new SaveViewHolder(view);
    }
    
    /**
     * An inner class, so the click handlers can read items and call notifyDataSetChanged on the
     * enclosing adapter.
     */
    public class SaveViewHolder extends RecyclerView.ViewHolder {
        
        @BindView(qa.wellcare.online.R.id.imgInCart)
        public ImageView imgInCart;
        
        @BindView(qa.wellcare.online.R.id.nameInCart)
        public TextView nameInCart;
        
        @BindView(qa.wellcare.online.R.id.itemPriceInCart)
        public TextView itemPriceInCart;
        
        @BindView(qa.wellcare.online.R.id.moveToCartButton)
        public AppCompatImageView moveToCartButton;
        
        @BindView(qa.wellcare.online.R.id.removeFromSavedCart)
        public AppCompatImageView removeFromSavedCart;
        
        public SaveViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            moveToCartButton.setOnClickListener(v -> {
                if (!AppUtils.getPref(itemView.getContext(), "userId").equals("ND")) {
                    // Stored on the activity before the request is sent. The same index is then
                    // used to look up the item's sqlId in newArrivalProducts.
                    cartActivity.selectedPosition = getAdapterPosition();
                    if(TokenManager.isTokenValid(cartActivity)) {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("Authorization", "Bearer " + AppUtils.getPref(cartActivity, "wellCareAppToken"));
                        
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("ID_ITEM", HomeFragment.newArrivalProducts.get(cartActivity.selectedPosition).sqlId);
                        map.put("ACTION", 3);
                        map.put("ID_USER", AppUtils.getPref(cartActivity, "userId"));
                        
                        // The request carries the tag "MOVE_TO_CART". Nothing is changed locally
                        // in this branch.
                        ApiRequests.sendJsonObjectRequest(cartActivity, "https://api.example:8060/api/ShopApp/UpdateCart", headers, map, "MOVE_TO_CART", "POST");
                    } else {
                        TokenManager.authenticate(cartActivity);
                    }
                } else {
                    // The contains check keeps an item from being added twice, and it relies on
                    // Item equality.
                    if (!HomeFragment.seasonalProducts.contains(items.get(getAdapterPosition())))
                        HomeFragment.seasonalProducts.add(items.get(getAdapterPosition()));
                    app.format.AppUtils.updateBadgeFirst(cartActivity.cartBadge);
                    AppUtils.saveCart(itemView.getContext());
                    cartActivity.cartAdapter.notifyDataSetChanged();
                    // The item is read from items and added to seasonalProducts before the
                    // removal, so getAdapterPosition still points at the same entry. After the
                    // removal, the order is saved, this list is refreshed and the totals are
                    // recalculated.
                    HomeFragment.newArrivalProducts.remove(getAdapterPosition());
                    AppUtils.saveOrder(itemView.getContext());
                    notifyDataSetChanged();
                    cartActivity.updateTotals();
                    
                    // Starts MainActivity once both static lists are empty.
                    if (HomeFragment.seasonalProducts.size() == 0 && HomeFragment.newArrivalProducts.size() == 0) {
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), MainActivity.class));
                    }
                }
            });
            
            removeFromSavedCart.setOnClickListener(v -> {
                if (!AppUtils.getPref(itemView.getContext(), "userId").equals("ND")) {
                    cartActivity.selectedPosition = getAdapterPosition();
                    if(TokenManager.isTokenValid(cartActivity)) {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("Authorization", "Bearer " + AppUtils.getPref(cartActivity, "wellCareAppToken"));
                        
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("ID_ITEM", HomeFragment.newArrivalProducts.get(cartActivity.selectedPosition).sqlId);
                        map.put("ACTION", 2);
                        map.put("ID_USER", AppUtils.getPref(cartActivity, "userId"));
                        
                        // Sends the same request shape as the move button, with ACTION 2 and the
                        // tag "REMOVE_FROM_SAVE".
                        ApiRequests.sendJsonObjectRequest(cartActivity, "https://api.example:8060/api/ShopApp/UpdateCart", headers, map, "REMOVE_FROM_SAVE", "POST");
                    } else {
                        TokenManager.authenticate(cartActivity);
                    }
                } else {
                    // Removal in this branch only drops the entry and never adds it to
                    // seasonalProducts.
                    HomeFragment.newArrivalProducts.remove(getAdapterPosition());
                    AppUtils.saveOrder(itemView.getContext());
                    // Refreshes through the activity's saveForLaterAdapter field instead of
                    // calling this adapter's notifyDataSetChanged directly.
                    cartActivity.saveForLaterAdapter.notifyDataSetChanged();
                    cartActivity.updateTotals();
                    
                    if (HomeFragment.seasonalProducts.size() == 0 && HomeFragment.newArrivalProducts.size() == 0) {
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), MainActivity.class));
                    }
                }
            });
            
        }
        
    }
}
