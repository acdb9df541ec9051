// Stand-in for androidx.databinding's runtime (databinding-runtime), written for this project:
// no registry serves it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Maps a module's layouts to its binding classes; the generated DataBinderMapperImpl extends it. */
public abstract class DataBinderMapper {

    /** The binding for a layout root, or null when layoutId is not a layout of this mapper. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a merge layout's top views, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id named by a root tag, or 0. */
    public abstract int getLayoutId(String tag);

    /** The name of a bindable property id, or null. */
    public abstract String convertBrIdToString(int id);

    /** Mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
