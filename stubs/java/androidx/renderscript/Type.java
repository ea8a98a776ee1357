// Stands in for androidx.renderscript (the SDK's renderscript-v8 support library, not on Maven), real work in plain Java:
// the size of an allocation.
package androidx.renderscript;

public class Type {

    final int width;
    final int height;

    Type(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
