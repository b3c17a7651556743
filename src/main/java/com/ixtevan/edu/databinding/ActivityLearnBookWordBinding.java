/*
 * Binds the unit study layout's views to typed fields: inflate builds the view tree and passes it
 * to bind, which looks up the included toolbar and the fragment container by id and throws, naming
 * the missing id, if either is absent. The toolbar is itself bound through
 * AppToolbarTitleLeftBinding, so its inner views are reached through appbar.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

/**
 * Typed handle on the unit study layout: the included toolbar with the tabs and the container
 * the tab's fragment goes into.
 */
public final class ActivityLearnBookWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbarTitleLeftBinding appbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityLearnBookWordBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarTitleLeftBinding appbar, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearnBookWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearnBookWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params still apply; attaching is then done
    // by hand, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_learn_book_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearnBookWordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id at the first view not
    // found, in the order appbar then fragment_container.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      AppToolbarTitleLeftBinding binding_appbar = AppToolbarTitleLeftBinding.bind(appbar);

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityLearnBookWordBinding((LinearLayout) rootView, binding_appbar,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
