package qa.wellcare.online;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qa.wellcare.online.JobTesting.call;
import static qa.wellcare.online.JobTesting.register;
import static qa.wellcare.online.JobTesting.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.dhaval2404.imagepicker.ImagePickerActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.model.Item;
import app.model.Section;
import app.utils.AppUtils;
import stubs.StandIns;

/** Issue 17: upload a prescription, request a product, contact us, view and write reviews (users 5551700x). */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {

    @Before
    public void startStandIns() throws Exception {
        StandIns.start();
    }

    @Test
    public void prescriptionWithInsuranceIsSubmittedAndUploadedIntoItsReferenceFolder() throws Exception {
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class).setup().get();
        upload.fullName.setText("Misc Tester");
        upload.mobileNumber.setText("55517001");
        upload.notes.setText("twice a day");
        chooseDoha(upload);
        click(upload.isInsuranceChecked);
        File prescription = pick(upload, upload.uploadPrescription1);
        pick(upload, upload.insuranceCard);
        pick(upload, upload.claimForm);
        File qid = pick(upload, upload.qatarID);
        click(upload.findViewById(R.id.submit));

        waitFor(() -> upload.referenceNumber.length() > 0 && message().equals(upload.getString(R.string.confirmationMessage, "Misc Tester", upload.referenceNumber)));
        Map<?, ?> request = submission(upload.referenceNumber);
        assertEquals("1", request.get("AREA"));
        assertEquals("true", request.get("IS_INSURANCE"));
        assertEquals(qid.getName(), request.get("QID"));
        File folder = new File(StandIns.ftpRoot(), "uploads/" + upload.referenceNumber);
        assertEquals(4, folder.list().length);
        assertArrayEquals(Files.readAllBytes(prescription.toPath()), Files.readAllBytes(new File(folder, prescription.getName()).toPath()));

        drain(upload);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        assertEquals(MainActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
        assertTrue(upload.isFinishing());
    }

    @Test
    public void infoSheetContactAndFabOpenTheChat() throws Exception {
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class).setup().get();
        click(upload.findViewById(R.id.info));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.contact));
        Intent chat = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        click(upload.floatingActionButton);
        assertEquals(chat.getData(), shadowOf(upload).getNextStartedActivity().getData());
    }

    @Test
    public void productRequestWithAPictureUploadsItIntoRequests() throws Exception {
        RequestProductActivity request = Robolectric.buildActivity(RequestProductActivity.class).setup().get();
        request.productName.setText("Melatonin 3mg");
        request.fullName.setText("Misc Tester");
        request.mobileNumber.setText("55517002");
        request.email.setText("55517002@mail.example");
        File picture = pick(request, request.uploadProductImage);
        click(request.findViewById(R.id.submit));

        waitFor(() -> request.requestReference.length() > 0 && message().equals(request.getString(R.string.productRequest) + request.requestReference));
        Map<?, ?> sent = submission(request.requestReference);
        assertEquals("Melatonin 3mg", sent.get("PRODUCT_NAME"));
        assertEquals(picture.getName(), sent.get("ATTACHMENT"));
        assertTrue(new File(StandIns.ftpRoot(), "requests/" + request.requestReference + "/" + picture.getName()).isFile());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        assertTrue(request.isFinishing());
    }

    @Test
    public void enquiryWithTheChosenSubjectIsSubmitted() throws Exception {
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        contact.spinner.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        contact.fullName.setText("Misc Tester");
        contact.mobileNumber.setText("55517003");
        contact.email.setText("55517003@mail.example");
        contact.message.setText("Do you deliver on Fridays?");
        click(contact.findViewById(R.id.submit));

        waitFor(() -> contact.getString(R.string.enuirySubmitted).equals(message()));
        assertTrue(contact.fullName.getText().toString().isEmpty());
        List<?> submissions = (List<?>) StandIns.state().get("submissions");
        Map<?, ?> sent = null;
        for (Object s : submissions) {
            Map<?, ?> request = (Map<?, ?>) ((Map<?, ?>) s).get("request");
            if ("55517003".equals(request.get("MOBILENO"))) sent = request;
        }
        assertEquals(contact.getString(R.string.queries), sent.get("SUBJECT"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        assertEquals(MainActivity.class.getName(), shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reviewsOfTheItemDetailsAnswerAreShown() throws Exception {
        String userId = register("55517004", "secret4");
        call("http://api.example:8060/api/ShopApp/SubmitReview", "{\"ID_ITEM\":1014,\"HEADLINE\":\"Works well\",\"RATING\":4,\"REVIEW\":\"Took it a month.\",\"CREATEUSERID\":\"" + userId + "\"}");
        DetailedItemActivity details = Robolectric.buildActivity(DetailedItemActivity.class,
                new Intent(Intent.ACTION_VIEW).setClassName("qa.wellcare.online", DetailedItemActivity.class.getName()).putExtra("itemModel", item(1014))).setup().get();
        waitFor(() -> details.itemModel.attributes != null && !details.itemModel.attributes.isEmpty());
        click(details.findViewById(R.id.viewReviews));

        ViewReviewActivity reviews = Robolectric.buildActivity(ViewReviewActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView list = reviews.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(list.getChildCount() - 1);
        assertEquals("Works well", ((TextView) row.findViewById(R.id.subject)).getText().toString());
        assertEquals("Took it a month.", ((TextView) row.findViewById(R.id.review)).getText().toString());
        assertEquals("4", ((TextView) row.findViewById(R.id.rating)).getText().toString());
    }

    @Test
    public void signedOutReviewerSignsInThenWritesTheReview() throws Exception {
        register("55517005", "secret5");
        ViewReviewActivity reviews = viewReviews(item(1013));
        click(reviews.findViewById(R.id.writeReview));
        Dialog gate = ShadowDialog.getLatestDialog();
        assertEquals(reviews.getString(R.string.login_review), ((TextView) gate.findViewById(R.id.message)).getText().toString());
        click(gate.findViewById(R.id.login));

        ShadowActivity.IntentForResult toLogin = shadowOf(reviews).getNextStartedActivityForResult();
        assertEquals(1007, toLogin.requestCode);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();
        login.mobileNumber.setText("55517005");
        login.password.setText("secret5");
        login.onLogin();
        waitFor(login::isFinishing);
        shadowOf(reviews).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        SubmitReviewActivity write = Robolectric.buildActivity(SubmitReviewActivity.class, shadowOf(reviews).getNextStartedActivity()).setup().get();
        write.ratingBar.setRating(5);
        write.subject.setText("Strong but fine");
        write.reviewText.setText("No stomach trouble.");
        click(write.findViewById(R.id.writeReview));
        waitFor(() -> write.getString(R.string.reviewSuccess).equals(message()));
        assertTrue(call("http://api.example:8060/api/ShopApp/getViewProductDetails/1013", null).contains("\"headline\":\"Strong but fine\",\"review\":\"No stomach trouble.\""));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        assertTrue(write.isFinishing());
    }

    @Test
    public void signedInReviewerWritesAtOnceAndCancellingTheGateStaysPut() throws Exception {
        ViewReviewActivity signedOut = viewReviews(item(1012));
        click(signedOut.findViewById(R.id.writeReview));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(signedOut).getNextStartedActivity());

        AppUtils.savePref(signedOut, "userId", register("55517006", "secret6"));
        ViewReviewActivity signedIn = viewReviews(item(1012));
        click(signedIn.findViewById(R.id.writeReview));
        Intent write = shadowOf(signedIn).getNextStartedActivity();
        assertEquals(SubmitReviewActivity.class.getName(), write.getComponent().getClassName());
        assertEquals(1012, ((Item) write.getSerializableExtra("itemSubmitModel")).sqlId);
    }

    @Test
    public void uploadFormRefusesMissingPrescriptionBadMobileAndTooFewInsuranceDocuments() throws Exception {
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class).setup().get();
        click(upload.findViewById(R.id.submit));
        assertEquals(upload.getString(R.string.enterName), upload.fullName.getError().toString());
        upload.fullName.setText("Misc Tester");
        upload.mobileNumber.setText("5551700");
        click(upload.findViewById(R.id.submit));
        assertEquals(upload.getString(R.string.prescMsg), message());
        pick(upload, upload.uploadPrescription1);
        chooseDoha(upload);
        click(upload.findViewById(R.id.submit));
        assertEquals(upload.getString(R.string.validPhone), message());
        upload.mobileNumber.setText("55517007");
        click(upload.isInsuranceChecked);
        pick(upload, upload.insuranceCard);
        pick(upload, upload.claimForm);
        click(upload.findViewById(R.id.submit));
        assertEquals(upload.getString(R.string.uploadMsg), message());
    }

    @Test
    public void requestAndEnquiryFormsRefuseBadEmailNoSubjectAndShortMobile() throws Exception {
        RequestProductActivity request = Robolectric.buildActivity(RequestProductActivity.class).setup().get();
        request.productName.setText("Melatonin 3mg");
        request.fullName.setText("Misc Tester");
        request.mobileNumber.setText("55517008");
        request.email.setText("not-an-email");
        click(request.findViewById(R.id.submit));
        assertEquals(request.getString(R.string.requiredFields), message());
        assertEquals(request.getString(R.string.validEmail), request.email.getError().toString());
        request.email.setText("55517008@mail.example");
        request.mobileNumber.setText("555170088");
        click(request.findViewById(R.id.submit));
        assertEquals(request.getString(R.string.validPhone), message());

        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        contact.fullName.setText("Misc Tester");
        contact.mobileNumber.setText("5551700");
        contact.email.setText("55517008@mail.example");
        contact.message.setText("Hello");
        click(contact.findViewById(R.id.submit));
        assertEquals(contact.getString(R.string.selectSubject), message());
        contact.spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        click(contact.findViewById(R.id.submit));
        assertEquals(contact.getString(R.string.enterValid), message());
    }

    @Test
    public void reviewFormRefusesAZeroRating() throws Exception {
        SubmitReviewActivity write = Robolectric.buildActivity(SubmitReviewActivity.class,
                new Intent(Intent.ACTION_VIEW).setClassName("qa.wellcare.online", SubmitReviewActivity.class.getName()).putExtra("itemSubmitModel", item(1012))).setup().get();
        write.subject.setText("Fine");
        write.reviewText.setText("Fine.");
        click(write.findViewById(R.id.writeReview));
        assertEquals(write.getString(R.string.ratingMsg), message());
    }

    private static ViewReviewActivity viewReviews(Item item) {
        return Robolectric.buildActivity(ViewReviewActivity.class,
                new Intent(Intent.ACTION_VIEW).setClassName("qa.wellcare.online", ViewReviewActivity.class.getName()).putExtra("viewItemModel", item)).setup().get();
    }

    private static Item item(long id) throws Exception {
        return app.format.AppUtils.parseItems(new JSONArray().put(new JSONObject(call("http://api.example:8060/api/ShopApp/getViewProductDetails/" + id, null)))).get(0);
    }

    /** The user taps a picker view; the picker answers with a picture it saved in the app's files, as the library does. */
    private static File pick(Activity activity, View button) throws Exception {
        click(button);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(ImagePicker.REQUEST_CODE, picker.requestCode);
        File picture = File.createTempFile("IMG_", ".jpg", activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        Files.write(picture.toPath(), picture.getName().getBytes());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_FILE_PATH, picture.getPath()));
        return picture;
    }

    /** The user taps the area and CityActivity answers with the zone chosen. */
    private static void chooseDoha(UploadActivity upload) {
        click(upload.area);
        ShadowActivity.IntentForResult city = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(CityActivity.class.getName(), city.intent.getComponent().getClassName());
        Section doha = new Section();
        doha.title = "Doha";
        doha.sqlId = 1;
        shadowOf(upload).receiveResult(city.intent, Activity.RESULT_OK, new Intent().putExtra("city", doha));
    }

    /** A tap, then the main looper runs what it posted (ButterKnife's click debounce is lifted by a posted runnable). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    private static Map<?, ?> submission(String reference) {
        for (Object s : (List<?>) StandIns.state().get("submissions")) {
            if (reference.equals(((Map<?, ?>) s).get("reF_NO"))) return (Map<?, ?>) ((Map<?, ?>) s).get("request");
        }
        throw new AssertionError("no submission " + reference);
    }

    private static void drain(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }
}
