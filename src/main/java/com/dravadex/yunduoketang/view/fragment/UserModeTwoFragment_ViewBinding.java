package com.dravadex.yunduoketang.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;

/**
 * Binds the list of the user centre in modes two and three; the header binds through its own
 * HeadHolder binding.
 */
public class UserModeTwoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UserModeTwoFragment target;

  @UiThread
  public UserModeTwoFragment_ViewBinding(UserModeTwoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mUserList = Utils.findRequiredViewAsType(source, R.id.user_my_list, "field 'mUserList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserModeTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserList = null;

    super.unbind();
  }
}
