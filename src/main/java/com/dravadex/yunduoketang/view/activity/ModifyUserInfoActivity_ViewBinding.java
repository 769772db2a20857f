/*
 * Connects ModifyUserInfoActivity to its layout. The constructor looks up each view by id, stores
 * most of them in the activity's fields and gives the tappable ones click handlers that call the
 * activity method of the same row. It keeps its own reference to every view that got a handler.
 * unbind reverses this by nulling the activity's fields, detaching each handler and dropping the
 * kept views, and it may run only once. The account row and the divider get fields only, while the
 * other row gets a handler but no field.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.UserInfoView;

/**
 * ButterKnife binding: the constructor assigns the required views and throws if one is missing
 * from the layout.
 */
public class ModifyUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as released.
   */
  private ModifyUserInfoActivity target;

  /**
   * Views that got a click handler are kept here so unbind can detach the handlers after the
   * activity's fields are nulled.
   */
  private View viewUserInfoLogoImage;

  private View viewUserInfoNickLayout;

  private View viewUserInfoSignLayout;

  private View viewUserInfoEmailLayout;

  private View viewUserInfoNameLayout;

  private View viewUserInfoCardnumberLayout;

  private View viewUserInfoMobileLayout;

  private View viewUserInfoAddressLayout;

  private View viewUserInfoCardTypeLayout;

  private View viewToolbarBack;

  private View viewUserInfoOtherLayout;

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target) {
    // Searches the window's decor view, so the activity's content must be set before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(final ModifyUserInfoActivity target, View source) {
    this.target = target;

    // Reused for each tappable row: the view is found once, cast into the activity field, kept in
    // its own field, then given a handler.
    View view;
    // Finding and casting are split so one view can both fill the field and get a listener; a
    // missing id or wrong class throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.userInfo_logo_image, "field 'mUserLogoImage' and method 'modifyLogo'");
    target.mUserLogoImage = Utils.castView(view, R.id.userInfo_logo_image, "field 'mUserLogoImage'", ImageView.class);
    viewUserInfoLogoImage = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap runs modifyLogo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler calls the captured final target, so it still reaches the activity after
        // this.target is nulled; unbind removes the listener to stop that.
        target.modifyLogo();
      }
    });
    // The same four steps are repeated for each tappable row, and the handler calls the method
    // named in the description string.
    view = Utils.findRequiredView(source, R.id.userInfo_nick_layout, "field 'mNickName' and method 'nick'");
    target.mNickName = Utils.castView(view, R.id.userInfo_nick_layout, "field 'mNickName'", UserInfoView.class);
    viewUserInfoNickLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nick();
      }
    });
    // The account row is bound with no click handler, so this binding gives it no tap action.
    target.mAccountName = Utils.findRequiredViewAsType(source, R.id.userInfo_account_layout, "field 'mAccountName'", UserInfoView.class);
    view = Utils.findRequiredView(source, R.id.userInfo_sign_layout, "field 'mSignText' and method 'sign'");
    target.mSignText = Utils.castView(view, R.id.userInfo_sign_layout, "field 'mSignText'", UserInfoView.class);
    viewUserInfoSignLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_email_layout, "field 'mEmailText' and method 'email'");
    target.mEmailText = Utils.castView(view, R.id.userInfo_email_layout, "field 'mEmailText'", UserInfoView.class);
    viewUserInfoEmailLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.email();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_name_layout, "field 'mNameText' and method 'name'");
    target.mNameText = Utils.castView(view, R.id.userInfo_name_layout, "field 'mNameText'", UserInfoView.class);
    viewUserInfoNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.name();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_cardnumber_layout, "field 'mCardNumber' and method 'cardNo'");
    target.mCardNumber = Utils.castView(view, R.id.userInfo_cardnumber_layout, "field 'mCardNumber'", UserInfoView.class);
    viewUserInfoCardnumberLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_mobile_layout, "field 'mMobile' and method 'mobile'");
    target.mMobile = Utils.castView(view, R.id.userInfo_mobile_layout, "field 'mMobile'", UserInfoView.class);
    viewUserInfoMobileLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_address_layout, "field 'mAddressText' and method 'address'");
    target.mAddressText = Utils.castView(view, R.id.userInfo_address_layout, "field 'mAddressText'", UserInfoView.class);
    viewUserInfoAddressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    // lineView only needs to be a View, so any view class under that id passes.
    target.lineView = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", View.class);
    view = Utils.findRequiredView(source, R.id.userInfo_cardType_layout, "field 'mCardType' and method 'cardType'");
    target.mCardType = Utils.castView(view, R.id.userInfo_cardType_layout, "field 'mCardType'", UserInfoView.class);
    viewUserInfoCardTypeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardType();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The back control must be a Button; any other class at toolbar_back throws here.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_back, "field 'mBack'", Button.class);
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // This row has no activity field, so viewUserInfoOtherLayout is the only reference this
    // binding has to it.
    view = Utils.findRequiredView(source, R.id.userInfo_other_layout, "method 'other'");
    viewUserInfoOtherLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.other();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyUserInfoActivity target = this.target;
    // unbind works once, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, then each kept view loses its listener, so no later
    // tap reaches the activity.
    target.mUserLogoImage = null;
    target.mNickName = null;
    target.mAccountName = null;
    target.mSignText = null;
    target.mEmailText = null;
    target.mNameText = null;
    target.mCardNumber = null;
    target.mMobile = null;
    target.mAddressText = null;
    target.lineView = null;
    target.mCardType = null;
    target.mTitle = null;
    target.mBack = null;

    // Every kept view is assigned before the constructor returns, so none of them is null when
    // unbind runs.
    viewUserInfoLogoImage.setOnClickListener(null);
    viewUserInfoLogoImage = null;
    viewUserInfoNickLayout.setOnClickListener(null);
    viewUserInfoNickLayout = null;
    viewUserInfoSignLayout.setOnClickListener(null);
    viewUserInfoSignLayout = null;
    viewUserInfoEmailLayout.setOnClickListener(null);
    viewUserInfoEmailLayout = null;
    viewUserInfoNameLayout.setOnClickListener(null);
    viewUserInfoNameLayout = null;
    viewUserInfoCardnumberLayout.setOnClickListener(null);
    viewUserInfoCardnumberLayout = null;
    viewUserInfoMobileLayout.setOnClickListener(null);
    viewUserInfoMobileLayout = null;
    viewUserInfoAddressLayout.setOnClickListener(null);
    viewUserInfoAddressLayout = null;
    viewUserInfoCardTypeLayout.setOnClickListener(null);
    viewUserInfoCardTypeLayout = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewUserInfoOtherLayout.setOnClickListener(null);
    viewUserInfoOtherLayout = null;
  }
}
