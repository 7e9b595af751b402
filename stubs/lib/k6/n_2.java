package k6;

import com.google.gson.JsonNull;

/** Stand-in for Gson's JsonNull under its renamed name: the one JSON null value. */
public final class n_2 extends l_2 {
    public static final n_2 a = new n_2();

    private n_2() {
        super(JsonNull.INSTANCE);
    }
}
