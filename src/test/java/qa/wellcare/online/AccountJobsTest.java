/*
 * Drives the app's account screens through Robolectric and checks the results in the backend state
 * that StandIns keeps, such as users, addresses, orders and the SMS log. Each test builds real
 * activities, sets views and clicks them through the JobTesting helpers, then waits with waitFor
 * for the app's asynchronous replies before asserting. Test users come from registerUser or
 * signedIn, which derive the password from the mobile's last two digits, so later logins and
 * password dialogs can rebuild it. OTP codes are read back from the SMS log with otpSentTo, and
 * address rows are filtered from StandIns state with addresses.
 */
package qa.wellcare.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qa.wellcare.online.JobTesting.appStart;
import static qa.wellcare.online.JobTesting.call;
import static qa.wellcare.online.JobTesting.click;
import static qa.wellcare.online.JobTesting.itemPage;
import static qa.wellcare.online.JobTesting.logIn;
import static qa.wellcare.online.JobTesting.message;
import static qa.wellcare.online.JobTesting.pickCity;
import static qa.wellcare.online.JobTesting.register;
import static qa.wellcare.online.JobTesting.requests;
import static qa.wellcare.online.JobTesting.tap;
import static qa.wellcare.online.JobTesting.text;
import static qa.wellcare.online.JobTesting.type;
import static qa.wellcare.online.JobTesting.user;
import static qa.wellcare.online.JobTesting.waitFor;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.format.TokenManager;
import app.model.Banner;
import app.model.Section;
import app.utils.AppUtils;
import qa.wellcare.online.fragments.HomeFragment;
import stubs.StandIns;

