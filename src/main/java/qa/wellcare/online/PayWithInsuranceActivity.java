/*
 * Collects an insurance choice and four document images, then returns them as a result to the
 * activity that started it. Choosing insurance opens InsuranceListActivity for a result. Tapping
 * any upload button or preview records the wanted slot in pendingImageType and opens the image
 * picker; onActivityResult then uses that shared field to decide where the returned path, file
 * name and preview go. onSubmit checks that insurance and all four paths are present, returns them
 * and finishes. The toolbar menu adds cart and wishlist badges plus search, wishlist and cart
 * navigation.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.listeners.PayInsuranceMenuListener;
import app.listeners.PayWithInsuranceMenuListener;
import app.dialog.AlertDialogActivity;
import app.format.AppUtils;
import app.model.Brand;

import qa.wellcare.online.fragments.HomeFragment;

public class PayWithInsuranceActivity extends AlertDialogActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.selectInsurance)
    public TextView selectInsurance;
    @BindView(R.id.uploadPrescription)
    public LinearLayout uploadPrescription;
    @BindView(R.id.prescriptionImage)
    public AppCompatImageView prescriptionImage;
    @BindView(R.id.uploadInsuranceCard)
    public LinearLayout uploadInsuranceCard;
    @BindView(R.id.imagesView)
    public LinearLayout imagesView;
    @BindView(R.id.imagesViewNext)
    public LinearLayout imagesViewNext;
    @BindView(R.id.insuranceCardImage)
    public AppCompatImageView insuranceCardImage;
    @BindView(R.id.uploadClaimForm)
    public LinearLayout uploadClaimForm;
    @BindView(R.id.uploadQID)
    public LinearLayout uploadQID;
    @BindView(R.id.qIDImage)
    public AppCompatImageView qIDImage;
    @BindView(R.id.claimFormImage)
    public AppCompatImageView claimFormImage;

    @BindView(R.id.submitInsurance)
    public AppCompatButton btnSubmit;

    /**
     * Set only from a RESULT_OK reply to request 1005. onSubmit treats null as no insurance
     * chosen.
     */
    public Brand insurance;
    /**
     * Each path stays null until its slot gets a picker result, and a later pick for the same slot
     * replaces it.
     */
    public String prescriptionPath, insuranceCardPath, claimFormPath, qatarIdPath;

    public TextView cartBadge;
    public TextView wishlistBadge;

    /**
     * Records which slot the next picker result belongs to. -1 means no slot was chosen, and a
     * picker result then shows the invalid image dialog.
     */
    public int pendingImageType = -1;
    /**
     * These values only tag slots in pendingImageType; openImagePicker never passes them to the
     * picker. They need only stay distinct from each other and from -1.
     */
    public int prescriptionRequest = 102, insuranceCardRequest = 103, claimFormRequest = 104, qatarIdRequest = 105;


    /**
     * Cleared and rebuilt on each submit, so repeated taps do not append duplicates.
     */
    public List<String> imagePaths = new ArrayList<>();
    /**
     * Maps the slot keys prescription, insuranceCard, claimForm and qatarID to the picked file's
     * name. Re-picking a slot overwrites its entry.
     */
    public Map<String, String> imageNames = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_with_insurance);

        ButterKnife.bind(this, getWindow().getDecorView());

        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);

    }

    @OnClick
    public void selectInsurance() {
        // 1005 is the request code onActivityResult checks when reading the chosen Brand back from
        // the insurance extra.
        this.startActivityForResult(new Intent(PayWithInsuranceActivity.this, InsuranceListActivity.class), 1005);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent's handling runs first. The insurance reply and the picker reply are then
        // checked by independent ifs, not an else chain.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1005) {
            if (resultCode == RESULT_OK) {
                // The reply must carry a Brand under the key insurance, and its name becomes the
                // label of the selection field.
                insurance = (Brand) data.getSerializableExtra("insurance");
                selectInsurance.setText(insurance.name);
            }
            // A cancelled choice only logs and keeps any earlier insurance.
            if (resultCode == RESULT_CANCELED) {
                Log.e("Error", "Error");
            }
        }
        // result of the image picker
        if (requestCode == 2404 && resultCode == RESULT_OK) {
            // imagesView is revealed on every successful pick, including one that ends in the
            // invalid image dialog.
            imagesView.setVisibility(View.VISIBLE);
            // The slot comes from the pendingImageType set by the tap that opened the picker, not
            // from the reply. Each branch stores the extra.file_path value, records the file name,
            // loads a preview through Glide with noimg as placeholder and hides that slot's upload
            // button.
            if (pendingImageType == prescriptionRequest) {
                File prescImage = data != null &&
                        data.getStringExtra("extra.file_path") != null ?
                        new File(data.getStringExtra("extra.file_path")) : null;
                prescriptionPath = data != null ? data.getStringExtra("extra.file_path") : null;
                imageNames.put("prescription", prescImage.getName());
                Glide.with(PayWithInsuranceActivity.this)
                        .load(data != null ? data.getStringExtra("extra.file_path") : null)
                        .placeholder(R.drawable.noimg).into(prescriptionImage);
                uploadPrescription.setVisibility(View.GONE);
            } else if (pendingImageType == insuranceCardRequest) {
                // Only the insurance card and claim form branches reveal imagesViewNext.
                imagesViewNext.setVisibility(View.VISIBLE);
                File insuranceImage = data != null &&
                        data.getStringExtra("extra.file_path") != null ?
                        new File(data.getStringExtra("extra.file_path")) : null;
                insuranceCardPath = data != null ? data.getStringExtra("extra.file_path") : null;
                imageNames.put("insuranceCard", insuranceImage.getName());
                Glide.with(PayWithInsuranceActivity.this)
                        .load(data != null ? data.getStringExtra("extra.file_path") : null)
                        .placeholder(R.drawable.noimg).into(insuranceCardImage);
                uploadInsuranceCard.setVisibility(View.GONE);
            } else if (pendingImageType == claimFormRequest) {
                imagesViewNext.setVisibility(View.VISIBLE);
                File claimFormImage = data != null &&
                        data.getStringExtra("extra.file_path") != null ?
                        new File(data.getStringExtra("extra.file_path")) : null;
                claimFormPath = data != null ? data.getStringExtra("extra.file_path") : null;
                imageNames.put("claimForm", claimFormImage.getName());
                Glide.with(PayWithInsuranceActivity.this)
                        .load(data != null ? data.getStringExtra("extra.file_path") : null)
                        .placeholder(R.drawable.noimg).into(this.claimFormImage);
                uploadClaimForm.setVisibility(View.GONE);
            } else if (pendingImageType == qatarIdRequest) {
                File qatarIdImage = data != null &&
                        data.getStringExtra("extra.file_path") != null ?
                        new File(data.getStringExtra("extra.file_path")) : null;
                qatarIdPath = data != null ? data.getStringExtra("extra.file_path") : null;
                imageNames.put("qatarID", qatarIdImage.getName());
                Glide.with(PayWithInsuranceActivity.this)
                        .load(data != null ? data.getStringExtra("extra.file_path") : null)
                        .placeholder(R.drawable.noimg).into(qIDImage);
                uploadQID.setVisibility(View.GONE);
            } else {
                showInfoDialog(getResources().getString(R.string.invalidImage));
            }
        }
    }

    @OnClick
    public void onPrescription() {
        // Each upload button and its preview set the same slot, so tapping a shown preview picks a
        // replacement for it.
        pendingImageType = prescriptionRequest;
        openImagePicker();
    }

    @OnClick
    public void prescriptionImage() {
        pendingImageType = prescriptionRequest;
        openImagePicker();
    }

    @OnClick
    public void oninsuranceCard() {
        pendingImageType = insuranceCardRequest;
        openImagePicker();
    }

    @OnClick
    public void insuranceCardImage() {
        pendingImageType = insuranceCardRequest;
        openImagePicker();
    }

    @OnClick
    public void onClaimForm() {
        pendingImageType = claimFormRequest;
        openImagePicker();
    }

    @OnClick
    public void claimFormImage() {
        pendingImageType = claimFormRequest;
        openImagePicker();
    }

    @OnClick
    public void onQatarID() {
        pendingImageType = qatarIdRequest;
        openImagePicker();
    }

    @OnClick
    public void qIDImage() {
        pendingImageType = qatarIdRequest;
        openImagePicker();
    }

    @OnClick
    public void onSubmit(){
        // A missing insurance is reported before any image check.
        if (insurance != null) {
            imagePaths.clear();
            if (prescriptionPath != null) {
                imagePaths.add(prescriptionPath);
            }
            if(insuranceCardPath!=null){
                imagePaths.add(insuranceCardPath);
            }
            if(claimFormPath!=null){
                imagePaths.add(claimFormPath);
            }
            if(qatarIdPath!=null){
                imagePaths.add(qatarIdPath);
            }

            // There are four slots, so this passes only when every slot has a path; with three
            // picked images, the requiredPresc dialog shows instead. The list order is
            // prescription, insurance card, claim form, then Qatar ID.
            if (imagePaths.size() >= 4) {
                Intent returnIntent = new Intent();
                // The list and map are cast to Serializable to go into the Intent under imagePaths
                // and imageNames, and the insurance's sqlId goes under cust_id.
                returnIntent.putExtra("imagePaths", (Serializable) imagePaths);
                returnIntent.putExtra("imageNames", (Serializable) imageNames);
                returnIntent.putExtra("cust_id",insurance.sqlId);
                setResult(AlertDialogActivity.RESULT_OK, returnIntent);
                finish();
            } else {
                showInfoDialog(getResources().getString(R.string.requiredPresc));
            }
        } else {
            showInfoDialog(getResources().getString(R.string.insuranceMsg));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);
        MenuItem itemMenu = menu.findItem(R.id.action_cart);
        MenuItem wishMenu = menu.findItem(R.id.action_wishlist);

        View actionCart = itemMenu.getActionView();
        View actionWishList = wishMenu.getActionView();

        // The badge views live inside each menu item's action layout, so they can only be found
        // after inflation. A custom action view does not route taps through onOptionsItemSelected,
        // so each one gets its own click listener here.
        cartBadge = actionCart.findViewById(R.id.cart_badge);
        wishlistBadge = actionWishList.findViewById(R.id.wishlist_badge);

        AppUtils.updateBadgeFirst(cartBadge);
        AppUtils.updateBadgeSecond(wishlistBadge);


        actionCart.setOnClickListener(new PayInsuranceMenuListener(PayWithInsuranceActivity.this, itemMenu));
        actionWishList.setOnClickListener(new PayWithInsuranceMenuListener(PayWithInsuranceActivity.this, wishMenu));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_search) {
            Bundle transitionBundle = ActivityOptionsCompat.makeCustomAnimation(PayWithInsuranceActivity.this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
            Intent searchIntent = new Intent(this, SearchActivity.class);
            startActivity(searchIntent, transitionBundle);
        } else if (item.getItemId() == R.id.action_wishlist) {
            // Which screen opens depends on whether a static list in HomeFragment is empty:
            // suggestedProducts for the wishlist, seasonalProducts for the cart.
            if (HomeFragment.suggestedProducts.size() == 0) {
                startActivity(new Intent(PayWithInsuranceActivity.this, EmptyWishListActivity.class));
            } else {
                startActivity(new Intent(PayWithInsuranceActivity.this, WishListUserActivity.class));
            }
        } else if (item.getItemId() == R.id.action_cart) {
            if (HomeFragment.seasonalProducts.size() == 0) {
                startActivity(new Intent(PayWithInsuranceActivity.this, EmptyCartInProfileActivity.class));
            } else {
                Intent cartIntent = new Intent(PayWithInsuranceActivity.this, CartActivity.class);
                // The cart screen is opened with isFromDetailedPage set to true.
                cartIntent.putExtra("isFromDetailedPage", true);
                startActivity(cartIntent);
            }
        }
        // Every branch still falls through to the parent, whose return value becomes the result.
        return super.onOptionsItemSelected(item);
    }

    // configures and launches the image picker
    public void openImagePicker() {
        // The picker crops the image, applies a compress cap of 1024 and limits the size to 1080
        // by 1080 before the result reaches onActivityResult. pendingImageType must be set before
        // this call.
        ImagePicker.with(PayWithInsuranceActivity.this).crop().compress(1024).maxResultSize(1080, 1080).start();
    }

}
