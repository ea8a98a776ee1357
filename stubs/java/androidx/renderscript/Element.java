// Stands in for androidx.renderscript (the SDK's renderscript-v8 support library, not on Maven), real work in plain Java:
// the pixel format of an allocation (only RGBA, 8 bits a channel).
package androidx.renderscript;

public class Element {

    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}
