// Stands in for androidx.renderscript (the SDK's renderscript-v8 support library, not on Maven), real work in plain Java:
// a Gaussian blur of radius 1 to 25 pixels (sigma = 0.4 r + 0.6, as the intrinsic uses), applied per channel in
// two passes, across and down.
package androidx.renderscript;

public class ScriptIntrinsicBlur {

    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    public void setRadius(float radius) {
        if (radius <= 0 || radius > 25) {
            throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation output) {
        int width = input.getType().width;
        int height = input.getType().height;
        float[] kernel = kernel();
        int[] across = new int[width * height];
        blur(input.pixels, across, width, height, kernel, 1, width);
        blur(across, output.pixels, width, height, kernel, width, 1);
    }

    private float[] kernel() {
        int r = (int) Math.ceil(radius);
        double sigma = 0.4 * radius + 0.6;
        float[] weights = new float[2 * r + 1];
        float sum = 0;
        for (int i = -r; i <= r; i++) {
            weights[i + r] = (float) Math.exp(-(i * i) / (2 * sigma * sigma));
            sum += weights[i + r];
        }
        for (int i = 0; i < weights.length; i++) {
            weights[i] /= sum;
        }
        return weights;
    }

    /** One pass along lines: step is the distance between neighbours, lineStep the distance between lines. */
    private static void blur(int[] in, int[] out, int width, int height, float[] kernel, int step, int lineStep) {
        int r = kernel.length / 2;
        boolean across = step == 1;
        int lines = across ? height : width;
        int length = across ? width : height;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                float a = 0, red = 0, g = 0, b = 0;
                for (int k = -r; k <= r; k++) {
                    int j = Math.max(0, Math.min(length - 1, i + k));
                    int p = in[base + j * step];
                    float w = kernel[k + r];
                    a += w * (p >>> 24);
                    red += w * ((p >> 16) & 0xff);
                    g += w * ((p >> 8) & 0xff);
                    b += w * (p & 0xff);
                }
                out[base + i * step] = (Math.round(a) << 24) | (Math.round(red) << 16) | (Math.round(g) << 8) | Math.round(b);
            }
        }
    }

    // Holds no native memory here: the Java arrays are freed with the object.
    public void destroy() {
    }
}
