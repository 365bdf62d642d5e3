/*
 * Connects UploadImageFragment's annotated fields to views in its inflated layout and sends clicks
 * on the two images and the submit button to onViewClicked. The constructor does all the lookups
 * and listener wiring. unbind reverses them, and it may run only once.
 */
package fragment.createproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.R;

public class UploadImageFragment_ViewBinding implements Unbinder {
  private UploadImageFragment target;

  private View cadImgView;
  private View svgImgView;
  private View buttonView;

  @UiThread
  public UploadImageFragment_ViewBinding(final UploadImageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so a missing id fails at
    // bind time and not later on use.
    target.imgBgView1 = Utils.findRequiredView(source, R.id.img_bg_view1, "field 'imgBgView1'");
    target.imgBgView2 = Utils.findRequiredView(source, R.id.img_bg_view2, "field 'imgBgView2'");
    view = Utils.findRequiredView(source, R.id.cad_img, "field 'cadImg' and method 'onViewClicked'");
    // castView checks that cad_img really is an ImageView before assigning it.
    target.cadImg = Utils.castView(view, R.id.cad_img, "field 'cadImg'", ImageView.class);
    cadImgView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.svg_img, "field 'svgImg' and method 'onViewClicked'");
    target.svgImg = Utils.castView(view, R.id.svg_img, "field 'svgImg'", ImageView.class);
    svgImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button has no field on the fragment; its view is kept only in buttonView, so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    buttonView = view;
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
    UploadImageFragment target = this.target;
    // A second call to unbind throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBgView1 = null;
    target.imgBgView2 = null;
    target.cadImg = null;
    target.svgImg = null;

    // Removing each listener drops the anonymous listeners that hold the fragment, so the views no
    // longer keep it reachable.
    cadImgView.setOnClickListener(null);
    cadImgView = null;
    svgImgView.setOnClickListener(null);
    svgImgView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
