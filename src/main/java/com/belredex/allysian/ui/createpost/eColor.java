/*
 * Defines a fixed palette of named colors, plus helpers that turn a color into a packed ARGB int
 * or a hex string. color maps each constant to red, green and blue parts and combines them with an
 * alpha chosen by the caller. The random helpers chain randomColor, then color with full alpha,
 * then colorString, so randomColorString returns text such as "#FF7ED321". invertColor accepts any
 * packed ARGB int, not only palette colors.
 */
package com.belredex.allysian.ui.createpost;

import android.graphics.Color;

import java.util.Random;

/**
 * Declaration order and count matter here. randomColor draws from values(), so any constant listed
 * here can be picked, and each one needs a case in color or it gets the gray default.
 */
public enum eColor {

    eColorBlueAllysian,
    eColorBlueApple,
    eColorBlueDoMOAR,
    eColorBlueLightBold,
    eColorBlueLightHomefare,
    eColorBlueUberTurquoise,
    eColorBrownDark,
    eColorGreen,
    eColorGreenAllysian,
    eColorGreenDarkLime,
    eColorGreenAlgae,
    eColorGreenLyft,
    eColorOrange,
    eColorRed,
    eColorRedNotification,
    eColorYellow,

    // Flat UI Colors
    eFlatColorBlackDarkMidnightBlue,
    eFlatColorBlackLightWetAsphalt,

    eFlatColorBlueBelizeHole,
    eFlatColorBluePeterRiver,

    eFlatColorGray1Clouds,
    eFlatColorGray2Silver,
    eFlatColorGray3Concrete,
    eFlatColorGray4Asbestos,

    eFlatColorGreenEmerald,
    eFlatColorGreenNephritis,
    eFlatColorGreenTurquoise,
    eFlatColorGreenSea,

    eFlatColorOrange,
    eFlatColorOrangeCarrot,
    eFlatColorOrangePumpkin,

    eFlatColorRedAlizarin,
    eFlatColorRedPomegranate,

    eFlatColorPurpleLightAmethyst,
    eFlatColorPurpleDarkWisteria,

    eFlatColorYellowSunFlower,
    eColorFlatPinkRadicalRed;



    public static eColor randomColor() {
        // Each call builds a new Random seeded from the current millisecond, so the pick depends
        // only on the clock value at the moment of the call.
        final long seed = System.currentTimeMillis();
        final Random random = new Random(seed);

        final eColor[] colorsList = values();
        // nextInt(length) returns a value from 0 to length - 1 inclusive, which is always a valid
        // index into values().
        final int index = random.nextInt(colorsList.length);
        return colorsList[index];
    }

    public static int randomColorInt() {
        // 255 is fully opaque, so the random helpers never produce translucent colors.
        final int alpha = 255;
        final eColor eColor = randomColor();
        return color(eColor, alpha);
    }

    public static String randomColorString() {
        final int randomColorInt = randomColorInt();
        return colorString(randomColorInt);
    }

    public static String colorString(final int color) {
        // %08X pads to eight uppercase hex digits with alpha first. For example,
        // eColorGreenAllysian at alpha 255 is 0xFF7ED321 and prints as "#FF7ED321", while
        // transparent black prints as "#00000000".
        return String.format("#%08X", (0xFFFFFFFF & color));
    }

