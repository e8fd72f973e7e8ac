/*
 * Checks that ResultReceiver.MyResultReceiver, acting as an IResultReceiver.Stub, unpacks a
 * hand-built transaction 1 and calls onReceiveResult: at once when the receiver has no handler,
 * and through the handler when it has one.
 */
package app.resultreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.os.ResultReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IResultReceiverTest {

    /**
     * Keeps the last code and bundle for the assertions.
     */
    static class Recorder extends ResultReceiver {
        int code;
        Bundle data;

        Recorder(Handler handler) {
            super(handler);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            code = resultCode;
            data = resultData;
        }
    }

    /**
     * Writes the parcel in the order the stub reads it: interface token, result code, a non-zero
     * flag saying a bundle follows, then the bundle.
     */
    private static boolean send(IResultReceiver.Stub stub, int resultCode) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
        data.writeInt(resultCode);
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        // Rewinds so that the stub reads from the start.
        data.setDataPosition(0);
        try {
            // No reply parcel and flags 0; transact returns true when the stub handled code 1.
            return stub.transact(1, data, null, 0);
        } finally {
            data.recycle();
        }
    }

    @Test
    public void codeOneDeliversDirectlyOrOnTheHandler() throws Exception {
        Recorder direct = new Recorder(null);
        IResultReceiver.Stub stub = new ResultReceiver.MyResultReceiver(direct);
        // asInterface on a local stub returns that same object.
        assertSame(stub, IResultReceiver.Stub.asInterface(stub));
        assertTrue(send(stub, 7));
        assertEquals(7, direct.code);
        assertEquals("v", direct.data.getString("k"));

        Recorder posted = new Recorder(new Handler(Looper.getMainLooper()));
        assertTrue(send(new ResultReceiver.MyResultReceiver(posted), 9));
        // With a handler, nothing is delivered until the main looper runs its queue.
        assertNull(posted.data);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, posted.code);
        assertEquals("v", posted.data.getString("k"));
    }
}
