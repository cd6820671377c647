// Stand-in for the FIR crash-report SDK's im.fir.sdk.FIR: there is no report service to send to, so
// initialising does nothing and crashes go to the default handler as usual.
package im.fir.sdk;

import android.content.Context;

public class FIR {
    public static void init(Context context) {
    }
}
