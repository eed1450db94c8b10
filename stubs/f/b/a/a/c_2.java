package f.b.a.a;

import android.content.Context;

/** Stand-in for the crash-reporting kit starter (not served): it takes the kits and reports nothing. */
public final class c_2 {
    public static void a(Context context, Object... kits) {
    }
}
