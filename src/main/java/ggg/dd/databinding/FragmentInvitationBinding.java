/*
 * Gives typed access to the fragment_invitation layout, rooted in a LinearLayout. Its nine fields
 * are two LinearLayouts, five TextViews, an EditText and a TimeLineStepView. inflate hands every
 * new root to bind, which looks the views up one at a time and builds the instance only after all
 * are found. The fields are final and set once by the private constructor, so a binding never
 * changes which views it points at.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import anime.free.hd.R;

import com.joketng.timelinestepview.view.TimeLineStepView;

/**
 * Binds layout fragment_invitation: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class FragmentInvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout myReferCodeLy;

  @NonNull
  public final TextView invitationTv;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView totalVip;

  /**
   * findChildViewById is generic, so the cast to TimeLineStepView happens at the assignment in
   * bind. A view of another class under R.id.rvVertical throws ClassCastException there instead of
   * producing the missing-view error.
   */
  @NonNull
  public final TimeLineStepView rvVertical;

  @NonNull
  public final LinearLayout codeRedeemLy;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final TextView btnGetCode;

  /**
   * Only bind calls this, after every lookup succeeded, so each argument is already non-null.
   */
  private FragmentInvitationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout myReferCodeLy, @NonNull TextView invitationTv, @NonNull TextView copy,
      @NonNull TextView btnShare, @NonNull TextView totalVip, @NonNull TimeLineStepView rvVertical,
      @NonNull LinearLayout codeRedeemLy, @NonNull EditText edtCode, @NonNull TextView btnGetCode) {
    this.rootView = rootView;
    this.myReferCodeLy = myReferCodeLy;
    this.invitationTv = invitationTv;
    this.copy = copy;
    this.btnShare = btnShare;
    this.totalVip = totalVip;
    this.rvVertical = rvVertical;
    this.codeRedeemLy = codeRedeemLy;
    this.edtCode = edtCode;
    this.btnGetCode = btnGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate only so that it can build layout params from the XML. Attaching is
   * done afterwards by addView, which requires parent to be non-null whenever attachToParent is
   * true.
   */
  @NonNull
  public static FragmentInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.myReferCodeLy;
      LinearLayout myReferCodeLy = ViewBindings.findChildViewById(rootView, id);
      if (myReferCodeLy == null) {
        break missingId;
      }

      id = R.id.invitationTv;
      TextView invitationTv = ViewBindings.findChildViewById(rootView, id);
      if (invitationTv == null) {
        break missingId;
      }

      // Lookups follow field order. If both R.id.go and R.id.eo are missing, the exception names
      // only R.id.go, because bind stops at the first failure.
      id = R.id.go;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.eo;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.totalVip;
      TextView totalVip = ViewBindings.findChildViewById(rootView, id);
      if (totalVip == null) {
        break missingId;
      }

      id = R.id.rvVertical;
      TimeLineStepView rvVertical = ViewBindings.findChildViewById(rootView, id);
      if (rvVertical == null) {
        break missingId;
      }

      id = R.id.codeRedeemLy;
      LinearLayout codeRedeemLy = ViewBindings.findChildViewById(rootView, id);
      if (codeRedeemLy == null) {
        break missingId;
      }

      id = R.id.edtCode;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.ej;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      // The cast matches the LinearLayout type that getRoot returns. A root of another class
      // throws ClassCastException here, after all nine ids were found.
      return new FragmentInvitationBinding((LinearLayout) rootView, myReferCodeLy, invitationTv,
          copy, btnShare, totalVip, rvVertical, codeRedeemLy, edtCode, btnGetCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller either gets a binding with all nine views
    // or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
