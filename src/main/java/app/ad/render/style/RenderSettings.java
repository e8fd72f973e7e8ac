/*
 * Holds one immutable set of layout, border, offset and timing values for a rendered element,
 * built through the nested Builder and turned into JSON. Callers chain Builder setters and then
 * call build, whose private constructor copies each builder field into this object. toJson writes
 * the pair arrays only when they hold exactly two values, writes the float values as strings, and
 * nests the entries through sparseToJson. Every JSON key comes from a decoder call rather than a
 * literal.
 */
package app.ad.render.style;

import android.util.SparseArray;

import com.bytedance.sdk.component.adexpress.widget.DynamicUnlockView;

import app.ad.render.data.ValueGroup.ValueEntry;
import app.common.keys.KeyDecoder;
import app.common.strings.TextDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渲染设置类
 */
public class RenderSettings {

    /**
     * Like margins, borders and scale, read as a two-value pair; toJson leaves out an array that
     * is null or of any other length.
     */
    public final int[] paddings; // 内边距

    public final int[] margins;  // 外边距
    public final int[] borders;  // 边框
    public final int[] scale;    // 缩放

    public final int maxWidth;  // 最大宽度
    public final int maxHeight; //最大高度
    public final float offsetX;         // 横向偏移
    public final float offsetY;         // 纵向偏移
    public final float borderWidth;      // 边框-线宽
    public final float radius;         // 边框-圆角
    public final long startTime;
    public final long endTime;
    public final int gravity;
    public final int index;
    /**
     * Left non-final, unlike the other fields, so it can be replaced after build.
     */
    public SparseArray<ValueEntry> entries;

    public final String type;
    public final int priority;

    public final JSONObject extra;


    /**
     * Copies references only, so the arrays, entries and extra are the same objects the Builder
     * holds, and later changes to them show here.
     */
    private RenderSettings(Builder builder) {
        this.paddings = builder.paddings;
        this.borders = builder.borders;
        this.scale = builder.scale;
        this.margins = builder.margins;

        this.offsetY = builder.offsetY;
        this.offsetX = builder.offsetX;
        this.borderWidth = builder.borderWidth;
        this.radius = builder.radius;
        this.startTime = builder.startTime;
        this.endTime = builder.endTime;
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.gravity = builder.gravity;
        this.index = builder.index;
        this.entries = builder.entries;
        this.type = builder.type;
        this.priority = builder.priority;
        this.extra = builder.extra;


    }

    /**
     * Walks the SparseArray in its stored key order and skips null values; the keys themselves are
     * not written, only each entry's four fields. The index and the array are put again after
     * every non-null entry, so with two entries the array ends with two objects and both puts
     * carry the same values. With a null, empty or all-null collection the result is an empty
     * object with no index.
     */
    public static JSONObject sparseToJson(SparseArray<ValueEntry> entries, int index) {
        try {
            JSONObject jObj = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            if (entries != null) {
                for (int i = 0; i < entries.size(); i++) {

                    ValueEntry entry = entries.valueAt(i);

                    if (entry != null) {
                        JSONObject entryJson = new JSONObject();
                        // putOpt omits a pair whose value is null, so an entry field that is null
                        // leaves no key in its object.
                        entryJson.putOpt(DynamicUnlockView.a(""), entry.third).putOpt(DynamicUnlockView.a(""), entry.second).putOpt(DynamicUnlockView.a(""), entry.first).putOpt(DynamicUnlockView.a(""), entry.fourth);
                        jsonArray.put(entryJson);
                        jObj.putOpt(DynamicUnlockView.a(""), index).putOpt(DynamicUnlockView.a(""), jsonArray);
                    }
                }
            }

            return jObj;

        } catch (JSONException e) {
            // 转换失败时返回 null
        }
        // Reached only when a JSONException is thrown; toJson then skips this key because putOpt
        // ignores a null value.
        return null;
    }


    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The length check guards the [0] and [1] reads; a one-value or three-value array is
            // left out rather than causing an index error.
            if (paddings != null && paddings.length == 2) {
                jsonObject.putOpt(TextDecoder.decode(""), paddings[0])
                        .putOpt(TextDecoder.decode(""), paddings[1]);
            }

