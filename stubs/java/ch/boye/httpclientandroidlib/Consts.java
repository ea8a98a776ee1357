// Stands in for ch.boye:httpclientandroidlib's Consts (not served): the charset constant the code uses.
package ch.boye.httpclientandroidlib;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Consts {

    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private Consts() {
    }
}
