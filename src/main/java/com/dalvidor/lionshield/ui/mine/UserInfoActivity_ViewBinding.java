/*
 * Connects UserInfoActivity to its layout. The constructor assigns the annotated view fields by id
 * and sends clicks on the portrait row, the save button and the settlement row to onViewClicked.
 * Each handler passes the clicked view, so the activity can switch on its id. unbind clears the
 * fields and all three listeners, and may run only once.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.RactCornerImg;
import com.dalvidor.lionshield.widget.TitleLayout;

/**
 * Keeps the activity and the three clickable views so that unbind can reverse what the constructor
 * set.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * The three clickable views are kept here to detach their listeners in unbind; only the portrait
   * row is also an activity field.
   */
  private View llPortraitView;

  private View tvSaveView;

  private View llCountThingView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches from the decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.rcUserInfoPortrait = Utils.findRequiredViewAsType(source, R.id.rc_user_info_portrait, "field 'rcUserInfoPortrait'", RactCornerImg.class);
    // The portrait row is both a field and a click target, so it is found once, then cast and
    // stored as a field.
    view = Utils.findRequiredView(source, R.id.ll_portrait, "field 'llPortrait' and method 'onViewClicked'");
    target.llPortrait = Utils.castView(view, R.id.ll_portrait, "field 'llPortrait'", LinearLayout.class);
    llPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked choose the action by view id.
        target.onViewClicked(p0);
      }
    });
    target.tvUserInfoNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_info_nickname, "field 'tvUserInfoNickname'", TextView.class);
    target.tvUserInfoDistrict = Utils.findRequiredViewAsType(source, R.id.tv_user_info_district, "field 'tvUserInfoDistrict'", TextView.class);
    target.etUserInfoShopName = Utils.findRequiredViewAsType(source, R.id.et_user_info_shopName, "field 'etUserInfoShopName'", EditText.class);
    target.etShopAdds = Utils.findRequiredViewAsType(source, R.id.et_shopAdds, "field 'etShopAdds'", EditText.class);
    // The save button and the settlement row have no field, so only their listeners are set.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    // Debouncing drops quick repeat taps, so one double tap on save sends changeShopName once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_count_thing, "method 'onViewClicked'");
    llCountThingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.rcUserInfoPortrait = null;
    target.llPortrait = null;
    target.tvUserInfoNickname = null;
    target.tvUserInfoDistrict = null;
    target.etUserInfoShopName = null;
    target.etShopAdds = null;

    // Each listener holds the activity through its anonymous class, so all three are cleared with
    // the fields.
    llPortraitView.setOnClickListener(null);
    llPortraitView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llCountThingView.setOnClickListener(null);
    llCountThingView = null;
  }
}
