/*
 * Holds the views of the activity_login layout under a LinearLayout root: a PhoneEditText, a
 * country-code row and its label, two EditText inputs, four Buttons and a closing TextView.
 * inflate produces the tree and routes it through bind. bind looks up ten ids in order and leaves
 * the labelled block at the first one not found. The class attaches no listeners and reads no
 * input; it only hands out the references.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import anime.free.hd.R;

import app.ui.PhoneEditText;

/**
 * Binds layout activity_login: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhoneEditText edtTel;

  @NonNull
  public final LinearLayout selectCountryCode;

  @NonNull
  public final TextView textCountry;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtJhm;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final Button btnClerk;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView tvPact;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull PhoneEditText edtTel,
      @NonNull LinearLayout selectCountryCode, @NonNull TextView textCountry,
      @NonNull EditText edtCode, @NonNull EditText edtJhm, @NonNull Button btnLogin,
      @NonNull Button btnGetCode, @NonNull Button btnClerk, @NonNull Button btnCancel,
      @NonNull TextView tvPact) {
    this.rootView = rootView;
    this.edtTel = edtTel;
    this.selectCountryCode = selectCountryCode;
    this.textCountry = textCountry;
    this.edtCode = edtCode;
    this.edtJhm = edtJhm;
    this.btnLogin = btnLogin;
    this.btnGetCode = btnGetCode;
    this.btnClerk = btnClerk;
    this.btnCancel = btnCancel;
    this.tvPact = tvPact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does it instead, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Declared outside the block so the code after it can still read the id that failed.
    int id;
    missingId: {
      id = R.id.edtTel;
      // findChildViewById is generic, so the cast to PhoneEditText happens at this assignment. A
      // plain EditText under edtTel throws ClassCastException, not the missing-view error.
      PhoneEditText edtTel = ViewBindings.findChildViewById(rootView, id);
      if (edtTel == null) {
        break missingId;
      }

      id = R.id.wo;
      LinearLayout selectCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryCode == null) {
        break missingId;
      }

      id = R.id.textCountry;
      TextView textCountry = ViewBindings.findChildViewById(rootView, id);
      if (textCountry == null) {
        break missingId;
      }

      id = R.id.edtCode;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edtJhm;
      EditText edtJhm = ViewBindings.findChildViewById(rootView, id);
      if (edtJhm == null) {
        break missingId;
      }

      // The Buttons ek, ej, ef and ed are checked in that fixed order. This order also decides
      // which id is reported when more than one is absent.
      id = R.id.ek;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.ej;
      Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.ef;
      Button btnClerk = ViewBindings.findChildViewById(rootView, id);
      if (btnClerk == null) {
        break missingId;
      }

      id = R.id.ed;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tvPact;
      TextView tvPact = ViewBindings.findChildViewById(rootView, id);
      if (tvPact == null) {
        break missingId;
      }

      // The root cast comes last, after all ten lookups have passed, so a root of another type
      // fails here with ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, edtTel, selectCountryCode,
          textCountry, edtCode, edtJhm, btnLogin, btnGetCode, btnClerk, btnCancel, tvPact);
    }
    // getResourceName turns the int id into its resource name so the message shows a readable name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
