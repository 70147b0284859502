/*
 * Lists the items of the shopping cart, one row per Item, with offer badge, offer qualification
 * panel, image, name, quantity and prices. onCreateViewHolder inflates item_view_cart into a
 * CartViewHolder. Its constructor binds views with ButterKnife and hands the holder to click
 * listeners for decrement, increment, save-for-later, removal and name taps, which can reach this
 * adapter through the holder's adapter field. onBindViewHolder reads the shared
 * AppController.isNonEnglish flag for badge art and digit formatting, and the variant's unitName
 * to pick one of four offer kinds.
 */
package qa.wellcare.online.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Locale;

import app.listeners2.CartDecrementClickListener;
import app.listeners2.CartSaveForLaterClickListener;
import app.listeners2.CartItemClickListener;
import app.listeners2.CartRemoveClickListener;
import app.listeners2.CartIncrementClickListener;
import app.callback.Refreshable;
import app.model.Item;
import app.utils.AppUtils;
import app.format.ArabicNumerals;

import qa.wellcare.online.CartActivity;
import qa.wellcare.online.R;
import qa.wellcare.online.controller.AppController;

/**
 *
 * cart items in MyCart screen
 * {@link androidx.recyclerview.widget.RecyclerView.Adapter}
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {

    /**
     * Held by reference and read live by getItemCount and each bind, so it must be non-null and
     * the caller must notify the adapter after changing it.
     */
    public List<Item> cartItems;
    /**
     * Serves as the Context for inflation, drawables, string resources and Glide requests.
     */
    public CartActivity activity;
    public Refreshable cartService;

    public CartAdapter(List<Item> cartItems, CartActivity activity, Refreshable cartService) {
        this.cartItems = cartItems;
        this.activity = activity;
        this.cartService = cartService;
    }

    @Override
    public int getItemCount() {
        return cartItems.size();
    }

    @Override
    public void onBindViewHolder(final CartViewHolder holder, final int position) {
        // To check the language
        if (AppController.isNonEnglish){
            // The badge background is set on every bind, so a recycled holder never keeps the
            // other language's drawable.
            holder.offerText.setBackground(activity.getDrawable(R.drawable.offer_badge_cart_arabic));
        }else {
            holder.offerText.setBackground(activity.getDrawable(R.drawable.offer_badge_cart));
        }

        // unitName is lowercased before comparing, so "FOC" and "foc" both match. Whenever variant
        // is non-null its unitName must be too, or toLowerCase throws.
        if (cartItems.get(position).variant != null && cartItems.get(position).variant.unitName.toLowerCase().equals("foc")){
            // For minStock 3 and maxStock 1 the badge reads "Buy 3 Get 1 Free".
            holder.offerText.setText("Buy ".concat(cartItems.get(position).variant.minStock + " Get " + cartItems.get(position).variant.maxStock + " Free"));
            holder.offerText.setVisibility(View.VISIBLE);
            // The minStock > 0 check keeps the division below from dividing by zero. Example:
            // quantity 7 with minStock 3 reads "QUALIFIED FOR 2 FREEBIES".
            if (cartItems.get(position).quantity>=cartItems.get(position).variant.minStock && cartItems.get(position).variant.minStock >0){
                // Below minStock no qualification text is written here; the panel chain further
                // down hides offerLayout in that same case.
                holder.qualifiedFreebies.setText("QUALIFIED FOR ".concat(String.valueOf((int)Math.floor(cartItems.get(position).quantity / cartItems.get(position).variant.minStock) + " FREEBIES")));
            }
        }else if (cartItems.get(position).variant != null && cartItems.get(position).variant.unitName.toLowerCase().equals("discount") && cartItems.get(position).variant.decimals > 0 ){
            holder.offerText.setVisibility(View.VISIBLE);
            holder.offerText.setText("Flat ".concat(cartItems.get(position).variant.decimals + "% OFF"));
            holder.qualifiedFreebies.setText("QUALIFIED FOR ".concat(cartItems.get(position).variant.decimals + "% OFF"));
        }else if (cartItems.get(position).variant != null && cartItems.get(position).variant.unitName.toLowerCase().equals("halfprice")) {
            // minStock appears on both sides, so minStock 1 at 50 percent reads "Buy 1 Get 1
            // @ 50% ".
            holder.offerText.setText("Buy ".concat(cartItems.get(position).variant.minStock + " Get " + cartItems.get(position).variant.minStock + " @ " + cartItems.get(position).variant.decimals + "% "));
            holder.offerText.setVisibility(View.VISIBLE);
            if (cartItems.get(position).quantity > cartItems.get(position).variant.minStock){
                // q is half the quantity rounded down: quantity 5 with minStock 1 and decimals 50
                // reads "QUALIFIED 2 QTY FOR 50% OFF".
                int q = cartItems.get(position).quantity / 2;
                holder.qualifiedFreebies.setText("QUALIFIED " + q +" QTY FOR " + cartItems.get(position).variant.decimals + "% OFF");
            }
        }else if (cartItems.get(position).variant != null && cartItems.get(position).variant.unitName.toLowerCase().equals("pri")){
            // The pri kind shows text drawn from variant.sku on the badge only. The panel chain
            // below has no pri branch, so offerLayout stays hidden for it.
            holder.offerText.setText(AppUtils.capitalizeSentence(AppUtils.toLowerCaseOrNull(cartItems.get(position).variant.sku)));
            holder.offerText.setVisibility(View.VISIBLE);
        }else {
            // Any other unitName, or a null variant, hides the badge.
            holder.offerText.setVisibility(View.GONE);
        }

        // The panel has its own conditions: foc needs quantity of at least minStock, halfprice
        // needs quantity above it, discount needs a positive percentage.
        if (cartItems.get(position).variant != null && cartItems.get(position).variant.unitName.toLowerCase().equals("foc") && cartItems.get(position).quantity >= cartItems.get(position).variant.minStock){
            holder.offerLayout.setVisibility(View.VISIBLE);
        }else if (cartItems.get(position).variant != null && cartItems.get(position).variant.unitName.toLowerCase().equals("discount") && cartItems.get(position).variant.decimals > 0 ){
            holder.offerLayout.setVisibility(View.VISIBLE);
        }else if (cartItems.get(position).variant != null && cartItems.get(position).variant.unitName.toLowerCase().equals("halfprice") && cartItems.get(position).quantity > cartItems.get(position).variant.minStock) {
            holder.offerLayout.setVisibility(View.VISIBLE);
        }else {
            // Every branch sets the panel's visibility, so a recycled row cannot keep a stale
            // panel. This branch also covers pri and foc below minStock.
            holder.offerLayout.setVisibility(View.GONE);
        }

        // The image source prefers defaultImagePath and falls back to sku. Either one is joined
        // after the item's itemId; in the sku path the R.string.slash resource supplies the
        // separator.
        if (cartItems.get(position).defaultImagePath != null && cartItems.get(position).defaultImagePath.length() > 0) {
            String imageUrl = "https://store.example/img/products/" + cartItems.get(position).itemId + "/" + cartItems.get(position).defaultImagePath;
            Glide.with(activity).load(imageUrl).placeholder(R.drawable.noimg).into(
                    holder.imgInCart);
        } else if (cartItems.get(position).sku != null && cartItems.get(position).sku.length() > 0) {
            String imageUrl = "https://store.example/img/products/" + cartItems.get(position).itemId + activity.getResources().getString(R.string.slash) + cartItems.get(position).sku;
            Glide.with(activity).load(imageUrl).placeholder(R.drawable.noimg).into(
            holder.imgInCart);
        }
        holder.nameInCart.setText(cartItems.get(position).getDisplayName());
        // With isNonEnglish the count goes through ArabicNumerals.formatIntArabic; otherwise the
        // plain number is shown. The same value is written to all three quantity views.
        holder.quantityInCart.setText(String.valueOf(AppController.isNonEnglish ? ArabicNumerals.formatIntArabic(cartItems.get(position).quantity) : cartItems.get(position).quantity));
        holder.quantityInCartText.setText(String.valueOf(AppController.isNonEnglish ? ArabicNumerals.formatIntArabic(cartItems.get(position).quantity) : cartItems.get(position).quantity));
        holder.quantityCount.setText(String.valueOf(AppController.isNonEnglish ? ArabicNumerals.formatIntArabic(cartItems.get(position).quantity) : cartItems.get(position).quantity));
        // itemTotal is quantity times unit price: quantity 3 at 12.5 gives 37.5, shown as the
        // riyals string followed by "37.50".
        double itemTotal = (cartItems.get(position).quantity * cartItems.get(position).price);
        if (AppController.isNonEnglish){
            // The total is rounded to two places by formatting and then parsed back to a double
            // before formatDecimalArabic. Locale.ENGLISH keeps the decimal separator a dot, so
            // parseDouble accepts the string.
            holder.totalItemPrice.setText(activity.getResources().getString(R.string.riyals) + ArabicNumerals.formatDecimalArabic(Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", itemTotal))));
            double price = Double.parseDouble(String.format(Locale.ENGLISH,"%.2f",cartItems.get(position).price));
            holder.itemPriceInCart.setText(ArabicNumerals.formatDecimalArabic(price));
        }else {
            // The unit price carries no riyals prefix here, while the line total below does.
            holder.itemPriceInCart.setText(String.format(Locale.ENGLISH, "%.2f", cartItems.get(position).price));
            holder.totalItemPrice.setText(activity.getResources().getString(R.string.riyals) + String.format(Locale.ENGLISH, "%.2f", itemTotal));
        }
    }

    @Override
    public CartViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself, while the
        // parent's layout params still apply to it.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_view_cart, parent, false);
        return new CartViewHolder(v);
    }

    /**
     * Being an inner class, each holder keeps a reference to the adapter that created it.
     */
    public class CartViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgInCart)
        public ImageView imgInCart;
        @BindView(R.id.nameInCart)
        public TextView nameInCart;
        @BindView(R.id.itemPriceInCart)
        public TextView itemPriceInCart;
        @BindView(R.id.totalItemPrice)
        public TextView totalItemPrice;
        @BindView(R.id.removeItemButtonInCart)
        public AppCompatImageView removeItemButtonInCart;
        @BindView(R.id.addItemButtonInCart)
        public AppCompatImageView addItemButtonInCart;
        @BindView(R.id.quantityInCart)
        public TextView quantityInCart;
        @BindView(R.id.quantityInCartText)
        public TextView quantityInCartText;
        @BindView(R.id.quantityCount)
        public TextView quantityCount;
        //For offer applied
        @BindView(R.id.offerLayout)
        public LinearLayout offerLayout;
        @BindView(R.id.offerText)
        public TextView offerText;
        @BindView(R.id.saveForLaterButton)
        public AppCompatImageView saveForLaterButton;
        @BindView(R.id.removeFromCart)
        public AppCompatImageView removeFromCart;
        @BindView(R.id.qualifiedFreebies)
        public TextView qualifiedFreebies;
        /**
         * Exposes the enclosing adapter, so listeners that receive only this holder can reach
         * cartItems and activity.
         */
        public CartAdapter adapter = CartAdapter.this;

        public CartViewHolder(View v) {
            super(v);
            // Binding must come before the setOnClickListener calls, because the button fields are
            // null until ButterKnife assigns them.
            ButterKnife.bind(this, v);
            // The decrement, save-for-later, remove and name-tap listeners receive the row view as
            // well as the holder; the increment listener receives only the holder.
            removeItemButtonInCart.setOnClickListener(new CartDecrementClickListener(CartViewHolder.this, v));
            addItemButtonInCart.setOnClickListener(new CartIncrementClickListener(CartViewHolder.this));
            saveForLaterButton.setOnClickListener(new CartSaveForLaterClickListener(CartViewHolder.this, v));
            removeFromCart.setOnClickListener(new CartRemoveClickListener(CartViewHolder.this, v));
            nameInCart.setOnClickListener(new CartItemClickListener(CartViewHolder.this, v));
        }


    }
}
