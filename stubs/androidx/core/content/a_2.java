/*
 * Stand-in for AndroidX's context helper (obfuscated name): b() is the colour look-up,
 * handed on to the platform.
 */
package androidx.core.content;

import android.content.Context;

public class a_2 {

    public static int b(Context context, int id) {
        return context.getColor(id);
    }
}
