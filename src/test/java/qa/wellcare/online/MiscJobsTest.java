package qa.wellcare.online;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qa.wellcare.online.JobTesting.call;
import static qa.wellcare.online.JobTesting.click;
import static qa.wellcare.online.JobTesting.itemPage;
import static qa.wellcare.online.JobTesting.logIn;
import static qa.wellcare.online.JobTesting.message;
import static qa.wellcare.online.JobTesting.pick;
import static qa.wellcare.online.JobTesting.pickCity;
import static qa.wellcare.online.JobTesting.register;
import static qa.wellcare.online.JobTesting.requests;
import static qa.wellcare.online.JobTesting.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.model.Item;
import stubs.StandIns;

/** Upload a prescription, request a product, contact us, write reviews (reading them: CatalogueJobsTest) (users 5551700x). */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {

    @Before
    public void startStandIns() throws Exception {
        StandIns.start();
    }

    /** Every request the job made to the backend went over TLS, none in the clear. */
    @After
    public void nothingWentInTheClear() {
        // Runs after the test body, so a plain-text call made anywhere during the test fails that
        // test here, after its own assertions have passed.
        assertEquals(0, requests("http://"));
    }

    @Test
    public void prescriptionWithInsuranceIsSubmittedAndUploadedIntoItsReferenceFolder() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test fills them.
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class).setup().get();
        upload.fullName.setText("Misc Tester");
        upload.mobileNumber.setText("55517001");
        upload.notes.setText("twice a day");
        // The test later expects the request to carry AREA "1" for the city picked here.
        pickCity(upload, upload.area, "Doha");
        // With insurance checked, four files are picked: prescription, insurance card, claim form
        // and QID. These match the four entries expected in the reference folder below.
        click(upload.isInsuranceChecked);
        File prescription = pick(upload, upload.uploadPrescription1);
        pick(upload, upload.insuranceCard);
        pick(upload, upload.claimForm);
        File qid = pick(upload, upload.qatarID);
        click(upload.findViewById(R.id.submit));

        // Both conditions are needed: the confirmation text embeds the reference number, so it can
        // only be compared once the reference has been filled in.
        waitFor(() -> upload.referenceNumber.length() > 0 && upload.getString(R.string.confirmationMessage, "Misc Tester", upload.referenceNumber).equals(message()));
        // submission throws an AssertionError naming the reference if no recorded request carries
        // it.
        Map<?, ?> request = submission(upload.referenceNumber);
        assertEquals("1", request.get("AREA"));
        assertEquals("true", request.get("IS_INSURANCE"));
        // The request carries only the picked QID file's name; the file's content travels over
        // FTP.
        assertEquals(qid.getName(), request.get("QID"));
        File folder = new File(StandIns.ftpRoot(), "uploads/" + upload.referenceNumber);
        // The FTP folder is named after the reference, with one entry per picked file: 4.
        assertEquals(4, folder.list().length);
        // A byte-for-byte comparison shows the prescription arrived unchanged.
        assertArrayEquals(Files.readAllBytes(prescription.toPath()), Files.readAllBytes(new File(folder, prescription.getName()).toPath()));

        // Confirming the success dialog is what starts the home screen and finishes the upload
        // screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        assertEquals(MainActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
        assertTrue(upload.isFinishing());
    }

    @Test
    public void infoSheetContactAndFabOpenTheChat() throws Exception {
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class).setup().get();
        click(upload.findViewById(R.id.info));
        // The info sheet's contact button starts a VIEW intent; the floating action button must
        // start one with the same data.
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

        // The success text is the productRequest string with the reference appended directly.
        waitFor(() -> request.requestReference.length() > 0 && (request.getString(R.string.productRequest) + request.requestReference).equals(message()));
        Map<?, ?> sent = submission(request.requestReference);
        assertEquals("Melatonin 3mg", sent.get("PRODUCT_NAME"));
        // The product picture travels by name in the request and by content into
        // requests/<reference>/ on FTP.
        assertEquals(picture.getName(), sent.get("ATTACHMENT"));
        assertTrue(new File(StandIns.ftpRoot(), "requests/" + request.requestReference + "/" + picture.getName()).isFile());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        assertTrue(request.isFinishing());
    }

    @Test
    public void enquiryWithTheChosenSubjectIsSubmitted() throws Exception {
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // Index 3 is expected to send the "queries" subject. The main looper is idled so the
        // spinner's selection listener has run before submitting.
        contact.spinner.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        contact.fullName.setText("Misc Tester");
        contact.mobileNumber.setText("55517003");
        contact.email.setText("55517003@mail.example");
        contact.message.setText("Do you deliver on Fridays?");
        click(contact.findViewById(R.id.submit));

        waitFor(() -> contact.getString(R.string.enuirySubmitted).equals(message()));
        // A successful enquiry clears the form.
        assertTrue(contact.fullName.getText().toString().isEmpty());
        // Enquiries are matched by mobile number instead of by reference. If several match, the
        // last one is checked.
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
    public void signedOutReviewerSignsInThenWritesTheReview() throws Exception {
        // Creates the account that the login gate will sign in with.
        register("55517005", "secret5");
        ViewReviewActivity reviews = viewReviews(1013);
        click(reviews.findViewById(R.id.writeReview));
        // A signed-out user gets a gate dialog with the login_review text instead of the review
        // form.
        Dialog gate = ShadowDialog.getLatestDialog();
        assertEquals(reviews.getString(R.string.login_review), message());
        click(gate.findViewById(R.id.login));

        // The review screen starts login for a result with request code 1007. receiveResult below
        // finds that request by its intent.
        ShadowActivity.IntentForResult toLogin = shadowOf(reviews).getNextStartedActivityForResult();
        assertEquals(1007, toLogin.requestCode);
        // Built from the intent the review screen started, so login sees the same extras.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();
        login.mobileNumber.setText("55517005");
        login.password.setText("secret5");
        click(login.findViewById(R.id.signInUser));
        // Login finishes only after its sign-in call completes, so the test waits before reading
        // its result code and intent.
        waitFor(login::isFinishing);
        // Delivering login's result back is what makes the review screen start the write form,
        // read on the next line.
        shadowOf(reviews).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        SubmitReviewActivity write = Robolectric.buildActivity(SubmitReviewActivity.class, shadowOf(reviews).getNextStartedActivity()).setup().get();
        write.ratingBar.setRating(5);
        write.subject.setText("Strong but fine");
        write.reviewText.setText("No stomach trouble.");
        click(write.findViewById(R.id.writeReview));
        waitFor(() -> write.getString(R.string.reviewSuccess).equals(message()));
        // The new review must come back in the product's details, headline and text adjacent as
        // JSON fields.
        assertTrue(call("https://api.example:8060/api/ShopApp/getViewProductDetails/1013", null).contains("\"headline\":\"Strong but fine\",\"review\":\"No stomach trouble.\""));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        assertTrue(write.isFinishing());
    }

    @Test
    public void signedInReviewerGoesStraightToTheFormWhichNeedsARatingAndCancellingTheGateStaysPut() throws Exception {
        ViewReviewActivity signedOut = viewReviews(1012);
        click(signedOut.findViewById(R.id.writeReview));
        // Cancelling the gate closes the dialog and starts nothing.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(signedOut).getNextStartedActivity());

        register("55517006", "secret6");
        // Signed in before the review screen is built, so writeReview skips the gate.
        logIn("55517006", "secret6");
        ViewReviewActivity signedIn = viewReviews(1012);
        click(signedIn.findViewById(R.id.writeReview));
        Intent writing = shadowOf(signedIn).getNextStartedActivity();
        assertEquals(SubmitReviewActivity.class.getName(), writing.getComponent().getClassName());
        // The form receives the whole Item, which carries the id 1012.
        assertEquals(1012, ((Item) writing.getSerializableExtra("itemSubmitModel")).sqlId);
        SubmitReviewActivity write = Robolectric.buildActivity(SubmitReviewActivity.class, writing).setup().get();
        write.subject.setText("Fine");
        write.reviewText.setText("Fine.");
        click(write.findViewById(R.id.writeReview));
        // No rating was set, so submission is refused immediately with ratingMsg; no wait is
        // needed.
        assertEquals(write.getString(R.string.ratingMsg), message());
    }

    @Test
    public void uploadFormRefusesMissingPrescriptionBadMobileAndTooFewInsuranceDocuments() throws Exception {
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class).setup().get();
        click(upload.findViewById(R.id.submit));
        assertEquals(upload.getString(R.string.enterName), upload.fullName.getError().toString());
        upload.fullName.setText("Misc Tester");
        // Seven digits; eight-digit numbers are accepted elsewhere in these tests.
        upload.mobileNumber.setText("5551700");
        click(upload.findViewById(R.id.submit));
        // The prescription check runs before the phone check, because the seven-digit number has
        // not been reported yet.
        assertEquals(upload.getString(R.string.prescMsg), message());
        pick(upload, upload.uploadPrescription1);
        pickCity(upload, upload.area, "Doha");
        click(upload.findViewById(R.id.submit));
        assertEquals(upload.getString(R.string.validPhone), message());
        upload.mobileNumber.setText("55517007");
        // Only card and claim form are picked, without the QID that the successful upload also
        // sent.
        click(upload.isInsuranceChecked);
        pick(upload, upload.insuranceCard);
        pick(upload, upload.claimForm);
        click(upload.findViewById(R.id.submit));
        assertEquals(upload.getString(R.string.uploadMsg), message());
        // Dismisses this refusal before the second attempt, so the next assertion concerns the
        // dialog that attempt shows.
        ShadowDialog.getLatestDialog().dismiss();
        pick(upload, upload.prescription2);
        click(upload.findViewById(R.id.submit));
        // Adding a second prescription does not satisfy the insurance check.
        assertEquals(upload.getString(R.string.uploadMsg), message());
    }

    @Test
    public void anUploadTheFtpServerNeverGotIsReportedAsAFailure() throws Exception {
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class).setup().get();
        upload.fullName.setText("Misc Tester");
        upload.mobileNumber.setText("55517009");
        pickCity(upload, upload.area, "Doha");
        pick(upload, upload.uploadPrescription1);
        StandIns.ftpDown(true);
        try {
            click(upload.findViewById(R.id.submit));
            waitFor(() -> upload.getString(R.string.failureMsg).equals(message()));
        } finally {
            StandIns.ftpDown(false);
        }
    }

    @Test
    public void requestAndEnquiryFormsRefuseBadEmailNoSubjectAndShortMobile() throws Exception {
        RequestProductActivity request = Robolectric.buildActivity(RequestProductActivity.class).setup().get();
        request.productName.setText("Melatonin 3mg");
        request.fullName.setText("Misc Tester");
        request.mobileNumber.setText("55517008");
        // A malformed email gives both the requiredFields dialog and a validEmail error on the
        // field itself.
        request.email.setText("not-an-email");
        click(request.findViewById(R.id.submit));
        assertEquals(request.getString(R.string.requiredFields), message());
        assertEquals(request.getString(R.string.validEmail), request.email.getError().toString());
        request.email.setText("55517008@mail.example");
        // Nine digits are refused as well, so exactly eight are accepted.
        request.mobileNumber.setText("555170088");
        click(request.findViewById(R.id.submit));
        assertEquals(request.getString(R.string.validPhone), message());

        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        contact.fullName.setText("Misc Tester");
        contact.mobileNumber.setText("5551700");
        contact.email.setText("55517008@mail.example");
        contact.message.setText("Hello");
        click(contact.findViewById(R.id.submit));
        // No subject is checked before the seven-digit mobile is looked at.
        assertEquals(contact.getString(R.string.selectSubject), message());
        // With subject 2 chosen, the seven-digit mobile is then refused with enterValid.
        contact.spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        click(contact.findViewById(R.id.submit));
        assertEquals(contact.getString(R.string.enterValid), message());
    }

    /** The reviews screen as the item's page opens it. */
    private static ViewReviewActivity viewReviews(long id) {
        // itemPage builds the product page for id, and clicking viewReviews makes it start the
        // review screen with that item.
        DetailedItemActivity page = itemPage(id);
        click(page.findViewById(R.id.viewReviews));
        return Robolectric.buildActivity(ViewReviewActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    /**
     * Scans the recorded submissions for the entry whose "reF_NO" equals reference and returns its
     * inner "request" map; the key is spelt as the backend records it.
     */
    private static Map<?, ?> submission(String reference) {
        for (Object s : (List<?>) StandIns.state().get("submissions")) {
            if (reference.equals(((Map<?, ?>) s).get("reF_NO"))) return (Map<?, ?>) ((Map<?, ?>) s).get("request");
        }
        throw new AssertionError("no submission " + reference);
    }
}
