/*
 * Serves every request on one HTTP context: handle strips slashes and any "v2.2/" prefix, decodes
 * the path, gathers query and form fields, then, holding the lock on the shared ShopState, expires
 * reservations and lets route try each "METHOD pattern" in turn until one answers.
 * ShopState.ApiException becomes the error envelope with its own status, and any other
 * RuntimeException becomes a 500. start must run before any page that builds links from baseUrl,
 * since it also writes the base URL into the state.
 */
package com.zenlebex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the shop's REST API, which cannot be had: the catalogue and user API the app's
 * Retrofit interfaces call (repository/remote/api/ApiStub, user/UserStub, auth/AuthStub), the two
 * absolute JSON files (banner.json under stuff/banner/apps/, about.imprint.json under cms/about/),
 * the payment provider and card entry pages the app's web views open, product and banner images,
 * and the PDF documents (invoices, return labels). A plain HTTP server on 127.0.0.1; every path
 * answers relative to its base URL, with or without the API's "v2.2/" prefix. State lives in
 * ShopState, the catalogue in stubs/server/catalogue.json.
 *
 * Logins: POST authorization/authorize with "Authorization: Basic base64(email:password)", or with
 * ?provider_type=FACEBOOK&access_token=... / ?provider_type=GOOGLE&id_token=..., answers 200 with
 * a Location header redirect_uri#access_token=TOKEN&...&b4f_authInfo={json}; user calls then send
 * "Authorization: Bearer TOKEN". Without a valid token, user calls answer 401.
 */
