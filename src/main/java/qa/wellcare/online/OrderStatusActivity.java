/*
 * Shows one order's number and a five-step progress track, built from the orderId and status
 * strings in the launching Intent. onCreate sets the layout, binds the views and turns on the up
 * arrow. It then gives each step image the ic_select background if the step is reached, or
 * shape_remaining if it is still ahead, chosen by the status text. The up arrow leaves through
 * onBackPressed.
 */
package qa.wellcare.online;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Objects;

public class OrderStatusActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.orderNumber)
    public TextView orderNumber;
    @BindView(R.id.viewOrderPlaced)
    public AppCompatImageView viewOrderPlaced;
    @BindView(R.id.viewOrderConfirmed)
    public AppCompatImageView viewOrderConfirmed;
    @BindView(R.id.viewOrderProcessed)
    public AppCompatImageView viewOrderProcessed;
    @BindView(R.id.viewOrderShipped)
    public AppCompatImageView viewOrderShipped;
    @BindView(R.id.viewOrderDelivered)
    public AppCompatImageView viewOrderDelivered;

    /**
     * Holds the raw status extra. It is assigned only in onCreate, so it reflects the Intent at
     * creation time.
     */
    public String status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status);

        // The views are looked up under the decor view, so binding needs the content view already
        // set. Called before setContentView, it would find none of the ids.
        ButterKnife.bind(this, getWindow().getDecorView());

        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // Throws a NullPointerException at once if the theme supplies no action bar, rather than
        // failing on the next line.
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        // A missing orderId extra yields null, which leaves the text empty.
        orderNumber.setText(getIntent().getStringExtra("orderId"));

        status = getIntent().getStringExtra("status");

        // The match is exact and case-sensitive. A null status, or any text not listed, leaves all
        // five images with the backgrounds set in the layout. Each case marks a leading run of
        // steps as reached; for example, SHIPPED gives four ic_select and leaves only the
        // delivered step as remaining.
        if (status != null) {
            switch (status) {
                // PREPARING FOR SHIPMENT and PROCESSING paint the same state: the first three
                // steps reached, shipped and delivered remaining.
                case "PREPARING FOR SHIPMENT":
                    viewOrderPlaced.setBackground(getDrawable(R.drawable.ic_select));
                    viewOrderConfirmed.setBackground(getDrawable(R.drawable.ic_select));
                    viewOrderProcessed.setBackground(getDrawable(R.drawable.ic_select));
                    viewOrderShipped.setBackground(getDrawable(R.drawable.shape_remaining));
                    viewOrderDelivered.setBackground(getDrawable(R.drawable.shape_remaining));
                    break;
                case "PROCESSING":
                    viewOrderPlaced.setBackground(getDrawable(R.drawable.ic_select));
                    viewOrderConfirmed.setBackground(getDrawable(R.drawable.ic_select));
                    viewOrderProcessed.setBackground(getDrawable(R.drawable.ic_select));
                    viewOrderShipped.setBackground(getDrawable(R.drawable.shape_remaining));
                    viewOrderDelivered.setBackground(getDrawable(R.drawable.shape_remaining));
                    break;
                // CONFIRMED marks the fewest steps of any listed status, two.
                case "CONFIRMED":
                    viewOrderPlaced.setBackground(getDrawable(R.drawable.ic_select));
                    viewOrderConfirmed.setBackground(getDrawable(R.drawable.ic_select));
                    viewOrderProcessed.setBackground(getDrawable(R.drawable.shape_remaining));
                    viewOrderShipped.setBackground(getDrawable(R.drawable.shape_remaining));
                    viewOrderDelivered.setBackground(getDrawable(R.drawable.shape_remaining));
                    break;
                case "SHIPPED":
                    viewOrderPlaced.setBackground(getDrawable(R.drawable.ic_select));
                    viewOrderConfirmed.setBackground(getDrawable(R.drawable.ic_select));
                    viewOrderProcessed.setBackground(getDrawable(R.drawable.ic_select));
                    viewOrderShipped.setBackground(getDrawable(R.drawable.ic_select));
                    viewOrderDelivered.setBackground(getDrawable(R.drawable.shape_remaining));
                    break;
                case "DELIVERED":
                    viewOrderPlaced.setBackground(getDrawable(R.drawable.ic_select));
                    viewOrderConfirmed.setBackground(getDrawable(R.drawable.ic_select));
                    viewOrderProcessed.setBackground(getDrawable(R.drawable.ic_select));
                    viewOrderShipped.setBackground(getDrawable(R.drawable.ic_select));
                    viewOrderDelivered.setBackground(getDrawable(R.drawable.ic_select));
                    break;
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so any menu selection is reported as handled, not only the
        // home arrow.
        return true;
    }
}
