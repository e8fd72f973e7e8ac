package big.instagram.profile.utils;

import big.instagram.profile.bean.EventInfo;

import de.greenrobot.event.EventBus;

/**
 * Posts an EventInfo on the default EventBus; the screens' onEvent(EventInfo) methods receive it.
 */
public class EventUtil {
    public static void post(int id) {
        post(id, null);
    }

    public static void post(int id, Object obj) {
        EventBus.getDefault().post(new EventInfo(id, null, obj, null));
    }
}
