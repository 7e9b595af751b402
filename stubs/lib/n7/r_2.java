package n7;

import java.util.List;

import okhttp3.HttpUrl;

/** Stand-in for OkHttp's HttpUrl under its renamed name; f = path segments. */
public final class r_2 {
    public final HttpUrl a;
    public final List<String> f;

    r_2(HttpUrl url) {
        this.a = url;
        this.f = url.pathSegments();
    }

    @Override
    public String toString() { return a.toString(); }

    /** Its builder: b(base, input) parses, a() builds. */
    public static final class a_2 {
        private HttpUrl parsed;

        public a_2 b(r_2 base, String input) {
            parsed = base == null ? HttpUrl.get(input) : base.a.resolve(input);
            return this;
        }

        public r_2 a() { return new r_2(parsed); }
    }
}
