/*
 * Keeps the views of a wallpaper preview item in step with a PreviewViewModel whose state is held
 * in ObservableField instances. setModel and invalidateAll set bits in mDirtyFlags and request a
 * rebind, and each ObservableField registered during executeBindings reports its changes through
 * onFieldChange, which sets that field's own bit. executeBindings takes and clears the bits under
 * the object lock. It then re-reads only the fields whose bit, the model bit or the
 * full-invalidate bit is set, re-registers listeners on them, and pushes the values to the views
 * through platform and project binding adapters. The help icon's popup state also flows the other
 * way, through an inverse listener that writes it into model.showHelpPopup.
 */
package com.briletec.liveart.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briletec.databinding.ImageViewAnimBindingAdaptersKt;
import com.briletec.databinding.ViewAnimBindingAdaptersKt;
import com.briletec.databinding.ViewBindingAdaptersKt;
import com.briletec.liveart.R;
import com.briletec.liveart.domain.models.settings.WallpaperSettings;
import com.briletec.liveart.domain.models.wallpapers.WallpaperType;
import com.briletec.liveart.domainandroid.models.WallpaperLayer;
import com.briletec.liveart.presentation.binding.ImageViewBindingAdaptersKt;
import com.briletec.liveart.presentation.controls.HelpIconViewKt;
import com.briletec.liveart.presentation.controls.MusicButtonKt;
import com.briletec.liveart.presentation.controls.WallpaperViewKt;
import com.briletec.liveart.presentation.models.PreviewViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Bit layout of mDirtyFlags used throughout: bits 0 to 26 (0x1 to 0x4000000) stand for the 27
 * observable fields in the order of onFieldChange's cases, bit 27 (0x8000000) for a new model and
 * bit 28 (0x10000000) for invalidateAll. Every mask tied to a model field includes bits 27 and 28,
 * so a new model or a full invalidation refreshes every such view.
 */
public class ItemPreviewBindingImpl extends ItemPreviewBinding  {

