package com.altazo.common.help;

/**
 * Number conversions.
 */
public class MathHelp {

    private MathHelp() {
    }

    /**
     * The long as an int; throws ArithmeticException when it does not fit.
     */
    public static int toIntExact(long value) {
        if ((int) value != value) {
            throw new ArithmeticException("integer overflow: " + value);
        }
        return (int) value;
    }
}
