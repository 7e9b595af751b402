package k6;

import com.google.gson.JsonElement;

/** Stand-in for Gson's JsonElement under its renamed name; wraps the real Gson tree. */
public class l_2 {
    public final JsonElement v;

    l_2(JsonElement v) {
        this.v = v;
    }

    /** Wraps a Gson element: a missing member stays null, a JSON null is the n_2 instance. */
    public static l_2 wrap(JsonElement element) {
        if (element == null) return null;
        if (element.isJsonNull()) return n_2.a;
        if (element.isJsonObject()) return new o_2(element.getAsJsonObject());
        if (element.isJsonArray()) return new j_2(element.getAsJsonArray());
        return new l_2(element);
    }

    public boolean a() { return v.getAsBoolean(); }
    public double b() { return v.getAsDouble(); }
    public int c() { return v.getAsInt(); }
    public String f() { return v.getAsString(); }

    public j_2 d() {
        if (this instanceof j_2) return (j_2) this;
        throw new IllegalStateException("Not a JSON Array: " + v);
    }

    public o_2 e() {
        if (this instanceof o_2) return (o_2) this;
        throw new IllegalStateException("Not a JSON Object: " + v);
    }

    @Override
    public String toString() { return v.toString(); }
}
