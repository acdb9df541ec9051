/*
 * Connects one dim-settings item view to a DimViewModel in both directions. Model values flow out:
 * each observable field of the model is watched in its own slot, a change sets one bit in
 * mDirtyFlags, and executeBindings later reads the flagged fields and pushes them into two
 * activation buttons, two sliders and two text views. User edits flow back through four listeners,
 * which copy a button's activated state or a slider's whole-number value into the matching model
 * field. mDirtyFlags is the shared state; it is only touched under the instance lock and is
 * cleared at the start of each binding pass.
 */
package com.briletec.liveart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.briletec.liveart.R;
import com.briletec.liveart.presentation.binding.SliderBindingAdapterKt;
import com.briletec.liveart.presentation.binding.ViewBindingAdaptersKt;
import com.briletec.liveart.presentation.models.DimViewModel;

import kotlin.jvm.functions.Function1;

public class ItemDimBindingImpl extends ItemDimBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The layout declares no included layouts, so the static block leaves sIncludes null for
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two title views carry IDs but no bound expressions, so they are found by ID and
        // placed in slots 7 and 8 of the bindings array for the superclass constructor.
        sViewsWithIds.put(R.id.tv_transparent_title, 7);
        sViewsWithIds.put(R.id.tv_size_title, 8);
    }

    /**
     * Two-way path for the bottom button: reads the view's activated state and stores it in the
     * model's bottomActivated field, doing nothing if the model or that field is null. The set
     * call reaches slot 0, which marks bit 1 dirty and schedules a pass that writes the value back
     * to the button.
     */
    private InverseBindingListener btnDimBottomactivatedAttrChanged = new InverseBindingListener() {
        public void onChange() {
            boolean activated = ViewBindingAdaptersKt.getActivated(ItemDimBindingImpl.this.btnDimBottom);
            DimViewModel Model = ItemDimBindingImpl.this.mModel;
            if (Model != null) {
                ObservableField<Boolean> modelBottomActivated = Model.getBottomActivated();
                if (modelBottomActivated != null) {
                    modelBottomActivated.set(activated);
                }
            }
        }
    };
    /**
     * Same shape as the bottom listener, but for the top button and topActivated, whose change
     * lands in slot 4 and bit 16.
     */
    private InverseBindingListener btnDimTopactivatedAttrChanged = new InverseBindingListener() {
        public void onChange() {
            boolean activated = ViewBindingAdaptersKt.getActivated(ItemDimBindingImpl.this.btnDimTop);
            DimViewModel Model = ItemDimBindingImpl.this.mModel;
            if (Model != null) {
                ObservableField<Boolean> modelTopActivated = Model.getTopActivated();
                if (modelTopActivated != null) {
                    modelTopActivated.set(activated);
                }
            }
        }
    };
    /**
     * Copies the size slider's value, read as an int, into the model's size field; that field is
     * watched in slot 6, so the write marks bit 64 dirty.
     */
    private InverseBindingListener sliderSizesliderValueAttrChanged = new InverseBindingListener() {
        public void onChange() {
            int sliderIntValue = SliderBindingAdapterKt.getSliderIntValue(ItemDimBindingImpl.this.sliderSize);
            DimViewModel Model = ItemDimBindingImpl.this.mModel;
            if (Model != null) {
                ObservableField<Integer> Size = Model.getSize();
                if (Size != null) {
                    Size.set(sliderIntValue);
                }
            }
        }
    };
    /**
     * The transparency slider's int value goes into the transparent field, watched in slot 3 and
     * bit 8.
     */
    private InverseBindingListener sliderTransparentsliderValueAttrChanged = new InverseBindingListener() {
        public void onChange() {
            int sliderIntValue = SliderBindingAdapterKt.getSliderIntValue(ItemDimBindingImpl.this.sliderTransparent);
            DimViewModel Model = ItemDimBindingImpl.this.mModel;
            if (Model != null) {
                ObservableField<Integer> modelTransparent = Model.getTransparent();
                if (modelTransparent != null) {
                    modelTransparent.set(sliderIntValue);
                }
            }
        }
    };

    /**
     * Pending work as bits: 1 to 64 mark the seven observable fields (bottomActivated 1,
     * labelFormatter 2, transparentFormatted 4, transparent 8, topActivated 16, sizeFormatted 32,
     * size 64), 128 marks a new model and 256 a full rebind. The start value is replaced by 256
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root layout, kept only so its binding tag can be cleared.
     */
    private final ConstraintLayout mboundView0;

    public ItemDimBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the number of views in the layout; mapBindings fills the array with them by index,
        // using sViewsWithIds for the two views found by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemDimBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observable slots, 0 to 6, shared by updateRegistration and
        // onFieldChange. The array indices pick the buttons, sliders and text views in the order
        // the superclass constructor expects.
        super(bindingComponent, root, 7, (ShapeableImageView)bindings[2], (ShapeableImageView)bindings[1], (Slider)bindings[6], (Slider)bindings[4], (MaterialTextView)bindings[5], (MaterialTextView)bindings[8], (MaterialTextView)bindings[3], (MaterialTextView)bindings[7]);
        // Clears the tags that marked bound views in the layout; setRootTag then ties this binding
        // to root, and invalidateAll queues the first full pass.
        this.btnDimBottom.setTag(null);
        this.btnDimTop.setTag(null);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.sliderSize.setTag(null);
        this.sliderTransparent.setTag(null);
        this.tvSize.setTag(null);
        this.tvTransparent.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 256 is part of every mask in executeBindings, so this one
            // bit forces every field to be re-read and is the only case in which the four reverse
            // listeners are attached.
            this.mDirtyFlags = 256L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains from a field change, a model change or invalidateAll,
            // until executeBindings clears them.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable ID 1 is the model; any other ID leaves the binding untouched and returns false
        // so the caller knows it was not consumed.
        boolean variableSet = true;
        if (1 == variableId) {
            this.setModel((DimViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setModel(@Nullable DimViewModel Model) {
        // Bit 128 sits in every field mask, so the next pass re-reads all seven fields from the
        // new model and moves each slot's registration to the new fields; a null model resets
        // views to false, 0 or null. Property ID 1 is announced so observers of the model property
        // see the swap.
        this.mModel = Model;
        synchronized(this) {
            this.mDirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; each case
        // casts the sender to the field type it was registered with. Returning true tells the base
        // class to schedule a rebind.
        switch(localFieldId) {
            case 0:
                return this.onChangeModelBottomActivated((ObservableField)object, fieldId);
            case 1:
                return this.onChangeModelLabelFormatter((ObservableField)object, fieldId);
            case 2:
                return this.onChangeModelTransparentFormatted((ObservableField)object, fieldId);
            case 3:
                return this.onChangeModelTransparent((ObservableField)object, fieldId);
            case 4:
                return this.onChangeModelTopActivated((ObservableField)object, fieldId);
            case 5:
                return this.onChangeModelSizeFormatted((ObservableField)object, fieldId);
            case 6:
                return this.onChangeModelSize((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelBottomActivated(ObservableField<Boolean> ModelBottomActivated, int fieldId) {
        // ObservableField reports a set with field ID 0, the whole-object change; other IDs do not
        // dirty the binding.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeModelLabelFormatter(ObservableField<Function1<Float, String>> ModelLabelFormatter, int fieldId) {
        // Bit 2 is read by mask 386, which refreshes both sliders' label formatter.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeModelTransparentFormatted(ObservableField<String> ModelTransparentFormatted, int fieldId) {
        // Bit 4 feeds the transparency text through mask 388.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeModelTransparent(ObservableField<Integer> ModelTransparent, int fieldId) {
        // Bit 8 feeds the transparency slider value through mask 392.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeModelTopActivated(ObservableField<Boolean> ModelTopActivated, int fieldId) {
        // Bit 16 updates the top button through mask 400.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeModelSizeFormatted(ObservableField<String> ModelSizeFormatted, int fieldId) {
        // Bit 32 updates the size text through mask 416.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeModelSize(ObservableField<Integer> ModelSize, int fieldId) {
        // Bit 64 updates the size slider through mask 448.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a field change arriving
            // during this pass sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Defaults used when the model or a field is null: buttons become inactive, sliders go to
        // 0, texts and the formatter become null.
        boolean modelBottomActivatedGet = false;
        int ModelSizeGet = 0;
        boolean modelTopActivatedGet = false;
        String modelTransparentFormattedGet = null;
        String modelSizeFormattedGet = null;
        int ModelTransparentGet = 0;
        Function1<Float, String> modelLabelFormatterGet = null;

        DimViewModel Model = this.mModel;
        // 511 covers all nine bits. Each inner mask is one field bit plus 128 and 256, so a field
        // is re-read when it changed or when the model or whole binding did. Example: after only
        // size changes, dirtyFlags is 64; 64 & 448 is nonzero but 64 & 385 is zero, so only slot 6
        // is read and only sliderSize is set.
        if ((511L & dirtyFlags) != 0L) {
            if ((385L & dirtyFlags) != 0L) {
                ObservableField<Boolean> modelBottomActivated = null;
                if (Model != null) {
                    modelBottomActivated = Model.getBottomActivated();
                }
                // Registering even a null field replaces whatever slot 0 watched before, so a
                // replaced model's field stops triggering rebinds.
                this.updateRegistration(0, modelBottomActivated);
                // safeUnbox turns a null Boolean into false.
                modelBottomActivatedGet = ViewDataBinding.safeUnbox(modelBottomActivated != null ? modelBottomActivated.get() : null);
            }

            if ((386L & dirtyFlags) != 0L) {
                ObservableField<Function1<Float, String>> modelLabelFormatter = null;
                if (Model != null) {
                    modelLabelFormatter = Model.getLabelFormatter();
                }
                this.updateRegistration(1, modelLabelFormatter);
                if (modelLabelFormatter != null) {
                    modelLabelFormatterGet = modelLabelFormatter.get();
                }
            }

            if ((388L & dirtyFlags) != 0L) {
                ObservableField<String> modelTransparentFormatted = null;
                if (Model != null) {
                    modelTransparentFormatted = Model.getTransparentFormatted();
                }
                this.updateRegistration(2, modelTransparentFormatted);
                if (modelTransparentFormatted != null) {
                    modelTransparentFormattedGet = modelTransparentFormatted.get();
                }
            }

            if ((392L & dirtyFlags) != 0L) {
                ObservableField<Integer> modelTransparent = null;
                if (Model != null) {
                    modelTransparent = Model.getTransparent();
                }
                this.updateRegistration(3, modelTransparent);
                // A null Integer becomes 0 here.
                ModelTransparentGet = ViewDataBinding.safeUnbox(modelTransparent != null ? modelTransparent.get() : null);
            }

            if ((400L & dirtyFlags) != 0L) {
                ObservableField<Boolean> modelTopActivated = null;
                if (Model != null) {
                    modelTopActivated = Model.getTopActivated();
                }
                this.updateRegistration(4, modelTopActivated);
                modelTopActivatedGet = ViewDataBinding.safeUnbox(modelTopActivated != null ? modelTopActivated.get() : null);
            }

            if ((416L & dirtyFlags) != 0L) {
                ObservableField<String> modelSizeFormatted = null;
                if (Model != null) {
                    modelSizeFormatted = Model.getSizeFormatted();
                }
                this.updateRegistration(5, modelSizeFormatted);
                if (modelSizeFormatted != null) {
                    modelSizeFormattedGet = modelSizeFormatted.get();
                }
            }

            if ((448L & dirtyFlags) != 0L) {
                ObservableField<Integer> Size = null;
                if (Model != null) {
                    Size = Model.getSize();
                }
                this.updateRegistration(6, Size);
                ModelSizeGet = ViewDataBinding.safeUnbox(Size != null ? Size.get() : null);
            }
        }

        if ((385L & dirtyFlags) != 0L) {
            com.briletec.databinding.ViewBindingAdaptersKt.setActivated(this.btnDimBottom, modelBottomActivatedGet);
        }

        // Only a full rebind attaches the reverse listeners; a model swap keeps the ones already
        // set, and since they read mModel when called they follow the new model.
        if ((256L & dirtyFlags) != 0L) {
            ViewBindingAdaptersKt.setActivatedChangeListener(this.btnDimBottom, btnDimBottomactivatedAttrChanged);
            ViewBindingAdaptersKt.setActivatedChangeListener(this.btnDimTop, btnDimTopactivatedAttrChanged);
            SliderBindingAdapterKt.setSliderValueChangeListener(this.sliderSize, sliderSizesliderValueAttrChanged);
            SliderBindingAdapterKt.setSliderValueChangeListener(this.sliderTransparent, sliderTransparentsliderValueAttrChanged);
        }

        if ((400L & dirtyFlags) != 0L) {
            com.briletec.databinding.ViewBindingAdaptersKt.setActivated(this.btnDimTop, modelTopActivatedGet);
        }

        if ((386L & dirtyFlags) != 0L) {
            // One formatter from the model serves both sliders.
            SliderBindingAdapterKt.setSliderLabelFormatter(this.sliderSize, modelLabelFormatterGet);
            SliderBindingAdapterKt.setSliderLabelFormatter(this.sliderTransparent, modelLabelFormatterGet);
        }

        if ((448L & dirtyFlags) != 0L) {
            SliderBindingAdapterKt.setSliderIntValue(this.sliderSize, ModelSizeGet);
        }

        if ((392L & dirtyFlags) != 0L) {
            SliderBindingAdapterKt.setSliderIntValue(this.sliderTransparent, ModelTransparentGet);
        }

        if ((416L & dirtyFlags) != 0L) {
            // Text views receive the model's formatted strings, not the raw ints the sliders use.
            TextViewBindingAdapter.setText(this.tvSize, modelSizeFormattedGet);
        }

        if ((388L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvTransparent, modelTransparentFormattedGet);
        }
    }
}
