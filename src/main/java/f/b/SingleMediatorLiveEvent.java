package f.b;

import android.util.Log;

import d.n.g_2;
import d.n.k;
import d.n.n;

import java.util.concurrent.atomic.AtomicBoolean;

/** Live data that hands each newly set value to its observer only once. */
public class SingleMediatorLiveEvent<T> extends k<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void e(g_2 owner, n<? super T> observer) {
        if (c_4 > 0) {
            Log.w("SingleMediatorLiveEvent",
                    "Multiple observers registered but only one will be notified of changes.");
        }

        // Deliver only values set since the last delivery
        super.e(owner, t -> {
            // compareAndSet lets only one delivery consume each set value, even when several
            // wrapped observers run.
            if (pending.compareAndSet(true, false)) {
                observer.a(t);
            }
        });
    }

    @Override
    public void i(T t) {
        // The flag is raised before super.i, so it is already true whenever the value reaches a
        // wrapper.
        pending.set(true);
        super.i(t);
    }
}
