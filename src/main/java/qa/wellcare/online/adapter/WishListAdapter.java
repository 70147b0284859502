/*
 * Lists Item records as rows with an image, a display name and a price prefixed with the riyals
 * string. Images come from the product image base URL through Glide: the item's default image path
 * is tried first, and the SKU is used only when that path is null or empty. When both are missing,
 * no image load starts for the row. The list is kept by reference and its size is the row count.
 */
package qa.wellcare.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import app.listeners2.WishListFallbackListener;
import app.listeners2.WishListLoadListener;
import app.model.Item;

import qa.wellcare.online.R;

public class WishListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Item> items;

    public WishListAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        WishListViewHolder holder = (WishListViewHolder) viewHolder;

        //loading image
        String imgUrl = "https://pharmacy-store.example/img/products/";

        if (items.get(i).defaultImagePath != null && items.get(i).defaultImagePath.length() > 0) {
            // With itemId 12 and defaultImagePath "front.jpg", the URL is the base followed by
            // 12/front.jpg.
            imgUrl = imgUrl + items.get(i).itemId + "/" + items.get(i).defaultImagePath;
            Glide.with(context)
                    .load(imgUrl)
                    .listener(new WishListLoadListener(this))
                    .into(holder.itemImage);
        } else {
            if (items.get(i).sku != null && items.get(i).sku.length() > 0) {
                // The separator between id and SKU comes from the slash string resource rather
                // than a literal.
                imgUrl += items.get(i).itemId + context.getString(R.string.slash);
                imgUrl = imgUrl + items.get(i).sku;

                // This branch uses WishListFallbackListener instead of WishListLoadListener; both
                // are given only the adapter.
                Glide.with(context)
                        .load(imgUrl)
                        .listener(new WishListFallbackListener(this))
                        .into(holder.itemImage);
            }
        }

        //bind name
        holder.itemName.setText(items.get(i).getDisplayName());

        //bind price
        holder.itemPrice.setText(context.getString(R.string.riyals) + items.get(i).getPriceText());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.wish_list_view, parent, false);
        return new WishListViewHolder(itemView);
    }

    /**
     * Holds the three row views; ButterKnife fills them in the constructor, so they are set before
     * any bind.
     */
    public static class WishListViewHolder extends RecyclerView.ViewHolder {
        /*views*/
        @BindView(R.id.imgInWishList)
        public ImageView itemImage;
        @BindView(R.id.nameInWishList)
        public TextView itemName;
        @BindView(R.id.itemPriceInWishList)
        public TextView itemPrice;

        public WishListViewHolder(View itemView) {
            super(itemView);
            //view binder
            ButterKnife.bind(this, itemView);
        }
    }
}