public final class ShopStubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final ShopState state;
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    public ShopStubServer() throws IOException {
        this(defaultDataFile());
    }

    public ShopStubServer(Path dataFile) throws IOException {
        state = new ShopState(dataFile);
    }

    /** stubs/server/catalogue.json under the working directory, or the file named by -Dstub.catalogue. */
    public static Path defaultDataFile() {
        return Paths.get(System.getProperty("stub.catalogue", "stubs/server/catalogue.json"));
    }

    public ShopState state() {
        return state;
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL, ending in a slash. */
    public String start() throws IOException {
        return start(0);
    }

    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        synchronized (state) {
            state.base = baseUrl;
        }
        return baseUrl;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Runs the server alone: [port] [data file]. Prints the base URL and serves until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ShopStubServer stub = new ShopStubServer(args.length > 1 ? Paths.get(args[1]) : defaultDataFile());
        System.out.println("Shop stub server: " + stub.start(port));
    }

    // ---------------------------------------------------------------- requests

    /** One request: method, path without leading slash, query and form fields (repeatable), headers. */
    static final class Request {
        String method, path, body;
        final Map<String, List<String>> query = new HashMap<>();
        final Map<String, List<String>> form = new HashMap<>();
        HttpExchange exchange;
        String[] match;

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qs(String name) {
            return query.getOrDefault(name, List.of());
        }

        String f(String name) {
            List<String> v = form.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> fs(String name) {
            return form.getOrDefault(name, List.of());
        }

        boolean fTrue(String name) {
            return "true".equalsIgnoreCase(f(name));
        }

        int qInt(String name, int fallback) {
            try {
                return q(name) == null ? fallback : Integer.parseInt(q(name));
            } catch (NumberFormatException e) {
                throw ShopState.bad("request.parameterInvalid", "Ungültiger Parameter " + name + ".");
            }
        }

        Integer qInteger(String name) {
            return q(name) == null || q(name).isEmpty() ? null : qInt(name, 0);
        }

        int fInt(String name) {
            try {
                return Integer.parseInt(f(name));
            } catch (NumberFormatException | NullPointerException e) {
                throw ShopState.bad("request.parameterInvalid", "Ungültiger Parameter " + name + ".");
            }
        }

        /** Matches "METHOD path" where * stands for one path segment; the segments land in match. */
        boolean is(String method, String pattern) {
            if (!this.method.equals(method)) {
                return false;
            }
            String[] want = pattern.split("/");
            String[] have = path.split("/");
            if (want.length != have.length) {
                return false;
            }
            List<String> found = new ArrayList<>();
            for (int i = 0; i < want.length; i++) {
                if (want[i].equals("*")) {
                    found.add(have[i]);
                } else if (!want[i].equals(have[i])) {
                    return false;
                }
            }
            match = found.toArray(new String[0]);
            return true;
        }
    }

    static void parse(String text, Map<String, List<String>> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(key.replace("[]", ""), k -> new ArrayList<>()).add(value);
        }
    }

    /** An answer: status, content type, body and extra headers. */
    record Response(int status, String type, byte[] body, Map<String, String> headers) {
        static Response json(int status, Object tree) {
            return new Response(status, "application/json; charset=utf-8",
                    GSON.toJson(tree).getBytes(StandardCharsets.UTF_8), Map.of());
        }

        static Response html(String html) {
            return new Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), Map.of());
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request r = new Request();
            r.exchange = exchange;
            r.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            // The raw path is used so that an encoded slash inside a segment stays one segment for
            // is(); "+" is protected as %2B before decoding because URLDecoder would otherwise
            // turn it into a space.
            String path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "").replaceAll("/+$", "");
            if (path.startsWith("v2.2/")) {
                path = path.substring(5);
            }
            r.path = URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8);
            parse(exchange.getRequestURI().getRawQuery(), r.query);
            r.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = r.header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(r.body, r.form);
            }
            // Every route call reads or changes ShopState, and the pool runs up to four requests
            // at once, so routing happens under the state's lock; error() and start() take the
            // same lock.
            synchronized (state) {
                state.expireReservations();
                response = route(r);
            }
        } catch (ShopState.ApiException e) {
            response = error(e.status, e.code, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            response = error(500, "server.error", "Es ist ein Fehler aufgetreten.");
        }
        for (Map.Entry<String, String> h : response.headers().entrySet()) {
            exchange.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        exchange.getResponseHeaders().add("Content-Type", response.type());
        // A length of -1 tells HttpServer there is no body, which an empty byte array needs, since
        // 0 would mean a chunked body of unknown length.
        exchange.sendResponseHeaders(response.status(), response.body().length == 0 ? -1 : response.body().length);
        if (response.body().length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body());
            }
        }
        exchange.close();
    }

    /** The error body the app parses: {"result":[{"code":...,"message":...}],"meta":{...}}. */
    private Response error(int status, String code, String message) {
        synchronized (state) {
            return Response.json(status, state.envelope(List.of(ShopState.obj("code", code, "message", message,
                    "localizedMessage", message))));
        }
    }

    private Response ok(Object tree) {
        return Response.json(200, tree);
    }

    private Response route(Request r) throws IOException {
        ShopState s = state;
        ShopState.User visitor = s.user(r.header("Authorization"));
        boolean basePrice = "true".equalsIgnoreCase(r.q("includeBasePrice"));

        // Catalogue and visitor calls: no token needed, a token personalises.
        if (r.is("GET", "shop/configuration")) return ok(s.configuration());
        if (r.is("GET", "shop/footnotes")) return ok(s.footnotes());
        if (r.is("GET", "newsletter")) return ok(s.newsletterOptions());
        if (r.is("GET", "stuff/banner/apps/banner.json")) return ok(s.banners());
        if (r.is("GET", "cms/about/about.imprint.json")) return ok(s.imprint());
        if (r.is("GET", "promotions")) return ok(s.promotions());
        if (r.is("GET", "suggestions")) return ok(s.suggestions(r.q("term")));
        if (r.is("GET", "productsets")) return ok(s.productSets(r.q("sort_by")));
        if (r.is("GET", "productsets/*")) return ok(s.productSet(r.match[0]));
        if (r.is("GET", "products/*")) {
            return ok(s.productDetails(r.match[0], visitor, "true".equalsIgnoreCase(r.q("visit")), basePrice));
        }
        if (r.is("GET", "products")) {
            return ok(s.products(r.q("product_set"), r.q("category_id"), r.q("global_product_ids"), r.qs("facet"),
                    r.q("search"), r.qInt("page", 0), r.q("sort_by"), r.qInteger("page_size"),
                    r.qInteger("min_amount"), r.qInteger("max_amount"), basePrice, visitor));
        }
        if (r.is("GET", "facets")) return ok(s.facets(r.q("product_set"), r.q("category_id"), r.qs("facet"), r.q("search")));
        if (r.is("GET", "categories")) {
            return ok(s.categories(r.q("product_set"), r.q("category_id"), r.qs("facet"), r.q("search")));
        }
        if (r.is("GET", "pages/*")) return ok(s.page(r.match[0]));
        if (r.is("GET", "games")) return ok(s.games());
        if (r.is("POST", "visitor/new_password")) return ok(s.newPassword(r.f("email")));
        if (r.is("POST", "visitor/registration")) {
            return ok(s.register(r.f("email"), r.f("password"), r.fTrue("terms"), r.fTrue("newsletter_daily"),
                    r.fTrue("newsletter_weekly")));
        }
        if (r.is("POST", "visitor/registration/confirmation_request")) return ok(s.confirmationRequest(r.f("email")));
        if (r.is("POST", "authorization/authorize")) {
            String provider = r.q("provider_type");
            String token = r.q("access_token") != null ? r.q("access_token") : r.q("id_token");
            String location = s.authorize(r.header("Authorization"), provider, token, r.f("redirect_uri"));
            Map<String, String> headers = new LinkedHashMap<>();
            headers.put("Location", location);
            byte[] body = GSON.toJson(ShopState.obj("redirect", location)).getBytes(StandardCharsets.UTF_8);
            return new Response(200, "application/json; charset=utf-8", body, headers);
        }

        // Pages and files the app's web views, image loader and downloads open.
        if (r.is("GET", "payment/return")) return Response.html(page("Zahlung", "<p>Zurück zur App …</p>"));
        if (r.is("GET", "payment/*")) return paymentPage(r.match[0]);
        if (r.is("GET", "paymentoptions/add/CREDITCARD")) return cardPage();
        if (r.is("GET", "paymentoptions/return")) return Response.html(page("Kreditkarte", "<p>Zurück zur App …</p>"));
        if (r.is("GET", "games/*/play")) return gamePage(r.match[0]);
        if (r.is("GET", "seiten/*")) return Response.html(page("Information", s.pageHtml(r.match[0])));
        if (r.is("GET", "seiten/*/*")) return Response.html(page("Information", s.pageHtml(r.match[0] + "/" + r.match[1])));
        if (r.method.equals("GET") && r.path.startsWith("img/")) return image(r.path);
        if (r.method.equals("GET") && r.path.startsWith("documents/")) return pdf(r.path.substring(10));

        // Everything else belongs to a logged-in user.
        if (!r.path.equals("user") && !r.path.startsWith("user/") && !r.path.startsWith("games/")) {
            throw ShopState.notFound("request.unknown", "Diese Adresse gibt es nicht: " + r.method + " " + r.path);
        }
        ShopState.User u = s.requireUser(r.header("Authorization"));
        if (r.is("GET", "user/details")) return ok(s.userDetails(u));
        if (r.is("DELETE", "user")) return ok(s.deleteUser(u));
        if (r.is("POST", "user/authenticated")) return ok(s.envelope(List.of()));
        if (r.is("POST", "user/newsletter")) return ok(s.setNewsletter(u, r.fs("type")));
        if (r.is("GET", "user/addresses")) return ok(s.addresses(u));
        if (r.is("POST", "user/address")) return ok(s.saveAddress(u, null, addressFields(r)));
        if (r.is("POST", "user/address/*")) return ok(s.saveAddress(u, r.match[0], addressFields(r)));
        if (r.is("GET", "user/favorites")) return ok(s.favourites(u));
        if (r.is("POST", "user/favorites")) return ok(s.addFavourite(u, r.f("globalProductId")));
        if (r.is("DELETE", "user/favorites")) return ok(s.deleteFavourites(u, r.q("globalProductIds")));
        if (r.is("GET", "user/lastseenproducts")) return ok(s.lastSeen(u, r.qInt("page", 0)));
        if (r.is("DELETE", "user/lastseenproducts")) return ok(s.clearLastSeen(u));
        if (r.is("GET", "user/vouchers")) return ok(s.vouchers(u));
        if (r.is("GET", "user/banners")) return ok(s.banners());
        if (r.is("GET", "user/bestfriends/information")) return ok(s.bestFriends(u));
        if (r.is("GET", "user/basket")) return ok(s.basketInfo(u));
        if (r.is("POST", "user/basket/entry")) {
            return ok(s.addToBasket(u, r.f("variantID"), r.fInt("quantity"), r.f("initiallyAddedFrom")));
        }
        if (r.is("POST", "user/basket/entry/*")) return ok(s.changeQuantity(u, r.match[0], r.fInt("quantity")));
        if (r.is("DELETE", "user/basket/entry/*")) return ok(s.deleteEntry(u, r.match[0]));
        if (r.is("POST", "user/basket/shippingoption")) return ok(s.setShippingOption(u, r.f("shipping_option")));
        if (r.is("POST", "user/basket/address")) {
            return ok(s.setAddresses(u, r.f("shipping_address_id"), r.f("billing_address_id")));
        }
        if (r.is("POST", "user/basket/voucher")) return ok(s.addVoucher(u, r.f("key")));
        if (r.is("DELETE", "user/basket/voucher")) return ok(s.deleteVoucher(u));
        if (r.is("POST", "user/basket/ordergroup")) return ok(s.extendOrder(u, r.f("order_group")));
        if (r.is("DELETE", "user/basket/ordergroup")) return ok(s.clearExtendOrder(u));
        if (r.is("GET", "user/promo/shippingfree")) return ok(s.shippingPromotion(u));
        if (r.is("GET", "user/paymentoptions")) return ok(s.paymentOptions(u));
        if (r.is("POST", "user/paymentoptions")) return ok(s.addPaymentOption(u, r.f("intercepted_url")));
        if (r.is("POST", "user/checkout")) {
            ShopState.Checkout c = new ShopState.Checkout();
            c.optionId = r.f("payment_option_id");
            c.terms = r.fTrue("terms");
            c.carrier = r.f("carrier");
            c.password = r.f("password");
            c.addTerms = r.fTrue("add_terms");
            c.minAge = r.fTrue("min_age");
            return ok(s.checkout(u, c));
        }
        if (r.is("POST", "user/payment/*/complete")) return ok(s.completePayment(u, r.match[0], r.f("intercepted_url")));
        if (r.is("POST", "user/payment/*/abort")) return ok(s.abortPayment(u, r.match[0]));
        if (r.is("GET", "user/ordergroups")) {
            if (r.q("filter") == null && r.qs("with").isEmpty()) {
                return ok(s.orderGroupSummaries(u, r.qInt("page", 0)));
            }
            return ok(s.orderGroupsFull(u, r.qInt("page", 0), r.q("filter"), r.qs("with")));
        }
        if (r.is("GET", "user/ordergroups/*")) return ok(s.orderGroup(u, r.match[0]));
        if (r.is("POST", "user/ordergroups/*/orders/*/cancel")) {
            return ok(s.cancel(u, r.match[0], r.match[1], r.fs("order_item_id")));
        }
        if (r.is("POST", "user/ordergroups/*/orders/*/pay")) {
            return ok(s.payOrder(u, r.match[0], r.match[1], r.f("payment_option_id"), r.f("password")));
        }
        if (r.is("POST", "user/ordergroups/*/orders/*/returns")) {
            return ok(s.returns(u, r.match[0], r.match[1], r.f("items")));
        }
        if (r.is("POST", "games/*")) return ok(s.playGame(u, r.match[0], r.f("message")));
        throw ShopState.notFound("request.unknown", "Diese Adresse gibt es nicht: " + r.method + " " + r.path);
    }

    static Map<String, String> addressFields(Request r) {
        Map<String, String> f = new HashMap<>();
        String[][] names = {{"address_type", "addressType"}, {"given_name", "givenName"}, {"family_name", "familyName"},
                {"postal_code", "postalCode"}, {"city", "city"}, {"street", "street"}, {"house_no", "houseNo"},
                {"country", "country"}, {"additional_info", "additionalInfo"}, {"phone_no", "phoneNo"},
                {"post_no", "postNo"}, {"packstation_no", "packstationNo"}};
        for (String[] n : names) {
            if (r.f(n[0]) != null) {
                f.put(n[1], r.f(n[0]));
            }
        }
        return f;
    }

    // ---------------------------------------------------------------- pages, images, documents

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html lang=\"de\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + escape(title)
                + "</title><style>body{font-family:sans-serif;margin:24px}a.button,button{display:block;margin:12px 0;"
                + "padding:12px;text-align:center;border:1px solid #333;border-radius:4px;color:#000;text-decoration:none;"
                + "background:#eee}input{display:block;width:100%;margin:6px 0 12px;padding:8px}</style></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
    }

    /** The provider page a redirect payment opens; both links lead to the intercept URL. */
    private Response paymentPage(String transactionId) {
        ShopState.Transaction t = state.transaction(transactionId);
        String back = baseUrl + "payment/return?transaction=" + transactionId + "&status=";
        String body = "<p>Zu zahlen: <b>" + escape(ShopState.euro(state.amount(t))) + "</b></p>"
                + (t.open ? "<a class=\"button\" id=\"pay\" href=\"" + escape(back) + "success\">Jetzt bezahlen</a>"
                + "<a class=\"button\" id=\"cancel\" href=\"" + escape(back) + "cancel\">Abbrechen</a>"
                : "<p>Diese Zahlung ist abgeschlossen.</p>");
        return Response.html(page(state.typeName(t.typeId), body));
    }

    /** The card entry page: its form sends the card to the intercept URL the app watches. */
    private Response cardPage() {
        String body = "<form method=\"get\" action=\"" + baseUrl + "paymentoptions/return\">"
                + "<label>Karteninhaber<input name=\"holder\" autocomplete=\"cc-name\"></label>"
                + "<label>Kartennummer<input name=\"number\" inputmode=\"numeric\" autocomplete=\"cc-number\"></label>"
                + "<label>Monat (MM)<input name=\"month\" inputmode=\"numeric\"></label>"
                + "<label>Jahr (JJJJ)<input name=\"year\" inputmode=\"numeric\"></label>"
                + "<button type=\"submit\">Karte speichern</button></form>";
        return Response.html(page("Neue Kreditkarte", body));
    }

    /** The game page: sends its spin through the app's jsHandler and shows what comes back. */
    private Response gamePage(String gameId) {
        String body = "<p>Dreh am Glücksrad und gewinne einen Gutschein!</p>"
                + "<button id=\"spin\" onclick=\"window.jsHandler.postMessage(JSON.stringify({action:'spin',game:'"
                + escape(gameId) + "'}))\">Drehen</button><p id=\"result\"></p>"
                + "<script>window.b4f={receiveDataAndroid:function(d){var r=JSON.parse(d);"
                + "document.getElementById('result').textContent=r.message;}};</script>";
        return Response.html(page("Glücksrad", body));
    }

    /** A plain one-colour PNG for any image path; the colour follows the name. */
    private Response image(String path) throws IOException {
        String[] parts = path.split("/");
        String name = parts.length > 1 ? parts[1] : path;
        // The low 16 bits of the name's hash give a hue from 0 to 1, so the same image name always
        // gets the same colour, e.g. a hash of 0x1FFFF keeps 0xFFFF and gives hue 1.0.
        float hue = (name.hashCode() & 0xffff) / 65535f;
        BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(hue, 0.35f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Response(200, "image/png", out.toByteArray(), Map.of());
    }

    /** A one-page PDF that names the document. */
    private Response pdf(String name) {
        // Characters other than letters, digits, space, dot, underscore and hyphen are removed so
        // that the name cannot end the PDF string literal early or break the ASCII encoding below.
        String text = name.replaceAll("[^A-Za-z0-9 ._-]", "");
        String content = "BT /F1 14 Tf 50 780 Td (" + text + ") Tj ET";
        List<String> objects = List.of(
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        // The cross-reference table needs each object's byte offset, which equals its character
        // offset here only because the text is pure ASCII.
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return new Response(200, "application/pdf", pdf.toString().getBytes(StandardCharsets.US_ASCII), Map.of());
    }
}