            if (borders != null && borders.length == 2) {
                jsonObject.putOpt(TextDecoder.decode(""), borders[0])
                        .putOpt(TextDecoder.decode(""), borders[1]);
            }

            if (margins != null && margins.length == 2) {
                jsonObject.putOpt(TextDecoder.decode(""), margins[0])
                        .putOpt(TextDecoder.decode(""), margins[1]);
            }


            if (scale != null && scale.length == 2) {
                // The first scale key comes from KeyDecoder while the second comes from
                // TextDecoder, unlike the other pairs.
                jsonObject.putOpt(KeyDecoder.decode(""), scale[0])
                        .putOpt(TextDecoder.decode(""), scale[1]);
            }


            // Floats go in as strings, for example 1.5f becomes "1.5", so NaN or infinite values
            // do not make the JSON put throw. A null entries result or null type drops that key.
            jsonObject.putOpt(KeyDecoder.decode(""), Float.toString(offsetY))
                    .putOpt(KeyDecoder.decode(""), Float.toString(offsetX))
                    .putOpt(KeyDecoder.decode(""), Float.toString(borderWidth))
                    .putOpt(KeyDecoder.decode(""), Float.toString(radius))
                    .putOpt(KeyDecoder.decode(""), startTime)

                    .putOpt(KeyDecoder.decode(""), endTime)
                    .putOpt(KeyDecoder.decode(""), maxWidth)
                    .putOpt(KeyDecoder.decode(""), maxHeight)
                    .putOpt(KeyDecoder.decode(""), gravity)
                    .putOpt(KeyDecoder.decode(""), sparseToJson(entries, index))
                    .putOpt(KeyDecoder.decode(""), type);

            // Zero or negative priority is left out, so the default from an unset Builder never
            // appears.
            if (priority > 0) {
                jsonObject.putOpt(KeyDecoder.decode(""), priority);
            }

            if (extra != null) {
                jsonObject.putOpt(KeyDecoder.decode(""), extra);
            }

        } catch (Exception e) {
        }
        // Never null: if any put throws, the object built up to that point is returned.
        return jsonObject;
    }

    /**
     * Unset fields keep Java defaults, zero for numbers and null for arrays, entries, type and
     * extra.
     */
    public static class Builder {

        public long startTime;

        public long endTime;
        // Bán kính
        public float radius;

        public float offsetX;         // Độ lệch X
        public float offsetY;         // Độ lệch Y
        public int index;         // Chỉ số

        public int[] paddings;

        public int[] margins;

        public int[] borders;

        public int[] scale;

        public float borderWidth;        // Chiều rộng đường viền

        public int maxWidth;    // Chiều rộng tối đa

        public int maxHeight;   // Chiều cao tối đa

        public int gravity;


        public int priority;
        public JSONObject extra;

        /**
         * Stores the caller's SparseArray itself, so later edits to it reach every settings object
         * built from this builder.
         */
        public Builder setEntries(SparseArray<ValueEntry> value) {
            this.entries = value;
            return this;
        }

        public SparseArray<ValueEntry> entries;

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public String type;

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setExtra(JSONObject extra) {
            this.extra = extra;
            return this;
        }

        public Builder setRatio(float ratio) {
            // Giá trị không được dùng
            return this;
        }


        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder setBorderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public Builder setOffsetX(float offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder setMargins(int[] margins) {
            this.margins = margins;
            return this;
        }

        public Builder setPaddings(int[] paddings) {
            this.paddings = paddings;
            return this;
        }

        // Giá trị không được dùng
        public Builder setOpacity(int opacity) {
            return this;
        }

        public Builder setBorders(int[] borders) {
            this.borders = borders;
            return this;
        }

        public Builder setSpacing(float spacing) {
            // Giá trị không được dùng
            return this;
        }

        public Builder setOffsetY(float offsetY) {
            this.offsetY = offsetY;
            return this;
        }


        public Builder setScale(int[] scale) {
            this.scale = scale;
            return this;
        }


        /**
         * Can be called repeatedly; each call makes a new RenderSettings that shares this
         * builder's arrays and entries.
         */
        public RenderSettings build() {
            return new RenderSettings(this);
        }
    }

}
