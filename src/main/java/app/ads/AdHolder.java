package app.ads;

import d.j.a.c_2;

public class AdHolder {
    /**
     * Shared slot for the current ad; AdCleaner sets it back to null.
     */
    public static c_2 ad;
}
