// Stands in for AndroidX Lifecycle (androidx.lifecycle.Lifecycle), which is not served here and which blankj utilcode 1.30.7
// uses at run time: its activity lifecycle callbacks (registered by Utils.init) name each step with Lifecycle.Event.
package androidx.lifecycle;

public abstract class Lifecycle {
    public enum Event { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }
}
