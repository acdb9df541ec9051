// Stand-in for androidx.databinding's runtime (databinding-runtime), written for this project:
// no registry serves it.
package androidx.databinding;

import java.io.Serializable;

/**
 * A value that tells its callbacks (property id 0) when set to another object. Setting the same
 * object again tells nothing; an equal but different object is a change.
 */
public class ObservableField<T> extends BaseObservable implements Serializable {
    static final long serialVersionUID = 1L;

    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
