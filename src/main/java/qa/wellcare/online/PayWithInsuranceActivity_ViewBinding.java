/*
 * Connects a PayWithInsuranceActivity to its layout: the constructor runs once against a root view
 * and, for each resource id, stores the value from c_2.a in the target field of the same name.
 * Where the id also has a handler, the same boundView gets a b_2 listener whose a(View) calls a
 * no-argument method on the target. The listed ids are the insurance picker, four upload rows,
 * their preview images and the submit button. The target's fields must be reachable from this
 * class, because it assigns them directly.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import d.b.b_2;
import d.b.c_2;

public class PayWithInsuranceActivity_ViewBinding implements Unbinder {
  public PayWithInsuranceActivity_ViewBinding(final PayWithInsuranceActivity target, View view) {
    View boundView;
    // The label names both the field and the method, because this one boundView receives the field
    // assignment and then the click listener.
    boundView = c_2.b(view, R.id.selectInsurance, "field 'selectInsurance' and method 'selectInsurance'");
    target.selectInsurance = c_2.a(boundView, R.id.selectInsurance, "field 'selectInsurance'", TextView.class);
    // The clicked view passed to a(View) is ignored; selectInsurance() takes no arguments and
    // reads whatever it needs from the activity.
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.selectInsurance();
      }
    });
    // Each upload row and the preview image beside it get separate handlers: the row calls an
    // on... method and the image calls a method named after the image.
    boundView = c_2.b(view, R.id.uploadPrescription, "field 'uploadPrescription' and method 'onPrescription'");
    target.uploadPrescription = c_2.a(boundView, R.id.uploadPrescription, "field 'uploadPrescription'", LinearLayout.class);
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onPrescription();
      }
    });
    boundView = c_2.b(view, R.id.prescriptionImage, "field 'prescriptionImage' and method 'prescriptionImage'");
    target.prescriptionImage = c_2.a(boundView, R.id.prescriptionImage, "field 'prescriptionImage'", AppCompatImageView.class);
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.prescriptionImage();
      }
    });
    boundView = c_2.b(view, R.id.uploadQID, "field 'uploadQID' and method 'onQatarID'");
    target.uploadQID = c_2.a(boundView, R.id.uploadQID, "field 'uploadQID'", LinearLayout.class);
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onQatarID();
      }
    });
    // The id, field and handler all use the spelling qIDImage, so a rename has to match across the
    // layout, this class and the activity.
    boundView = c_2.b(view, R.id.qIDImage, "field 'qIDImage' and method 'qIDImage'");
    target.qIDImage = c_2.a(boundView, R.id.qIDImage, "field 'qIDImage'", AppCompatImageView.class);
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.qIDImage();
      }
    });
    boundView = c_2.b(view, R.id.uploadClaimForm, "field 'uploadClaimForm' and method 'onClaimForm'");
    target.uploadClaimForm = c_2.a(boundView, R.id.uploadClaimForm, "field 'uploadClaimForm'", LinearLayout.class);
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClaimForm();
      }
    });
    boundView = c_2.b(view, R.id.claimFormImage, "field 'claimFormImage' and method 'claimFormImage'");
    target.claimFormImage = c_2.a(boundView, R.id.claimFormImage, "field 'claimFormImage'", AppCompatImageView.class);
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.claimFormImage();
      }
    });
    boundView = c_2.b(view, R.id.uploadInsuranceCard, "field 'uploadInsuranceCard' and method 'oninsuranceCard'");
    target.uploadInsuranceCard = c_2.a(boundView, R.id.uploadInsuranceCard, "field 'uploadInsuranceCard'", LinearLayout.class);
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.oninsuranceCard();
      }
    });
    boundView = c_2.b(view, R.id.insuranceCardImage, "field 'insuranceCardImage' and method 'insuranceCardImage'");
    target.insuranceCardImage = c_2.a(boundView, R.id.insuranceCardImage, "field 'insuranceCardImage'", AppCompatImageView.class);
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.insuranceCardImage();
      }
    });
    // imagesView, imagesViewNext and toolbar are bound as fields only, so the c_2.b result goes
    // straight into c_2.a and no listener is attached.
    target.imagesView = c_2.a(c_2.b(view, R.id.imagesView, "field 'imagesView'"), R.id.imagesView, "field 'imagesView'", LinearLayout.class);
    target.imagesViewNext = c_2.a(c_2.b(view, R.id.imagesViewNext, "field 'imagesViewNext'"), R.id.imagesViewNext, "field 'imagesViewNext'", LinearLayout.class);
    target.toolbar = c_2.a(c_2.b(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Here the id submitInsurance differs from the field name btnSubmit; the label string follows
    // the field, not the id.
    boundView = c_2.b(view, R.id.submitInsurance, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = c_2.a(boundView, R.id.submitInsurance, "field 'btnSubmit'", AppCompatButton.class);
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
