package k6;

import com.google.gson.JsonArray;

/** Stand-in for Gson's JsonArray under its renamed name. */
public final class j_2 extends l_2 {
    j_2(JsonArray v) {
        super(v);
    }

    public int size() { return v.getAsJsonArray().size(); }
    public l_2 g(int index) { return wrap(v.getAsJsonArray().get(index)); }
}
