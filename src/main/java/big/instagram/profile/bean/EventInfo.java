/*
 * Immutable event payload of an integer id, a message, an arbitrary object and a Bundle, the type
 * taken by the onEvent methods of BaseActivity and BaseFragment; the constructor alone sets all
 * four fields.
 */
package big.instagram.profile.bean;

import android.os.Bundle;

import java.io.Serializable;

public class EventInfo implements Serializable {

    public final int id;
    public final String msg;
    public final Object obj;
    public final Bundle bundle;

    public EventInfo(int id, String msg, Object obj, Bundle bundle) {
        this.id = id;
        this.msg = msg;
        this.obj = obj;
        this.bundle = bundle;
    }

    public int getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public Object getObj() {
        return obj;
    }

    public Bundle getBundle() {
        return bundle;
    }

}
