/*
 * Robolectric tests that drive the catalogue screens through their own views and listeners: the
 * category tree, shop-by groups, brands, item lists with their sort and filter sheets, search,
 * offers, item details, the gallery, reviews, and the cart and wishlist. Each test walks from
 * screen to screen by taking the intent the last screen fired from
 * shadowOf(...).getNextStartedActivity() and building that activity with start. Backend replies
 * arrive asynchronously, so waitFor polls until lists fill or progress bars hide. The tests read
 * the static lists HomeFragment.seasonalProducts and suggestedProducts as the cart and wishlist,
 * and OffersActivity.displayedItems as the offers grid.
 */
package qa.wellcare.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qa.wellcare.online.JobTesting.appStart;
import static qa.wellcare.online.JobTesting.call;
import static qa.wellcare.online.JobTesting.click;
import static qa.wellcare.online.JobTesting.itemPage;
import static qa.wellcare.online.JobTesting.logIn;
import static qa.wellcare.online.JobTesting.register;
import static qa.wellcare.online.JobTesting.requests;
import static qa.wellcare.online.JobTesting.tap;
import static qa.wellcare.online.JobTesting.text;
import static qa.wellcare.online.JobTesting.user;
import static qa.wellcare.online.JobTesting.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.appyvet.materialrangebar.RangeBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.Category;
import app.model.Item;
import app.model.Manufacturer;
import app.utils.AppUtils;
import qa.wellcare.online.fragments.HomeFragment;
import qa.wellcare.online.fragments.SubChildCategoryFragment;
import stubs.StandIns;