    /**
     * Color.argb packs the parts as alpha << 24 | red << 16 | green << 8 | blue. Passing a null
     * eColor makes the switch throw NullPointerException.
     */
    public static int color(final eColor eColor, final int alpha) {
        switch (eColor) {

            case eColorGreenAllysian:       return Color.argb(alpha, 126, 211, 33);
            case eColorRedNotification:     return Color.argb(alpha, 255, 68, 51);
            case eColorBlueUberTurquoise:   return Color.argb(alpha, 30, 185, 213);

            case eColorBlueDoMOAR:          return Color.argb(alpha, 0, 102, 153);

            case eColorBlueApple:           return Color.argb(alpha, 43, 158, 249);

            case eColorGreenLyft:           return Color.argb(alpha, 38, 181, 153);

            case eColorGreenDarkLime:       return Color.argb(alpha, 45, 151, 70);
            case eColorBlueLightBold:       return Color.argb(alpha, 30, 144, 255);
            case eColorBrownDark:           return Color.argb(alpha, 49, 42, 41);

            case eColorBlueLightHomefare:   return Color.argb(alpha, 84, 170, 255);

            case eColorGreenAlgae:          return Color.argb(alpha, 87, 173, 104);
            case eColorBlueAllysian:        return Color.argb(alpha, 74, 144, 226);

            case eColorGreen:               return Color.argb(alpha, 116, 193, 95);
            case eColorOrange:              return Color.argb(alpha, 240, 141, 0);
            case eColorRed:                 return Color.argb(alpha, 204, 51, 0);
            case eColorYellow:              return Color.argb(alpha, 255, 223, 28);

            case eFlatColorBlackDarkMidnightBlue:           return Color.argb(alpha, 44, 62, 80); //#2c3e50
            case eFlatColorBlackLightWetAsphalt:            return Color.argb(alpha, 52, 73, 94); //#34495e

            case eFlatColorBlueBelizeHole:                  return Color.argb(alpha, 41, 128, 185); //#2980b9
            case eFlatColorBluePeterRiver:                  return Color.argb(alpha, 52, 152, 219); //#3498db

            case eFlatColorGray1Clouds:                     return Color.argb(alpha, 236, 240, 241); //#ecf0f1
            case eFlatColorGray2Silver:                     return Color.argb(alpha, 189, 195, 199); //#bdc3c7
            case eFlatColorGray3Concrete:                   return Color.argb(alpha, 149, 165, 166); //#95a5a6
            case eFlatColorGray4Asbestos:                   return Color.argb(alpha, 127, 140, 141); //#7f8c8d

            case eFlatColorGreenEmerald:                    return Color.argb(alpha, 46, 204, 113); //#2ecc71
            case eFlatColorGreenNephritis:                  return Color.argb(alpha, 39, 174, 96); //#27ae60
            case eFlatColorGreenTurquoise:                  return Color.argb(alpha, 26, 188, 156); //#1abc9c
            case eFlatColorGreenSea:                        return Color.argb(alpha, 22, 160, 133); //#16a085

            case eFlatColorOrange:                          return Color.argb(alpha, 243, 156, 18); //#f39c12
            case eFlatColorOrangeCarrot:                    return Color.argb(alpha, 230, 126, 34); //#e67e22
            case eFlatColorOrangePumpkin:                   return Color.argb(alpha, 211, 84, 0); //#d35400

            case eFlatColorRedAlizarin:                     return Color.argb(alpha, 231, 76, 60); //#e74c3c
            case eFlatColorRedPomegranate:                  return Color.argb(alpha, 192, 57, 43); //#c0392b

            case eFlatColorPurpleLightAmethyst:             return Color.argb(alpha, 155, 89, 182); //#9b59b6
            case eFlatColorPurpleDarkWisteria:              return Color.argb(alpha, 142, 68, 173); //#8e44ad

            case eFlatColorYellowSunFlower:                 return Color.argb(alpha, 241, 196, 15); //#f1c40f
            case eColorFlatPinkRadicalRed:                  return Color.argb(alpha, 246, 36, 89); //#f62459

            // Mid gray returned for any constant that has no case of its own above.
            default:                                        return Color.argb(alpha, 127, 127, 127);
        }
    }

    /**
     * Flips the red, green and blue bytes and keeps alpha unchanged. For example, 0xFF7ED321
     * becomes 0xFF812CDE, because 0x7E, 0xD3 and 0x21 invert to 0x81, 0x2C and 0xDE.
     */
    public static int invertColor(int colorInt) {
        int a = colorInt & 0xFF000000; // And with the hex for alpha
        int r = colorInt & 0x00FF0000; // And with the hex for red
        int g = colorInt & 0x0000FF00; // And with the hex for green
        int b = colorInt & 0x000000FF; // And with the hex for blue
        // The mask after each ~ is needed because ~ also sets every bit outside that channel,
        // which would otherwise overwrite the other channels and alpha.
        return ((~r) & 0x00FF0000) | ((~g) & 0x0000FF00) | ((~b) & 0x000000FF) | a; // Invert each color channel, keep alpha
    }
}
