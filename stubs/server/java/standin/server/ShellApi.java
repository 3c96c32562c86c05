/* Stand-in for the app's backend: the shell's endpoints (banner views) and the release files that the update check's
   apkPath names (/apk/<file>, answered for published releases only). */
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

final class ShellApi {
    private ShellApi() {
    }

    static void register(StandInServer s, Db db) {
        // Counts a view of a banner, by id.
        s.route("GET", "banner/set/view/{id}", c -> {
            db.views.merge("banner/" + c.var("id"), 1, Integer::sum);
            return null;
        });
        s.http().createContext("/apk/", ex -> serveApk(ex, db, s.host()));
    }

    /** The package of the release whose apkPath is this address: its bytes name the release. */
    private static void serveApk(HttpExchange ex, Db db, String host) throws IOException {
        String url = host + ex.getRequestURI().getPath().substring(1);
        byte[] body = null;
        synchronized (db) {
            for (JsonObject r : Db.objects(db.app.getAsJsonArray("releases"))) {
                if (url.equals(r.get("apkPath").getAsString())) body = apk(r);
            }
        }
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    /** What a release's package holds here: its version code and name. */
    private static byte[] apk(JsonObject release) {
        return ("xs " + release.get("serialNumber").getAsInt() + " " + release.get("versionNumber").getAsString())
                .getBytes(StandardCharsets.UTF_8);
    }
}
