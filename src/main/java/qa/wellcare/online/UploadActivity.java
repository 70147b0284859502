/*
 * Builds and sends a prescription order from a form: the user picks images for up to five document
 * slots through an image picker, chooses an area in CityActivity and fills in name, mobile number
 * and notes. onSubmit checks the form, then posts the order fields (file names only) through
 * ApiRequests. The reply comes back in onCartUpdated, which on success stores the reference number
 * and starts UploadTask to upload the picked files in the background, ending with a success
 * dialog. pendingRequestType must be set before the picker opens so onActivityResult knows which
 * slot to fill, and uploadedFiles carries the picked paths from picking through submission to
 * upload.
 */
package qa.wellcare.online;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.listeners.FloatingActionClickListener;
import app.listeners.InnerLayoutToggleListener;
import app.listeners.UploadDialogListener;
import app.listeners.UploadDoneClickListener;
import app.callback.CartListener;
import app.dialog.AlertDialogActivity;
import app.format.ApiRequests;
import app.format.TokenManager;
import app.model.Section;
import app.utils.AppUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Implements CartListener so request replies are handled in onCartUpdated and onCartItemRemoved,
 * which branch on the type string passed with the request ("AUTHENTICATE" or "UPLOAD").
 */
public class UploadActivity extends AlertDialogActivity implements CartListener {

