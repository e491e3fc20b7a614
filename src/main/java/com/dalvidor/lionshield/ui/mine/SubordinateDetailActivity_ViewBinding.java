/*
 * Connects SubordinateDetailActivity to its layout. The constructor finds each annotated view by
 * id, assigns it to the activity's field, and sends clicks on the order row to onViewClicked.
 * unbind clears those fields and the listener, and can be called only once.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.RactCornerImg;
import com.dalvidor.lionshield.widget.TitleLayout;

/**
 * Holds the activity and the clickable view so that unbind can later clear what the constructor
 * set.
 */
public class SubordinateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind is detected.
   */
  private SubordinateDetailActivity target;

  /**
   * The order row has a click handler but no field in the activity, so the view is kept here to
   * detach its listener later.
   */
  private View llSubordinateOrderView;

  @UiThread
  public SubordinateDetailActivity_ViewBinding(SubordinateDetailActivity target) {
    // Searches from the window's decor view, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubordinateDetailActivity_ViewBinding(final SubordinateDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.rcSubordinateHeadImage = Utils.findRequiredViewAsType(source, R.id.rc_subordinate_headImage, "field 'rcSubordinateHeadImage'", RactCornerImg.class);
    target.tvSubordinateName = Utils.findRequiredViewAsType(source, R.id.tv_subordinate_name, "field 'tvSubordinateName'", TextView.class);
    target.tvSubordinatePhone = Utils.findRequiredViewAsType(source, R.id.tv_subordinate_phone, "field 'tvSubordinatePhone'", TextView.class);
    target.tvSubordinateGrade = Utils.findRequiredViewAsType(source, R.id.tv_subordinate_grade, "field 'tvSubordinateGrade'", TextView.class);
    target.etSubordinateShopName = Utils.findRequiredViewAsType(source, R.id.et_subordinate_shopName, "field 'etSubordinateShopName'", TextView.class);
    target.tvSubordinateDistrict = Utils.findRequiredViewAsType(source, R.id.tv_subordinate_district, "field 'tvSubordinateDistrict'", TextView.class);
    target.tvSubordinateShopAdds = Utils.findRequiredViewAsType(source, R.id.tv_subordinate_shopAdds, "field 'tvSubordinateShopAdds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_subordinate_order, "method 'onViewClicked'");
    llSubordinateOrderView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one quick double tap opens
    // OrderActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubordinateDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.rcSubordinateHeadImage = null;
    target.tvSubordinateName = null;
    target.tvSubordinatePhone = null;
    target.tvSubordinateGrade = null;
    target.etSubordinateShopName = null;
    target.tvSubordinateDistrict = null;
    target.tvSubordinateShopAdds = null;

    // Removing the listener drops the row's reference back to the activity through the anonymous
    // class.
    llSubordinateOrderView.setOnClickListener(null);
    llSubordinateOrderView = null;
  }
}
