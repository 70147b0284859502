package qa.wellcare.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qa.wellcare.online.JobTesting.appStart;
import static qa.wellcare.online.JobTesting.call;
import static qa.wellcare.online.JobTesting.click;
import static qa.wellcare.online.JobTesting.itemPage;
import static qa.wellcare.online.JobTesting.logIn;
import static qa.wellcare.online.JobTesting.message;
import static qa.wellcare.online.JobTesting.pick;
import static qa.wellcare.online.JobTesting.pickCity;
import static qa.wellcare.online.JobTesting.register;
import static qa.wellcare.online.JobTesting.requests;
import static qa.wellcare.online.JobTesting.startedForResult;
import static qa.wellcare.online.JobTesting.tap;
import static qa.wellcare.online.JobTesting.text;
import static qa.wellcare.online.JobTesting.user;
import static qa.wellcare.online.JobTesting.waitFor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.qpayandroidsdk.activities.WebViewActivity;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.UnaryOperator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.Item;
import app.utils.AppUtils;
import qa.wellcare.online.fragments.HomeFragment;
import stubs.StandIns;

/** The cart, checkout and order jobs, each from its screen as the app opens it, against the stand-ins (with the card payment's round trip). */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    /**
     * Static so that it outlives the per-test instances JUnit creates: the first signIn gets the
     * mobile "55771000", the next "55771001", so each registration uses a distinct number.
     */
    private static int nextMobile = 1000;
    /**
     * The Robolectric application context, used only to read the userId preference outside any
     * activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startStandIns() throws Exception {
        StandIns.start();
    }

    /** Every request the job made to the backend went over TLS, none in the clear. */
    @After
    public void nothingWentInTheClear() {
        // JUnit runs this even when the test body failed, so any recorded request whose address
        // starts with plain http fails the test.
        assertEquals(0, requests("http://"));
    }

    // ---- the app's own steps, shared by the tests ----

    /** Registers a user with the backend and signs in through the login screen; returns the mobile number. */
    private String signIn() throws Exception {
        // The post-increment builds the number from the current counter, so two signIn calls in
        // one run never collide.
        String mobile = "5577" + (nextMobile++);
        // The backend must know the user before the login screen can sign in, so registration
        // comes first, with the same password logIn uses.
        register(mobile, "secret");
        logIn(mobile, "secret");
        return mobile;
    }

    /** The signed-in user as the backend keeps it. */
    private Map<String, Object> signedInUser() {
        // The userId preference is written by the login, so this only finds a user after signIn.
        return user(AppUtils.getPref(context, "userId"));
    }

    /** Taps ADD TO CART on the item's page (a guest's cart stays on the phone, a user's goes through UpdateCart). */
    private void addToCart(long id) {
        // itemPage opens the item's detail screen; the cart size is read before the tap so the
        // wait below can detect growth.
        DetailedItemActivity page = itemPage(id);
        int before = HomeFragment.seasonalProducts.size();
        click(page.addToCart);
        // Waiting for the cart list to grow covers the asynchronous backend round trip a signed-in
        // user's add makes before the item lands in the list.
        waitFor(() -> HomeFragment.seasonalProducts.size() > before);
    }

    /** The cart screen once it has refreshed every item. */
    private CartActivity openCart() {
        // setup() takes the activity through create, start and resume, which starts the cart's
        // refresh of its items.
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        // loadedItemCount reaching the cart size means each item's refresh has come back, so
        // callers can read prices and stock.
        waitFor(() -> cart.loadedItemCount == HomeFragment.seasonalProducts.size());
        return cart;
    }

    /** Cart, checkout, the user's (single, preselected) address, continue: the order review screen with its shipping charges. */
    private OrderReviewActivity review() {
        CartActivity cart = openCart();
        click(cart.findViewById(R.id.checkout));
        // getNextStartedActivity removes the intent from the cart's queue, and the address screen
        // is built from that very intent so it sees the same extras.
        AddressOfUserActivity addresses = Robolectric.buildActivity(AddressOfUserActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        // Continue relies on the address being preselected, which needs the list to have loaded
        // first.
        waitFor(() -> !addresses.addresses.isEmpty());
        click(addresses.continueAddress);
        OrderReviewActivity review = Robolectric.buildActivity(OrderReviewActivity.class, shadowOf(addresses).getNextStartedActivity()).setup().get();
        // The shipping charge preference counts as loaded once it is all digits; for example "10"
        // matches, while an empty or unset value does not.
        waitFor(() -> AppUtils.getPref(review, "standshippingCharges").matches("\\d+"));
        return review;
    }

    /** Proceed to payment: the stock check, then the payment sheet. */
    private void proceed(OrderReviewActivity review) {
        while (shadowOf(review).getNextStartedActivity() != null) ;
        // The empty loop just before drains intents already queued on the review, so later peek
        // and get calls see only what this checkout starts.
        click(review.proceedCheckout);
        // The payment sheet is recognised by its payOnDelivery view, so a different dialog, such
        // as the out-of-stock one, does not end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.payOnDelivery) != null);
    }

    /** Pays on delivery from the order review and confirms; returns the order's reference once the success dialog is up. */
    private String placeCashOrder(OrderReviewActivity review) {
        proceed(review);
        // Both clicks look the dialog up again, because choosing pay on delivery can put up a
        // confirmation dialog in place of the sheet.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.payOnDelivery));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // Requiring the progress dialog to be gone as well means the order call has finished, not
        // just that a reference was assigned.
        waitFor(() -> !review.referenceNumber.isEmpty() && !review.progressDialog.isShowing());
        return review.referenceNumber;
    }

    /** Pays by card from the order review: the gateway's page opens in WebViewActivity and comes back at the address given, and its answer returns to the review. */
    private Intent payByCard(OrderReviewActivity review, UnaryOperator<String> returnedAt) {
        proceed(review);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cardPayment));
        // peek leaves the intent queued so startedForResult can take the one started for
        // WebViewActivity.
        waitFor(() -> shadowOf(review).peekNextStartedActivity() != null);
        Intent page = startedForResult(review, WebViewActivity.class);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // Instead of loading a real page, the shadow WebView's client is told the page finished at
        // returnedAt applied to the last loaded URL; identity keeps the gateway's own return
        // address, while other operators simulate a different one.
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, returnedAt.apply(shadowOf(web.webView).getLastLoadedUrl()));
        // The web activity finishes once it has judged the return address, and only then are its
        // result code and intent set.
        waitFor(web::isFinishing);
        // receiveResult delivers the web activity's result to the review as if from
        // onActivityResult, matched by the original intent.
        shadowOf(review).receiveResult(page, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        return page;
    }

    /** Taps the insurer field and picks the insurer at the position on InsuranceListActivity, whose answer comes back to the form. */
    private static void chooseInsurer(PayWithInsuranceActivity form, int position) {
        click(form.selectInsurance);
        Intent pickInsurer = startedForResult(form, InsuranceListActivity.class);
        InsuranceListActivity insurers = Robolectric.buildActivity(InsuranceListActivity.class, pickInsurer).setup().get();
        waitFor(() -> insurers.insurances.size() == 3);
        tap(insurers.recyclerView, position);
        click(insurers.done);
        // The picker's result goes back to the form by hand, as Robolectric does not deliver
        // results between separately built activities.
        shadowOf(form).receiveResult(pickInsurer, shadowOf(insurers).getResultCode(), shadowOf(insurers).getResultIntent());
    }

    /**
     * RecyclerView creates view holders only after measure and layout; exact specs of 1080 by 5000
     * pixels give room for several rows at once.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /**
     * Laying out again on each call picks up adapter changes made by earlier clicks; a position
     * that was not laid out has no holder, and the call then throws.
     */
    private static View row(RecyclerView list, int row) {
        return laidOut(list).findViewHolderForAdapterPosition(row).itemView;
    }

    /**
     * Robolectric's shadow drawable records the resource the background was inflated from, so
     * tests can compare it against R.drawable ids.
     */
    private static int drawableOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> order(String reference) {
        return (Map<String, Object>) ((Map<String, Object>) StandIns.state().get("orders")).get(reference);
    }

    // ---- one test a job ----

    @SuppressWarnings("unchecked")
    @Test
    public void cartShowsRefreshedPricesStockAndPromotions() {
        // The app is started first here; the other guest tests go straight to item pages.
        appStart();
        addToCart(1004);
        addToCart(1001);
        Map<Long, Long> stock = (Map<Long, Long>) StandIns.state().get("stock");
        stock.put(1001L, 70L);
        try {
            CartActivity cart = openCart();
            // The variant of the first item and the hidden progress bar mark the end of the
            // refresh that also brings the promotions.
            waitFor(() -> HomeFragment.seasonalProducts.get(0).variant != null && cart.materialProgress_bar.getVisibility() == View.GONE);
            // Index 1 is 1001 because it was added second, and it now shows the refreshed stock of
            // 70.
            assertEquals(70, HomeFragment.seasonalProducts.get(1).availableStock);
            assertEquals("Flat 10% OFF", text(row(cart.recyclerView, 0), R.id.offerText));
            assertEquals("28.30" + cart.getString(R.string.riyalsNew), cart.netTotal.getText().toString());
        } finally {
            // The stock is reset to 120 whether or not the assertions passed.
            stock.put(1001L, 120L);
        }
    }

    @Test
    public void plusAndMinusChangeTheQuantityAndTotal() {
        // Worked numbers: one 1010 costs 28.50, two plus taps make the quantity 3 and the total 3
        // × 28.50 = 85.50, one minus tap makes it 2 and 57.00.
        addToCart(1010);
        CartActivity cart = openCart();
        // The row is fetched again before each tap because a quantity change can rebind the row's
        // views.
        click(row(cart.recyclerView, 0).findViewById(R.id.addItemButtonInCart));
        click(row(cart.recyclerView, 0).findViewById(R.id.addItemButtonInCart));
        assertEquals("3", text(row(cart.recyclerView, 0), R.id.quantityInCart));
        assertEquals("85.50" + cart.getString(R.string.riyalsNew), cart.netTotal.getText().toString());
        click(row(cart.recyclerView, 0).findViewById(R.id.removeItemButtonInCart));
        assertEquals(2, HomeFragment.seasonalProducts.get(0).quantity);
        assertEquals("57.00" + cart.getString(R.string.riyalsNew), cart.netTotal.getText().toString());
    }

    @Test
    public void aGuestsRemovedItemLeavesTheTotal() {
        // For a guest the cart lives only on the phone, so removing a row changes the list and
        // total with no backend round trip.
        addToCart(1010);
        addToCart(1001);
        CartActivity cart = openCart();
        // Row 1 is 1001, so after its removal only 1010 is left and the total is the single 28.50.
        click(row(cart.recyclerView, 1).findViewById(R.id.removeFromCart));
        assertEquals(1, HomeFragment.seasonalProducts.size());
        assertEquals("28.50" + cart.getString(R.string.riyalsNew), cart.netTotal.getText().toString());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void removingAnItemTellsTheBackend() throws Exception {
        // A signed-in user's removal goes through the backend, so the test waits for the list to
        // shrink before checking the toast and the backend's cart.
        signIn();
        addToCart(1001);
        addToCart(1002);
        // The backend keeps the cart as a map keyed by item id, and only its keys are compared.
        assertEquals(Set.of(1001L, 1002L), ((Map<Long, Integer>) signedInUser().get("cart")).keySet());
        CartActivity cart = openCart();
        click(row(cart.recyclerView, 0).findViewById(R.id.removeFromCart));
        waitFor(() -> HomeFragment.seasonalProducts.size() == 1);
        assertEquals(cart.getString(R.string.removedFromCart), ShadowToast.getTextOfLatestToast());
        assertEquals(Set.of(1002L), ((Map<Long, Integer>) signedInUser().get("cart")).keySet());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void savingForLaterMovesTheItemToTheSavedList() throws Exception {
        signIn();
        addToCart(1001);
        addToCart(1002);
        CartActivity cart = openCart();
        // Row 1 is 1002; saving it moves it from the cart list to the saved list,
        // newArrivalProducts.
        click(row(cart.recyclerView, 1).findViewById(R.id.saveForLaterButton));
        waitFor(() -> HomeFragment.newArrivalProducts.size() == 1);
        assertEquals(1002, HomeFragment.newArrivalProducts.get(0).sqlId);
        assertEquals(1, HomeFragment.seasonalProducts.size());
        assertEquals(View.VISIBLE, cart.saveHeaderView.getVisibility());
        assertEquals(Set.of(1002L), ((Map<Long, Integer>) signedInUser().get("saved")).keySet());
        // Nothing is started, so saving keeps the user on the cart screen.
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aSavedItemMovesBackOrIsRemoved() throws Exception {
        // Item 1009 is saved first and 1002 second, so the saved list holds 1009 at row 0, and
        // that row is moved back to the cart.
        signIn();
        addToCart(1001);
        addToCart(1002);
        addToCart(1009);
        CartActivity cart = openCart();
        click(row(cart.recyclerView, 2).findViewById(R.id.saveForLaterButton));
        waitFor(() -> HomeFragment.newArrivalProducts.size() == 1);
        click(row(cart.recyclerView, 1).findViewById(R.id.saveForLaterButton));
        waitFor(() -> HomeFragment.newArrivalProducts.size() == 2);
        // Moving back puts 1009 after 1001 in the cart, which is the order checked below; the
        // remaining saved row, 1002, is then removed outright.
        click(row(cart.saveForLaterRecyclerView, 0).findViewById(R.id.moveToCartButton));
        waitFor(() -> HomeFragment.newArrivalProducts.size() == 1);
        assertEquals(cart.getString(R.string.movedToCartMSG), ShadowToast.getTextOfLatestToast());
        click(row(cart.saveForLaterRecyclerView, 0).findViewById(R.id.removeFromSavedCart));
        waitFor(() -> HomeFragment.newArrivalProducts.isEmpty());
        assertEquals(List.of(1001L, 1009L), List.of(HomeFragment.seasonalProducts.get(0).sqlId, HomeFragment.seasonalProducts.get(1).sqlId));
        // The backend agrees with the phone: 1001 and 1009 in the cart and nothing saved.
        assertEquals(Set.of(1001L, 1009L), ((Map<Long, Integer>) signedInUser().get("cart")).keySet());
        assertTrue(((Map<Long, Integer>) signedInUser().get("saved")).isEmpty());
    }

    @Test
    public void aGuestsSavedItemAddedAgainIsNotDoubledWhenSavedOrMovedBack() {
        // A guest adds 1001 and saves it, then adds it again and saves it again; the saved list
        // still holds one entry.
        addToCart(1001);
        click(row(openCart().recyclerView, 0).findViewById(R.id.saveForLaterButton));
        addToCart(1001);
        click(row(openCart().recyclerView, 0).findViewById(R.id.saveForLaterButton));
        assertEquals(1, HomeFragment.newArrivalProducts.size());
        // With 1001 both in the cart and in the saved list, moving it back empties the saved list
        // and leaves a single cart row.
        addToCart(1001);
        click(row(openCart().saveForLaterRecyclerView, 0).findViewById(R.id.moveToCartButton));
        assertTrue(HomeFragment.newArrivalProducts.isEmpty());
        assertEquals(1, HomeFragment.seasonalProducts.size());
    }

    @Test
    public void tappingAnItemOpensItsPage() {
        addToCart(1007);
        CartActivity cart = openCart();
        // The tap on the name starts the detail screen with the Item as the itemModel extra, and
        // the cart finishes itself.
        click(row(cart.recyclerView, 0).findViewById(R.id.nameInCart));
        Intent page = shadowOf(cart).getNextStartedActivity();
        assertEquals(DetailedItemActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(1007, ((Item) page.getSerializableExtra("itemModel")).sqlId);
        assertTrue(cart.isFinishing());
    }

    @Test
    public void thePictureOfAnItemFromTheCartTheServerKeptCanBeTapped() throws Exception {
        String mobile = "5577" + (nextMobile++);
        // register returns the new user's id, used to put item 1007 in the backend cart before
        // login, so the cart only reaches the phone through the login.
        String id = register(mobile, "secret");
        // The request body is built by hand with the registered id, so the phone has made no add
        // of its own.
        call("https://api.example:8060/api/StoreApp/UpdateCart", "{\"ID_ITEM\":1007,\"ACTION\":1,\"ITEM_QTY\":1,\"ID_USER\":\"" + id + "\"}");
        logIn(mobile, "secret");
        CartActivity cart = openCart();
        click(row(cart.recyclerView, 0).findViewById(R.id.nameInCart));
        // The detail screen is built from the intent the cart started, with the item the server's
        // cart gave.
        DetailedItemActivity page = Robolectric.buildActivity(DetailedItemActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        waitFor(page.imgInCategory::isShown);
        click(page.imgInCategory);
        // Tapping the picture starts no other screen.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void wishlistSwipesRemoveOrMoveToTheCart() throws Exception {
        signIn();
        // Each tap on the wishlist button is followed by a wait until the wishlist list,
        // suggestedProducts, grows, since a signed-in user's add goes through the backend.
        for (long id : new long[]{1012, 1014}) {
            DetailedItemActivity page = itemPage(id);
            int before = HomeFragment.suggestedProducts.size();
            click(page.findViewById(R.id.wishListButton));
            waitFor(() -> HomeFragment.suggestedProducts.size() > before);
        }
        WishListUserActivity wishlist = Robolectric.buildActivity(WishListUserActivity.class).setup().get();
        // onSwiped is called directly with the laid-out row 0 holder, 1012, in place of a drag; a
        // left swipe removes it.
        wishlist.swipeCallback.onSwiped(laidOut(wishlist.recyclerView).findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        waitFor(() -> HomeFragment.suggestedProducts.size() == 1);
        assertEquals(wishlist.getString(R.string.itemRemoved), ShadowToast.getTextOfLatestToast());
        // After the removal row 0 is 1014, and a right swipe moves it to the cart, emptying the
        // wishlist.
        wishlist.swipeCallback.onSwiped(laidOut(wishlist.recyclerView).findViewHolderForAdapterPosition(0), ItemTouchHelper.RIGHT);
        waitFor(() -> HomeFragment.suggestedProducts.isEmpty());
        assertEquals(1014, HomeFragment.seasonalProducts.get(0).sqlId);
        assertTrue(((Set<Long>) signedInUser().get("wishlist")).isEmpty());
        assertEquals(Set.of(1014L), ((Map<Long, Integer>) signedInUser().get("cart")).keySet());
        // Moving the last item leaves the wishlist screen and starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(wishlist).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyCartAndWishlistScreensLeadBackToShopping() {
        // No item was added, so the menu's cart and wishlist entries lead to the empty-state
        // screens.
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        shadowOf(cart).clickMenuItem(R.id.action_cart);
        assertEquals(EmptyCartInProfileActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        shadowOf(cart).clickMenuItem(R.id.action_wishlist);
        assertEquals(EmptyWishListActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        EmptyCartInProfileActivity emptyCart = Robolectric.buildActivity(EmptyCartInProfileActivity.class).setup().get();
        // Each empty screen's addItems button starts MainActivity so the user can shop again.
        click(emptyCart.findViewById(R.id.addItems));
        assertEquals(MainActivity.class.getName(), shadowOf(emptyCart).getNextStartedActivity().getComponent().getClassName());
        EmptyWishListActivity emptyWishlist = Robolectric.buildActivity(EmptyWishListActivity.class).setup().get();
        click(emptyWishlist.findViewById(R.id.addItems));
        assertEquals(MainActivity.class.getName(), shadowOf(emptyWishlist).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkoutSendsUsersToTheirAddressesAndGuestsToTheContactForm() throws Exception {
        addToCart(1001);
        CartActivity guestCart = openCart();
        // A guest's checkout opens the contact form instead of the address list.
        click(guestCart.findViewById(R.id.checkout));
        assertEquals(GuestContactInfoActivity.class.getName(), shadowOf(guestCart).getNextStartedActivity().getComponent().getClassName());
        signIn();
        // A fresh cart screen is built after signIn, so checkout sees the signed-in state.
        CartActivity userCart = openCart();
        click(userCart.findViewById(R.id.checkout));
        assertEquals(AddressOfUserActivity.class.getName(), shadowOf(userCart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestContactDetailsRegisterTheGuestWithTheirAddress() {
        addToCart(1001);
        GuestContactInfoActivity guest = Robolectric.buildActivity(GuestContactInfoActivity.class).setup().get();
        guest.fullName.setText("Guest Buyer");
        guest.email.setText("guest@mail.example");
        guest.mobileNumber.setText("55779001");
        guest.landmark.setText("Near the park");
        guest.buildingNumber.setText("12");
        guest.zone.setText("40");
        guest.street.setText("800");
        // pickCity goes through the city picker, and the chosen area is written into selectedArea.
        pickCity(guest, guest.selectedArea, "Al Wakrah");
        assertEquals("Al Wakrah", guest.selectedArea.getText().toString());
        click(guest.findViewById(R.id.continueGuest));
        // Continue registers the guest with the backend first, so the next screen only starts
        // after that call returns.
        waitFor(() -> shadowOf(guest).peekNextStartedActivity() != null);
        Intent next = shadowOf(guest).getNextStartedActivity();
        assertEquals(AddressOfUserActivity.class.getName(), next.getComponent().getClassName());
        // The isGuest extra makes the address screen show the guest's address, and it hides the
        // add-address button.
        assertTrue(next.getBooleanExtra("isGuest", false));
        AddressOfUserActivity addresses = Robolectric.buildActivity(AddressOfUserActivity.class, next).setup().get();
        waitFor(() -> addresses.addresses.size() == 1);
        // The guest's address row carries the area in body and the mobile number in imageUrl.
        assertEquals("Al Wakrah", addresses.addresses.get(0).body);
        assertEquals("55779001", addresses.addresses.get(0).imageUrl);
        assertEquals(View.GONE, addresses.addNewAddress.getVisibility());
        click(addresses.continueAddress);
        OrderReviewActivity review = Robolectric.buildActivity(OrderReviewActivity.class, shadowOf(addresses).getNextStartedActivity()).setup().get();
        // As in review(), the review's shipping charges must load before the pay sheet can be
        // used.
        waitFor(() -> AppUtils.getPref(review, "standshippingCharges").matches("\\d+"));
        String reference = placeCashOrder(review);
        // The order is filed under the guest id the registration stored as the guestUserId
        // preference.
        assertEquals(AppUtils.getPref(review, "guestUserId"), order(reference).get("userId"));
        assertEquals(review.getString(R.string.confirmationMessage, "Guest Buyer", reference), message());
    }

    @Test
    public void orderReviewShowsShippingAndTotalsAndUploadsThePrescriptionWithTheOrder() throws Exception {
        signIn();
        addToCart(1001);
        addToCart(1006);
        // Item 1006 makes the prescription upload visible on the review.
        OrderReviewActivity review = review();
        assertEquals(View.VISIBLE, review.uploadPrescription.getVisibility());
        // Worked numbers: standard shipping 10 and express 25; a total of 53.50 with standard
        // shipping means a cart of 43.50, and express makes 43.50 + 25 = 68.50.
        assertEquals(review.getString(R.string.riyals) + "10", review.standshippingCharges.getText().toString());
        assertEquals(review.getString(R.string.riyals) + "25", review.expshippingCharges.getText().toString());
        assertEquals(review.getString(R.string.riyals) + "53.50", review.totalAmount.getText().toString());
        click(review.expButton);
        assertEquals(review.getString(R.string.riyals) + "68.50", review.totalAmount.getText().toString());
        // pick returns the file it fed to the upload slot, and the review keeps its path.
        File prescription = pick(review, review.uploadPrescription);
        assertEquals(View.VISIBLE, review.prescriptionImage.getVisibility());
        assertEquals(List.of(prescription.getPath()), review.prescriptionPaths);
        String reference = placeCashOrder(review);
        assertEquals(prescription.getName(), ((Map<?, ?>) order(reference).get("ORDER")).get("PRESCRIPTION"));
        assertTrue(new File(StandIns.ftpRoot(), "orders/" + reference + "/" + prescription.getName()).isFile());
    }

    @Test
    public void cashOnDeliveryPlacesTheOrder() throws Exception {
        String mobile = signIn();
        addToCart(1002);
        OrderReviewActivity review = review();
        // The notes typed here are sent with the order as ORDER_NOTES.
        review.orderNotes.setText("Leave at the door");
        String reference = placeCashOrder(review);
        assertEquals(review.getString(R.string.confirmationMessage, "Test User", reference), message());
        Map<?, ?> placed = (Map<?, ?>) order(reference).get("ORDER");
        assertEquals("POD", placed.get("PAYMENT"));
        assertEquals("Leave at the door", placed.get("ORDER_NOTES"));
        // The SMS is sent asynchronously after the order, so the test waits for one to the user's
        // mobile whose message contains the reference.
        waitFor(() -> StandIns.sms().stream().anyMatch(sms -> sms.get("MOBILENO").equals(mobile) && ((String) sms.get("MESSAGE")).contains(reference)));
        // Confirming the success dialog empties the cart and goes back to MainActivity.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        assertTrue(HomeFragment.seasonalProducts.isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anApprovedCardPaymentPlacesTheOrder() throws Exception {
        signIn();
        addToCart(1010);
        OrderReviewActivity review = review();
        StandIns.approveNextPayment();
        Intent page = payByCard(review, UnaryOperator.identity());
        waitFor(() -> !review.referenceNumber.isEmpty());
        // The reference the review shows is the one it put on the gateway page's intent as
        // referenceId.
        assertEquals(page.getStringExtra("referenceId"), review.referenceNumber);
        assertEquals(review.getString(R.string.confirmationMessage, "Test User", review.referenceNumber), message());
        assertEquals("PROCESSING", order(review.referenceNumber).get("status"));
        assertEquals("CARD", order(review.referenceNumber).get("payment"));
    }

    @Test
    public void insurancePaymentSendsTheInsurerAndFourDocuments() throws Exception {
        // The insurance form is started for a result from the pay sheet, and its answer goes back
        // to the review by hand.
        signIn();
        addToCart(1001);
        OrderReviewActivity review = review();
        proceed(review);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.insurancePayment));
        Intent insuranceForm = startedForResult(review, PayWithInsuranceActivity.class);
        PayWithInsuranceActivity form = Robolectric.buildActivity(PayWithInsuranceActivity.class, insuranceForm).setup().get();
        // Position 1 on the insurer list is GULF CARE, whose customer id 302 travels with the
        // order.
        chooseInsurer(form, 1);
        assertEquals("GULF CARE", form.selectInsurance.getText().toString());
        File qid = null;
        // The four slots are filled in this order, so qid holds the file picked for the last slot,
        // the QID.
        for (int slot : new int[]{R.id.uploadPrescription, R.id.uploadInsuranceCard, R.id.uploadClaimForm, R.id.uploadQID}) {
            qid = pick(form, form.findViewById(slot));
        }
        click(form.btnSubmit);
        shadowOf(review).receiveResult(insuranceForm, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // Handing the form's result back puts up the confirm dialog, and confirming places the
        // order.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        waitFor(() -> !review.referenceNumber.isEmpty() && !review.progressDialog.isShowing());
        Map<?, ?> placed = (Map<?, ?>) order(review.referenceNumber).get("ORDER");
        assertEquals("INSURANCE", placed.get("PAYMENT"));
        assertEquals(302L, ((Number) placed.get("ID_CUST")).longValue());
        assertEquals(qid.getName(), placed.get("QID"));
        // All four documents are stored in the order's folder.
        assertEquals(4, new File(StandIns.ftpRoot(), "orders/" + review.referenceNumber).list().length);
    }

    @Test
    public void myOrdersListTheUsersOrders() throws Exception {
        signIn();
        addToCart(1002);
        String reference = placeCashOrder(review());
        UserOrdersActivity orders = Robolectric.buildActivity(UserOrdersActivity.class).setup().get();
        // The list is ready once the progress bar is hidden and the one order has arrived.
        waitFor(() -> orders.progress_bar.getVisibility() == View.GONE && orders.orders.size() == 1);
        View row = row(orders.recyclerView, 0);
        assertEquals(reference, text(row, R.id.orderNumber));
        assertEquals("PROCESSING", text(row, R.id.status));
        assertEquals(orders.getString(R.string.riyals) + "22.00", text(row, R.id.grand_total));
        assertEquals(View.VISIBLE, row.findViewById(R.id.trackOrder).getVisibility());
        // The cancelled tab reloads the list, and a processing order does not appear there.
        click(orders.cancelled);
        waitFor(() -> orders.progress_bar.getVisibility() == View.GONE);
        assertTrue(orders.orders.isEmpty());

        // With the token run out, the list loads once a new token is in.
        AppUtils.savePref(orders, "tokenDate", "01/01/20 01:00:00 AM");
        // A new screen loads the list again, and with the token date written above it has to renew
        // the token before the orders come back.
        UserOrdersActivity renewed = Robolectric.buildActivity(UserOrdersActivity.class).setup().get();
        waitFor(() -> renewed.orders.size() == 1);
    }

    @Test
    public void trackingFromTheOrderListShowsItsStage() throws Exception {
        signIn();
        addToCart(1002);
        String reference = placeCashOrder(review());
        UserOrdersActivity orders = Robolectric.buildActivity(UserOrdersActivity.class).setup().get();
        waitFor(() -> orders.orders.size() == 1);
        // The track button on a row starts the status screen with the order's id and stage, and
        // the wait covers the request in between.
        click(row(orders.recyclerView, 0).findViewById(R.id.trackOrder));
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        Intent status = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals(reference, status.getStringExtra("orderId"));
        // The list showed this order as PROCESSING, while the status screen is started with
        // CONFIRMED.
        assertEquals("CONFIRMED", status.getStringExtra("status"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void trackingByNumberAndMobileShowsItsStage() throws Exception {
        String mobile = signIn();
        addToCart(1002);
        String reference = placeCashOrder(review());
        order(reference).put("status", "SHIPPED");
        TrackOrderActivity track = Robolectric.buildActivity(TrackOrderActivity.class).setup().get();
        // The tracking screen starts with the signed-in user's mobile filled in.
        assertEquals(mobile, track.mobileNumber.getText().toString());
        track.orderNumber.setText(reference);
        click(track.findViewById(R.id.trackOrderUser));
        waitFor(() -> shadowOf(track).peekNextStartedActivity() != null);
        Intent status = shadowOf(track).getNextStartedActivity();
        assertEquals(reference, status.getStringExtra("orderId"));
        assertEquals("SHIPPED", status.getStringExtra("status"));
        // After a successful lookup the order number field is cleared.
        assertEquals("", track.orderNumber.getText().toString());
    }

    @Test
    public void orderStatusMarksTheStagesReached() {
        // The status screen is built directly with the extras the list and the tracking screen
        // pass.
        OrderStatusActivity status = Robolectric.buildActivity(OrderStatusActivity.class,
                new Intent(context, OrderStatusActivity.class).putExtra("orderId", "100123").putExtra("status", "SHIPPED")).setup().get();
        assertEquals("100123", status.orderNumber.getText().toString());
        // For SHIPPED the first four stages get the ic_select background and the delivered stage
        // stays shape_remaining.
        assertEquals(List.of(R.drawable.ic_select, R.drawable.ic_select, R.drawable.ic_select, R.drawable.ic_select, R.drawable.shape_remaining),
                List.of(drawableOf(status.viewOrderPlaced), drawableOf(status.viewOrderConfirmed), drawableOf(status.viewOrderProcessed),
                        drawableOf(status.viewOrderShipped), drawableOf(status.viewOrderDelivered)));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void reviewTotalsApplyEachPromotionTypeAndShippingType() throws Exception {
        // Items 1009, 1004, 1007 and 1008 cover the promotion types; the variant wait makes sure
        // promotions are loaded before quantities change.
        appStart();
        signIn();
        for (long id : new long[]{1009, 1004, 1007, 1008}) addToCart(id);
        CartActivity cart = openCart();
        waitFor(() -> HomeFragment.seasonalProducts.stream().allMatch(item -> item.variant != null));
        // Row 0, 1009, goes to quantity 2, enough for one freebie; row 2 also gets one more.
        click(row(cart.recyclerView, 0).findViewById(R.id.addItemButtonInCart));
        click(row(cart.recyclerView, 2).findViewById(R.id.addItemButtonInCart));
        assertEquals("QUALIFIED FOR 1 FREEBIES", text(row(cart.recyclerView, 0), R.id.qualifiedFreebies));
        OrderReviewActivity review = review();
        String riyals = review.getString(R.string.riyals);
        // Worked numbers: 206.30 − 196.30 = 10 and 221.30 − 196.30 = 25, the standard and express
        // charges seen in the other review test.
        assertEquals(riyals + "196.30", review.cartTotalInOrder.getText().toString());
        assertEquals(riyals + "54.70", review.promotionAmount.getText().toString());
        assertEquals(riyals + "206.30", review.totalAmount.getText().toString());
        click(review.expButton);
        assertEquals(riyals + "221.30", review.totalAmount.getText().toString());
        Map<?, ?> placed = (Map<?, ?>) order(placeCashOrder(review)).get("ORDER");
        // Choosing express sends QUICK as the shipping type, and SUBTOTAL carries the express
        // total of 221.30.
        assertEquals("QUICK", placed.get("SHIPPING_TYPE"));
        assertEquals(221.30, ((Number) placed.get("SUBTOTAL")).doubleValue(), 0.001);
        assertEquals(54.70, ((Number) placed.get("PROMOTION")).doubleValue(), 0.001);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void quantityStopsAtStockLessReservedMaxOrderAndFreebies() {
        appStart();
        Map<Long, Long> stock = (Map<Long, Long>) StandIns.state().get("stock");
        // Stock is lowered to 5 for 1012 and 6 for 1009 before the cart loads, and restored in
        // finally.
        stock.put(1012L, 5L);
        stock.put(1009L, 6L);
        try {
            for (long id : new long[]{1006, 1012, 1009}) addToCart(id);
            CartActivity cart = openCart();
            waitFor(() -> HomeFragment.seasonalProducts.get(2).variant != null);
            // The plus on 1006 is refused with the max-order message, so its quantity stays 1.
            click(row(cart.recyclerView, 0).findViewById(R.id.addItemButtonInCart));
            assertEquals(cart.getString(R.string.stock_msg_max_order), ShadowToast.getTextOfLatestToast());
            // Three plus taps from 1 would make 4, but 1012 stops at 3 and the last tap shows the
            // stock message.
            for (int i = 0; i < 3; i++) click(row(cart.recyclerView, 1).findViewById(R.id.addItemButtonInCart));
            assertEquals(cart.getString(R.string.stock_msg), ShadowToast.getTextOfLatestToast());
            // 1009 also stops at 3 after three taps, with the stock message.
            for (int i = 0; i < 3; i++) click(row(cart.recyclerView, 2).findViewById(R.id.addItemButtonInCart));
            assertEquals(cart.getString(R.string.stock_msg), ShadowToast.getTextOfLatestToast());
            assertEquals(List.of(1, 3, 3), List.of(HomeFragment.seasonalProducts.get(0).quantity, HomeFragment.seasonalProducts.get(1).quantity, HomeFragment.seasonalProducts.get(2).quantity));
        } finally {
            // Both stock entries get back their usual values even if an assertion failed.
            stock.put(1012L, 45L);
            stock.put(1009L, 80L);
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theStockCheckCapsWhatIsNoLongerInStockWithItsFreebies() throws Exception {
        appStart();
        signIn();
        addToCart(1009);
        addToCart(1014);
        CartActivity cart = openCart();
        waitFor(() -> HomeFragment.seasonalProducts.get(0).variant != null);
        // Four plus taps take 1009 from 1 to 5 before the review opens.
        for (int i = 0; i < 4; i++) click(row(cart.recyclerView, 0).findViewById(R.id.addItemButtonInCart));
        OrderReviewActivity review = review();
        Map<Long, Long> stock = (Map<Long, Long>) StandIns.state().get("stock");
        // Stock drops only after the review is up, so only the stock check at proceed can see it.
        stock.put(1009L, 6L);
        stock.put(1014L, 2L);
        try {
            click(review.proceedCheckout);
            // Both items are flagged, and the out-of-stock dialog lists them.
            waitFor(() -> review.outOfStockItems.size() == 2);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog.findViewById(R.id.outofStockView));
            // Remove takes one item out of the cart and cuts the other down to 3.
            click(dialog.findViewById(R.id.remove));
            assertEquals(1, HomeFragment.seasonalProducts.size());
            assertEquals(3, HomeFragment.seasonalProducts.get(0).quantity);
            // With the cart adjusted, proceed reaches the payment sheet again.
            proceed(review);
        } finally {
            stock.put(1009L, 80L);
            stock.put(1014L, 70L);
        }
    }

    @Test
    public void aControlledMedicineWithoutPrescriptionCannotBePaidFor() throws Exception {
        signIn();
        // Item 1006 needs a prescription, and none is uploaded here.
        addToCart(1006);
        OrderReviewActivity review = review();
        // Each refusal closes the sheet, so proceed runs again before the card option is tried.
        proceed(review);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.payOnDelivery));
        assertEquals(review.getString(R.string.uploadCtrldMedicine), message());
        proceed(review);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cardPayment));
        assertEquals(review.getString(R.string.uploadCtrldMedicine), message());
    }

    @Test
    public void anUnpaidCardPaymentShowsTheFailureAndReportsIt() throws Exception {
        signIn();
        addToCart(1014);
        OrderReviewActivity review = review();
        // the gateway's page as it serves it: ?status=error
        Intent page = payByCard(review, UnaryOperator.identity());
        // The failure message shows, and the failure is reported to the backend asynchronously,
        // hence the wait for qpaY_STATUS.
        assertEquals(review.getString(R.string.paymentFailed), message());
        Map<String, Object> order = order(page.getStringExtra("referenceId"));
        waitFor(() -> "error".equals(order.get("qpaY_STATUS")));
        // Confirming the failure dialog lets the review start a second payment.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // the page comes back on the success address, but the gateway has the payment unpaid
        Intent again = payByCard(review, url -> url.replace("?status=error", "?status=success&transactionId=" + url.substring(url.indexOf("/pay/") + 5, url.indexOf('?'))));
        assertEquals(review.getString(R.string.paymentFailed), message());
        Map<String, Object> retried = order(again.getStringExtra("referenceId"));
        // The gateway still has the payment unpaid, so the failure is reported again and the order
        // stays PENDING.
        waitFor(() -> "error".equals(retried.get("qpaY_STATUS")));
        assertEquals("PENDING", retried.get("status"));
    }

    @Test
    public void insuranceNeedsTheInsurerAndAllFourDocuments() throws Exception {
        // A form built without an intent is enough to test its checks.
        PayWithInsuranceActivity form = Robolectric.buildActivity(PayWithInsuranceActivity.class).setup().get();
        // Submitting with no insurer shows insuranceMsg.
        click(form.btnSubmit);
        assertEquals(form.getString(R.string.insuranceMsg), message());
        chooseInsurer(form, 1);
        for (int slot : new int[]{R.id.uploadPrescription, R.id.uploadInsuranceCard, R.id.uploadClaimForm}) {
            pick(form, form.findViewById(slot));
        }
        click(form.btnSubmit);
        // With three documents the form asks for the missing one and stays open.
        assertEquals(form.getString(R.string.requiredPresc), message());
        assertFalse(form.isFinishing());
        pick(form, form.findViewById(R.id.uploadQID));
        click(form.btnSubmit);
        assertTrue(form.isFinishing());
        // With all four the form finishes, returning the insurer's cust_id and the four image
        // paths.
        assertEquals(302L, shadowOf(form).getResultIntent().getSerializableExtra("cust_id"));
        assertEquals(4, ((List<?>) shadowOf(form).getResultIntent().getSerializableExtra("imagePaths")).size());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theOrderTabsGroupTheSixStatuses() throws Exception {
        signIn();
        String userId = AppUtils.getPref(context, "userId");
        // The address id comes from the backend's address list, whose first entry is the signed-in
        // user's address.
        long address = new JSONArray(call("https://api.example:8060/api/ShopApp/GetUserAddresses/" + userId, null)).getJSONObject(0).getLong("id");
        for (String status : new String[]{"PROCESSING", "PREPARING FOR SHIPMENT", "SHIPPED", "DELIVERED", "RETURNED", "CANCELLED"}) {
            // Each order is submitted straight to the backend, bypassing the cart, then given one
            // of the six statuses.
            String reference = new JSONObject(call("https://api.pharmacy.example:8060/api/PharmacyApp/SubmitOrder", "{\"ID\":\"" + userId
                    + "\",\"ORDER\":{\"ID_ADDRESS\":" + address + ",\"PAYMENT\":\"POD\",\"SUBTOTAL\":18.5,\"SHIPPING\":10,\"CART_TOTAL\":8.5},\"CART\":[{\"ID_ITEM\":1001,\"ITEM_QTY\":1}]}")).getString("reF_NO");
            order(reference).put("status", status);
        }
        UserOrdersActivity orders = Robolectric.buildActivity(UserOrdersActivity.class).setup().get();
        // The default tab shows all six orders.
        waitFor(() -> orders.orders.size() == 6);
        click(orders.cancelled);
        waitFor(() -> orders.orders.size() == 1);
        assertEquals("CANCELLED", orders.orders.get(0).status);
        // A cancelled order's row hides the track button.
        assertEquals(View.GONE, row(orders.recyclerView, 0).findViewById(R.id.trackOrder).getVisibility());
        click(orders.returned);
        waitFor(() -> orders.orders.size() == 1 && orders.orders.get(0).status.equals("RETURNED"));
        // The processing tab shows all six orders again.
        click(orders.processing);
        waitFor(() -> orders.orders.size() == 6);
    }

    @Test
    public void trackingAnswersUnknownCancelledAndOldOrders() throws Exception {
        String mobile = signIn();
        addToCart(1002);
        String reference = placeCashOrder(review());
        TrackOrderActivity track = Robolectric.buildActivity(TrackOrderActivity.class).setup().get();
        // An order number the backend does not know gives the no-matching-orders message; the wait
        // asks for a dialog as well as for its message.
        track.orderNumber.setText("999999");
        click(track.findViewById(R.id.trackOrderUser));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && message().equals(track.getString(R.string.noMatchingOrders)));
        // A cancelled order gives the order-cancelled message instead of the status screen.
        order(reference).put("status", "CANCELLED");
        track.orderNumber.setText(reference);
        click(track.findViewById(R.id.trackOrderUser));
        waitFor(() -> message().equals(track.getString(R.string.orderCancelled)));
        order(reference).put("status", "PROCESSING");
        // An old creation date on a processing order still opens the status screen with
        // PROCESSING.
        order(reference).put("createdttm", "2020-01-01T10:00:00.000");
        track.orderNumber.setText(reference);
        track.mobileNumber.setText(mobile);
        click(track.findViewById(R.id.trackOrderUser));
        waitFor(() -> shadowOf(track).peekNextStartedActivity() != null);
        assertEquals("PROCESSING", shadowOf(track).getNextStartedActivity().getStringExtra("status"));
    }
}
