package app.ad.render.data;

/**
 * Groups of four values kept per index in RenderSettings' entries.
 */
public class ValueGroup {
    public static class ValueEntry {
        public final float first;
        public final float second;
        public final float third;
        public final float fourth;

        public ValueEntry(float first, float second, float third, float fourth) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
        }
    }
}
