/*
 * Connects OtherInfoActivity's annotated fields and row clicks to the views inside a given source
 * view, and undoes that on unbind. The constructor looks up each view by id and casts it to the
 * field's type. For each of the five choose rows it also keeps the view and installs a click
 * listener that forwards to onViewClicked. unbind clears the activity's fields and those
 * listeners, so the views no longer reference the activity.
 */
package com.market.more.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lygj.R;
import com.lygj.widget.loading.LoadingLayout;

public class OtherInfoActivity_ViewBinding<T extends OtherInfoActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * The five clickable rows, held only so that unbind can remove their listeners.
   */
  private View shebaoClickView;
  private View gongjijinClickView;
  private View personalCreditClickView;
  private View realEstateClickView;
  private View carClickView;

  @UiThread
  public OtherInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.tvShebao = Utils.findRequiredViewAsType(source, R.id.tv_shebao, "field 'tvShebao'", TextView.class);
    // The row is fetched untyped first, so the same view can be cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ll_choose_shebao, "field 'llChooseShebao' and method 'onViewClicked'");
    target.llChooseShebao = Utils.castView(view, R.id.ll_choose_shebao, "field 'llChooseShebao'", LinearLayout.class);
    shebaoClickView = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a rapid double tap
    // does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGongjijin = Utils.findRequiredViewAsType(source, R.id.tv_gongjijin, "field 'tvGongjijin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_gongjijin, "field 'llChooseGongjijin' and method 'onViewClicked'");
    target.llChooseGongjijin = Utils.castView(view, R.id.ll_choose_gongjijin, "field 'llChooseGongjijin'", LinearLayout.class);
    gongjijinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPersonalCredit = Utils.findRequiredViewAsType(source, R.id.tv_personal_credit, "field 'tvPersonalCredit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_personal_credit, "field 'llChoosePersonalCredit' and method 'onViewClicked'");
    target.llChoosePersonalCredit = Utils.castView(view, R.id.ll_choose_personal_credit, "field 'llChoosePersonalCredit'", LinearLayout.class);
    personalCreditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRealEstate = Utils.findRequiredViewAsType(source, R.id.tv_real_estate, "field 'tvRealEstate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_real_estate, "field 'llChooseRealEstate' and method 'onViewClicked'");
    target.llChooseRealEstate = Utils.castView(view, R.id.ll_choose_real_estate, "field 'llChooseRealEstate'", LinearLayout.class);
    realEstateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCarstate = Utils.findRequiredViewAsType(source, R.id.tv_carstate, "field 'tvCarstate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_carstate, "field 'llChooseCarstate' and method 'onViewClicked'");
    target.llChooseCarstate = Utils.castView(view, R.id.ll_choose_carstate, "field 'llChooseCarstate'", LinearLayout.class);
    carClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The loading layout has no click binding, so it gets only a field assignment.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, after which target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvShebao = null;
    target.llChooseShebao = null;
    target.tvGongjijin = null;
    target.llChooseGongjijin = null;
    target.tvPersonalCredit = null;
    target.llChoosePersonalCredit = null;
    target.tvRealEstate = null;
    target.llChooseRealEstate = null;
    target.tvCarstate = null;
    target.llChooseCarstate = null;
    target.mLoadingLayout = null;

    // Listeners are removed as well as the fields, because each anonymous listener holds a
    // reference to target.
    shebaoClickView.setOnClickListener(null);
    shebaoClickView = null;
    gongjijinClickView.setOnClickListener(null);
    gongjijinClickView = null;
    personalCreditClickView.setOnClickListener(null);
    personalCreditClickView = null;
    realEstateClickView.setOnClickListener(null);
    realEstateClickView = null;
    carClickView.setOnClickListener(null);
    carClickView = null;

    this.target = null;
  }
}
