/*
 * Receives a context and a TransportHost together through its single method.
 */
package app.web.api;

import android.content.Context;

public interface TransportListener {
    void onTransportReady(Context context, TransportHost host);
}