    /**
     * There are no included layouts, so null is handed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the anchor view's id to slot 17 of the bindings array. It is the only view
        // mapBindings finds by id, which is why the constructor never clears a tag on it and no
        // expression below touches it.
        sViewsWithIds.put(R.id.anchor, 17);
    }
    /**
     * Comes from slot 0 of the bindings array; only its tag is cleared and no expression binds to
     * it.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Writes the help icon's popup state back into model.showHelpPopup
    private InverseBindingListener showHelpPopupInverseListener = new InverseBindingListener() {
        // Reads btnHelp's popup state and mModel when the change happens, not when the listener is
        // installed, so the value goes to whichever model is bound at that moment.
        @Override
        public void onChange() {
            // Inverse of model.showHelpPopup.get()
            boolean showHelpPopupModelGet = HelpIconViewKt.getHelpIconViewShowHelpPopup(btnHelp);
            // model
            PreviewViewModel model = mModel;
            // With no model bound, the view's state is dropped; nothing is kept to be written
            // later.
            if (model != null) {
                // Inverse of model.showHelpPopup
                ObservableField<Boolean> showHelpPopupModel = model.getShowHelpPopup();
                // A null field also drops the value. A successful set notifies the field's
                // listeners, which through onFieldChange case 9 sets bit 0x200, so the next
                // executeBindings pass pushes the same value back to btnHelp.
                if (showHelpPopupModel != null) {
                    showHelpPopupModel.set(showHelpPopupModelGet);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with bit 28
     * alone, so the first executeBindings pass runs every block, including the one-time setup.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Receives the views found by mapBindings, indexed 0 to 17 by their binding slot.
     */
    private ItemPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 27 is the number of observable local field ids (0 to 26) used by onFieldChange and
        // updateRegistration; the casts hand each slot to the base class in its constructor's
        // parameter order.
        super(bindingComponent, root, 27
            , (android.view.View) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.briletec.liveart.presentation.controls.HelpIconView) bindings[5]
            , (com.briletec.liveart.presentation.controls.MusicButton) bindings[12]
            , (android.view.View) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.briletec.liveart.presentation.controls.WallpaperView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.view.View) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (android.view.View) bindings[9]
            );
        // Clears the tag each view carried for mapBindings, now that the view is held in a field.
        this.btnApply.setTag(null);
        this.btnHelp.setTag(null);
        this.btnMusic.setTag(null);
        this.btnPlay.setTag(null);
        this.cardPreview.setTag(null);
        this.ivApply.setTag(null);
        this.ivNote.setTag(null);
        this.ivPreview.setTag(null);
        this.ivPreviewStatic.setTag(null);
        this.ivProgress.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.musicShadow.setTag(null);
        this.tvAuthor.setTag(null);
        this.tvMusic.setTag(null);
        this.tvName.setTag(null);
        this.tvPlay.setTag(null);
        this.vShadow.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind; no model values reach the views until executeBindings
        // runs.
        invalidateAll();
    }

    /**
     * mapBindings walks the root for 18 views (slots 0 to 17) using their tags and the id map,
     * then the private constructor casts and stores them.
     */
    public ItemPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending field bits are discarded; nothing is lost
                // because bit 28 is part of every block's mask in executeBindings.
                mDirtyFlags = 0x10000000L;
        }
        // Only schedules the pass; executeBindings runs later through the base class.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, whether from a field, a new model or invalidateAll, counts as pending until
            // executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is known here and it is routed to setModel; the cast throws
        // ClassCastException if the value is not a PreviewViewModel. Any other id leaves all state
        // untouched and returns false.
        if (1 == variableId) {
            setModel((PreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(PreviewViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 27 makes every field block in executeBindings re-read from the new model, so
            // updateRegistration moves each listener off the old model's fields.
            mDirtyFlags |= 0x8000000L;
        }
        // Observers of this binding hear that variable 1 changed before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings (0 to 26), so
        // each case casts the object back to the field type registered in that slot; for example
        // slot 23 is model.wallpaperLayers. Unknown slots fall through to false and schedule
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMusicText((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeModelOnHelpClick((androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>>) object, fieldId);
            case 2 :
                return onChangeModelAuthor((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelOnMusicTextClick((androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>>) object, fieldId);
            case 4 :
                return onChangeModelShowProgress((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelHelpText((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 6 :
                return onChangeModelAction((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelMusicIsRunning((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeModelOnPlayClick((androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>>) object, fieldId);
            case 9 :
                return onChangeModelShowHelpPopup((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeModelOnPreviewClick((androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>>) object, fieldId);
            case 11 :
                return onChangeModelProgressPercent((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 12 :
                return onChangeModelPlayText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeModelIsMusicWallpaper((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeModelHasHelp((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeModelOnActionClick((androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>>) object, fieldId);
            case 16 :
                return onChangeModelHasPreview((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeModelActionEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeModelControlsAlpha((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 20 :
                return onChangeModelIsApplied((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeModelWallpaperIsRunning((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 22 :
                return onChangeModelPreviewEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeModelWallpaperLayers((androidx.databinding.ObservableField<java.util.List<com.briletec.liveart.domainandroid.models.WallpaperLayer>>) object, fieldId);
            case 24 :
                return onChangeModelPreview((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 25 :
                return onChangeModelWallpaperSettings((androidx.databinding.ObservableField<com.briletec.liveart.domain.models.settings.WallpaperSettings>) object, fieldId);
            case 26 :
                return onChangeModelWallpaperType((androidx.databinding.ObservableField<com.briletec.liveart.domain.models.wallpapers.WallpaperType>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows this pattern: an ObservableField reports a change of its value
     * with fieldId 0, so only that id sets the field's bit. Returning true makes the base class
     * request a rebind, and false ignores the event. Slot 0, model.musicText, owns bit 0x1.
     */
    private boolean onChangeModelMusicText(androidx.databinding.ObservableField<java.lang.CharSequence> ModelMusicText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps the bits already set by other fields that changed before the next
                    // pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets bit 0x2, which the onHelpClick read and the btnHelp click wiring both test
     * through mask 0x18000002.
     */
    private boolean onChangeModelOnHelpClick(androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> ModelOnHelpClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4. Example: setting model.author sets only this bit, so the next pass enters
     * just the 0x18000004 blocks, reading author and setting tvAuthor's text.
     */
    private boolean onChangeModelAuthor(androidx.databinding.ObservableField<java.lang.String> ModelAuthor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOnMusicTextClick(androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> ModelOnMusicTextClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10; one change re-fades both ivProgress and vShadow.
     */
    private boolean onChangeModelShowProgress(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHelpText(androidx.databinding.ObservableField<java.lang.CharSequence> ModelHelpText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAction(androidx.databinding.ObservableField<java.lang.String> ModelAction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMusicIsRunning(androidx.databinding.ObservableField<java.lang.Boolean> ModelMusicIsRunning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOnPlayClick(androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> ModelOnPlayClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200, is also set when the inverse listener writes btnHelp's popup state back
     * into the model.
     */
    private boolean onChangeModelShowHelpPopup(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowHelpPopup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOnPreviewClick(androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> ModelOnPreviewClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800, drives only the progress percent, not the progress visibility.
     */
    private boolean onChangeModelProgressPercent(androidx.databinding.ObservableField<java.lang.Float> ModelProgressPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPlayText(androidx.databinding.ObservableField<java.lang.String> ModelPlayText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000, drives the presence of six music views at once.
     */
    private boolean onChangeModelIsMusicWallpaper(androidx.databinding.ObservableField<java.lang.Boolean> ModelIsMusicWallpaper, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasHelp(androidx.databinding.ObservableField<java.lang.Boolean> ModelHasHelp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOnActionClick(androidx.databinding.ObservableField<kotlin.jvm.functions.Function0<kotlin.Unit>> ModelOnActionClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasPreview(androidx.databinding.ObservableField<java.lang.Boolean> ModelHasPreview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelActionEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ModelActionEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelName(androidx.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19, bit 0x80000, is the only field bit tested by the alpha block, which also requires
     * getBuildSdkInt() >= 11.
     */
    private boolean onChangeModelControlsAlpha(androidx.databinding.ObservableField<java.lang.Float> ModelControlsAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsApplied(androidx.databinding.ObservableField<java.lang.Boolean> ModelIsApplied, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slots 21, 23, 25 and 26 (bits 0x200000, 0x800000, 0x2000000, 0x4000000) share mask
     * 0x1ea00000, so a change to any one of them re-reads all four and re-applies the whole
     * wallpaper view.
     */
    private boolean onChangeModelWallpaperIsRunning(androidx.databinding.ObservableField<java.lang.Boolean> ModelWallpaperIsRunning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22 sits between the wallpaper slots but belongs only to the previewEnabled block (mask
     * 0x18400000).
     */
    private boolean onChangeModelPreviewEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ModelPreviewEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelWallpaperLayers(androidx.databinding.ObservableField<java.util.List<com.briletec.liveart.domainandroid.models.WallpaperLayer>> ModelWallpaperLayers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24, bit 0x1000000; the same block also re-reads the plain previewAnimEnabled value,
     * which has no slot of its own.
     */
    private boolean onChangeModelPreview(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ModelPreview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelWallpaperSettings(androidx.databinding.ObservableField<com.briletec.liveart.domain.models.settings.WallpaperSettings> ModelWallpaperSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelWallpaperType(androidx.databinding.ObservableField<com.briletec.liveart.domain.models.wallpapers.WallpaperType> ModelWallpaperType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a field that changes while the views are
        // being updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model
        PreviewViewModel model = mModel;
        // Defaults used when the model or a field is null: null for objects and boxed Booleans,
        // false for primitive booleans and 0.0F for floats; these defaults are what the views
        // receive in that case.
        CharSequence modelMusicTextGet = null;
        Function0<Unit> modelOnHelpClickGet = null;
        String modelAuthorGet = null;
        Function0<Unit> modelOnMusicTextClickGet = null;
        // previewAnimEnabled is read straight from the model, not from an ObservableField, and is
        // never registered, so changing it alone does not rebind; it is picked up only when bit
        // 24, 27 or 28 runs the preview block.
        boolean modelPreviewAnimEnabled = false;
        Drawable modelPreviewGet = null;
        Boolean modelShowProgressGet = null;
        CharSequence modelHelpTextGet = null;
        String modelActionGet = null;
        Boolean modelMusicIsRunningGet = null;
        Function0<Unit> modelOnPlayClickGet = null;
        Boolean modelShowHelpPopupGet = null;
        Function0<Unit> modelOnPreviewClickGet = null;
        float modelProgressPercentGet = 0.0F;
        String modelPlayTextGet = null;
        boolean modelIsMusicWallpaperGet = false;
        boolean modelHasHelpGet = false;
        Function0<Unit> modelOnActionClickGet = null;
        Boolean modelHasPreviewGet = null;
        boolean modelActionEnabledGet = false;
        String modelNameGet = null;
        float modelControlsAlphaGet = 0.0F;
        Boolean modelIsAppliedGet = null;
        Boolean modelWallpaperIsRunningGet = null;
        List<WallpaperLayer> modelWallpaperLayersGet = null;
        WallpaperSettings modelWallpaperSettingsGet = null;
        WallpaperType modelWallpaperTypeGet = null;
        boolean modelPreviewEnabledGet = false;

        // 0x1fffffff covers bits 0 to 28. With none of them set nothing is read and, since every
        // view block below tests a subset of these bits, nothing is written.
        if ((dirtyFlags & 0x1fffffffL) != 0) {
            // Each block's mask is its own field bit plus 0x18000000 (bits 27 and 28). Example:
            // 0x18000001 matches when musicText changed (0x1), a new model was set (0x8000000) or
            // invalidateAll ran (0x10000000).
            if ((dirtyFlags & 0x18000001L) != 0) {
                // model.musicText
                ObservableField<CharSequence> modelMusicText = null;
                if (model != null) {
                    modelMusicText = model.getMusicText();
                }
                // updateRegistration moves slot 0's listener to the current field and removes it
                // from any earlier one; passing null, as happens with no model, just unregisters
                // the slot.
                updateRegistration(0, modelMusicText);
                if (modelMusicText != null) {
                    modelMusicTextGet = modelMusicText.get();
                }
            }
            if ((dirtyFlags & 0x18000002L) != 0) {
                // model.onHelpClick
                ObservableField<Function0<Unit>> modelOnHelpClick = null;
                if (model != null) {
                    modelOnHelpClick = model.getOnHelpClick();
                }
                updateRegistration(1, modelOnHelpClick);
                if (modelOnHelpClick != null) {
                    modelOnHelpClickGet = modelOnHelpClick.get();
                }
            }
            if ((dirtyFlags & 0x18000004L) != 0) {
                // model.author
                ObservableField<String> modelAuthor = null;
                if (model != null) {
                    modelAuthor = model.getAuthor();
                }
                updateRegistration(2, modelAuthor);
                if (modelAuthor != null) {
                    modelAuthorGet = modelAuthor.get();
                }
            }
            if ((dirtyFlags & 0x18000008L) != 0) {
                // model.onMusicTextClick
                ObservableField<Function0<Unit>> modelOnMusicTextClick = null;
                if (model != null) {
                    modelOnMusicTextClick = model.getOnMusicTextClick();
                }
                updateRegistration(3, modelOnMusicTextClick);
                if (modelOnMusicTextClick != null) {
                    modelOnMusicTextClickGet = modelOnMusicTextClick.get();
                }
            }
            // This block is read between slots 3 and 4 but tests bit 24 (0x1000000); read order
            // does not matter because all reads finish before any view is touched.
            if ((dirtyFlags & 0x19000000L) != 0) {
                // model.preview
                ObservableField<Drawable> modelPreview = null;
                if (model != null) {
                    modelPreviewAnimEnabled = model.getPreviewAnimEnabled();
                    modelPreview = model.getPreview();
                }
                updateRegistration(24, modelPreview);
                if (modelPreview != null) {
                    modelPreviewGet = modelPreview.get();
                }
            }
            if ((dirtyFlags & 0x18000010L) != 0) {
                // model.showProgress
                ObservableField<Boolean> modelShowProgress = null;
                if (model != null) {
                    modelShowProgress = model.getShowProgress();
                }
                updateRegistration(4, modelShowProgress);
                if (modelShowProgress != null) {
                    modelShowProgressGet = modelShowProgress.get();
                }
            }
            if ((dirtyFlags & 0x18000020L) != 0) {
                // model.helpText
                ObservableField<CharSequence> modelHelpText = null;
                if (model != null) {
                    modelHelpText = model.getHelpText();
                }
                updateRegistration(5, modelHelpText);
                if (modelHelpText != null) {
                    modelHelpTextGet = modelHelpText.get();
                }
            }
            if ((dirtyFlags & 0x18000040L) != 0) {
                // model.action
                ObservableField<String> modelAction = null;
                if (model != null) {
                    modelAction = model.getAction();
                }
                updateRegistration(6, modelAction);
                if (modelAction != null) {
                    modelActionGet = modelAction.get();
                }
            }
            if ((dirtyFlags & 0x18000080L) != 0) {
                // model.musicIsRunning
                ObservableField<Boolean> modelMusicIsRunning = null;
                if (model != null) {
                    modelMusicIsRunning = model.getMusicIsRunning();
                }
                updateRegistration(7, modelMusicIsRunning);
                if (modelMusicIsRunning != null) {
                    modelMusicIsRunningGet = modelMusicIsRunning.get();
                }
            }
            if ((dirtyFlags & 0x18000100L) != 0) {
                // model.onPlayClick
                ObservableField<Function0<Unit>> modelOnPlayClick = null;
                if (model != null) {
                    modelOnPlayClick = model.getOnPlayClick();
                }
                updateRegistration(8, modelOnPlayClick);
                if (modelOnPlayClick != null) {
                    modelOnPlayClickGet = modelOnPlayClick.get();
                }
            }
            if ((dirtyFlags & 0x18000200L) != 0) {
                // model.showHelpPopup
                ObservableField<Boolean> modelShowHelpPopup = null;
                if (model != null) {
                    modelShowHelpPopup = model.getShowHelpPopup();
                }
                updateRegistration(9, modelShowHelpPopup);
                if (modelShowHelpPopup != null) {
                    modelShowHelpPopupGet = modelShowHelpPopup.get();
                }
            }
            if ((dirtyFlags & 0x18000400L) != 0) {
                // model.onPreviewClick
                ObservableField<Function0<Unit>> modelOnPreviewClick = null;
                if (model != null) {
                    modelOnPreviewClick = model.getOnPreviewClick();
                }
                updateRegistration(10, modelOnPreviewClick);
                if (modelOnPreviewClick != null) {
                    modelOnPreviewClickGet = modelOnPreviewClick.get();
                }
            }
            if ((dirtyFlags & 0x18000800L) != 0) {
                // model.progressPercent
                ObservableField<Float> modelProgressPercent = null;
                if (model != null) {
                    modelProgressPercent = model.getProgressPercent();
                }
                updateRegistration(11, modelProgressPercent);
                // safeUnbox turns a missing or null Float into 0.0F, so the progress adapter
                // receives 0 rather than null.
                modelProgressPercentGet = ViewDataBinding.safeUnbox(modelProgressPercent != null ? modelProgressPercent.get() : null);
            }
            if ((dirtyFlags & 0x18001000L) != 0) {
                // model.playText
                ObservableField<String> modelPlayText = null;
                if (model != null) {
                    modelPlayText = model.getPlayText();
                }
                updateRegistration(12, modelPlayText);
                if (modelPlayText != null) {
                    modelPlayTextGet = modelPlayText.get();
                }
            }
            if ((dirtyFlags & 0x18002000L) != 0) {
                // model.isMusicWallpaper
                ObservableField<Boolean> modelIsMusicWallpaper = null;
                if (model != null) {
                    modelIsMusicWallpaper = model.isMusicWallpaper();
                }
                updateRegistration(13, modelIsMusicWallpaper);
                // A null isMusicWallpaper unboxes to false, and that false is then applied to all
                // six music views.
                modelIsMusicWallpaperGet = ViewDataBinding.safeUnbox(modelIsMusicWallpaper != null ? modelIsMusicWallpaper.get() : null);
            }
            if ((dirtyFlags & 0x18004000L) != 0) {
                // model.hasHelp
                ObservableField<Boolean> modelHasHelp = null;
                if (model != null) {
                    modelHasHelp = model.getHasHelp();
                }
                updateRegistration(14, modelHasHelp);
                modelHasHelpGet = ViewDataBinding.safeUnbox(modelHasHelp != null ? modelHasHelp.get() : null);
            }
            if ((dirtyFlags & 0x18008000L) != 0) {
                // model.onActionClick
                ObservableField<Function0<Unit>> modelOnActionClick = null;
                if (model != null) {
                    modelOnActionClick = model.getOnActionClick();
                }
                updateRegistration(15, modelOnActionClick);
                if (modelOnActionClick != null) {
                    modelOnActionClickGet = modelOnActionClick.get();
                }
            }
            if ((dirtyFlags & 0x18010000L) != 0) {
                // model.hasPreview
                ObservableField<Boolean> modelHasPreview = null;
                if (model != null) {
                    modelHasPreview = model.getHasPreview();
                }
                updateRegistration(16, modelHasPreview);
                if (modelHasPreview != null) {
                    modelHasPreviewGet = modelHasPreview.get();
                }
            }
            if ((dirtyFlags & 0x18020000L) != 0) {
                // model.actionEnabled
                ObservableField<Boolean> modelActionEnabled = null;
                if (model != null) {
                    modelActionEnabled = model.getActionEnabled();
                }
                updateRegistration(17, modelActionEnabled);
                modelActionEnabledGet = ViewDataBinding.safeUnbox(modelActionEnabled != null ? modelActionEnabled.get() : null);
            }
            if ((dirtyFlags & 0x18040000L) != 0) {
                // model.name
                ObservableField<String> modelName = null;
                if (model != null) {
                    modelName = model.getName();
                }
                updateRegistration(18, modelName);
                if (modelName != null) {
                    modelNameGet = modelName.get();
                }
            }
            if ((dirtyFlags & 0x18080000L) != 0) {
                // model.controlsAlpha
                ObservableField<Float> modelControlsAlpha = null;
                if (model != null) {
                    modelControlsAlpha = model.getControlsAlpha();
                }
                updateRegistration(19, modelControlsAlpha);
                // A null controlsAlpha becomes 0.0F, and the alpha block below then makes the six
                // controls fully transparent.
                modelControlsAlphaGet = ViewDataBinding.safeUnbox(modelControlsAlpha != null ? modelControlsAlpha.get() : null);
            }
            if ((dirtyFlags & 0x18100000L) != 0) {
                // model.isApplied
                ObservableField<Boolean> modelIsApplied = null;
                if (model != null) {
                    modelIsApplied = model.isApplied();
                }
                updateRegistration(20, modelIsApplied);
                if (modelIsApplied != null) {
                    modelIsAppliedGet = modelIsApplied.get();
                }
            }
            // The four wallpaper fields share one block because the single adapter call at the end
            // consumes them together; with mask 0x1ea00000 a change in bit 21, 23, 25 or 26
            // re-reads and re-registers all four.
            if ((dirtyFlags & 0x1ea00000L) != 0) {
                // model.wallpaperIsRunning, model.wallpaperLayers, model.wallpaperSettings, model.wallpaperType
                ObservableField<Boolean> modelWallpaperIsRunning = null;
                ObservableField<List<WallpaperLayer>> modelWallpaperLayers = null;
                ObservableField<WallpaperSettings> modelWallpaperSettings = null;
                ObservableField<WallpaperType> modelWallpaperType = null;
                if (model != null) {
                    modelWallpaperIsRunning = model.getWallpaperIsRunning();
                    modelWallpaperLayers = model.getWallpaperLayers();
                    modelWallpaperSettings = model.getWallpaperSettings();
                    modelWallpaperType = model.getWallpaperType();
                }
                updateRegistration(21, modelWallpaperIsRunning);
                updateRegistration(23, modelWallpaperLayers);
                updateRegistration(25, modelWallpaperSettings);
                updateRegistration(26, modelWallpaperType);
                // wallpaperIsRunning stays boxed and may reach the adapter as null, unlike
                // previewEnabled below, which is unboxed to false.
                modelWallpaperIsRunningGet = modelWallpaperIsRunning != null ? modelWallpaperIsRunning.get() : null;
                modelWallpaperLayersGet = modelWallpaperLayers != null ? modelWallpaperLayers.get() : null;
                modelWallpaperSettingsGet = modelWallpaperSettings != null ? modelWallpaperSettings.get() : null;
                modelWallpaperTypeGet = modelWallpaperType != null ? modelWallpaperType.get() : null;
            }
            if ((dirtyFlags & 0x18400000L) != 0) {
                // model.previewEnabled
                ObservableField<Boolean> modelPreviewEnabled = null;
                if (model != null) {
                    modelPreviewEnabled = model.getPreviewEnabled();
                }
                updateRegistration(22, modelPreviewEnabled);
                modelPreviewEnabledGet = ViewDataBinding.safeUnbox(modelPreviewEnabled != null ? modelPreviewEnabled.get() : null);
            }
        }

        // View.setAlpha exists from API level 11, so the alpha is skipped below that level; one
        // value covers btnApply, btnHelp, ivNote and the three text views.
        if ((dirtyFlags & 0x18080000L) != 0 && getBuildSdkInt() >= 11) {
            this.btnApply.setAlpha(modelControlsAlphaGet);
            this.btnHelp.setAlpha(modelControlsAlphaGet);
            this.ivNote.setAlpha(modelControlsAlphaGet);
            this.tvAuthor.setAlpha(modelControlsAlphaGet);
            this.tvMusic.setAlpha(modelControlsAlphaGet);
            this.tvName.setAlpha(modelControlsAlphaGet);
        }
        // btnApply's enabled state, text and tap handler each have their own bit, so changing one
        // leaves the other two untouched.
        if ((dirtyFlags & 0x18020000L) != 0) {
            this.btnApply.setEnabled(modelActionEnabledGet);
        }
        if ((dirtyFlags & 0x18000040L) != 0) {
            TextViewBindingAdapter.setText(this.btnApply, modelActionGet);
        }
        if ((dirtyFlags & 0x18008000L) != 0) {
            // btnApply is wired with 500L, while btnPlay, cardPreview and tvMusic pass null for
            // the same argument.
            ViewBindingAdaptersKt.setOnGroupSingleTap(this.btnApply, modelOnActionClickGet, 500L);
        }
        if ((dirtyFlags & 0x18000020L) != 0) {
            HelpIconViewKt.setHelpIconViewHelpText(this.btnHelp, modelHelpTextGet);
        }
        if ((dirtyFlags & 0x18000002L) != 0) {
            HelpIconViewKt.setHelpIconViewOnHelpClick(this.btnHelp, modelOnHelpClickGet);
        }
        if ((dirtyFlags & 0x18004000L) != 0) {
            // Help icon presence follows hasHelp, which unboxes a null value to false.
            ViewBindingAdaptersKt.setPresence(this.btnHelp, modelHasHelpGet);
        }
        if ((dirtyFlags & 0x18000200L) != 0) {
            // Pushes the model's popup state to btnHelp; the value may be null because
            // modelShowHelpPopupGet stays boxed.
            HelpIconViewKt.setHelpIconViewShowHelpPopup(this.btnHelp, modelShowHelpPopupGet);
        }
        // Mask 0x10000000 matches only invalidateAll, not setModel, so the inverse listener and
        // card sizing are installed once per full invalidation rather than once per model.
        if ((dirtyFlags & 0x10000000L) != 0) {
            // one-time setup after invalidateAll
            HelpIconViewKt.setSliderValueChangeListener(this.btnHelp, showHelpPopupInverseListener);
            // Because the listener installed just above reads mModel when it fires, swapping the
            // model needs no reinstall for write-back to reach the new model.
            com.briletec.liveart.presentation.binding.ViewBindingAdaptersKt.setViewPreviewSizesEnabled(this.cardPreview, true);
        }
        if ((dirtyFlags & 0x18000080L) != 0) {
            // musicIsRunning is passed boxed, so a null value reaches MusicButton unchanged.
            MusicButtonKt.setMusicButtonIsPlay(this.btnMusic, modelMusicIsRunningGet);
        }
        if ((dirtyFlags & 0x18002000L) != 0) {
            // One bit toggles presence of btnMusic, btnPlay, ivNote, musicShadow, tvMusic and
            // tvPlay together.
            ViewBindingAdaptersKt.setPresence(this.btnMusic, modelIsMusicWallpaperGet);
            ViewBindingAdaptersKt.setPresence(this.btnPlay, modelIsMusicWallpaperGet);
            ViewBindingAdaptersKt.setPresence(this.ivNote, modelIsMusicWallpaperGet);
            ViewBindingAdaptersKt.setPresence(this.musicShadow, modelIsMusicWallpaperGet);
            ViewBindingAdaptersKt.setPresence(this.tvMusic, modelIsMusicWallpaperGet);
            ViewBindingAdaptersKt.setPresence(this.tvPlay, modelIsMusicWallpaperGet);
        }
        if ((dirtyFlags & 0x18000100L) != 0) {
            ViewBindingAdaptersKt.setOnGroupSingleTap(this.btnPlay, modelOnPlayClickGet, null);
        }
        if ((dirtyFlags & 0x18400000L) != 0) {
            // Clickability follows previewEnabled while the tap handler below has its own bit
            // 0x400, so each can change without resetting the other.
            this.cardPreview.setClickable(modelPreviewEnabledGet);
        }
        if ((dirtyFlags & 0x18000400L) != 0) {
            ViewBindingAdaptersKt.setOnGroupSingleTap(this.cardPreview, modelOnPreviewClickGet, null);
        }
        if ((dirtyFlags & 0x18100000L) != 0) {
            // Only the Boolean is passed to the fade adapter; the six remaining arguments are
            // null.
            ViewAnimBindingAdaptersKt.setFadeVisibility(this.ivApply, modelIsAppliedGet, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x1ea00000L) != 0) {
            // All four wallpaper values go to WallpaperView in one call; any of them may be null
            // when the model or its field is missing.
            WallpaperViewKt.setWallpaperViewType(this.ivPreview, modelWallpaperTypeGet, modelWallpaperLayersGet, modelWallpaperSettingsGet, modelWallpaperIsRunningGet);
        }
        if ((dirtyFlags & 0x18010000L) != 0) {
            // ivPreviewStatic fades on hasPreview and passes 200L in the last argument, where
            // ivApply and the progress views pass null.
            ViewAnimBindingAdaptersKt.setFadeVisibility(this.ivPreviewStatic, modelHasPreviewGet, null, null, null, null, null, 200L);
        }
        if ((dirtyFlags & 0x19000000L) != 0) {
            // The drawable and the animation switch reach ivPreviewStatic together; with no model
            // they are null and false.
            ImageViewAnimBindingAdaptersKt.setImageAnimated(this.ivPreviewStatic, modelPreviewGet, null, null, modelPreviewAnimEnabled, null);
        }
        if ((dirtyFlags & 0x18000800L) != 0) {
            // Progress value and progress visibility hang on separate bits (0x800 and 0x10), so
            // the percent can update while the view stays hidden.
            ImageViewBindingAdaptersKt.setViewProgressPercent(this.ivProgress, modelProgressPercentGet);
        }
        if ((dirtyFlags & 0x18000010L) != 0) {
            // ivProgress and vShadow fade in and out together from one showProgress value.
            ViewAnimBindingAdaptersKt.setFadeVisibility(this.ivProgress, modelShowProgressGet, null, null, null, null, null, null);
            ViewAnimBindingAdaptersKt.setFadeVisibility(this.vShadow, modelShowProgressGet, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x18000004L) != 0) {
            // Name, author, music text and play text each have their own bit and go only to their
            // own text view.
            TextViewBindingAdapter.setText(this.tvAuthor, modelAuthorGet);
        }
        if ((dirtyFlags & 0x18000001L) != 0) {
            TextViewBindingAdapter.setText(this.tvMusic, modelMusicTextGet);
        }
        if ((dirtyFlags & 0x18000008L) != 0) {
            // The music text view's tap handler hangs on bit 0x8, separate from its text at bit
            // 0x1.
            ViewBindingAdaptersKt.setOnGroupSingleTap(this.tvMusic, modelOnMusicTextClickGet, null);
        }
        if ((dirtyFlags & 0x18040000L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, modelNameGet);
        }
        if ((dirtyFlags & 0x18001000L) != 0) {
            TextViewBindingAdapter.setText(this.tvPlay, modelPlayTextGet);
        }
    }
}
