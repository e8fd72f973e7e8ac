// Stand-in for the ad SDK's flex layout; only its item model is used.
package com.adsdk.lib.core.web.layout.flex;

public class FlexLayout {
    public static class Item implements Cloneable {
        public float size;
        public float maxSize;
        public boolean fixed;

        @Override
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
