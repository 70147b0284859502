/*
 * Wires UploadActivity's fields and click handlers to the views found under a source view,
 * matching each one by resource id. Every bound view is assigned to its field. Views that also
 * have a handler get a b_2 listener whose a(View) calls the matching UploadActivity method. The
 * submit and info views get a handler only, with no field. The checkbox and the floating action
 * button get fields only, and onCreate attaches their listeners.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import d.b.b_2;
import d.b.c_2;

public class UploadActivity_ViewBinding implements Unbinder {

  /**
   * target is the activity to fill and source is the view searched by id. UploadActivity.onCreate
   * passes the window decor view as source through ButterKnife.bind.
   */
  public UploadActivity_ViewBinding(UploadActivity target, View source) {
    View view;
    // The string given with each id names the field or method bound to that view.
    target.isInsuranceChecked = c_2.a(c_2.b(source, R.id.isInsuranceChecked, "field 'isInsuranceChecked'"), R.id.isInsuranceChecked, "field 'isInsuranceChecked'", CheckBox.class);
    target.innerLayout = c_2.a(c_2.b(source, R.id.innerLayout, "field 'innerLayout'"), R.id.innerLayout, "field 'innerLayout'", RelativeLayout.class);
    target.prescription1 = c_2.a(c_2.b(source, R.id.prescription1, "field 'prescription1'"), R.id.prescription1, "field 'prescription1'", TextView.class);
    // The looked-up view is kept in view so that the same instance is both stored in the field and
    // given its click listener.
    view = c_2.b(source, R.id.prescription2, "field 'prescription2' and method 'onPrescription2'");
    target.prescription2 = c_2.a(view, R.id.prescription2, "field 'prescription2'", TextView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onPrescription2();
      }
    });
    // Tapping the insurance card placeholder calls oninsuranceCard. The claim form and QID
    // placeholders below follow the same pattern with their own methods.
    view = c_2.b(source, R.id.insuranceCard, "field 'insuranceCard' and method 'oninsuranceCard'");
    target.insuranceCard = c_2.a(view, R.id.insuranceCard, "field 'insuranceCard'", LinearLayout.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.oninsuranceCard();
      }
    });
    view = c_2.b(source, R.id.claimForm, "field 'claimForm' and method 'onClaimForm'");
    target.claimForm = c_2.a(view, R.id.claimForm, "field 'claimForm'", LinearLayout.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onClaimForm();
      }
    });
    view = c_2.b(source, R.id.qatarID, "field 'qatarID' and method 'onQatarID'");
    target.qatarID = c_2.a(view, R.id.qatarID, "field 'qatarID'", LinearLayout.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onQatarID();
      }
    });
    target.insuranceName = c_2.a(c_2.b(source, R.id.insuranceName, "field 'insuranceName'"), R.id.insuranceName, "field 'insuranceName'", TextView.class);
    target.claimFormName = c_2.a(c_2.b(source, R.id.claimFormName, "field 'claimFormName'"), R.id.claimFormName, "field 'claimFormName'", TextView.class);
    target.qidName = c_2.a(c_2.b(source, R.id.qidName, "field 'qidName'"), R.id.qidName, "field 'qidName'", TextView.class);
    target.fullName = c_2.a(c_2.b(source, R.id.fullName, "field 'fullName'"), R.id.fullName, "field 'fullName'", EditText.class);
    target.mobileNumber = c_2.a(c_2.b(source, R.id.mobileNumber, "field 'mobileNumber'"), R.id.mobileNumber, "field 'mobileNumber'", EditText.class);
    // Tapping the area label calls onArea, which opens the city picker.
    view = c_2.b(source, R.id.area, "field 'area' and method 'onArea'");
    target.area = c_2.a(view, R.id.area, "field 'area'", TextView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onArea();
      }
    });
    target.notes = c_2.a(c_2.b(source, R.id.notes, "field 'notes'"), R.id.notes, "field 'notes'", EditText.class);
    target.toolbar = c_2.a(c_2.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The four preview images call the same pick methods as their placeholders, so tapping a
    // preview picks a new file for that slot.
    view = c_2.b(source, R.id.prescriptionImage, "field 'prescriptionImage' and method 'prescriptionImage'");
    target.prescriptionImage = c_2.a(view, R.id.prescriptionImage, "field 'prescriptionImage'", AppCompatImageView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.prescriptionImage();
      }
    });
    view = c_2.b(source, R.id.insuranceCardImage, "field 'insuranceCardImage' and method 'insuranceCardImage'");
    target.insuranceCardImage = c_2.a(view, R.id.insuranceCardImage, "field 'insuranceCardImage'", AppCompatImageView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.insuranceCardImage();
      }
    });
    view = c_2.b(source, R.id.claimFormImage, "field 'claimFormImage' and method 'claimFormImage'");
    target.claimFormImage = c_2.a(view, R.id.claimFormImage, "field 'claimFormImage'", AppCompatImageView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.claimFormImage();
      }
    });
    view = c_2.b(source, R.id.qIDImage, "field 'qIDImage' and method 'qIDImage'");
    target.qIDImage = c_2.a(view, R.id.qIDImage, "field 'qIDImage'", AppCompatImageView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.qIDImage();
      }
    });
    // The first prescription's placeholder layout, not its label, carries the onPrescription1
    // handler.
    view = c_2.b(source, R.id.uploadPrescription1, "field 'uploadPrescription1' and method 'onPrescription1'");
    target.uploadPrescription1 = c_2.a(view, R.id.uploadPrescription1, "field 'uploadPrescription1'", LinearLayout.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onPrescription1();
      }
    });
    // Only the field is bound for fab. onCreate gives it a FloatingActionClickListener.
    target.floatingActionButton = c_2.a(c_2.b(source, R.id.fab, "field 'floatingActionButton'"), R.id.fab, "field 'floatingActionButton'", FloatingActionButton.class);
    // submit and info are bound for clicks only, since UploadActivity has no field for either
    // view.
    view = c_2.b(source, R.id.submit, "method 'onSubmit'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onSubmit();
      }
    });
    view = c_2.b(source, R.id.info, "method 'info'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.info();
      }
    });
  }

  /**
   * unbind does nothing, so the activity fields keep their views after it is called.
   */
  @Override
  public void unbind() {
  }
}