/** The account jobs, the registration form's validation and the zones query, each from its screen against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Called before every test, so each test finds StandIns running before it builds any activity
     * that talks to the backend.
     */
    @Before
    public void startStandIns() throws Exception {
        StandIns.start();
    }

    /** Every request the job made to the backend went over TLS, none in the clear. */
    @After
    public void nothingWentInTheClear() {
        assertEquals(0, requests("http://"));
    }

    // ---- pick a city from the Firestore zones

    @Test
    public void cityScreenListsTheSeededZonesSortedAndReturnsThePickedOne() {
        // setup() takes the activity through create, start and resume, which is what issues the
        // zones query. The list fills later, hence the wait that follows.
        CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
        // Waiting for exactly five rows keeps the loop below from reading a list that is only
        // partly bound.
        waitFor(() -> city.recyclerView.getChildCount() == 5);
        List<String> shown = new ArrayList<>();
        // Children are read in layout order, so the list holds what the user sees from top to
        // bottom.
        for (int i = 0; i < city.recyclerView.getChildCount(); i++) shown.add(text(city.recyclerView.getChildAt(i), R.id.cityName));
        assertEquals(List.of("Al Khor", "Al Rayyan", "Al Wakrah", "Doha", "Lusail"), shown);

        // Index 3 is "Doha" in the order asserted above: Al Khor 0, Al Rayyan 1, Al Wakrah 2, Doha
        // 3.
        tap(city.recyclerView, 3);
        assertEquals(View.VISIBLE, city.recyclerView.getChildAt(3).findViewById(R.id.selected).getVisibility());
        // Done only returns a result once a row is marked, so the tap above must come first.
        click(city.done);
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        Section picked = (Section) shadowOf(city).getResultIntent().getSerializableExtra("city");
        assertEquals("Doha", picked.title);
        // Doha sits at position 3 but carries sqlId 1, so the result carries the zone's id rather
        // than its row index.
        assertEquals(1, picked.sqlId);
    }

    // ---- register with an SMS OTP, as a loyalty member

    @Test
    public void registerAsAMemberWithTheSmsOtp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.register));
        // The intent LoginActivity started is passed on, so RegistrationActivity sees the same
        // extras it would get in the app.
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Mobile "77310002" gives the password and confirmation "secret02", since substring(6)
        // keeps the last two digits.
        fillRegistration(registration, "77310002", "Mona Member");
        pickCity(registration, registration.selectCity, "Al Wakrah");
        // Ticking the member box reveals the QID and date-of-birth fields, which are hidden for a
        // plain registration.
        registration.purpleCheck.performClick();
        assertEquals(View.VISIBLE, registration.purpleLayout.getVisibility());
        registration.QID.setText("28763400002");
        click(registration.findViewById(R.id.date_picker));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is May, and the field shows it as month/day/year:
        // "05/17/1990".
        picker.updateDate(1990, 4, 17);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("05/17/1990", registration.DOB.getText().toString());

        // Register sends the OTP SMS and opens the code dialog, and both arrive asynchronously.
        click(registration.findViewById(R.id.register));
        Dialog otpDialog = waitForDialog(R.id.otp_view);
        ((TextView) otpDialog.findViewById(R.id.otp_view)).setText(otpSentTo("77310002"));
        // The code typed into the dialog just before this was read from the SMS log, so it equals
        // the one the backend was asked to send.
        click(otpDialog.findViewById(R.id.confirm));
        Dialog success = waitForDialog(R.id.message);
        assertEquals(registration.getString(R.string.registrationSuccess), text(success.getWindow().getDecorView(), R.id.message));
        click(success.findViewById(R.id.confirm));

        // Confirming the success dialog opens MainActivity with the flag that sends it on to the
        // profile.
        Intent main = shadowOf(registration).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("shouldNavigateToProfile", false));
        // The userId pref now holds the backend's id for the new user, and user() looks up that
        // stored record.
        Map<String, Object> user = user(AppUtils.getPref(registration, "userId"));
        assertEquals("Mona Member", user.get("fullname"));
        assertEquals("28763400002", user.get("idno"));
        assertEquals("05/17/1990", user.get("dob"));
        // The address keys keep the backend's mixed casing ("citY_NM"), so lookups must use it
        // exactly.
        assertEquals("Al Wakrah", addresses(AppUtils.getPref(registration, "userId")).get(0).get("citY_NM"));
    }

    // ---- the registration form's rules, in the order the screen checks them (the validator marks the empty name)

    @Test
    public void registrationRulesEachStopTheFormAndSendNothing() {
        // No intent is given here, which shows the form does not need one from LoginActivity.
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        fillRegistration(registration, "77310003", "");
        // "/" matches every request path, so this count covers all traffic and must not change
        // while the rules reject the form.
        int before = requests("/");
        click(registration.findViewById(R.id.register));
        // The empty name shows as an error on the field itself, not in a dialog. String.valueOf
        // turns a missing error into "null", so the comparison fails plainly instead of throwing.
        assertEquals(registration.getString(R.string.enterName), String.valueOf(registration.fullName.getError()));
        // The email is left unmarked, so the check stops at the first failing field.
        assertNull(registration.email.getError());
        registration.fullName.setText("Rule Tester");
        // Five characters is rejected, while the six-character "123456" passes the length rule
        // below and only then meets the match rule.
        registration.password.setText("12345");
        registration.confirmpassword.setText("12345");
        assertRegisterShows(registration, R.string.passwordValid);
        registration.password.setText("123456");
        assertRegisterShows(registration, R.string.passwordNotMatch);
        registration.confirmpassword.setText("123456");
        // Both passwords are valid and equal now, so the next rule to fail is the empty city.
        assertRegisterShows(registration, R.string.cityMsg);
        registration.selectCity.setText("Doha");
        // Seven digits is rejected as a phone number, and the eight-digit "77310003" passes.
        registration.mobileNumber.setText("7731000");
        assertRegisterShows(registration, R.string.validPhone);
        registration.mobileNumber.setText("77310003");
        registration.acceptTerms.setChecked(false);
        assertRegisterShows(registration, R.string.acceptTerms);
        registration.acceptTerms.setChecked(true);
        // The QID is checked only when the member box is ticked. Here seven digits fail, while the
        // eleven-digit QIDs in the other tests pass.
        registration.purpleCheck.setChecked(true);
        registration.QID.setText("2876340");
        assertRegisterShows(registration, R.string.validQID);
        // None of the rejected submissions reached the backend, so every rule is checked in the
        // app.
        assertEquals(before, requests("/"));
    }

    @Test
    public void aWrongOrShortOtpRegistersNobody() {
        // Counted before the form is built, so any registration call made during this test would
        // raise the number.
        int registrations = requests("/api/App/Registration");
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        fillRegistration(registration, "77310004", "Otto Wrong");
        pickCity(registration, registration.selectCity, "Doha");
        click(registration.findViewById(R.id.register));
        Dialog otpDialog = waitForDialog(R.id.otp_view);
        // Reading the sent code waits until the SMS exists, and it also gives a value to avoid
        // below.
        String sent = otpSentTo("77310004");
        ((TextView) otpDialog.findViewById(R.id.otp_view)).setText("123");
        // A three-digit code is rejected as invalid before any comparison with the sent code.
        click(otpDialog.findViewById(R.id.confirm));
        assertEquals(registration.getString(R.string.validOTP), message());
        ((TextView) otpDialog.findViewById(R.id.otp_view)).setText(sent.equals("00000") ? "11111" : "00000");
        // The code typed just before is five digits but never the sent one: "11111" when the SMS
        // carried "00000", otherwise "00000".
        click(otpDialog.findViewById(R.id.confirm));
        assertEquals(registration.getString(R.string.registrationFailed), message());
        // No numeric id was saved, so the app still treats the user as unregistered.
        assertFalse(AppUtils.getPref(registration, "userId").matches("\\d+"));
        // The wrong code is caught in the app, so the registration endpoint is never called.
        assertEquals(registrations, requests("/api/App/Registration"));
    }

    // ---- membership type and QID check

    @Test
    public void theQidCheckTellsAMemberAndSendsAnyoneElseToRegistration() throws Exception {
        // Passing a QID registers this user as a member, so that QID will be found by the check
        // below.
        registerUser("77310005", "Old Member", "28763400005");
        RegisterUserActivity choose = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();
        // Choosing a new member stores membership "2" and swaps the password field for the QID
        // field.
        click(choose.findViewById(R.id.newMember));
        assertEquals("2", AppUtils.getPref(choose, "membership"));
        assertEquals(View.VISIBLE, choose.qID.getVisibility());
        assertEquals(View.GONE, choose.password.getVisibility());
        // A seven-digit QID is rejected locally with a dialog, before any lookup.
        choose.qID.setText("2876340");
        click(choose.findViewById(R.id.continueRegister));
        assertEquals(choose.getString(R.string.validQID), message());
        // Each dialog is dismissed before the next attempt, so message() reads the new dialog and
        // not the old one.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        choose.qID.setText("28763400005");
        click(choose.findViewById(R.id.continueRegister));
        // The known QID needs a backend reply, so the test waits for the memberExists message
        // instead of asserting at once.
        waitFor(() -> choose.getString(R.string.memberExists).equals(message()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        choose.qID.setText("28763499999");
        click(choose.findViewById(R.id.continueRegister));
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity on the
        // next line still returns it.
        waitFor(() -> shadowOf(choose).peekNextStartedActivity() != null);
        assertEquals(RegistrationActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        // An unknown QID both opens registration and toasts memberNotExists.
        assertEquals(choose.getString(R.string.memberNotExists), ShadowToast.getTextOfLatestToast());
    }

    // ---- log in, merging the guest cart, loading the wishlist and the loyalty points

    @Test
    public void loginMergesTheGuestCartAndLoadsWishlistAndPoints() throws Exception {
        String id = registerUser("77310006", "Lina Login", "28763400006");
        // Posted for the user before login. After login, item 1003 shows up in the saved wishlist
        // pref and as the only suggested product.
        call("https://api.example:8060/api/StoreApp/UpdateCart", "{\"ID_ITEM\":1003,\"ACTION\":5,\"ID_USER\":\"" + id + "\"}");
        // A delivered order with subtotal 120 leads the login to store "120" as the purplePoints
        // pref.
        deliveredOrder(id, 120);
        DetailedItemActivity guestCart = itemPage(1001);
        // One press of addItemButton before addToCart puts item 1001 into the guest cart. After
        // login the user's cart holds 2 of it.
        click(guestCart.addItemButton);
        click(guestCart.addToCart);

        // logIn returns the intent the login screen started next, which for a valid login opens
        // the profile.
        Intent profile = logIn("77310006", "secret06");

        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The guest's prefs now carry the backend id, so one Context sees the signed-in user.
        assertEquals(id, AppUtils.getPref(guestCart, "userId"));
        assertEquals("120", AppUtils.getPref(guestCart, "purplePoints"));
        // The cart's keys are Long, so the lookup uses 1001L. An Integer key would miss.
        assertEquals(2, ((Map<?, ?>) user(id).get("cart")).get(1001L));
        // seasonalProducts is a static list on HomeFragment, filled by the login even though no
        // home screen is shown.
        assertEquals(1, HomeFragment.seasonalProducts.size());
        // Compared in lower case, so only the letters must match, not their casing.
        assertEquals("Paracetamol 500mg Tablets".toLowerCase(), HomeFragment.seasonalProducts.get(0).description.toLowerCase());
        // The suggested products come in after login returns, hence the wait.
        waitFor(() -> HomeFragment.suggestedProducts.size() == 1);
        assertEquals(1003, HomeFragment.suggestedProducts.get(0).sqlId);
        assertTrue("the wishlist is kept for the next start", AppUtils.getPref(guestCart, "wishlistObj").contains("\"sqlId\":1003"));
    }

    @Test
    public void aWrongPasswordShowsInvalid() throws Exception {
        // With no QID this user is a plain registration, and its real password is "secret07".
        registerUser("77310007", "Will Wrong", null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mobileNumber.setText("77310007");
        login.password.setText("wrong77");
        click(login.findViewById(R.id.signInUser));
        // The invalid message follows a backend reply, so the test waits for it.
        waitFor(() -> login.getString(R.string.invalid).equals(message()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // "ND" is the userId a guest keeps, so a failed login saves no id.
        assertEquals("ND", AppUtils.getPref(login, "userId"));
    }

    // ---- reset a forgotten password with an SMS OTP

    @Test
    public void resetAForgottenPasswordWithTheSmsOtp() throws Exception {
        String id = registerUser("77310008", "Fay Forgot", null);
        // Runs the app's start before the screen is built, as the other tests that open
        // ForgotPasswordActivity do.
        appStart();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.forgotPassword));
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(forgot.mobileNumberInDialog, "77310008");
        // The Done action on the keyboard submits the number, and no button is involved.
        forgot.mobileNumberInDialog.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // expectedOtp gets its five digits only once the backend has answered, and the
        // new-password fields stay hidden until the code is verified.
        waitFor(() -> forgot.expectedOtp.length() == 5);
        assertFalse(forgot.password.isShown());
        type(forgot.otpText, otpSentTo("77310008"));
        click(forgot.findViewById(R.id.verifyOTP));
        // Verifying the code hides its field and moves the screen on to the password fields.
        assertFalse(forgot.otpText.isShown());
        type(forgot.password, "newpass8");
        type(forgot.confirmpassword, "newpass8");
        click(forgot.findViewById(R.id.resetPassword));
        waitFor(() -> forgot.getString(R.string.passwordReset).equals(message()));
        // The stored password changes only after the reset call succeeds, which the message waited
        // for above shows.
        assertEquals("newpass8", user(id).get("password"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // Confirming the success dialog finishes the screen, which returns the user to wherever it
        // was opened from.
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void anExpiredTokenIsRenewedBeforeTheOtpIsSent() throws Exception {
        String id = registerUser("77310017", "Rene Renew", null);
        appStart();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, new Intent().putExtra("isFromLogin", true)).setup().get();
        // In the dd/MM/yy hh:mm:ss a form the app reads, this date is long past, so the saved
        // token counts as expired.
        AppUtils.savePref(forgot, "tokenDate", "01/01/20 01:00:00 AM");
        type(forgot.mobileNumberInDialog, "77310017");
        forgot.mobileNumberInDialog.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> forgot.expectedOtp.length() == 5);
        // The OTP still arrives and matches, so the token was renewed before the SMS request was
        // made.
        assertEquals(forgot.expectedOtp, otpSentTo("77310017"));
        // "secret17" comes from mobile 77310017, so the password is untouched by merely requesting
        // a code.
        assertEquals("secret17", user(id).get("password"));
    }

    @Test
    public void anUnknownMobileIsNotFound() throws Exception {
        appStart();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, new Intent().putExtra("isFromLogin", true)).setup().get();
        forgot.mobileNumberInDialog.setText("77319999");
        // The same Done action as the reset flow, but for a number no user has.
        forgot.mobileNumberInDialog.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> forgot.getString(R.string.notFoundUsers).equals(message()));
        // An unknown number gets no SMS at all, not just an error message.
        assertEquals(0, countSmsTo("77319999"));
    }

    // ---- view the profile

    @Test
    public void theProfileShowsTheSignedInUser() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, signedIn("77310009", "Paula Profile")).setup().get();
        assertEquals("Paula Profile", profile.userName.getText().toString());
        // The initial shown is the first letter of the full name, here "P" from "Paula Profile".
        assertEquals("P", profile.userFirstLetter.getText().toString());
        // The mobile is shown behind the number_prefix string, not bare.
        assertEquals(profile.getString(R.string.number_prefix) + "77310009", profile.userMobile.getText().toString());
        assertEquals("77310009@mail.example", profile.userEmail.getText().toString());
        // A freshly signed-in user has an empty cart, so the badge is hidden.
        assertEquals(View.GONE, profile.cartBadge.getVisibility());
    }

    // ---- log out keeps only the app token

    @Test
    public void logOutKeepsOnlyTheToken() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, signedIn("77310010", "Omar Out")).setup().get();
        String token = AppUtils.getPref(profile, "wellCareAppToken");
        click(profile.findViewById(R.id.logOut));
        assertEquals(MainActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertTrue(profile.isFinishing());
        // Only the token and its date survive in the prefs file, so every user value, the userId
        // included, is removed.
        assertEquals(Set.of("wellCareAppToken", "tokenDate"), profile.getSharedPreferences("qa.wellcare.online", Context.MODE_PRIVATE).getAll().keySet());
        assertEquals(token, AppUtils.getPref(profile, "wellCareAppToken"));
        // The kept token is still valid, so the next start need not authenticate again.
        assertTrue(TokenManager.isTokenValid(profile));
    }

    // ---- edit name, mobile and email, confirmed by the password

    @Test
    public void editPersonalInfoConfirmedByThePassword() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, signedIn("77310011", "Eddy Edit")).setup().get();
        // The edit screen is opened from the profile, so it receives the profile's intent.
        click(profile.findViewById(R.id.action_edit));
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        assertEquals("Eddy Edit", edit.userNameEdit.getText().toString());
        assertEquals("77310011", edit.userMobileEdit.getText().toString());
        edit.userNameEdit.setText("Edward Edit");
        edit.userMobileEdit.setText("77310111");
        edit.userEmailEdit.setText("edward@mail.example");
        click(edit.findViewById(R.id.editDetails));
        // Saving asks for the password in a dialog before anything is sent.
        Dialog confirm = waitForDialog(R.id.submit);
        ((TextView) confirm.findViewById(R.id.password)).setText("secret11");
        click(confirm.findViewById(R.id.submit));
        // The success message follows the backend reply, so the test waits for it.
        waitFor(() -> edit.getString(R.string.personalInfo).equals(message()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        assertEquals(ProfileActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> user = user(AppUtils.getPref(edit, "userId"));
        assertEquals("Edward Edit", user.get("fullname"));
        assertEquals("77310111", user.get("mobileno"));
        assertEquals("edward@mail.example", user.get("emailid"));
        // The prefs are updated along with the backend, so screens reading prefs show the new name
        // and mobile.
        assertEquals("Edward Edit", AppUtils.getPref(edit, "fullName"));
        assertEquals("77310111", AppUtils.getPref(edit, "mobileno"));
    }

    // ---- set a profile picture

    @Test
    public void aPickedPictureBecomesTheProfilePicture() throws Exception {
        // Kept so a profile can be built later with the same intent the login produced.
        Intent signedIn = signedIn("77310012", "Pia Picture");
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        click(edit.findViewById(R.id.profilePic));
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        // The picker is started for a result with request code 2404, and the result below must use
        // the same intent to be delivered.
        assertEquals(2404, picker.requestCode);
        // A real temporary file is created, so the returned path points at an existing file.
        File picture = File.createTempFile("picked", ".png");
        // The picked file's path travels in the "extra.file_path" extra, and the app saves it as
        // the userImage pref.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("extra.file_path", picture.getPath()));
        assertEquals(picture.getPath(), AppUtils.getPref(edit, "userImage"));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, signedIn).setup().get();
        // A later profile finds the pref and shows the picture.
        assertEquals(View.VISIBLE, profile.profilePic.getVisibility());
    }

    // ---- choose the delivery address

    @Test
    public void chooseADeliveryAddressForTheOrder() throws Exception {
        signedIn("77310013", "Cora Choose");
        // signedIn returns the profile intent, so the new id is read from the prefs it left
        // behind.
        String id = AppUtils.getPref(RuntimeEnvironment.getApplication(), "userId");
        // Area "4" is the zone that the chosen address later reports as "Lusail".
        addAddress(id, "Cora at work", "77310099", "4", "Marina Tower");
        AddressOfUserActivity choose = Robolectric.buildActivity(AddressOfUserActivity.class).setup().get();
        // Two rows appear: the address made at registration, then the one added here.
        waitFor(() -> choose.recyclerView.getChildCount() == 2);
        assertEquals("Marina Tower", text(choose.recyclerView.getChildAt(1), R.id.userLandmark));
        click(choose.continueAddress);
        // Continuing with nothing selected only shows a message and starts no screen.
        assertEquals(choose.getString(R.string.selectAddress), message());
        assertNull(shadowOf(choose).getNextStartedActivity());
        tap(choose.recyclerView, 1);
        // Selecting row 1 marks it and clears the mark on row 0, so only one address is chosen at
        // a time.
        assertEquals(View.VISIBLE, choose.recyclerView.getChildAt(1).findViewById(R.id.selectAddress).getVisibility());
        assertEquals(View.GONE, choose.recyclerView.getChildAt(0).findViewById(R.id.selectAddress).getVisibility());
        click(choose.continueAddress);
        Intent review = shadowOf(choose).getNextStartedActivity();
        assertEquals(OrderReviewActivity.class.getName(), review.getComponent().getClassName());
        // The chosen address travels as a Banner, with the name in title and the area's name in
        // body.
        Banner chosen = (Banner) review.getSerializableExtra("addressModel");
        assertEquals("Lusail", chosen.body);
        assertEquals("Cora at work", chosen.title);
        // The extra defaults to true here, so false shows the screen set it explicitly for a
        // signed-in user.
        assertFalse(review.getBooleanExtra("isGuest", true));
    }

    // ---- add an address

    @Test
    public void addANewAddressAtCheckout() throws Exception {
        signedIn("77310014", "Adam Add");
        AddressOfUserActivity choose = Robolectric.buildActivity(AddressOfUserActivity.class).setup().get();
        // A new user already has the one address saved at registration.
        waitFor(() -> choose.recyclerView.getChildCount() == 1);
        click(choose.addNewAddress);
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        // The add screen is prefilled with the signed-in user's name and mobile.
        assertEquals("Adam Add", add.fullName.getText().toString());
        assertEquals("77310014", add.mobileNumber.getText().toString());
        add.landmark.setText("Pearl Tower");
        pickCity(add, add.selectCity, "Al Khor");
        // Choosing the office type makes the stored addresS_TYPE "2".
        add.office.performClick();
        add.zone.setText("70");
        add.street.setText("12");
        add.building.setText("5");
        click(add.addAddress);
        // The save returns to the list only after the backend replies.
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals(AddressOfUserActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        assertEquals(add.getString(R.string.newAddressMSg), ShadowToast.getTextOfLatestToast());
        // Index 1 is taken as the new address, the one after the registration's address.
        Map<String, Object> added = addresses(AppUtils.getPref(add, "userId")).get(1);
        assertEquals("Pearl Tower", added.get("landmark"));
        assertEquals("Al Khor", added.get("citY_NM"));
        assertEquals("2", added.get("addresS_TYPE"));
        // The zone is stored as a number, so "70" typed in the form compares as 70L.
        assertEquals(70L, added.get("zonE_NO"));
    }

    // ---- list saved addresses, edit one

    @Test
    public void savedAddressesAreListedAndOneIsEdited() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, signedIn("77310015", "Sara Saved")).setup().get();
        String id = AppUtils.getPref(profile, "userId");
        // Area "2" is the zone that the list later shows as "Al Wakrah".
        addAddress(id, "Sara's mother", "77310098", "2", "Old Souq");
        click(profile.findViewById(R.id.myAddress));
        SavedAddressActivity saved = Robolectric.buildActivity(SavedAddressActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        waitFor(() -> saved.recyclerView.getChildCount() == 2);
        View row = saved.recyclerView.getChildAt(1);
        assertEquals("Sara's mother", text(row, R.id.userName));
        assertEquals(saved.getString(R.string.number_prefix) + "77310098", text(row, R.id.mobileNumber));
        assertEquals("Al Wakrah", text(row, R.id.userArea));
        assertEquals("Old Souq", text(row, R.id.userLandmark));

        // A right swipe on a row opens that address for editing instead of deleting it.
        saved.swipeCallback.onSwiped(saved.recyclerView.getChildViewHolder(row), ItemTouchHelper.RIGHT);
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(saved).getNextStartedActivity()).setup().get();
        assertEquals("Sara's mother", edit.fullName.getText().toString());
        assertEquals("77310098", edit.mobileNumber.getText().toString());
        // In edit mode the screen shows the update button rather than the add button.
        assertEquals(View.VISIBLE, edit.updateAddress.getVisibility());
        edit.landmark.setText("New Souq");
        click(edit.updateAddress);
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals(SavedAddressActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertEquals(edit.getString(R.string.updateAddressMSg), ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> stored = addresses(id);
        // Updating keeps the count at two, so the address is changed in place and not added again.
        assertEquals(2, stored.size());
        assertEquals("New Souq", stored.get(1).get("landmark"));
        assertEquals("Sara's mother", stored.get(1).get("fullname"));
        // The area sent as "2" is stored as the number 2L.
        assertEquals(2L, stored.get(1).get("area"));
    }

    // ---- delete an address

    @Test
    public void swipingAnAddressLeftDeletesIt() throws Exception {
        signedIn("77310016", "Dina Delete");
        String id = AppUtils.getPref(RuntimeEnvironment.getApplication(), "userId");
        addAddress(id, "Dina's office", "77310097", "3", "Tower 7");
        SavedAddressActivity saved = Robolectric.buildActivity(SavedAddressActivity.class).setup().get();
        waitFor(() -> saved.recyclerView.getChildCount() == 2);
        // A left swipe on row 0 deletes the registration's address and leaves the one added here.
        saved.swipeCallback.onSwiped(saved.recyclerView.getChildViewHolder(saved.recyclerView.getChildAt(0)), ItemTouchHelper.LEFT);
        // The delete is confirmed by the backend, so the test waits until the stored count drops.
        waitFor(() -> addresses(id).size() == 1);
        assertEquals("Tower 7", addresses(id).get(0).get("landmark"));
        assertEquals(1, saved.addresses.size());
        // The list keeps each address's landmark in linkUrl.
        assertEquals("Tower 7", saved.addresses.get(0).linkUrl);
    }

    // ---- helpers

    /** A user registered with the backend and signed in through LoginActivity; returns the intent that opens the profile. */
    private static Intent signedIn(String mobile, String name) throws Exception {
        // No QID, so the user is a plain registration.
        registerUser(mobile, name, null);
        // "secret" plus the mobile's last two digits, the same password registerUser set.
        Intent profile = logIn(mobile, "secret" + mobile.substring(6));
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        return profile;
    }

    /** Registers a user (a loyalty member when qid is given) with the backend, password "secret" + the mobile's last two digits; returns its id. */
    private static String registerUser(String mobile, String name, String qid) throws Exception {
        // substring(6) of an eight-digit mobile keeps its last two digits: "77310006" gives
        // "secret06".
        return register(mobile, "secret" + mobile.substring(6), name, qid);
    }

    /**
     * Posts an address for a user straight to the backend, with country "Qatar" and address type
     * "1", so tests can seed a second address without going through the screens.
     */
    private static void addAddress(String userId, String name, String mobile, String area, String landmark) throws Exception {
        call("https://api.example:8060/api/StoreApp/CreateOrUpdateAddress", "{\"ID_USER\":\"" + userId + "\",\"FULLNAME\":\"" + name + "\",\"MOBILENO\":\"" + mobile
                + "\",\"AREA\":\"" + area + "\",\"LANDMARK\":\"" + landmark + "\",\"COUNTRY\":\"Qatar\",\"ADDRESS_TYPE\":\"1\"}");
    }

    /**
     * Reads the addresses StandIns holds and keeps those whose userId matches, in the order the
     * state map yields them.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> addresses(String userId) {
        List<Map<String, Object>> found = new ArrayList<>();
        // Copying the values into a new list first means the loop reads a snapshot, not the live
        // map the app writes to.
        for (Map<String, Object> a : new ArrayList<>(((Map<String, Map<String, Object>>) StandIns.state().get("addresses")).values())) {
            if (userId.equals(a.get("userId"))) found.add(a);
        }
        return found;
    }

    /**
     * Fills every field the form needs except the city. An empty name is allowed, so the rule test
     * can start from the name check.
     */
    private static void fillRegistration(RegistrationActivity registration, String mobile, String name) {
        registration.fullName.setText(name);
        registration.email.setText(mobile + "@mail.example");
        registration.mobileNumber.setText(mobile);
        // Same derivation as registerUser, so users registered through the form can log in with
        // the same password.
        registration.password.setText("secret" + mobile.substring(6));
        registration.confirmpassword.setText("secret" + mobile.substring(6));
        registration.landmark.setText("Corniche");
        registration.zone.setText("61");
        registration.street.setText("820");
        registration.building.setText("15");
        registration.acceptTerms.setChecked(true);
    }

    /**
     * Clicks register, checks the dialog shows the given string, then dismisses it so the next
     * attempt opens a fresh dialog.
     */
    private static void assertRegisterShows(RegistrationActivity registration, int message) {
        click(registration.findViewById(R.id.register));
        assertEquals(registration.getString(message), message());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
    }

    /**
     * Waits for a dialog that is showing and contains the given view, so an older dialog that is
     * still the latest does not match.
     */
    private static Dialog waitForDialog(int viewId) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The five-digit code of the last SMS the backend was asked to send to the mobile. */
    private static String otpSentTo(String mobile) {
        // Waits until at least one SMS to this mobile exists.
        waitFor(() -> countSmsTo(mobile) > 0);
        String message = null;
        // Every matching SMS is visited and the last one wins, so a resent code replaces an
        // earlier one.
        for (Map<String, Object> sms : StandIns.sms()) if (mobile.equals(sms.get("MOBILENO"))) message = (String) sms.get("MESSAGE");
        // Takes five digits at the end of the message, allowing trailing whitespace after them.
        Matcher code = Pattern.compile("(\\d{5})\\s*$").matcher(message);
        // The message is the failure text, so a message without a code shows what was sent.
        assertTrue(message, code.find());
        return code.group(1);
    }

    /**
     * Counts the SMS entries addressed to this mobile. Zero means none was sent.
     */
    private static int countSmsTo(String mobile) {
        int n = 0;
        for (Map<String, Object> sms : StandIns.sms()) if (mobile.equals(sms.get("MOBILENO"))) n++;
        return n;
    }

    /**
     * Puts a delivered order under the key "ACC" plus the user id straight into StandIns state. It
     * is wrapped in a HashMap because Map.of is immutable and the store may change it, and its
     * subtotal is what the login turns into points.
     */
    @SuppressWarnings("unchecked")
    private static void deliveredOrder(String userId, long subtotal) {
        ((Map<String, Object>) StandIns.state().get("orders")).put("ACC" + userId, new java.util.HashMap<>(Map.of("ordeR_ID", "ACC" + userId, "userId", userId, "status", "DELIVERED", "subtotal", subtotal)));
    }
}
