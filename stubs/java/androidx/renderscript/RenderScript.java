// Stands in for androidx.renderscript (the SDK's renderscript-v8 support library, not on Maven), real work in plain Java:
// the context that allocations and scripts belong to (nothing runs on a GPU here).
package androidx.renderscript;

import android.content.Context;

public class RenderScript {

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    // Holds no native memory here: the Java arrays are freed with the object.
    public void destroy() {
    }
}