    @BindView(R.id.uploadPrescription1)
    public LinearLayout uploadPrescription1;
    @BindView(R.id.isInsuranceChecked)
    public CheckBox isInsuranceChecked;
    @BindView(R.id.innerLayout)
    public RelativeLayout innerLayout;
    @BindView(R.id.prescription1)
    public TextView prescription1;
    @BindView(R.id.prescription2)
    public TextView prescription2;
    @BindView(R.id.insuranceCard)
    public LinearLayout insuranceCard;
    @BindView(R.id.claimForm)
    public LinearLayout claimForm;
    @BindView(R.id.qatarID)
    public LinearLayout qatarID;
    @BindView(R.id.insuranceName)
    public TextView insuranceName;
    @BindView(R.id.claimFormName)
    public TextView claimFormName;
    @BindView(R.id.qidName)
    public TextView qidName;
    @BindView(R.id.fullName)
    public EditText fullName;
    @BindView(R.id.mobileNumber)
    public EditText mobileNumber;
    @BindView(R.id.area)
    public TextView area;
    @BindView(R.id.notes)
    public EditText notes;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.prescriptionImage)
    public AppCompatImageView prescriptionImage;
    @BindView(R.id.insuranceCardImage)
    public AppCompatImageView insuranceCardImage;
    @BindView(R.id.claimFormImage)
    public AppCompatImageView claimFormImage;
    @BindView(R.id.qIDImage)
    public AppCompatImageView qIDImage;
    @BindView(R.id.fab)
    public FloatingActionButton floatingActionButton;

    /**
     * Set only from the CityActivity result; onSubmit reads its sqlId after checking that the area
     * text is not empty.
     */
    public Section selectedCity;

    /**
     * Holds the name and mobile rules added in onCreate; onSubmit runs validate() before any other
     * check.
     */
    public AwesomeValidation validator;
    public ProgressDialog progressDialog;
    /**
     * One picker request serves every slot, since openFilePicker takes no argument, so this field
     * records which slot the next picker result belongs to; -1 means no slot button has been
     * clicked yet.
     */
    public int pendingRequestType = -1;
    /**
     * These five codes are compared only with pendingRequestType and are never passed to
     * startActivityForResult, so they just need to differ from each other.
     */
    public int prescription1RequestCode = 101;
    public int prescription2RequestCode = 102;
    public int insuranceCardRequestCode = 103;
    public int claimFormRequestCode = 104;
    public int qatarIdRequestCode = 105;

    /**
     * Maps slot keys "prescription1", "prescription2", "insuranceCard", "claimForm" and "qatarID"
     * to the local path returned by the picker; picking the same slot again overwrites its entry.
     */
    public Map<String, String> uploadedFiles = new HashMap<String, String>();

    /**
     * Stays empty until an "UPLOAD" reply with status true arrives, then appears in the success
     * message built by UploadTask.
     */
    public String referenceNumber = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_upload);
        // Binding must come after setContentView, otherwise the bound views would not exist yet in
        // the decor view.
        ButterKnife.bind(this, getWindow().getDecorView());
        this.setSupportActionBar(this.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        // requireNonNull throws if there is no action bar, which setSupportActionBar just above is
        // relied on to provide.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        validator = new AwesomeValidation(ValidationStyle.BASIC);
        // The pattern needs at least one non-whitespace character somewhere, so "   " fails while
        // "  a" passes.
        validator.addValidation(this.fullName, "(?m)^\\s*\\S+[\\s\\S]*$", getResources().getString(R.string.enterName));
        validator.addValidation(this.mobileNumber, "(?m)^\\s*\\S+[\\s\\S]*$", getResources().getString(R.string.fillField));
        // The mobile field gets two rules, non-blank and Patterns.PHONE; onSubmit separately
        // demands exactly 8 characters.
        validator.addValidation(this.mobileNumber, android.util.Patterns.PHONE, getResources().getString(R.string.enterMobileNumber));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.uploadingWait));
        // Style 0 is ProgressDialog.STYLE_SPINNER; the dialog cannot be cancelled, so it stays up
        // from the successful "UPLOAD" reply until UploadTask.onPostExecute dismisses it.
        progressDialog.setProgressStyle(0);
        progressDialog.setCancelable(false);

        floatingActionButton.setOnClickListener(new FloatingActionClickListener(this));

        // Name and mobile are filled from saved preferences unless the stored userId is the string
        // "ND".
        if(!AppUtils.getPref(this,"userId").equals("ND")){
            fullName.setText(AppUtils.getPref(this,"fullName"));
            mobileNumber.setText(AppUtils.getPref(this,"mobileno"));
        }

        // Besides this listener, the checkbox state decides in onSubmit whether all four
        // insurance-related documents are required and whether their names go into the request
        // body.
        isInsuranceChecked.setOnCheckedChangeListener(new InnerLayoutToggleListener(this));
    }

    @OnClick
    public void prescriptionImage() {
        // Each picker click handler sets the slot first, because onActivityResult reads
        // pendingRequestType when the result arrives.
        pendingRequestType = prescription1RequestCode;
        openFilePicker();
    }
    @OnClick
    public void oninsuranceCard() {
        // The slot layout and its preview image map to the same code, so tapping either one
        // replaces the same slot.
        pendingRequestType = insuranceCardRequestCode;
        openFilePicker();
    }

    @OnClick
    public void insuranceCardImage() {
        pendingRequestType = insuranceCardRequestCode;
        openFilePicker();
    }

    @OnClick
    public void onClaimForm() {
        pendingRequestType = claimFormRequestCode;
        openFilePicker();
    }
    @OnClick
    public void claimFormImage() {
        pendingRequestType = claimFormRequestCode;
        openFilePicker();
    }

    @OnClick
    public void onQatarID() {
        pendingRequestType = qatarIdRequestCode;
        openFilePicker();
    }
    @OnClick
    public void qIDImage() {
        pendingRequestType = qatarIdRequestCode;
        openFilePicker();
    }

    @OnClick
    public void onArea() {
        Intent intent = new Intent(this, CityActivity.class);
        // 1001 is the request code onActivityResult matches to read the chosen city.
        startActivityForResult(intent,1001);
    }

    @OnClick
    public void onPrescription1(){
        pendingRequestType = prescription1RequestCode;
        openFilePicker();
    }

    @OnClick
    public void onPrescription2(){
        pendingRequestType = prescription2RequestCode;
        openFilePicker();
    }

    public final void openFilePicker() {

        // The picked image is cropped, compressed and capped at 1080x1080; the result arrives in
        // onActivityResult, which reads the "extra.file_path" or "extra.error" extra.
        ImagePicker.with(this).crop().compress(1024).maxResultSize(1080, 1080).start();
    }

    /**
     * Uploads the picked local files after the order is accepted, using the reference number as
     * dirName, then shows either the failure dialog or the success dialog on the main thread.
     */
    public class UploadTask extends AsyncTask<Void,Void,Boolean> {

        public List<String> files;
        public String dirName;
        public UploadTask(List<String> files, String dirName) {
            this.files = files;
            this.dirName = dirName;
        }

        public UploadActivity getActivity() {
            return UploadActivity.this;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            // Runs off the main thread, so no view is touched here; the outcome is handled only in
            // onPostExecute.
            Boolean result = AppUtils.uploadFiles(files,dirName,false,false);
            return result;
        }

        @Override
        public void onPostExecute(Boolean response) {
            super.onPostExecute(response);

            Log.e("qa.wellcare.online", "DirName: "+ dirName +" response:"+response);
            progressDialog.dismiss();
            // Boolean.TRUE.equals treats both false and null as failure, so a null result cannot
            // throw during unboxing.
            if (!Boolean.TRUE.equals(response)) {
                showInfoDialog(getResources().getString(R.string.failureMsg));
                return;
            }
            AlertDialog.Builder builder2 = new AlertDialog.Builder(UploadActivity.this);
            View view = getLayoutInflater().inflate(R.layout.alert_order_success, null);
            Button confirm = view.findViewById(R.id.confirm);
            TextView message = view.findViewById(R.id.message);
            // referenceNumber is already set, because onCartUpdated assigns it before calling
            // execute().
            message.setText(getResources().getString(R.string.confirmationMessage,fullName.getText().toString(),referenceNumber));
            builder2.setView(view);
            AlertDialog successDialog = builder2.create();
            successDialog.setCanceledOnTouchOutside(false);
            // The confirm button's listener receives this task and the dialog it acts on.
            confirm.setOnClickListener(new UploadDialogListener(this, successDialog));
            successDialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives with the android.R.id.home item id.
            case android.R.id.home:
                onBackPressed();
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        // The enter transition is cleared before super.onResume() runs.
        getWindow().setEnterTransition(null);
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001) {
            if(resultCode == Activity.RESULT_OK){
                // CityActivity returns the chosen Section as the serializable "city" extra; its
                // title is shown in the area field.
                this.selectedCity = (Section) data.getSerializableExtra("city");
                area.setText(this.selectedCity.title);
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                Log.e("Error","Error");
            }

        }else if (requestCode == 2404) {
            // Result of the image picker started by openFilePicker(); 64 is its error result
            if (resultCode == Activity.RESULT_OK && requestCode == 2404) {
                // Every branch stores the full path in uploadedFiles and shows only the file name;
                // that displayed name is what onSubmit later sends in the body and feeds to
                // getMimeType.
                if (pendingRequestType == prescription1RequestCode) {
                    File prescriptionFile = null;
                    String filePath = data != null ? data.getStringExtra("extra.file_path"):null;
                    if(filePath != null){ prescriptionFile = new File(filePath);}
                    uploadedFiles.put("prescription1", data != null ? data.getStringExtra("extra.file_path"):null);
                    prescription1.setText(prescriptionFile.getName());
                    // The upload prompt is hidden and the picked image is loaded by Glide as a
                    // preview, with noimg shown while it loads.
                    uploadPrescription1.setVisibility(View.GONE);
                    Glide.with(this).load(data != null ? data.getStringExtra("extra.file_path"):null)
                            .placeholder(R.drawable.noimg).into(prescriptionImage);
                    prescriptionImage.setVisibility(View.VISIBLE);
                }else if (pendingRequestType == prescription2RequestCode) {
                    File prescriptionFile = null;
                    String filePath = data != null ? data.getStringExtra("extra.file_path"):null;
                    if(filePath != null){ prescriptionFile = new File(filePath);}
                    uploadedFiles.put("prescription2", data != null ? data.getStringExtra("extra.file_path"):null);
                    // The second prescription has no preview image, so only its name text is
                    // updated.
                    prescription2.setText(prescriptionFile.getName());
                }else if (pendingRequestType == insuranceCardRequestCode) {
                    File prescriptionFile = null;
                    String filePath = data != null ? data.getStringExtra("extra.file_path"):null;
                    if(filePath != null){ prescriptionFile = new File(filePath);}
                    uploadedFiles.put("insuranceCard", data != null ? data.getStringExtra("extra.file_path"):null);
                    insuranceName.setText(prescriptionFile.getName());
                    insuranceCard.setVisibility(View.GONE);
                    Glide.with(this).load(data != null ? data.getStringExtra("extra.file_path"):null)
                            .placeholder(R.drawable.noimg).into(insuranceCardImage);
                    insuranceCardImage.setVisibility(View.VISIBLE);
                }else if (pendingRequestType == claimFormRequestCode) {
                    File prescriptionFile = null;
                    String filePath = data != null ? data.getStringExtra("extra.file_path"):null;
                    if(filePath != null){ prescriptionFile = new File(filePath);}
                    uploadedFiles.put("claimForm", data != null ? data.getStringExtra("extra.file_path"):null);
                    claimFormName.setText(prescriptionFile.getName());
                    claimForm.setVisibility(View.GONE);
                    Glide.with(this).load(data != null ? data.getStringExtra("extra.file_path"):null)
                            .placeholder(R.drawable.noimg).into(claimFormImage);
                    claimFormImage.setVisibility(View.VISIBLE);
                } else if (pendingRequestType == qatarIdRequestCode) {
                    File prescriptionFile = null;
                    String filePath = data != null ? data.getStringExtra("extra.file_path"):null;
                    if(filePath != null){ prescriptionFile = new File(filePath);}
                    uploadedFiles.put("qatarID", data != null ? data.getStringExtra("extra.file_path"):null);
                    qidName.setText(prescriptionFile.getName());
                    qatarID.setVisibility(View.GONE);
                    Glide.with(this).load(data != null ? data.getStringExtra("extra.file_path"):null)
                            .placeholder(R.drawable.noimg).into(qIDImage);
                    qIDImage.setVisibility(View.VISIBLE);
                }else{
                    Log.e("Invalid","Invalid Image");
                }

            } else if (resultCode == 64) {
                // The picker's "extra.error" message is shown, or "Unknown Error!" when the intent
                // or extra is missing.
                String error = data != null ? data.getStringExtra("extra.error"):null;
                Toast.makeText(this, error != null ? error : "Unknown Error!", Toast.LENGTH_SHORT).show();
            } else {
                // Any other result code, including RESULT_CANCELED, is reported as a cancelled
                // task.
                Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Takes the text after the last dot as the extension: "scan.jpg" gives "image/jpg", "form.pdf"
     * gives "application/pdf", and a name without a dot gives an index of -1 + 1 = 0, so "scan"
     * becomes "image/scan".
     */
    public String getMimeType(String url) {
        String extension = url.substring(url.lastIndexOf(".") + 1);
        String mimeType = "image/"+extension;
        if(extension.contains("pdf")){ mimeType = "application/pdf"; }
        return mimeType;
    }

    @OnClick
    public void onSubmit() {
        // Checks run in order, and the first failure shows its own message: validator rules,
        // prescription1 name set, area set, mobile exactly 8 characters, then the required
        // documents. For example, a 9-digit number that passes Patterns.PHONE still stops here
        // with the validPhone message.
        if (validator.validate()) {
            if (prescription1.getText().toString().trim().length() > 0) {
                if (area.getText().toString().trim().length() > 0) {
                    if (mobileNumber.getText().length() == 8) {
                        // With insurance checked, all four keys except "prescription2" must be
                        // present; without it, any single picked file is enough.
                        if(isInsuranceChecked.isChecked() ? uploadedFiles.keySet().containsAll(Arrays.asList("prescription1", "insuranceCard", "claimForm", "qatarID")) : uploadedFiles.size() >= 1) {

                            // If the token is invalid, authenticate is called; its "AUTHENTICATE"
                            // reply saves the token and calls onSubmit again, so every check runs
                            // a second time before sending.
                            if(TokenManager.isTokenValid(this)){
                                // Setup request header
                                HashMap<String, String> headers = new HashMap<>();
                                // The bearer token is read from preferences on each submit, so a
                                // token saved by onCartUpdated is picked up on the retry.
                                headers.put("Authorization", "Bearer "+ AppUtils.getPref(this,"wellCareAppToken"));

                                // Setup request body
                                HashMap<String, Object> body = new HashMap<>();
                                body.put("NAME", this.fullName.getText().toString());
                                body.put("MOBILENO",this.mobileNumber.getText().toString());
                                body.put("AREA",String.valueOf(selectedCity.sqlId));
                                body.put("STATUS","NEW");

                                //Values For Prescriptions
                                body.put("PRESCRIPTION1",prescription1.getText().toString());
                                body.put("PRESCRIPTION1_CTYPE",getMimeType(prescription1.getText().toString()));

                                if(!prescription2.getText().toString().isEmpty()){
                                    body.put("PRESCRIPTION2",prescription2.getText().toString());
                                    body.put("PRESCRIPTION2_CTYPE",getMimeType(prescription2.getText().toString()));
                                }

                                body.put("IS_INSURANCE",String.valueOf(isInsuranceChecked.isChecked()));
                                body.put("NOTES",notes.getText().toString());

                                // The Z pattern letter renders the zone as an offset such as
                                // +0300, and the English locale keeps the digits Latin.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
                                // The two timestamps come from separate Date objects, so they can
                                // differ by a few milliseconds.
                                body.put("LASTUPDDTTM",String.valueOf(format.format(new Date())));
                                body.put("LASTUPDUSERID","0");
                                body.put("CREATEDTTM",String.valueOf(format.format(new Date())));
                                body.put("CREATEUSERID","0");
                                body.put("DEVICE_TYPE","Android");

                                // The three insurance document names and types are added only when
                                // the checkbox is ticked, matching the stricter document check
                                // above.
                                if(isInsuranceChecked.isChecked()){
                                    body.put("QID",this.qidName.getText().toString());
                                    body.put("QID_CTYPE",getMimeType(this.qidName.getText().toString()));
                                    body.put("CLAIMFORM",this.claimFormName.getText().toString());
                                    body.put("CLAIMFORM_CTYPE",getMimeType(this.claimFormName.getText().toString()));
                                    body.put("INSURANCE_CARD",this.insuranceName.getText().toString());
                                    body.put("INSURANCE_CARD_CTYPE",getMimeType(this.insuranceName.getText().toString()));
                                }

                                // Only header names are logged, never the bearer token
                                Log.e("qa.wellcare.online", headers.keySet().toString());
                                Log.e("qa.wellcare.online", body.toString());
                                String url = "https://uploads.example:8060/api/ClinicApp/SubmitPrescription";
                                // "UPLOAD" is the type onCartUpdated matches to route this reply
                                // to the attachment upload.
                                ApiRequests.sendJsonObjectRequest(this,url,headers,body,"UPLOAD","POST");
                            }else{
                                TokenManager.authenticate(this);
                            }
                        }else{
                            showInfoDialog(getResources().getString(R.string.uploadMsg));
                        }
                    } else {
                        showInfoDialog(getResources().getString(R.string.validPhone));
                    }
                } else {
                    showInfoDialog(getResources().getString(R.string.cityMsg));
                }
            } else {
                showInfoDialog(getResources().getString(R.string.prescMsg));
            }
        }
    }

    @OnClick
    public void info() {
        // Shows an info bottom sheet whose contact button reuses the same listener as the floating
        // action button.
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_info, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        AppCompatImageView button = view.findViewById(R.id.contact);
        dialog.setContentView(view);
        dialog.show();
        button.setOnClickListener(new FloatingActionClickListener(this));
    }

    @Override
    public void onCartUpdated(String response, int requestType, String type) {

        // After a successful authentication the saved token lets the repeated onSubmit pass the
        // token check and send the order.
        if (type.equals("AUTHENTICATE")){
            TokenManager.saveToken(response,this);
            onSubmit();
        }else if (type.equals("UPLOAD")){

            try {
                // A reply without "status" or "reF_NO", or one that is not JSON, throws; the catch
                // below only prints the stack trace, so the user gets no dialog.
                JSONObject jsonObject = new JSONObject(response);

                Boolean responseStatus = jsonObject.getBoolean("status");

                // Attachments keep a fixed order: prescription1 first, then prescription2,
                // insuranceCard, claimForm and qatarID, each later one added only if present.
                List<String> attachments = new ArrayList<String>();
                attachments.add(uploadedFiles.get("prescription1"));
                if(uploadedFiles.get("prescription2") != null){ attachments.add(uploadedFiles.get("prescription2")); }
                if(uploadedFiles.get("insuranceCard") != null){ attachments.add(uploadedFiles.get("insuranceCard")); }
                if(uploadedFiles.get("claimForm") != null){ attachments.add(uploadedFiles.get("claimForm")); }
                if(uploadedFiles.get("qatarID") != null){ attachments.add(uploadedFiles.get("qatarID")); }

                if(responseStatus){
                    progressDialog.show();

                    // Stored before the task starts so the success message can quote it; the same
                    // value becomes the task's dirName.
                    referenceNumber = jsonObject.getString("reF_NO");

                    new UploadTask(attachments,jsonObject.getString("reF_NO")).execute();
                }else{
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                    View view = getLayoutInflater().inflate(R.layout.alert_order_failure, null);
                    Button confirm = view.findViewById(R.id.confirm);
                    TextView message = view.findViewById(R.id.message);
                    message.setText(getResources().getString(R.string.failureMsg));
                    builder2.setView(view);
                    AlertDialog failureDialog = builder2.create();
                    failureDialog.setCanceledOnTouchOutside(false);
                    // On the failure dialog, the confirm button gets its listener with this
                    // activity and the dialog.
                    confirm.setOnClickListener(new UploadDoneClickListener(this, failureDialog));
                    failureDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onCartItemRemoved(String response, int requestType) {
        // This callback is treated as a failed connection and only shows the unable_connect
        // message.
        showInfoDialog(getResources().getString(R.string.unable_connect));
    }

}
