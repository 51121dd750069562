// Stand-in for Fabric (io.fabric.sdk.android.Fabric), written from the project's calls.
package b.a.a.a;

import android.content.Context;

public final class f {
    private f() {
    }

    public static void a(Context context, com.a.a.a_2... kits) {
    }
}
