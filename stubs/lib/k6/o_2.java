package k6;

import com.google.gson.JsonObject;

/** Stand-in for Gson's JsonObject under its renamed name. */
public final class o_2 extends l_2 {
    o_2(JsonObject v) {
        super(v);
    }

    public l_2 g(String key) { return wrap(v.getAsJsonObject().get(key)); }
}
