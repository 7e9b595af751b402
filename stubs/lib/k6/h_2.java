package k6;

import com.google.gson.Gson;

/** Stand-in for Gson under its renamed name; hands on to the real Gson. */
public final class h_2 {
    public final Gson a = new Gson();
}
