/*
 * Binds a book_index_list_item row made of a LinearLayout root and two TextViews; the root also
 * serves as the container field. inflate creates the row, and bind checks the two text views by
 * id. As a result, any binding that gets constructed has every field set.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

public final class BookIndexListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills it from the root itself rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvBookIndex;

  @NonNull
  public final TextView tvIndexProcess;

  private BookIndexListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView tvBookIndex,
      @NonNull TextView tvIndexProcess) {
    this.rootView = rootView;
    this.container = container;
    this.tvBookIndex = tvBookIndex;
    this.tvIndexProcess = tvIndexProcess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookIndexListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookIndexListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the row layout params from that parent.
    // The row is attached only when the caller asks, and then parent must be non-null.
    View root = inflater.inflate(R.layout.book_index_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookIndexListItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      // The root is taken as the container because findChildViewById only searches children and
      // could never return the root. The cast throws ClassCastException for a root that is not a
      // LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_book_index;
      TextView tvBookIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvBookIndex == null) {
        break missingId;
      }

      id = R.id.tv_index_process;
      TextView tvIndexProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexProcess == null) {
        break missingId;
      }

      return new BookIndexListItemBinding((LinearLayout) rootView, container, tvBookIndex,
          tvIndexProcess);
    }
    // id names the lookup that failed; for example, tv_index_process when tv_book_index is present
    // but tv_index_process is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
