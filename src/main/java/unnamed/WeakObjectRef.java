package unnamed;

import java.lang.ref.WeakReference;

/**
 * Weak reference to an object. Note, this is not <i>SoftReference</i>.
 */
public final class WeakObjectRef extends WeakReference {
    /**
     * Constructor that creates a WeakReference to the specified object.
     *
     * @param act the object that should be referenced.
     */
    public WeakObjectRef(Object act) {
        super(act);
    }
}
