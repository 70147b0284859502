/*
 * Opens the detail screen for a clicked cart row, putting that row's cart item into the Intent,
 * then closes the cart activity.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import qa.wellcare.online.DetailedItemActivity;
import qa.wellcare.online.adapter.CartAdapter;

public final class CartItemClickListener implements View.OnClickListener {
    public final CartAdapter.CartViewHolder holder;
    public final View itemView;

    public CartItemClickListener(CartAdapter.CartViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        this.itemView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CartAdapter.CartViewHolder viewHolder = this.holder;
        View view2 = this.itemView;
        // Throws NullPointerException before any Intent is built if no holder was given.
        Objects.requireNonNull(viewHolder);
        Intent intent = new Intent(view2.getContext(), DetailedItemActivity.class);
        // getAdapterPosition returns -1 once the holder is no longer bound to a row, and get would
        // then throw.
        intent.putExtra("itemModel", viewHolder.adapter.cartItems.get(viewHolder.getAdapterPosition()));
        view2.getContext().startActivity(intent);
        // Finishing the cart activity after the launch keeps it off the back stack behind the
        // detail screen.
        viewHolder.adapter.activity.finish();
    }
}
