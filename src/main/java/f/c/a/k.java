/*
 * Groups HTTP request types: a poolable request holder, an empty response marker type, and a
 * callback that receives either a response or a failure.
 */
package f.c.a;

import com.badlogic.gdx.utils.Pool;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public interface k {

    interface c_2 {
        void failed(Throwable t);

        void handleHttpResponse(b response);
    }

    /** Reusable request description; reset() restores the defaults. */
    class a implements Pool.Poolable {
        public String b;
        public String e;
        public InputStream f;
        /**
         * reset sets d back to 0 and g back to true, matching these initializers, so a pooled
         * instance matches a new one except that a is null.
         */
        public int d = 0;
        public boolean g = true;
        public Map<String, String> c = new HashMap<>();
        public String a;

        public a(String value) {
            a = value;
        }

        @Override
        public void reset() {
            a = null;
            b = null;
            // The map is cleared rather than replaced, so the same instance is reused across pool
            // cycles.
            c.clear();
            d = 0;
            e = null;
            f = null;
            g = true;
        }
    }

    interface b {
    }
}
