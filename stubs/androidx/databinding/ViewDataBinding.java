/*
 * Stands in for androidx.databinding.ViewDataBinding (the data binding runtime is not served): maps a layout's
 * views into the generated binding (views tagged "binding_N", views by id, the root as 0), observes the LiveData
 * the binding reads while a lifecycle owner is set, and runs executeBindings on the main thread after a change.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final View root;
    private final LiveData<?>[] liveData;
    private final Observer<Object>[] observers;
    private LifecycleOwner lifecycleOwner;
    private boolean rebindPending;

    @SuppressWarnings("unchecked")
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.liveData = new LiveData<?>[localFieldCount];
        this.observers = new Observer[localFieldCount];
    }

    public static class IncludedLayouts {
    }

    @Override
    public View getRoot() {
        return root;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                                   boolean attachToParent, Object component) {
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return DataBindingUtil.bind((DataBindingComponent) component, view, layoutId);
    }

    protected static ViewDataBinding bind(Object component, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) component, view, layoutId);
    }

    /**
     * The includes argument is ignored here, so views of included layouts get no nested binding,
     * which the library would build.
     */
    protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(root, true, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapView(View view, boolean isRoot, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (isRoot) {
            index = 0;
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapView(group.getChildAt(i), false, bindings, viewsWithIds);
            }
        }
    }

    /**
     * Empty here, so the root view never carries this binding; the library tags the root view with
     * it.
     */
    protected void setRootTag(View view) {
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public void notifyPropertyChanged(int fieldId) {
    }

    /**
     * Always posts to a main-looper Handler; the library skips the rebind while the lifecycle
     * owner is below STARTED and usually schedules it on a Choreographer frame.
     */
    protected void requestRebind() {
        if (!rebindPending) {
            rebindPending = true;
            MAIN.post(this::executePendingBindings);
        }
    }

    public void executePendingBindings() {
        rebindPending = false;
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> data) {
        if (liveData[localFieldId] == data) {
            return false;
        }
        if (liveData[localFieldId] != null && observers[localFieldId] != null) {
            liveData[localFieldId].removeObserver(observers[localFieldId]);
        }
        liveData[localFieldId] = data;
        observers[localFieldId] = null;
        observe(localFieldId);
        return true;
    }

    @SuppressWarnings("unchecked")
    private void observe(int localFieldId) {
        LiveData<Object> data = (LiveData<Object>) liveData[localFieldId];
        if (data == null || lifecycleOwner == null) {
            return;
        }
        Observer<Object> observer = value -> {
            if (onFieldChange(localFieldId, data, 0)) {
                requestRebind();
            }
        };
        observers[localFieldId] = observer;
        data.observe(lifecycleOwner, observer);
    }

    /**
     * Only fields with no observer yet start observing, so observers already registered stay with
     * the earlier owner; the library moves every LiveData observer to the new owner.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        lifecycleOwner = owner;
        for (int i = 0; i < liveData.length; i++) {
            if (observers[i] == null) {
                observe(i);
            }
        }
    }
}
