/*
 * Shows product Items in a RecyclerView using the items_view layout, each with a thumbnail, name,
 * price and an offer badge chosen from the item's variant. onBindViewHolder first sets the badge,
 * cart button and original-price view from the variant type. It then loads a thumbnail through
 * Glide with an ItemThumbLoadListener, and finally sets the name and price text. For discount
 * offers, binding writes the reduced price back into the Item, so displaying a row changes the
 * caller's data. Prices use ArabicNumerals formatting when AppController.isNonEnglish is set, and
 * two English decimals otherwise.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Locale;

import app.format.ArabicNumerals;
import app.listeners2.ItemThumbLoadListener;
import app.model.Item;
import app.utils.AppUtils;

import qa.wellcare.online.R;
import qa.wellcare.online.controller.AppController;

/**
 * @see #onCreateViewHolder(ViewGroup parent, int viewType)
 **/

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, to look up the offer drawables and the riyals and slash strings, and
     * as the Glide request owner.
     */
    public Context context;
    public List<Item> items;

    public ItemAdapter(List<Item> items, Context context) {

        this.items = items;
        this.context = context;

    }

    /**
     * Always zero, so every row uses the single items_view layout and onCreateViewHolder ignores
     * viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // items must be non-null; an empty list shows no rows.
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemImage)
        public ImageView itemImage;

        @BindView(R.id.itemName)
        public TextView itemName;

        @BindView(R.id.itemPrice)
        public TextView itemPrice;

        @BindView(R.id.offerText)
        public TextView offerText;

        @BindView(R.id.progress_bar)
        public ProgressBar progress_bar;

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
            ButterKnife.bind(this, itemView);

            // Holders are never pooled. A branch below that leaves a view untouched, such as the
            // discount branch leaving realPriceView alone when decimals is zero, therefore sees
            // freshly inflated state rather than another row's.
            setIsRecyclable(false);

        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Offer types match case-insensitively and are tried in the order foc, discount,
        // halfprice, pri. A non-null variant needs a non-null type. A halfprice offer with
        // minStock 0, or any unknown type, falls through to the last branch, which shows the
        // cart button. Example: buy 2, free 1 shows "BUY 2 GET 1 FREE".
        if (items.get(position).variant != null && items.get(position).variant.unitName.toLowerCase().equals("foc")) {
            ((ItemViewHolder) holder).offerText.setText("BUY " + items.get(position).variant.minStock + " GET " + items.get(position).variant.maxStock + " FREE");
            ((ItemViewHolder) holder).offerText.setBackground(context.getDrawable(R.drawable.shape_orange));
            ((ItemViewHolder) holder).offerText.setVisibility(View.VISIBLE);

            ((ItemViewHolder) holder).cartButton.setVisibility(View.GONE);
            ((ItemViewHolder) holder).realPriceView.setVisibility(View.GONE);

        } else if (items.get(position).variant != null && items.get(position).variant.unitName.toLowerCase().equals("discount")) {
            ((ItemViewHolder) holder).offerText.setText("FLAT\n" + items.get(position).variant.decimals + "%\nOFF");
            ((ItemViewHolder) holder).offerText.setBackground(context.getDrawable(R.drawable.shape_offer_discount));
            ((ItemViewHolder) holder).offerText.setVisibility(View.VISIBLE);

            ((ItemViewHolder) holder).cartButton.setVisibility(View.GONE);

            // Only a positive percentage shows the retail price before discount; with zero, the
            // view keeps the visibility it was inflated with.
            if (items.get(position).variant.decimals > 0) {
                ((ItemViewHolder) holder).realPrice.setText(AppController.isNonEnglish ? ArabicNumerals.formatDecimalArabic(items.get(position).retailPrice) : String.format(Locale.ENGLISH, "%.2f", items.get(position).retailPrice));
                ((ItemViewHolder) holder).realPriceView.setVisibility(View.VISIBLE);
            }

            // The reduced price is always derived from retailPrice, not from the stored price, so
            // rebinding the same row does not discount twice. Example: retailPrice 50.00 with
            // decimals 20 gives save 10.0 and price 40.00, shown as 40.00 after the riyals text.
            // The itemPrice text set here is set again at the end of the method.
            double save = (items.get(position).retailPrice * items.get(position).variant.decimals / 100);
            items.get(position).price = items.get(position).retailPrice - save;

            ((ItemViewHolder) holder).itemPrice.setText(context.getText(R.string.riyals) + ((AppController.isNonEnglish) ? ArabicNumerals.formatDecimalArabic(items.get(position).price) : String.format(Locale.ENGLISH, "%.2f", items.get(position).price)));

        } else if (items.get(position).variant != null && items.get(position).variant.unitName.toLowerCase().equals("halfprice") && items.get(position).variant.minStock > 0) {
            ((ItemViewHolder) holder).offerText.setText("BUY " + items.get(position).variant.minStock + " GET " + items.get(position).variant.minStock + " @ " + items.get(position).variant.decimals + "% OFF");
            ((ItemViewHolder) holder).offerText.setBackground(context.getDrawable(R.drawable.shape_offer_halfpri));
            ((ItemViewHolder) holder).offerText.setVisibility(View.VISIBLE);

            ((ItemViewHolder) holder).cartButton.setVisibility(View.GONE);
            ((ItemViewHolder) holder).realPriceView.setVisibility(View.GONE);

        } else if (items.get(position).variant != null && items.get(position).variant.unitName.toLowerCase().equals("pri")) {
            ((ItemViewHolder) holder).offerText.setText(AppUtils.capitalizeSentence(AppUtils.toLowerCaseOrNull(items.get(position).variant.sku)));
            ((ItemViewHolder) holder).offerText.setBackground(context.getDrawable(R.drawable.shape_offer_pri));
            ((ItemViewHolder) holder).offerText.setVisibility(View.VISIBLE);

            ((ItemViewHolder) holder).cartButton.setVisibility(View.GONE);

            // This is an exact floating-point comparison. The original price shows whenever the
            // two stored prices differ at all, and is hidden explicitly otherwise.
            if (items.get(position).retailPrice != items.get(position).price) {
                ((ItemViewHolder) holder).realPrice.setText(AppController.isNonEnglish ? ArabicNumerals.formatDecimalArabic(items.get(position).retailPrice) : String.format(Locale.ENGLISH, "%.2f", items.get(position).retailPrice));
                ((ItemViewHolder) holder).realPriceView.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).realPriceView.setVisibility(View.GONE);
            }

        } else {
            ((ItemViewHolder) holder).offerText.setVisibility(View.GONE);
            ((ItemViewHolder) holder).cartButton.setVisibility(View.VISIBLE);
            ((ItemViewHolder) holder).realPriceView.setVisibility(View.GONE);

        }

        // The image source falls back from defaultImagePath to sku, and each is used only if
        // non-null and non-empty. With neither, no request is made, and the progress bar and image
        // keep their inflated state. The progress bar is made visible before each load starts.
        if ((items.get(position).defaultImagePath != null) && (items.get(position).defaultImagePath.length() > 0)) {
            ((ItemViewHolder) holder).progress_bar.setVisibility(View.VISIBLE);
            String imageUrl = "https://pharmacy-store.example/img/products/" + items.get(position).itemId + "/" + items.get(position).defaultImagePath;
            Glide.with(context).load(imageUrl).listener(new ItemThumbLoadListener(this, ((ItemViewHolder) holder))).into(((ItemViewHolder) holder).itemImage);

        } else if ((items.get(position).sku != null) && (items.get(position).sku.length() > 0)) {
            // Here the separator between item id and sku comes from the slash string resource
            // instead of the literal used in the first branch.
            String imageUrl = "https://pharmacy-store.example/img/products/" + items.get(position).itemId + context.getString(R.string.slash) + items.get(position).sku;
            ((ItemViewHolder) holder).progress_bar.setVisibility(View.VISIBLE);
            Glide.with(context).load(imageUrl).listener(new ItemThumbLoadListener(this, ((ItemViewHolder) holder))).into(((ItemViewHolder) holder).itemImage);
        }

        ((ItemViewHolder) holder).itemName.setText(items.get(position).getDisplayName());
        ((ItemViewHolder) holder).itemPrice.setText(context.getText(R.string.riyals) + "" + items.get(position).getPriceText());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is not consulted. Each holder wraps a new items_view row inflated without
        // attaching to parent, and RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.items_view, parent, false);
        return new ItemViewHolder(view);
    }

}
