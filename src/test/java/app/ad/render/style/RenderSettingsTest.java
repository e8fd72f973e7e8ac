package app.ad.render.style;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ad.render.data.ValueGroup.ValueEntry;

/**
 * The keys are hidden strings that the stand-in decoders hand back unchanged, so every key is ""
 * and the last value written under it is the one that stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RenderSettingsTest {
    @Test
    public void builtSettingsTurnIntoJson() throws Exception {
        SparseArray<ValueEntry> entries = new SparseArray<>();
        entries.put(0, new ValueEntry(1f, 2f, 3f, 4f));
        JSONObject extra = new JSONObject().put("k", "v");
        RenderSettings settings = new RenderSettings.Builder().setPaddings(new int[]{1, 2}).setEntries(entries)
                .setIndex(7).setType("text").setExtra(extra).build();

        JSONObject json = settings.toJson();
        assertEquals(1, json.length());
        assertEquals(extra, json.get(""));

        JSONArray sparse = RenderSettings.sparseToJson(entries, 7).getJSONArray("");
        assertEquals(4.0, sparse.getJSONObject(0).getDouble(""), 0.0);
    }
}
