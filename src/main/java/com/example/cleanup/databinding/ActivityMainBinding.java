/*
 * Holds typed references to the main screen's views and the MainActivity set as its binding
 * variable, with static factories for making a binding. The constructor copies each view argument
 * into a same-named final field in parameter order. The inflate overloads end in inflateInternal
 * with the activity_main layout, and the bind overloads end in ViewDataBinding's bind with that
 * layout. Overloads without a component pass DataBindingUtil's default component, and subclasses
 * implement setMainActivity.
 */
package com.example.cleanup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.cleanup.R;
import com.example.cleanup.ui.activity.MainActivity;

public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so callers can hold these
   * references for the binding's lifetime but cannot swap a view.
   */
  @NonNull
  public final LinearLayout cons;

  @NonNull
  public final LinearLayout fileImage;

  @NonNull
  public final LinearLayout fileMusic;

  @NonNull
  public final LinearLayout fileTxt;

  @NonNull
  public final LinearLayout fileVideo;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView img11;

  @NonNull
  public final ImageView img12;

  @NonNull
  public final ImageView img13;

  @NonNull
  public final ImageView img14;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img7;

  @NonNull
  public final ImageView img8;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeadBesom;

  @NonNull
  public final RelativeLayout layHeader;

  @NonNull
  public final LinearLayout linearBatterySaver;

  @NonNull
  public final LinearLayout linearCleanGarbage;

  @NonNull
  public final LinearLayout linearCleanLargeFile;

  @NonNull
  public final LinearLayout linearCpuCooler;

  @NonNull
  public final LinearLayout linearPhoneBoost;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt11;

  @NonNull
  public final TextView txt12;

  @NonNull
  public final TextView txt13;

  @NonNull
  public final TextView txt14;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  @NonNull
  public final TextView txt7;

  @NonNull
  public final TextView txt8;

  /**
   * Marked Bindable so property notifications can refer to it; a subclass setMainActivity writes
   * it and getMainActivity returns it.
   */
  @Bindable
  protected MainActivity mMainActivity;

  /**
   * The arguments follow the field order, which is sorted by name as text; this is why img11 to
   * img14 come before img2. A subclass passing views by position must keep this order.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cons, LinearLayout fileImage, LinearLayout fileMusic, LinearLayout fileTxt,
      LinearLayout fileVideo, ImageView img, ImageView img11, ImageView img12, ImageView img13,
      ImageView img14, ImageView img2, ImageView img3, ImageView img4, ImageView img7,
      ImageView img8, ImageView ivHead, ImageView ivHeadBesom, RelativeLayout layHeader,
      LinearLayout linearBatterySaver, LinearLayout linearCleanGarbage,
      LinearLayout linearCleanLargeFile, LinearLayout linearCpuCooler,
      LinearLayout linearPhoneBoost, LinearLayout ll, NestedScrollView nestedScrollView,
      Toolbar toolbar, TextView tv1, TextView txt1, TextView txt11, TextView txt12, TextView txt13,
      TextView txt14, TextView txt2, TextView txt3, TextView txt4, TextView txt7, TextView txt8) {
    // The local field count goes straight to ViewDataBinding and is not stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.cons = cons;
    this.fileImage = fileImage;
    this.fileMusic = fileMusic;
    this.fileTxt = fileTxt;
    this.fileVideo = fileVideo;
    this.img = img;
    this.img11 = img11;
    this.img12 = img12;
    this.img13 = img13;
    this.img14 = img14;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img7 = img7;
    this.img8 = img8;
    this.ivHead = ivHead;
    this.ivHeadBesom = ivHeadBesom;
    this.layHeader = layHeader;
    this.linearBatterySaver = linearBatterySaver;
    this.linearCleanGarbage = linearCleanGarbage;
    this.linearCleanLargeFile = linearCleanLargeFile;
    this.linearCpuCooler = linearCpuCooler;
    this.linearPhoneBoost = linearPhoneBoost;
    this.ll = ll;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.txt1 = txt1;
    this.txt11 = txt11;
    this.txt12 = txt12;
    this.txt13 = txt13;
    this.txt14 = txt14;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txt7 = txt7;
    this.txt8 = txt8;
  }

  /**
   * Left to subclasses, which decide whether setting the activity marks the binding dirty and
   * requests a rebind.
   */
  public abstract void setMainActivity(@Nullable MainActivity mainActivity);

  @Nullable
  public MainActivity getMainActivity() {
    // Returns null until an activity has been stored, since the field starts unset.
    return mMainActivity;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, also receives the inflated
    // tree as a child.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the binding's root view stays detached until
    // the caller adds it.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    // Uses the default component and otherwise behaves like the two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the activity_main layout id, and its result is cast to this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
