/*
 * Turns layout resource ids into binding objects for inflated views, and back again. getDataBinder
 * maps an R.layout id through INTERNAL_LAYOUT_ID_LOOKUP to a small local code, checks that the
 * root view's tag matches that layout, and builds the matching binding class. getLayoutId goes the
 * other way, turning a tag string into an R.layout id through InnerLayoutIdLookup.
 * convertBrIdToString names bindable property ids, and collectDependencies supplies two more
 * mapper instances to be used alongside this one. Every table is static, filled once when its
 * class is first initialized, and only read afterwards.
 */
package com.briletec.liveart;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briletec.liveart.databinding.ActivityGlobalSettingsBindingImpl;
import com.briletec.liveart.databinding.ActivityInfoBindingImpl;
import com.briletec.liveart.databinding.ActivityListBindingImpl;
import com.briletec.liveart.databinding.ActivityMainBindingImpl;
import com.briletec.liveart.databinding.ActivityPlayListBindingImpl;
import com.briletec.liveart.databinding.ActivityPreviewsBindingImpl;
import com.briletec.liveart.databinding.DialogLiveArtBindingImpl;
import com.briletec.liveart.databinding.DialogLiveArtTimePeriodPickerBindingImpl;
import com.briletec.liveart.databinding.DialogSettingsBindingImpl;
import com.briletec.liveart.databinding.ItemAppBindingImpl;
import com.briletec.liveart.databinding.ItemDimBindingImpl;
import com.briletec.liveart.databinding.ItemGeneralBindingImpl;
import com.briletec.liveart.databinding.ItemLabeledPreviewBindingImpl;
import com.briletec.liveart.databinding.ItemLivePreviewBindingImpl;
import com.briletec.liveart.databinding.ItemPlayListIntervalBindingImpl;
import com.briletec.liveart.databinding.ItemPlayListSwitchBindingImpl;
import com.briletec.liveart.databinding.ItemPlayListWallpaperBindingImpl;
import com.briletec.liveart.databinding.ItemPreviewBindingImpl;
import com.briletec.liveart.databinding.ItemStaticPreviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 19 with no gaps, and zero is never used, because SparseIntArray.get
   * returns 0 for a missing key. A positive result from the lookup therefore means "known layout",
   * and 0 means "not ours".
   */
  private static final int LAYOUT_ACTIVITYGLOBALSETTINGS = 1;

  private static final int LAYOUT_ACTIVITYINFO = 2;

  private static final int LAYOUT_ACTIVITYLIST = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYPLAYLIST = 5;

  private static final int LAYOUT_ACTIVITYPREVIEWS = 6;

  private static final int LAYOUT_DIALOGLIVEART = 7;

  private static final int LAYOUT_DIALOGLIVEARTTIMEPERIODPICKER = 8;

  private static final int LAYOUT_DIALOGSETTINGS = 9;

  private static final int LAYOUT_ITEMAPP = 10;

  private static final int LAYOUT_ITEMDIM = 11;

  private static final int LAYOUT_ITEMGENERAL = 12;

  private static final int LAYOUT_ITEMLABELEDPREVIEW = 13;

  private static final int LAYOUT_ITEMLIVEPREVIEW = 14;

  private static final int LAYOUT_ITEMPLAYLISTINTERVAL = 15;

  private static final int LAYOUT_ITEMPLAYLISTSWITCH = 16;

  private static final int LAYOUT_ITEMPLAYLISTWALLPAPER = 17;

  private static final int LAYOUT_ITEMPREVIEW = 18;

  private static final int LAYOUT_ITEMSTATICPREVIEW = 19;

  /**
   * Keyed by R.layout resource id, with one of the codes above as the value. The capacity of 19
   * matches the number of put calls below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Each layout resource gets its own code, so the switch in getDataBinder can pick exactly one
    // binding class. A layout added here also needs a case in that switch and a tag entry in
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_global_settings, LAYOUT_ACTIVITYGLOBALSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info, LAYOUT_ACTIVITYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list, LAYOUT_ACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_list, LAYOUT_ACTIVITYPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_previews, LAYOUT_ACTIVITYPREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_art, LAYOUT_DIALOGLIVEART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_art_time_period_picker, LAYOUT_DIALOGLIVEARTTIMEPERIODPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_settings, LAYOUT_DIALOGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app, LAYOUT_ITEMAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dim, LAYOUT_ITEMDIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_general, LAYOUT_ITEMGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_labeled_preview, LAYOUT_ITEMLABELEDPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_preview, LAYOUT_ITEMLIVEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_play_list_interval, LAYOUT_ITEMPLAYLISTINTERVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_play_list_switch, LAYOUT_ITEMPLAYLISTSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_play_list_wallpaper, LAYOUT_ITEMPLAYLISTWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preview, LAYOUT_ITEMPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_static_preview, LAYOUT_ITEMSTATICPREVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_dim gives 11 (LAYOUT_ITEMDIM). An id not in the table gives 0,
    // which skips the whole block and ends in the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which layout variant the view was inflated from. It is read only after the
      // layout id is known, so views from unknown layouts are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the single tag ending in "_0" for its layout. Any other tag value
      // throws IllegalArgumentException, and the message includes the received tag to help find a
      // mismatched layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGLOBALSETTINGS: {
          // Calling equals on the string literal keeps the comparison null-tolerant. The tag is
          // already known to be non-null at this point, and a tag of another type, such as an
          // Integer, simply fails the match.
          if ("layout/activity_global_settings_0".equals(tag)) {
            return new ActivityGlobalSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_global_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFO: {
          if ("layout/activity_info_0".equals(tag)) {
            return new ActivityInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIST: {
          if ("layout/activity_list_0".equals(tag)) {
            return new ActivityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYLIST: {
          if ("layout/activity_play_list_0".equals(tag)) {
            return new ActivityPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEWS: {
          if ("layout/activity_previews_0".equals(tag)) {
            return new ActivityPreviewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_previews is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVEART: {
          if ("layout/dialog_live_art_0".equals(tag)) {
            return new DialogLiveArtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_art is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVEARTTIMEPERIODPICKER: {
          if ("layout/dialog_live_art_time_period_picker_0".equals(tag)) {
            return new DialogLiveArtTimePeriodPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_art_time_period_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETTINGS: {
          if ("layout/dialog_settings_0".equals(tag)) {
            return new DialogSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPP: {
          if ("layout/item_app_0".equals(tag)) {
            return new ItemAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIM: {
          if ("layout/item_dim_0".equals(tag)) {
            return new ItemDimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dim is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERAL: {
          if ("layout/item_general_0".equals(tag)) {
            return new ItemGeneralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_general is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLABELEDPREVIEW: {
          if ("layout/item_labeled_preview_0".equals(tag)) {
            return new ItemLabeledPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_labeled_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEPREVIEW: {
          if ("layout/item_live_preview_0".equals(tag)) {
            return new ItemLivePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYLISTINTERVAL: {
          if ("layout/item_play_list_interval_0".equals(tag)) {
            return new ItemPlayListIntervalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_play_list_interval is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYLISTSWITCH: {
          if ("layout/item_play_list_switch_0".equals(tag)) {
            return new ItemPlayListSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_play_list_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYLISTWALLPAPER: {
          if ("layout/item_play_list_wallpaper_0".equals(tag)) {
            return new ItemPlayListWallpaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_play_list_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREVIEW: {
          if ("layout/item_preview_0".equals(tag)) {
            return new ItemPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATICPREVIEW: {
          if ("layout/item_static_preview_0".equals(tag)) {
            return new ItemStaticPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_static_preview is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Every known code either
    // returns a binding or throws inside its case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking for null or an empty array first makes the later views[0] access safe from
    // NullPointerException and out-of-bounds errors.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout whose first view has no tag throws,
      // and every other path falls through to return null, since no layout here is built from
      // several root views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_dim_0" yields R.layout.item_dim. An unknown tag gets null from the
    // HashMap and becomes 0, the same "not found" value the null guard above returns.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry. That null is passed straight back to
    // the caller, so only ids 0 and 1 produce a name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is rebuilt with new mapper instances on every call, so callers may change it
    // without touching shared state. The capacity of 2 matches the two entries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base-adapters mapper from the data binding library comes first, and the second mapper is
    // from another module of this program. Their order is the order in the returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.briletec.binding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class, so under Java's class-initialization rules its table is built on first
   * access to sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Maps bindable property ids to their names. Id 0 is the "_all" entry and id 1 is "model".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder checks, and each value is the resource
     * id whose local code selects that tag's case. Because of this, getLayoutId(tag) fed back into
     * getDataBinder reaches the matching binding class. The three tables must stay in step
     * whenever a layout is added or renamed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/activity_global_settings_0", R.layout.activity_global_settings);
      sKeys.put("layout/activity_info_0", R.layout.activity_info);
      sKeys.put("layout/activity_list_0", R.layout.activity_list);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_play_list_0", R.layout.activity_play_list);
      sKeys.put("layout/activity_previews_0", R.layout.activity_previews);
      sKeys.put("layout/dialog_live_art_0", R.layout.dialog_live_art);
      sKeys.put("layout/dialog_live_art_time_period_picker_0", R.layout.dialog_live_art_time_period_picker);
      sKeys.put("layout/dialog_settings_0", R.layout.dialog_settings);
      sKeys.put("layout/item_app_0", R.layout.item_app);
      sKeys.put("layout/item_dim_0", R.layout.item_dim);
      sKeys.put("layout/item_general_0", R.layout.item_general);
      sKeys.put("layout/item_labeled_preview_0", R.layout.item_labeled_preview);
      sKeys.put("layout/item_live_preview_0", R.layout.item_live_preview);
      sKeys.put("layout/item_play_list_interval_0", R.layout.item_play_list_interval);
      sKeys.put("layout/item_play_list_switch_0", R.layout.item_play_list_switch);
      sKeys.put("layout/item_play_list_wallpaper_0", R.layout.item_play_list_wallpaper);
      sKeys.put("layout/item_preview_0", R.layout.item_preview);
      sKeys.put("layout/item_static_preview_0", R.layout.item_static_preview);
    }
  }
}
