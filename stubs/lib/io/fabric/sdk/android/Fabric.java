// Stand-in for Fabric (io.fabric.sdk.android.Fabric): not served here; starting kits is only logged.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;
import java.util.Arrays;

public class Fabric {
    public static void with(Context context, Object... kits) {
        Log.i("Fabric", "started with " + Arrays.toString(kits));
    }
}
