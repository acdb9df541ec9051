/*
 * Holds the view binding for item_play_list_empty, a LinearLayout root with one message text view
 * and no model. inflate always inflates the view detached and then optionally adds it to the
 * parent. bind finds the text view by id and throws if it is absent.
 */
package com.briletec.liveart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.briletec.liveart.R;

public final class ItemPlayListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvMessage;

  private ItemPlayListEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned rather than the parent, while a
    // non-null parent still supplies layout parameters. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_play_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayListEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets the failed lookup jump to a single error path below. The cast
    // assumes the root is a LinearLayout.
    missingId: {
      id = R.id.tv_message;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ItemPlayListEmptyBinding((LinearLayout) rootView, tvMessage);
    }
    // The message uses the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
