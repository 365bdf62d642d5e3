/*
 * Binds ExtendInfoFragment's ten annotated fields to views under the fragment's root and sends
 * clicks on date, next and project_img to onViewClicked through DebouncingOnClickListener. Every
 * lookup is required, so a layout missing one of these ids fails at bind time rather than leaving
 * a null field. unbind clears every field and listener once and throws IllegalStateException on a
 * second call.
 */
package fragment.createproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.R;

public class ExtendInfoFragment_ViewBinding implements Unbinder {
  private ExtendInfoFragment target;

  /**
   * Click-target views kept so unbind can detach their listeners.
   */
  private View view2131230859;

  private View view2131231078;

  private View view2131231122;

  @UiThread
  public ExtendInfoFragment_ViewBinding(final ExtendInfoFragment target, View source) {
    this.target = target;

    View view;
    // imgBgView is taken as a plain View, so no type cast is checked for it.
    target.imgBgView = Utils.findRequiredView(source, R.id.img_bg_view, "field 'imgBgView'");
    target.projectIntroduce = Utils.findRequiredViewAsType(source, R.id.project_introduce, "field 'projectIntroduce'", EditText.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
    // date, next and project_img are both fields and click targets, so each is found once, cast,
    // stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onViewClicked'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", TextView.class);
    view2131230859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    view2131231078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.projectLeader = Utils.findRequiredViewAsType(source, R.id.project_leader, "field 'projectLeader'", EditText.class);
    target.projectLeaderPhone = Utils.findRequiredViewAsType(source, R.id.project_leader_phone, "field 'projectLeaderPhone'", EditText.class);
    target.saleLeader = Utils.findRequiredViewAsType(source, R.id.sale_leader, "field 'saleLeader'", EditText.class);
    target.saleLeaderPhone = Utils.findRequiredViewAsType(source, R.id.sale_leader_phone, "field 'saleLeaderPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.project_img, "field 'projectImg' and method 'onViewClicked'");
    target.projectImg = Utils.castView(view, R.id.project_img, "field 'projectImg'", ImageView.class);
    view2131231122 = view;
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
    ExtendInfoFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBgView = null;
    target.projectIntroduce = null;
    target.length = null;
    target.date = null;
    target.next = null;
    target.projectLeader = null;
    target.projectLeaderPhone = null;
    target.saleLeader = null;
    target.saleLeaderPhone = null;
    target.projectImg = null;

    // Listeners are cleared on the stored views so they no longer call back into the fragment.
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
  }
}