/** The catalogue jobs from their screens, against the stand-ins and the seed catalogue. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {

    @Before
    public void startTheApp() throws Exception {
        // StandIns.start is called before appStart, so it is already running when the
        // splash-screen loads below begin.
        StandIns.start();
        // The splash screen loads the promotions and the stock buffer the catalogue screens read.
        appStart();
    }

    /** Every request the job made to the backend went over TLS, none in the clear. */
    @After
    public void nothingWentInTheClear() {
        assertEquals(0, requests("http://"));
    }

    @Test
    public void categoryGroupOpensTheTreeDownToItems() {
        CategoryWiseActivity groups = start(new Intent(RuntimeEnvironment.getApplication(), CategoryWiseActivity.class).putExtra("fromCategory", 1));
        // fromCategory 1 opens the group with three categories; the wait reads the activity's
        // list, not its rows, because rows are laid out later.
        waitFor(() -> groups.categoryList.size() == 3);
        assertEquals(List.of("Common Symptoms", "Skin Care", "Vitamins And Minerals"), texts(groups.recyclerView, R.id.childCatName));
        // Position 2 is "Vitamins And Minerals", which opens a ChildCatActivity tree rather than
        // an item list.
        tap(groups.recyclerView, 2);
        ChildCatActivity tree = start(shadowOf(groups).getNextStartedActivity());
        SubChildCategoryFragment level1 = (SubChildCategoryFragment) tree.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> level1.categories.size() == 2);
        assertEquals(List.of("Multivitamins", "Minerals"), texts(level1.recyclerView, R.id.childCatName));
        tap(level1.recyclerView, 0);
        // Tapping a level-1 row adds a second SubChildCategoryFragment inside the same activity
        // instead of starting a new screen, so the wait counts fragments.
        waitFor(() -> levels(tree).size() == 2);
        SubChildCategoryFragment level2 = levels(tree).get(1);
        waitFor(() -> level2.categories.size() == 3);
        assertEquals("Multivitamins", tree.getSupportActionBar().getTitle());
        // Level 2 lies over level 1: it hides it and takes the touches that land on it.
        assertEquals(PixelFormat.OPAQUE, level2.requireView().getBackground().getOpacity());
        assertTrue(level2.requireView().isClickable());
        tap(level2.recyclerView, 0);
        // The items intent is taken before the back press because getNextStartedActivity removes
        // it from the shadow's queue; it is started only after the tree has been popped.
        Intent itemsIntent = shadowOf(tree).getNextStartedActivity();
        // Back removes only the top level, and the title returns from "Multivitamins" to the
        // group's name.
        tree.onBackPressed();
        waitFor(() -> levels(tree).size() == 1);
        assertEquals("Vitamins And Minerals", tree.getSupportActionBar().getTitle());
        ItemsActivity items = start(itemsIntent);
        // The first sub-category of Multivitamins lists one item, and the items screen uses the
        // tapped category's name, "Vitamin C", as its title.
        waitFor(() -> items.items.size() == 1);
        assertEquals("Vitamin C", items.getSupportActionBar().getTitle());
        assertEquals(List.of("Vitamin C 1000mg Tablets"), texts(items.recyclerView, R.id.itemName));
    }

    @Test
    public void shopByGroupOpensItsItems() {
        // Group 5 goes straight from a category to its item list, with no tree in between; its
        // title comes from the group.
        CategoryWiseActivity groups = start(new Intent(RuntimeEnvironment.getApplication(), CategoryWiseActivity.class).putExtra("fromCategory", 5));
        waitFor(() -> groups.categoryList.size() == 2);
        assertEquals("Shop by vitamins and minerals", groups.getSupportActionBar().getTitle());
        assertEquals(List.of("Minerals", "Multivitamins"), texts(groups.recyclerView, R.id.childCatName));
        tap(groups.recyclerView, 0);
        ItemsActivity items = start(shadowOf(groups).getNextStartedActivity());
        waitFor(() -> items.items.size() == 2);
        // These two items come back in the minerals filter case below: 1012 belongs to VITALIFE,
        // so Zinc is the other maker's item.
        assertEquals(List.of("Calcium Plus Vitamin D Tablets", "Zinc 15mg Tablets"), texts(items.recyclerView, R.id.itemName));
    }

    @Test
    public void brandsOpenTheirItems() {
        BrandActivity brands = start(new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class));
        // Six brands must be listed before a position can be tapped; the names are read from the
        // activity's list, not from the rows.
        waitFor(() -> brands.brands.size() == 6);
        List<String> names = new ArrayList<>();
        brands.brands.forEach(brand -> names.add(brand.name));
        assertEquals(List.of("WELLCARE", "DERMA PLUS", "MEDIQ LABS", "NORTHWIND PHARMA", "VITALIFE", "ZENITH GENERICS"), names);
        tap(brands.recyclerView, 4);  // VITALIFE
        ItemsActivity items = start(shadowOf(brands).getNextStartedActivity());
        // VITALIFE has three items: 1009, 1010 and 1012, priced in the sort tests below.
        waitFor(() -> items.items.size() == 3);
        assertEquals("VITALIFE", items.getSupportActionBar().getTitle());
    }

    @Test
    public void itemsListSearchesWithinItselfKeepingTheChosenSort() {
        // Sorting first and searching second checks that the search keeps the sort.
        ItemsActivity items = brandItems(4, 3);  // VITALIFE
        sort(items, R.id.filterPricehigtolow);
        items.action_search.setText("tablets");
        items.action_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting on the progress bar as well means the check runs after loading has ended, not at
        // the first moment the list holds two entries.
        waitFor(() -> items.items.size() == 2 && items.progressBar.getVisibility() == View.GONE);
        // "tablets" leaves Calcium 1012 at 39.00 and Vitamin C 1009 at 30.00, still high to low;
        // vitamin D3 1010 drops out.
        assertEquals(List.of(1012L, 1009L), ids(items.items));
        assertEquals(View.VISIBLE, items.clear.getVisibility());
        click(items.clear);
        // Clearing restores all three items of the brand.
        waitFor(() -> items.items.size() == 3);
    }

    @Test
    public void brandItemsFilterByCategory() {
        ItemsActivity items = brandItems(4, 3);  // VITALIFE
        menu(items, items.toolbar, R.id.action_filter);
        RecyclerView categories = sheet().findViewById(R.id.categoryFilterView);
        // The category boxes are read only after addFilter has been clicked.
        sheet().findViewById(R.id.addFilter).performClick();
        assertEquals(List.of("Calcium", "Vitamin C", "Vitamin D"), checkBoxes(categories));
        // Position 2 is "Vitamin D", which leaves only 1010 out of the brand's three.
        check(categories, 2);
        sheet().findViewById(R.id.applyFilter).performClick();
        waitFor(() -> items.items.size() == 1 && items.items.get(0).sqlId == 1010);
    }

    @Test
    public void categoryItemsFilterByPropertyAndManufacturer() {
        // Group 2, position 2 is "Pain and fever", which has two items.
        ItemsActivity pain = groupItems(2, 2, 2);  // Pain and fever
        menu(pain, pain.toolbar, R.id.action_filter);
        RecyclerView properties = sheet().findViewById(R.id.advancedFilterTitle);
        // The property titles are read only once pain.baskets holds two entries, one for each
        // title, Form and Age Group.
        waitFor(() -> pain.baskets.size() == 2);
        assertEquals(List.of("Form", "Age Group"), texts(properties, R.id.title));
        // Row 0 is "Form"; its values sit in a nested list inside that row, with an addFilter
        // button of their own.
        RecyclerView forms = properties.getChildAt(0).findViewById(R.id.filterSubtitleView);
        properties.getChildAt(0).findViewById(R.id.addFilter).performClick();
        assertEquals(List.of("Capsule", "Syrup", "Tablet"), checkBoxes(forms));
        // Position 2 is "Tablet", which keeps only 1001 of the two.
        check(forms, 2);
        sheet().findViewById(R.id.applyFilter).performClick();
        waitFor(() -> pain.items.size() == 1 && pain.items.get(0).sqlId == 1001);

        // Group 5, position 0 is Minerals: 1012 from VITALIFE and the Zinc tablets.
        ItemsActivity minerals = groupItems(5, 0, 2);  // Minerals
        menu(minerals, minerals.toolbar, R.id.action_filter);
        RecyclerView makers = sheet().findViewById(R.id.manufacturerFilterView);
        sheet().findViewById(R.id.addFilter).performClick();
        assertEquals(List.of("Vitalife", "Wellcare"), checkBoxes(makers));
        // Position 1 is "Wellcare", so only the Zinc item, 1014, is left.
        check(makers, 1);
        sheet().findViewById(R.id.applyFilter).performClick();
        waitFor(() -> minerals.items.size() == 1 && minerals.items.get(0).sqlId == 1014);
    }

    @Test
    public void detailsShowTheItemWithItsOfferRelatedAndSuggestedItems() {
        // MEDIQ LABS at position 2 has two items, 1004 and 1006.
        ItemsActivity mediq = brandItems(2, 2);
        // Half an hour on, the app's token has run out: the details screen fetches a new one.
        AppUtils.savePref(mediq, "tokenDate", new SimpleDateFormat("dd/MM/yy hh:mm:ss a", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - 1800000)));
        // The counts are taken before the screen opens, so the asserts below measure only what the
        // details screen sent: one Authenticate and no UpdateCart.
        int updates = requests("UpdateCart"), tokens = requests("Authenticate");
        DetailedItemActivity details = open(mediq, 1004);  // cough syrup, 10 % off
        assertEquals("COUGH SYRUP 200ML", details.nameInCategory.getText().toString());
        // 22.00 less 10 % gives 19.80, shown with two decimals after "QAR"; the undiscounted price
        // stays visible beside it.
        assertEquals("QAR 19.80", details.priceInCategory.getText().toString());
        assertEquals("QAR 22.00", details.realPrice.getText().toString());
        assertEquals("FLAT\n10%\nOFF", details.offerImage.getText().toString());
        // Only a positive views count is checked, since its exact value depends on earlier visits.
        assertTrue(Long.parseLong(details.noOfViews.getText().toString()) > 0);
        assertEquals(View.GONE, details.prescriptionImg.getVisibility());
        // Related and suggested items arrive after the progress bar hides, so they need their own
        // wait.
        waitFor(() -> details.relatedItems.size() == 1 && details.suggestedItems.size() == 1);
        assertEquals(1006, details.relatedItems.get(0).sqlId);
        // 1006 is the codeine linctus and 1003 the ibuprofen, as the open-them test below shows.
        assertEquals(1003, details.suggestedItems.get(0).sqlId);
        assertEquals(View.VISIBLE, details.addToCart.getVisibility());
        // The screen fetched a token for its details only: nothing went to the cart.
        assertEquals(tokens + 1, requests("Authenticate"));
        assertEquals(updates, requests("UpdateCart"));
        assertTrue(HomeFragment.seasonalProducts.isEmpty());
        // On the codeine linctus' page, the related cough syrup shows its offer badge.
        DetailedItemActivity linctus = itemPage(1006);
        // The badge is read only once the related item carries its variant and its row has been
        // laid out; before that the row cannot show an offer.
        waitFor(() -> linctus.relatedItems.size() == 1 && linctus.relatedItems.get(0).variant != null
                && linctus.relatedItemsRecyclerView.getChildCount() == 1);
        assertEquals("FLAT\n10%\nOFF", text(linctus.relatedItemsRecyclerView.getChildAt(0), R.id.offerImage));
    }

    @Test
    public void guestAddsToTheLocalCartAndRemovesIt() {
        DetailedItemActivity details = open(brandItems(4, 3), 1012);
        // The quantity starts at 1, so one tap on the plus button makes 2.
        details.addItemButton.performClick();
        details.addToCart.performClick();
        // For a guest, the asserts follow the click with no wait: the local cart changes at once
        // and is saved as JSON text under the "cartObj" preference.
        assertEquals(1, HomeFragment.seasonalProducts.size());
        assertEquals(2, HomeFragment.seasonalProducts.get(0).quantity);
        assertEquals(View.VISIBLE, details.removeFromCart.getVisibility());
        assertTrue(AppUtils.getPref(details, "cartObj").contains("\"sqlId\":1012"));
        click(details.removeFromCart);
        // Removing asks for confirmation; nothing changes until the dialog's confirm button is
        // pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertTrue(HomeFragment.seasonalProducts.isEmpty());
        assertEquals(View.VISIBLE, details.addToCart.getVisibility());
    }

    @Test
    public void signedInUserAddsToTheCartAndWishlistOnTheServer() throws Exception {
        // signIn registers the number and then logs in, so the cart calls below go to the server
        // under this user.
        String userId = signIn("55730001");
        DetailedItemActivity details = open(brandItems(4, 3), 1012);
        details.addItemButton.performClick();
        details.addToCart.performClick();
        // Unlike the guest case, this one waits, because the list changes only after the server's
        // reply.
        waitFor(() -> HomeFragment.seasonalProducts.size() == 1);
        // The server keeps the cart as item id to quantity and the wishlist as a set of ids.
        assertEquals(Map.of(1012L, 2), user(userId).get("cart"));
        click(details.wishListButton);
        waitFor(() -> HomeFragment.suggestedProducts.size() == 1);
        assertEquals(Set.of(1012L), user(userId).get("wishlist"));
        assertEquals(details.getString(R.string.productToWishList), ShadowToast.getTextOfLatestToast());
        // The wishlist badge shows the count held in HomeFragment.suggestedProducts.
        assertEquals("1", details.wishListBadge.getText().toString());
        click(details.removeFromCart);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> HomeFragment.seasonalProducts.isEmpty());
        // After the confirmed removal, the server's cart is an empty map, not a map with a zero
        // quantity.
        assertEquals(Map.of(), user(userId).get("cart"));
    }

    @Test
    public void guestIsAskedToSignInForTheWishlist() {
        DetailedItemActivity details = open(brandItems(4, 3), 1012);
        click(details.wishListButton);
        // A guest gets the wishListAddToast message, and nothing is added to the wishlist list.
        assertEquals(details.getString(R.string.wishListAddToast), ShadowToast.getTextOfLatestToast());
        assertTrue(HomeFragment.suggestedProducts.isEmpty());
    }

    @Test
    public void searchFindsProductsCategoriesAndBrands() {
        SearchActivity search = start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        search(search, "care");
        // "care" finds two categories, no brand and no product, so noItemsView shows.
        waitFor(() -> search.categories.size() == 2 && search.brands.isEmpty() && search.noItemsView.getVisibility() == View.VISIBLE);
        tap(search.catRecyclerView, 0);
        // A category found by search travels under "parentCatModel"; the "vitamin" case below
        // reads "leafCatLevel" instead.
        assertEquals("SKIN CARE", ((Category) shadowOf(search).getNextStartedActivity().getSerializableExtra("parentCatModel")).label);
        search(search, "vitamin");
        // "vitamin" finds two products, 1009 and 1010, and three categories.
        waitFor(() -> search.filteredItems.size() == 2 && search.categories.size() == 3);
        click(search.findViewById(R.id.action_sort));
        sheet().findViewById(R.id.filterPricehigtolow).performClick();
        sheet().findViewById(R.id.applyFilter).performClick();
        // High to low puts 1009 at 30.00 before 1010 at 28.50.
        assertEquals(List.of(1009L, 1010L), ids(search.filteredItems));
        click(search.findViewById(R.id.action_filter));
        // A range of 1 to 29 keeps 1010 at 28.50 and drops 1009 at 30.00, while the sort stays in
        // force.
        drag(sheet().findViewById(R.id.rangebar), 1, 29);
        sheet().findViewById(R.id.applyFilter).performClick();
        assertEquals(List.of(1010L), ids(search.filteredItems));
        tap(search.catRecyclerView, 0);
        assertEquals("VITAMIN D", ((Category) shadowOf(search).getNextStartedActivity().getSerializableExtra("leafCatLevel")).label);
        search(search, "wellcare");
        waitFor(() -> search.brands.size() == 1);
        tap(search.brandRecyclerView, 0);
        // A brand result passes its Manufacturer under "brandModel".
        assertEquals("WELLCARE", ((Manufacturer) shadowOf(search).getNextStartedActivity().getSerializableExtra("brandModel")).name);
        click(search.findViewById(R.id.requestProduct));
        // The request-product link opens RequestProductActivity even though the query found items.
        assertEquals(RequestProductActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offersListFilterAndSortThePromotionItems() {
        OffersActivity offers = start(new Intent(RuntimeEnvironment.getApplication(), OffersActivity.class));
        // At least ten offers, a first page, must be listed before the filter sheet is used.
        waitFor(() -> OffersActivity.displayedItems.size() >= 10);
        menu(offers, offers.toolbar, R.id.action_filter);
        RecyclerView makers = sheet().findViewById(R.id.manufacturerFilterView);
        // The offers sheet opens its manufacturer list with addFilterManufact, not addFilter.
        sheet().findViewById(R.id.addFilterManufact).performClick();
        // The box is found by its name, so this step does not depend on where Zenith Generics
        // falls in the list.
        check(makers, checkBoxes(makers).indexOf("Zenith Generics"));
        sheet().findViewById(R.id.applyFilter).performClick();
        // Six Zenith Generics offers remain, 2001 to 2006.
        waitFor(() -> OffersActivity.displayedItems.size() == 6 && offers.progressBar.getVisibility() == View.GONE);
        menu(offers, offers.toolbar, R.id.action_sort);
        sheet().findViewById(R.id.filterPricehigtolow).performClick();
        sheet().findViewById(R.id.applyFilter).performClick();
        assertEquals(List.of(2006L, 2005L, 2004L, 2003L, 2002L, 2001L), ids(OffersActivity.displayedItems));
        tap(offers.recyclerView, 0);
        // The tapped offer reaches the details screen as an Item under "itemModel".
        assertEquals(2006, ((Item) shadowOf(offers).getNextStartedActivity().getSerializableExtra("itemModel")).sqlId);
    }

    @Test
    public void offersLeftBeforeTheyArriveAreNotListed() {
        // The activity is created, resumed and destroyed before the main looper runs any of its
        // queued work.
        ActivityController<OffersActivity> offers = Robolectric.buildActivity(OffersActivity.class).create().start().resume();
        offers.pause().stop().destroy();
        // Idling now delivers what the screen requested to a destroyed activity; the static list
        // must stay empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(OffersActivity.displayedItems.isEmpty());
    }

    @Test
    public void galleryShowsTheOtherImages() {
        // DERMA PLUS at position 1 has two items, 1007 and 1008.
        DetailedItemActivity details = open(brandItems(1, 2), 1007);  // DERMA PLUS
        click(details.imgInCategory);
        ImageActivity gallery = start(shadowOf(details).getNextStartedActivity());
        // Child 0 of the slider is the view that holds its pages.
        ViewGroup pages = (ViewGroup) gallery.sliderView.getChildAt(0);
        // One other image gives one page; its progress bar hiding marks the image as loaded, after
        // which the drawable is checked.
        waitFor(() -> pages.getChildCount() == 1 && pages.getChildAt(0).findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertNotNull(((ImageView) pages.getChildAt(0).findViewById(R.id.iv_auto_image_slider)).getDrawable());
    }

    @Test
    public void productIsSharedItsVideoOpenedAndReviewsRead() throws Exception {
        // The review is sent straight to the API before the screen opens, so the reviews list has
        // exactly one entry to show.
        String userId = register("55730002", "secret1");
        call("https://api.example:8060/api/ShopApp/SubmitReview", "{\"ID_ITEM\":1007,\"CREATEUSERID\":\"" + userId + "\",\"RATING\":4,\"HEADLINE\":\"Soft skin\",\"REVIEW\":\"Works well.\",\"CREATEDTTM\":\"2024-01-01\"}");
        DetailedItemActivity details = open(brandItems(1, 2), 1007);
        click(details.findViewById(R.id.shareButton));
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share intent is a chooser, and the text is checked on the intent wrapped inside it.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("Product code: 1007"));
        details.view_youtube.performClick();
        assertEquals("https://video.example/daily-moisturising-cream", shadowOf(details).getNextStartedActivity().getDataString());
        click(details.findViewById(R.id.viewReviews));
        ViewReviewActivity reviews = start(shadowOf(details).getNextStartedActivity());
        waitFor(() -> reviews.recyclerView.getChildCount() == 1);
        View review = reviews.recyclerView.getChildAt(0);
        // The row shows the headline, the review body and the rating as text.
        assertEquals(List.of("Soft skin", "Works well.", "4"), List.of(text(review, R.id.subject), text(review, R.id.review), text(review, R.id.rating)));
    }

    @Test
    public void relatedAndSuggestedItemsOpen() {
        DetailedItemActivity details = open(brandItems(2, 2), 1004);  // MEDIQ LABS
        waitFor(() -> details.relatedItems.size() == 1 && details.suggestedItems.size() == 1);
        tap(details.suggestedRecyclerView, 0);
        // The suggested item, 1003, is out of stock: its details page shows outOfstockButton
        // instead of addToCart.
        DetailedItemActivity ibuprofen = start(shadowOf(details).getNextStartedActivity());
        waitFor(() -> ibuprofen.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, ibuprofen.outOfstockButton.getVisibility());
        assertEquals(View.GONE, ibuprofen.addToCart.getVisibility());
        // The first details screen is still running, so its related list can be tapped after
        // another screen has been started.
        tap(details.relatedItemsRecyclerView, 0);
        DetailedItemActivity codeine = start(shadowOf(details).getNextStartedActivity());
        waitFor(() -> codeine.progressBar.getVisibility() == View.GONE);
        // The related item, 1006, shows its prescription icon, unlike 1004 above.
        assertEquals(View.VISIBLE, codeine.prescriptionImg.getVisibility());

        DetailedItemActivity cream = open(brandItems(1, 2), 1007);  // DERMA PLUS: nothing related, one suggested
        waitFor(() -> cream.suggestedItems.size() == 1);
        tap(cream.suggestedRecyclerView, 0);
        assertEquals(1008, ((Item) shadowOf(cream).getNextStartedActivity().getSerializableExtra("itemModel")).sqlId);
    }

    @Test
    public void badgesCountTheCartAndWishlist() {
        DetailedItemActivity details = open(brandItems(4, 3), 1012);
        // No plus taps here, so the cart holds one unit and the badge reads "1".
        details.addToCart.performClick();
        TextView badge = details.cartBadge;
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The wishlist badge hides when the count is zero rather than showing "0".
        assertEquals(View.GONE, details.wishListBadge.getVisibility());
        BrandActivity brands = start(new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class));
        // A newly started screen shows the same count, since the cart list is static and shared
        // across screens.
        assertEquals("1", brands.cartBadge.getText().toString());
        ((View) brands.cartBadge.getParent()).performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(brands).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void priceRangeKeepsItemsWithinBothBounds() {
        ItemsActivity items = brandItems(4, 3);  // VITALIFE: 28.50, 30.00, 39.00
        menu(items, items.toolbar, R.id.action_filter);
        drag(sheet().findViewById(R.id.rangebar), 30, 39);
        // The sheet describes the range in whole prices before it is applied.
        assertEquals("Price from 30 to 39 QAR", ((TextView) sheet().findViewById(R.id.message)).getText().toString());
        sheet().findViewById(R.id.applyFilter).performClick();
        // Both bounds are inclusive: 30.00 and 39.00 stay, and 28.50 goes.
        assertEquals(List.of(1009L, 1012L), ids(items.items));
    }

    @Test
    public void eachSortOrdersTheItems() {
        ItemsActivity items = brandItems(4, 3);  // VITALIFE: vitamin C 30.00, vitamin D3 28.50, calcium 39.00
        sort(items, R.id.filterAtoZ);
        // By name: Calcium 1012, Vitamin C 1009, Vitamin D3 1010.
        assertEquals(List.of(1012L, 1009L, 1010L), ids(items.items));
        sort(items, R.id.filterZtoA);
        assertEquals(List.of(1010L, 1009L, 1012L), ids(items.items));
        sort(items, R.id.filterPricelowtohigh);
        // By price: 28.50 (1010), 30.00 (1009), 39.00 (1012).
        assertEquals(List.of(1010L, 1009L, 1012L), ids(items.items));
        sort(items, R.id.filterPricehigtolow);
        assertEquals(List.of(1012L, 1009L, 1010L), ids(items.items));
        // The ids are checked as soon as the sort is applied, but the rows redraw later, hence the
        // wait on the first row's name.
        waitFor(() -> "Calcium Plus Vitamin D Tablets".equals(texts(items.recyclerView, R.id.itemName).get(0)));
    }

    @Test
    public void offersShowPromotionPricesAndFreebies() {
        OffersActivity offers = start(new Intent(RuntimeEnvironment.getApplication(), OffersActivity.class));
        // Promotion details arrive after the list fills: the wait covers 1004's variant with its
        // 10 and 1008's price of 49.
        waitFor(() -> OffersActivity.displayedItems.size() >= 10 && offer(1004).variant != null && offer(1004).variant.decimals == 10 && offer(1008).price == 49);
        assertEquals("BUY 2 GET 1 FREE", offerText(offers, 1009));
        assertEquals("FLAT\n10%\nOFF", offerText(offers, 1004));
        // 22.00 less 10 % is 19.8, stored as the item's price.
        assertEquals(19.8, offer(1004).price, 0.001);
        assertEquals("BUY 1 GET 1 @ 50% OFF", offerText(offers, 1007));
        assertEquals("Special Price", offerText(offers, 1008));

        DetailedItemActivity sunscreen = open(brandItems(1, 2), 1008);  // DERMA PLUS
        // The details page shows the special price of 49.00, with the regular 65.00 still visible
        // beside it.
        waitFor(() -> sunscreen.priceInCategory.getText().toString().equals("QAR 49.00"));
        assertEquals("QAR 65.00", sunscreen.realPrice.getText().toString());
        assertEquals(View.VISIBLE, sunscreen.realPriceView.getVisibility());
    }

    @Test
    public void quantityStopsAtTheStockAndTheOrderLimit() {
        ItemsActivity mediq = brandItems(2, 2);
        DetailedItemActivity codeine = open(mediq, 1006);  // order limit 1
        // With an order limit of 1, the plus tap leaves the quantity at 1 and disables the button.
        codeine.addItemButton.performClick();
        assertEquals("1", codeine.quantity.getText().toString());
        assertFalse(codeine.addItemButton.isEnabled());

        DetailedItemActivity cough = open(mediq, 1004);  // 30 in stock, 2 kept back, no order limit
        // The bound of 30 stops the loop if the button never disables; it stops at 28, the 30 in
        // stock less the 2 kept back.
        for (int i = 0; i < 30 && cough.addItemButton.isEnabled(); i++) cough.addItemButton.performClick();
        assertEquals("28", cough.quantity.getText().toString());
        // Thirty minus taps bring the quantity down to 1 and no further, and the plus button works
        // again.
        for (int i = 0; i < 30; i++) cough.removeItemButton.performClick();
        assertEquals("1", cough.quantity.getText().toString());
        assertTrue(cough.addItemButton.isEnabled());

        DetailedItemActivity vitaminC = open(brandItems(4, 3), 1009);  // buy 2 get 1 free, 78 to sell
        for (int i = 0; i < 80 && vitaminC.addItemButton.isEnabled(); i++) vitaminC.addItemButton.performClick();
        // 52 matches the offer: 52 bought bring 26 free, 78 in all, the amount there is to sell.
        assertEquals("52", vitaminC.quantity.getText().toString());
    }

    @Test
    public void listsPageToTheirEnd() {
        // ZENITH GENERICS at position 5 shows a first page of 40; scrolling to the last row, index
        // 39, loads one more.
        ItemsActivity zenith = brandItems(5, 40);
        zenith.recyclerView.scrollToPosition(39);
        waitFor(() -> zenith.items.size() == 41);

        SearchActivity search = start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        search(search, "generic");
        waitFor(() -> search.filteredItems.size() == 40);
        // The content must be taller than the scroll view, or scrolling to its bottom would not
        // move and no next page would load.
        waitFor(() -> search.nestedScroll.getChildAt(0).getHeight() > search.nestedScroll.getHeight());
        search.nestedScroll.scrollTo(0, search.nestedScroll.getChildAt(0).getHeight());
        waitFor(() -> search.filteredItems.size() == 41);

        OffersActivity offers = start(new Intent(RuntimeEnvironment.getApplication(), OffersActivity.class));
        waitFor(() -> OffersActivity.displayedItems.size() >= 10);
        // Row 9 is the last of the first ten offers; reaching it brings the 11th, and the page
        // spinner hides again afterwards.
        offers.recyclerView.scrollToPosition(9);
        waitFor(() -> OffersActivity.displayedItems.size() == 11 && offers.item_progress_bar_view.getVisibility() == View.GONE);
    }

    @Test
    public void searchWithNothingInStockShowsNoItems() {
        SearchActivity search = start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        search(search, "ibuprofen");
        // The only ibuprofen, 1003, is out of stock, so the search lists nothing and shows
        // noItemsView.
        waitFor(() -> search.noItemsView.getVisibility() == View.VISIBLE);
        assertTrue(search.filteredItems.isEmpty());
    }

    /** Items of the brand at {@code position} on the brands screen, once {@code count} are listed. */
    static ItemsActivity brandItems(int position, int count) {
        BrandActivity brands = start(new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class));
        // All six brands must be listed first so the position points at the expected brand; the
        // later wait on count also checks how many items the brand has.
        waitFor(() -> brands.brands.size() == 6);
        tap(brands.recyclerView, position);
        ItemsActivity items = start(shadowOf(brands).getNextStartedActivity());
        waitFor(() -> items.items.size() == count);
        return items;
    }

    /** Items of the category at {@code position} of a shop-by group, once {@code count} are listed. */
    static ItemsActivity groupItems(int group, int position, int count) {
        CategoryWiseActivity groups = start(new Intent(RuntimeEnvironment.getApplication(), CategoryWiseActivity.class).putExtra("fromCategory", group));
        // Unlike brandItems, this waits only for a non-empty list, not for a set number of
        // categories.
        waitFor(() -> !groups.categoryList.isEmpty());
        tap(groups.recyclerView, position);
        ItemsActivity items = start(shadowOf(groups).getNextStartedActivity());
        waitFor(() -> items.items.size() == count);
        return items;
    }

    /** The details screen of item {@code sqlId} tapped in a list, once it has its server details. */
    static DetailedItemActivity open(ItemsActivity items, long sqlId) {
        int position = 0;
        while (items.items.get(position).sqlId != sqlId) position++;
        tap(items.recyclerView, position);
        DetailedItemActivity details = start(shadowOf(items).getNextStartedActivity());
        // The progress bar hides once the server details have been applied, which is when the
        // page's views can be checked.
        waitFor(() -> details.progressBar.getVisibility() == View.GONE);
        return details;
    }

    static void search(SearchActivity search, String text) {
        // Typing the text and firing the keyboard's search action runs the same path as a user
        // search.
        search.action_search.setText(text);
        search.action_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static void sort(ItemsActivity items, int row) {
        // Opens the sort sheet, picks the row by its view id and applies it; the items list is
        // re-ordered when apply is clicked.
        menu(items, items.toolbar, R.id.action_sort);
        sheet().findViewById(row).performClick();
        sheet().findViewById(R.id.applyFilter).performClick();
    }

    /** Drags the range bar's pins to the prices {@code min} and {@code max} (pin index + 1 = price). */
    static void drag(RangeBar bar, int min, int max) {
        // Before layout the width is 0, and every x would collapse onto the left margin.
        waitFor(() -> bar.getWidth() > 0);
        // A 16 dp margin at each end, converted to pixels with the screen density.
        float margin = 16 * bar.getResources().getDisplayMetrics().density;
        // Price p sits at margin + (width - 2 * margin) * (p - 1) / 999, so 1 lands on the left
        // margin and 1000 on the right; with a width of 1000 px and density 1, price 30 lands at
        // 16 + 968 * 29 / 999, about 44.1.
        java.util.function.IntFunction<Float> x = price -> margin + (bar.getWidth() - 2 * margin) * (price - 1) / 999f;
        long now = SystemClock.uptimeMillis();
        // Two press-and-release pairs: the first presses at price 1, where the left pin starts,
        // and releases at min; the second presses at 1000 and releases at max. Moving the left pin
        // first keeps the two pins from being pressed at the same spot.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x.apply(1), 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x.apply(min), 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_DOWN, x.apply(1000), 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x.apply(max), 10, 0));
    }

    static List<Long> ids(List<Item> items) {
        // Keeps the list's order, so asserts on it also check sorting.
        List<Long> ids = new ArrayList<>();
        items.forEach(item -> ids.add(item.sqlId));
        return ids;
    }

    static Item offer(long sqlId) {
        // Returns null when the item is not among the displayed offers.
        for (Item item : OffersActivity.displayedItems) if (item.sqlId == sqlId) return item;
        return null;
    }

    /** The offer badge on the row of item {@code sqlId} in the offers grid. */
    static String offerText(OffersActivity offers, long sqlId) {
        int position = OffersActivity.displayedItems.indexOf(offer(sqlId));
        // The layout manager has a view only for laid-out rows, so the grid is scrolled to the row
        // and the wait lasts until that row is bound.
        offers.recyclerView.scrollToPosition(position);
        waitFor(() -> offers.recyclerView.getLayoutManager().findViewByPosition(position) != null);
        return ((TextView) offers.recyclerView.getLayoutManager().findViewByPosition(position).findViewById(R.id.offerText)).getText().toString();
    }

    static String signIn(String mobile) throws Exception {
        String userId = register(mobile, "secret1");
        logIn(mobile, "secret1");
        return userId;
    }

    static void menu(Activity activity, Toolbar toolbar, int id) {
        // The toolbar menu may be filled after setup, so the item is waited for; the handler is
        // then called directly, without a click.
        waitFor(() -> toolbar.getMenu().findItem(id) != null);
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(id));
    }

    static Dialog sheet() {
        // Filter and sort sheets and confirm dialogs are all reached through this, so it must be
        // called after the dialog wanted has opened and before another does.
        return ShadowDialog.getLatestDialog();
    }

    static List<String> checkBoxes(RecyclerView list) {
        // Waits until every adapter row has a view, so the returned names are the whole list and
        // not just the first rows laid out.
        waitFor(() -> list.getChildCount() == list.getAdapter().getItemCount());
        return texts(list, R.id.titleCheckBox);
    }

    static void check(RecyclerView list, int position) {
        // Waits for the row to be bound, then clicks its checkbox; position counts adapter rows.
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        list.getLayoutManager().findViewByPosition(position).findViewById(R.id.titleCheckBox).performClick();
    }

    static List<SubChildCategoryFragment> levels(ChildCatActivity tree) {
        List<SubChildCategoryFragment> levels = new ArrayList<>();
        // Keeps only the category fragments, in the order the fragment manager lists them; the
        // tests take index 1 as the second level.
        tree.getSupportFragmentManager().getFragments().forEach(f -> { if (f instanceof SubChildCategoryFragment) levels.add((SubChildCategoryFragment) f); });
        return levels;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            // The activity class comes from the intent's component, so the intent must be
            // explicit; setup runs the activity through create, start and resume and makes it
            // visible.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Wrapping the checked exception in AssertionError means callers need no throws
            // clause, and a bad class name fails the test.
            throw new AssertionError(e);
        }
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only rows that are laid out are read, not every adapter item; on long lists this gives
        // the rows on screen.
        for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }
}
