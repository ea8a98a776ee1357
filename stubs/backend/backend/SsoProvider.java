// Stand-in for the white label's sign-in provider (third-party SSO login, "Login with ..."), which cannot be had
// here; the app's setting oauth_challenge_url and the white label's third_party_login_url point at /sso/ of this
// server. The app asks it for a code challenge of its session (POST /sso/generatechallenge, uuid), opens its sign-in
// page (/sso/authorize?...&code_challenge=&state=<session>) in a web view and polls the SDK server for the NEWAGE
// third-party credential of that session. No real OAuth: the page signs in an account of this backend (email and
// password as stored) and records that credential in the SDK server's credential store (thirdparty/credential/get).
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

final class SsoProvider implements HttpHandler {

    private final Store store;
    private final SdkApi sdk;

    SsoProvider(Store store, SdkApi sdk) {
        this.store = store;
        this.sdk = sdk;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Backend.Req r = Backend.Req.parse(exchange);
        String reply;
        synchronized (store) {
            reply = exchange.getRequestURI().getPath().endsWith("/generatechallenge") ? challenge(r) : page(r);
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (reply.startsWith("{") ? "application/json" : "text/html") + "; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A new session: its code challenge, which the sign-in page must come back with. */
    private String challenge(Backend.Req r) {
        JsonObject session = store.put("ssoSession", "id", Store.obj("uuid", r.s("uuid"), "codeChallenge", UUID.randomUUID().toString()));
        return Store.obj("code_challenge", Store.str(session, "codeChallenge")).toString();
    }

    /** The sign-in page; its form posts back to the page's own address (with the app's state and code_challenge). */
    private String page(Backend.Req r) {
        String form = "<form method=\"post\"><input name=\"email\" type=\"email\"><input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">Sign in</button></form>";
        if (!"POST".equals(r.method)) return html("Sign in", form);
        JsonObject session = store.first("ssoSession", "uuid", r.s("state"), "codeChallenge", r.s("code_challenge"));
        JsonObject a = r.has("email") ? sdk.accountByUsername(r.s("email").trim()) : null;
        if (session == null || a == null || !String.valueOf(r.s("password")).equals(Store.str(a, "password"))) {
            return html("Sign in", "<p>The email or password is wrong.</p>" + form);
        }
        long now = System.currentTimeMillis();
        store.put("credential", "thirdPartyCredentialId", Store.obj("networkUID", "NEWAGE", "sessionId", r.s("state"),
                "thirdPartyId", Store.str(a, "username"), "thirdPartyName", SdkApi.display(a), "thirdPartyToken", UUID.randomUUID().toString(),
                "accountId", Store.lng(a, "accountId"), "validated", true, "created", now, "updated", now,
                "tokenExpires", now + 3600_000L, "secretExpires", now + 30L * 24 * 3600_000L));
        return html("Signed in", "<p>You are signed in as " + SdkApi.display(a) + ". Go back to the app.</p>");
    }

    private static String html(String title, String content) {
        return "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + content + "</body></html>";
    }
}
