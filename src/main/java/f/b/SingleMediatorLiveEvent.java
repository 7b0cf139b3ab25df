package f.b;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/** Live data that hands each newly set value to its observer only once. */
public class SingleMediatorLiveEvent<T> extends MediatorLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Log.w("SingleMediatorLiveEvent",
                    "Multiple observers registered but only one will be notified of changes.");
        }

        // Deliver only values set since the last delivery
        super.observe(owner, t -> {
            // compareAndSet lets only one delivery consume each set value, even when several
            // wrapped observers run.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    public void setValue(T t) {
        // The flag is raised before super.i, so it is already true whenever the value reaches a
        // wrapper.
        pending.set(true);
        super.setValue(t);
    }
}
