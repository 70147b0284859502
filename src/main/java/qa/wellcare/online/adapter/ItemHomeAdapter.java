/*
 * Binds product cards for the home list from a shared list of Item objects. onBindViewHolder first
 * picks one badge layout from the row's variant. It then loads the product image with Glide from
 * the default image path or, failing that, the SKU, and finally writes the name and price. The
 * discount branch writes the discounted price back into the Item, so binding changes the list
 * passed in. Holders are marked non-recyclable, which keeps them out of RecyclerView's recycled
 * pool instead of reusing them for other rows.
 */
package qa.wellcare.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import app.utils.AppUtils;

import java.util.List;
import java.util.Locale;

import app.format.ArabicNumerals;
import app.listeners2.ItemHomeImageLoadListener;
import app.model.Item;

import qa.wellcare.online.R;
import qa.wellcare.online.controller.AppController;

/**
 * Home product cards. The badge comes from variant.unitName in lower case, and the first matching
 * branch wins. Rows with no variant, or a type none of the branches match, show the cart button
 * instead.
 */
public class ItemHomeAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list itself, not a copy: getItemCount reads its current size, and the discount
     * branch writes prices into its elements.
     */
    public List<Item> items;
    /**
     * Used to inflate rows, fetch drawables and string resources, and start Glide requests.
     */
    public Context context;

    public ItemHomeAdapter(List<Item> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // A non-null variant must carry a non-null unitName, because toLowerCase is called on it
        // without a check.
        if (items.get(position).variant != null && items.get(position).variant.unitName.toLowerCase().equals("foc")) {
            // minStock 3 and maxStock 1 read "BUY 3 GET 1 FREE"; the cart button and the
            // retail-price frame are both hidden for this badge.
            itemHolder.offerText.setText("BUY " + items.get(position).variant.minStock
                    + " GET " + items.get(position).variant.maxStock + " FREE");
            itemHolder.offerText.setBackground(context.getDrawable(R.drawable.shape_orange));
            itemHolder.offerText.setVisibility(View.VISIBLE);
            itemHolder.cartButton.setVisibility(View.GONE);
            itemHolder.realPriceView.setVisibility(View.GONE);
        } else if (items.get(position).variant != null &&
                items.get(position).variant.unitName.toLowerCase().equals("discount")) {
            // A decimals value of 15 gives three lines: "FLAT", "15%", "OFF".
            itemHolder.offerText.setText("FLAT\n" + items.get(position).variant.decimals + "%\nOFF");
            itemHolder.offerText.setBackground(context.getDrawable(R.drawable.shape_offer_discount));
            itemHolder.offerText.setVisibility(View.VISIBLE);
            // realPriceView is not hidden in this branch, so with decimals of zero or less it
            // keeps whatever visibility it already had.
            itemHolder.cartButton.setVisibility(View.GONE);

            // Shows the retail price whenever the discount lowers the price below it.
            if (items.get(position).variant.decimals > 0) {
                // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale;
                // in non-English mode the Arabic formatter is used instead.
                itemHolder.realPrice.setText(AppController.isNonEnglish ? ArabicNumerals.formatDecimalArabic(items.get(position).retailPrice) : String.format(Locale.ENGLISH, "%.2f", items.get(position).retailPrice));
                itemHolder.realPriceView.setVisibility(View.VISIBLE);
            }

            // Derived from retailPrice rather than price, so binding the row again recomputes the
            // same value instead of discounting twice: retailPrice 40.00 with decimals 15 gives
            // disc 6.0 and price 34.00.
            double disc = (items.get(position).retailPrice * (items.get(position).variant.decimals)) / 100.0;
            items.get(position).price = items.get(position).retailPrice - disc;
            itemHolder.itemPrice.setText(context.getString(R.string.riyals) + (AppController.isNonEnglish ? ArabicNumerals.formatDecimalArabic(items.get(position).price) : String.format(Locale.ENGLISH, "%.2f", items.get(position).price)));

        } else if (items.get(position).variant != null &&
                items.get(position).variant.unitName.toLowerCase().equals("halfprice") &&
                items.get(position).variant.minStock > 0) {
            // This branch is reached only when minStock is above zero; otherwise the row falls
            // through to the plain cart-button layout. minStock 2 with decimals 50 reads
            // "BUY 2 GET 2 @ 50% OFF".
            itemHolder.offerText.setText("BUY " + items.get(position).variant.minStock + " GET "
                    + items.get(position).variant.minStock + " @ "
                    + items.get(position).variant.decimals + "% OFF");
            itemHolder.offerText.setBackground(context.getDrawable(R.drawable.shape_offer_halfpri));
            itemHolder.offerText.setVisibility(View.VISIBLE);
            itemHolder.cartButton.setVisibility(View.GONE);
            itemHolder.realPriceView.setVisibility(View.GONE);
        } else if (items.get(position).variant != null &&
                items.get(position).variant.unitName.toLowerCase().equals("pri")) {

            // The badge text is the variant's sku, lowered and then sentence-capitalized through
            // AppUtils helpers.
            itemHolder.offerText.setText(AppUtils.capitalizeSentence(AppUtils.toLowerCaseOrNull(items.get(position).variant.sku)));
            itemHolder.offerText.setBackground(context.getDrawable(R.drawable.shape_offer_pri));
            itemHolder.offerText.setVisibility(View.VISIBLE);
            itemHolder.cartButton.setVisibility(View.GONE);

            // Exact double comparison: retailPrice 25.00 against price 20.00 shows 25.00 in the
            // retail-price frame, while equal values hide the frame.
            if (!(items.get(position).retailPrice == items.get(position).price)) {
                itemHolder.realPrice.setText(AppController.isNonEnglish ? ArabicNumerals.formatDecimalArabic(items.get(position).retailPrice) : String.format(Locale.ENGLISH, "%.2f", items.get(position).retailPrice));
                itemHolder.realPriceView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.realPriceView.setVisibility(View.GONE);
            }
        } else {
            itemHolder.offerText.setVisibility(View.GONE);
            itemHolder.cartButton.setVisibility(View.VISIBLE);
            itemHolder.realPriceView.setVisibility(View.GONE);
        }

        // Prefers the default image path: itemId 12 with path "a.jpg" requests the product image
        // base followed by "12/a.jpg". The progress bar is shown before the request starts, and
        // the load listener receives both this adapter and the holder.
        if (items.get(position).defaultImagePath != null && items.get(position).defaultImagePath.length() > 0) {
            itemHolder.progress_bar.setVisibility(View.VISIBLE);
            String ur = "https://shop.example/img/products/" + items.get(position).itemId + "/" +
                    items.get(position).defaultImagePath;

            Glide.with(context).load(ur)
                    .listener(new ItemHomeImageLoadListener(this, itemHolder))
                    .into(itemHolder.itemImage);
        } else if (items.get(position).sku != null && items.get(position).sku.length() > 0) {
            // Fallback when there is no default image path: the SKU follows the slash string
            // resource. When both are null or empty, no request is made and the progress bar keeps
            // its current visibility.
            String url = "https://shop.example/img/products/" + items.get(position).itemId +
                    context.getString(R.string.slash) + items.get(position).sku;
            itemHolder.progress_bar.setVisibility(View.VISIBLE);
            Glide.with(context).load(url)
                    .listener(new ItemHomeImageLoadListener(this, itemHolder))
                    .into(itemHolder.itemImage);
        }

        itemHolder.itemName.setText(items.get(position).getDisplayName());
        // Runs for every row after the badge branches, so this is the price text left on screen,
        // including on discount rows whose Item price was just rewritten.
        itemHolder.itemPrice.setText(context.getString(R.string.riyals) + items.get(position).getPriceText());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent; RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.offers_item_view, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        // Item IDs equal positions, so an ID changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The position doubles as the view type, so every row has a type of its own, and holders
        // are only matched to rows with the same index.
        return position;
    }

    /**
     * The fields are assigned by the binding class when ButterKnife.bind runs, not by this
     * holder's own code.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemImage)
        public ImageView itemImage;
        @BindView(R.id.itemName)
        public TextView itemName;
        @BindView(R.id.itemPrice)
        public TextView itemPrice;
        @BindView(R.id.progress_bar)
        public ProgressBar progress_bar;
        @BindView(R.id.offerText)
        public TextView offerText;

        @BindView(R.id.cartButton)
        public AppCompatImageView cartButton;
        @BindView(R.id.itemContainer)
        public LinearLayout itemContainer;

        @BindView(R.id.realPriceView)
        public FrameLayout realPriceView;

        @BindView(R.id.realPrice)
        public TextView realPrice;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Called before binding, so RecyclerView does not put this holder back into its pool
            // for reuse.
            setIsRecyclable(false);
            ButterKnife.bind(this, itemView);
        }
    }
}
