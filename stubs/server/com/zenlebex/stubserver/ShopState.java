package com.zenlebex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Stands in for the shop's back end behind ShopStubServer: the catalogue (campaigns and other
 * product sets, categories, products with variants and stock, vouchers, configuration) is read
 * from catalogue.json; users, logins and tokens, baskets with reservations, addresses,
 * favourites, last-seen products, payment options, orders, cancellations and returns are kept in
 * memory and change with the calls. Every method returns the JSON tree the app's Gson models
 * read, mostly the envelope {"result": [...], "meta": {...}}. Callers hold the lock (synchronized
 * on this object).
 */
public final class ShopState {

    static final ZoneId ZONE = ZoneId.of("Europe/Berlin");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DAY_DE = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    static final BigDecimal ZERO = new BigDecimal("0.00");

    /** An error answer: HTTP status plus the code and German message of the error body. */
    public static final class ApiException extends RuntimeException {
        public final int status;
        public final String code;

        ApiException(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static final class ProductSet {
        String id, chain, name, headline, filterOptionsId, category;
        List<String> features;
        Instant start, end;
        int deliveryFrom, deliveryTo;
    }

    static final class Category {
        String id, name;
        Category parent;
        final List<Category> children = new ArrayList<>();
    }

    static final class Product {
        String id, globalId, setId, categoryId, brand, name, description, color, colorCode, basePrice;
        BigDecimal retail, shop, vat;
        int images, minAge, position;
        boolean bulky;
        List<String> tags;
        final List<Variant> variants = new ArrayList<>();
    }

    static final class Variant {
        String id, size;
        int stock, max;
        Product product;
    }

    static final class Address {
        String id, type, givenName, familyName, street, houseNo, postalCode, city, country, additionalInfo, phoneNo,
                postNo, packstationNo;
    }

    static final class Card {
        String id, type, holder, last4;
        YearMonth expiry;
    }

    static final class Voucher {
        String key, unit, type, categoryId;
        BigDecimal value, minOrderValue;
        boolean freeShipping, used;
        Instant validTo;
    }

    static final class Entry {
        String id, origin;
        Variant variant;
        int quantity;
    }

    static final class Basket {
        final List<Entry> entries = new ArrayList<>();
        Voucher voucher;
        String shippingAddressId, billingAddressId, orderGroupId, shippingOption = "STANDARD";
        Instant reservedUntil;
    }

    static final class User {
        String id, email, password, givenName, familyName, gender, birthDate, country, subscriberKey, ssoKey;
        String lastOptionId, lastTypeId, inviteCode;
        final Set<String> newsletter = new LinkedHashSet<>();
        final List<Address> addresses = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
        final Map<String, Instant> favourites = new LinkedHashMap<>();
        final Map<String, BigDecimal> favouritePrices = new HashMap<>();
        final List<String> lastSeen = new ArrayList<>();
        final List<Voucher> vouchers = new ArrayList<>();
        final Set<String> gamesPlayed = new LinkedHashSet<>();
        final Basket basket = new Basket();
        int passwordRequests, confirmationRequests;
    }

    static final class Item {
        String id, groupId, returnReason;
        Variant variant;
        BigDecimal price, discount;
        boolean canceled, returned;
    }

    static final class Order {
        String id, number, paymentTypeId, paymentName;
        String carrier, shippingOption;
        ProductSet set;
        OrderGroup group;
        final List<Item> items = new ArrayList<>();
        BigDecimal shippingCosts, voucherDiscount;
        String voucherKey;
        boolean paid;
        Instant paidAt;
    }

    static final class OrderGroup {
        String id;
        User user;
        Instant created;
        Address shipping, billing;
        BigDecimal shippingSavings = ZERO;
        final List<Order> orders = new ArrayList<>();
    }

    static final class Transaction {
        String id, typeId;
        User user;
        final List<Order> orders = new ArrayList<>();
        boolean open = true;
    }

    private record Session(String userId, Instant expires) {
    }

    private record Costs(BigDecimal subtotal, BigDecimal savings, BigDecimal discount, BigDecimal shipping,
                         BigDecimal total, List<Object> subShipping, Map<String, BigDecimal> groupShipping) {
    }

    final JsonObject data;
    final Instant started = Instant.now().truncatedTo(ChronoUnit.HOURS);
    /** Seconds from payment to shipping of an order; a test may change it. */
    public int shipAfterSeconds;
    final int reservationMinutes, extendableMinutes, tokenHours, returnDays, pageSize;
    final BigDecimal defaultShipping, reducedShipping, freeFrom, expressCosts;
    final Map<String, ProductSet> sets = new LinkedHashMap<>();
    final Map<String, Category> categories = new LinkedHashMap<>();
    final List<Category> roots = new ArrayList<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, Variant> variants = new LinkedHashMap<>();
    final List<Voucher> generalVouchers = new ArrayList<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> tokens = new HashMap<>();
    final Map<String, OrderGroup> orderGroups = new LinkedHashMap<>();
    final Map<String, Transaction> transactions = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    String base = "";
    int sequence = 1000;
    /** Order groups the data file placed (numbered from 6000001); placed ones count from 7000001. */
    int seededGroups;

    public ShopState(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        shipAfterSeconds = data.get("shipAfterSeconds").getAsInt();
        reservationMinutes = data.get("reservationMinutes").getAsInt();
        extendableMinutes = data.get("extendableMinutes").getAsInt();
        tokenHours = data.get("tokenHours").getAsInt();
        returnDays = data.get("returnDays").getAsInt();
        pageSize = data.get("pageSize").getAsInt();
        JsonObject shipping = data.getAsJsonObject("shipping");
        defaultShipping = money(shipping.get("defaultCosts").getAsString());
        reducedShipping = money(shipping.get("reducedCosts").getAsString());
        freeFrom = money(shipping.get("freeFrom").getAsString());
        expressCosts = money(shipping.get("expressCosts").getAsString());
        for (JsonElement e : data.getAsJsonArray("productSets")) {
            JsonObject o = e.getAsJsonObject();
            ProductSet s = new ProductSet();
            s.id = str(o, "id");
            s.chain = str(o, "chain");
            s.name = str(o, "name");
            s.headline = str(o, "headline");
            s.filterOptionsId = str(o, "filterOptionsId");
            s.category = str(o, "category");
            s.features = strings(o.getAsJsonArray("features"));
            s.start = started.plus(o.get("startDays").getAsLong(), ChronoUnit.DAYS);
            s.end = started.plus(o.get("endDays").getAsLong(), ChronoUnit.DAYS);
            JsonArray delivery = o.getAsJsonArray("deliveryDays");
            s.deliveryFrom = delivery == null ? 3 : delivery.get(0).getAsInt();
            s.deliveryTo = delivery == null ? 6 : delivery.get(1).getAsInt();
            sets.put(s.id, s);
        }
        for (JsonElement e : data.getAsJsonArray("categories")) {
            roots.add(category(e.getAsJsonObject(), null));
        }
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject o = e.getAsJsonObject();
            Product p = new Product();
            p.id = str(o, "id");
            p.globalId = str(o, "globalProductId");
            p.setId = str(o, "set");
            p.categoryId = str(o, "categoryId");
            p.brand = str(o, "brand");
            p.name = str(o, "name");
            p.description = str(o, "description");
            p.color = str(o, "color");
            p.colorCode = str(o, "colorCode");
            p.basePrice = str(o, "basePrice");
            p.retail = money(str(o, "retailPrice"));
            p.shop = money(str(o, "shopPrice"));
            p.vat = new BigDecimal(str(o, "vat"));
            p.images = o.get("images").getAsInt();
            p.minAge = o.has("minAge") ? o.get("minAge").getAsInt() : 0;
            p.bulky = o.has("bulky") && o.get("bulky").getAsBoolean();
            p.tags = strings(o.getAsJsonArray("tags"));
            p.position = products.size();
            for (JsonElement ve : o.getAsJsonArray("variants")) {
                JsonObject vo = ve.getAsJsonObject();
                Variant v = new Variant();
                v.id = str(vo, "id");
                v.size = str(vo, "size");
                v.stock = vo.get("stock").getAsInt();
                v.max = vo.get("max").getAsInt();
                v.product = p;
                p.variants.add(v);
                variants.put(v.id, v);
            }
            products.put(p.id, p);
        }
        for (JsonElement e : data.getAsJsonArray("vouchers")) {
            generalVouchers.add(voucher(e.getAsJsonObject(), str(e.getAsJsonObject(), "key"), "GENERAL"));
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(str(o, "email"), str(o, "password"));
            u.givenName = str(o, "givenName");
            u.familyName = str(o, "familyName");
            u.gender = str(o, "gender");
            u.birthDate = str(o, "birthDate");
            u.country = str(o, "country");
            u.newsletter.addAll(strings(o.getAsJsonArray("newsletter")));
            for (JsonElement a : o.getAsJsonArray("addresses")) {
                JsonObject ao = a.getAsJsonObject();
                Map<String, String> fields = new HashMap<>();
                ao.keySet().forEach(k -> fields.put(k, ao.get(k).getAsString()));
                Address address = new Address();
                address.id = "addr-" + next();
                fill(address, fields);
                u.addresses.add(address);
            }
            for (JsonElement c : o.getAsJsonArray("cards")) {
                JsonObject co = c.getAsJsonObject();
                addCard(u, str(co, "holder"), str(co, "number"), YearMonth.parse(str(co, "expiry")));
            }
            for (JsonElement v : o.getAsJsonArray("vouchers")) {
                u.vouchers.add(voucher(v.getAsJsonObject(), str(v.getAsJsonObject(), "key"), "INDIVIDUAL"));
            }
        }
        if (data.has("orders")) {
            data.getAsJsonArray("orders").forEach(e -> seedOrderGroup(e.getAsJsonObject()));
        }
    }

    /**
     * An order group the data file places for a user before the server starts: one order per campaign of its
     * variants, paid hoursAgo hours before now with the given payment type, or left unpaid ("paid": false).
     */
    void seedOrderGroup(JsonObject o) {
        OrderGroup g = new OrderGroup();
        g.id = String.valueOf(6000000 + ++seededGroups);
        g.user = byEmail(str(o, "user"));
        g.created = now().minus(o.get("hoursAgo").getAsLong(), ChronoUnit.HOURS);
        g.shipping = g.user.addresses.get(0);
        g.billing = g.user.addresses.get(0);
        String typeId = str(o, "payment");
        for (String variantId : strings(o.getAsJsonArray("variants"))) {
            Variant v = variants.get(variantId);
            Order order = g.orders.stream().filter(x -> x.set.id.equals(v.product.setId)).findFirst().orElse(null);
            if (order == null) {
                order = new Order();
                order.group = g;
                order.number = g.id + "-" + String.format("%02d", g.orders.size() + 1);
                order.id = "ord-" + order.number;
                order.set = sets.get(v.product.setId);
                order.shippingCosts = defaultShipping;
                order.paymentTypeId = typeId;
                order.paymentName = str(paymentType(typeId), "name");
                order.paid = !o.has("paid") || o.get("paid").getAsBoolean();
                order.paidAt = order.paid ? g.created : null;
                g.orders.add(order);
            }
            Item i = new Item();
            i.id = "oi-" + next();
            i.variant = v;
            i.price = v.product.shop;
            i.discount = ZERO;
            order.items.add(i);
        }
        orderGroups.put(g.id, g);
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            array.forEach(e -> list.add(e.getAsString()));
        }
        return list;
    }

    static BigDecimal money(String value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP);
    }

    static String euro(BigDecimal value) {
        return String.format(Locale.GERMANY, "%,.2f €", value);
    }

    static String time(Instant instant) {
        return TIME.format(instant.atZone(ZONE));
    }

    static ApiException bad(String code, String message) {
        return new ApiException(400, code, message);
    }

    static ApiException notFound(String code, String message) {
        return new ApiException(404, code, message);
    }

    Instant now() {
        return Instant.now();
    }

    String next() {
        return String.valueOf(++sequence);
    }

    Map<String, Object> envelope(List<?> result) {
        return envelope(result, null, null);
    }

    Map<String, Object> envelope(List<?> result, Map<String, Object> page, Map<String, Object> stats) {
        return obj("result", result, "meta", obj("serverTime", time(now()), "page", page, "stats", stats));
    }

    /** Cuts one page (zero-based) out of a list and answers it with its Pagination. */
    Map<String, Object> paged(List<?> all, int page, int size, Map<String, Object> stats) {
        int pages = Math.max(1, (all.size() + size - 1) / size);
        int from = Math.min(all.size(), Math.max(0, page) * size);
        List<?> items = all.subList(from, Math.min(all.size(), from + size));
        return envelope(items, obj("currentNo", page, "totalItems", all.size(), "totalNo", pages), stats);
    }

    /** Replaces {base} in data-file values with the server's base URL. */
    JsonElement withBase(JsonElement element) {
        return JsonParser.parseString(element.toString().replace("{base}", base));
    }

    private Category category(JsonObject o, Category parent) {
        Category c = new Category();
        c.id = str(o, "id");
        c.name = str(o, "name");
        c.parent = parent;
        categories.put(c.id, c);
        if (o.has("children")) {
            for (JsonElement e : o.getAsJsonArray("children")) {
                c.children.add(category(e.getAsJsonObject(), c));
            }
        }
        return c;
    }

    private Voucher voucher(JsonObject o, String key, String type) {
        Voucher v = new Voucher();
        v.key = key;
        v.type = type;
        v.unit = str(o, "unit");
        v.value = new BigDecimal(str(o, "value"));
        v.minOrderValue = money(str(o, "minOrderValue"));
        v.freeShipping = o.get("freeShipping").getAsBoolean();
        v.categoryId = str(o, "categoryId");
        v.validTo = started.plus(o.get("validDays").getAsLong(), ChronoUnit.DAYS);
        return v;
    }

    // ---------------------------------------------------------------- catalogue

    boolean running(ProductSet s) {
        Instant now = now();
        return !s.start.isAfter(now) && s.end.isAfter(now);
    }

    /** Listed in searches, verticals and feeds: its campaign runs and is not hidden. */
    boolean listed(Product p) {
        ProductSet s = sets.get(p.setId);
        return running(s) && !s.features.contains("hidden");
    }

    boolean inCategory(Product p, String categoryId) {
        for (Category c = categories.get(p.categoryId); c != null; c = c.parent) {
            if (c.id.equals(categoryId)) {
                return true;
            }
        }
        return false;
    }

    int reserved(Variant v) {
        int sum = 0;
        for (User u : users.values()) {
            for (Entry e : u.basket.entries) {
                if (e.variant == v) {
                    sum += e.quantity;
                }
            }
        }
        return sum;
    }

    int free(Variant v) {
        return v.stock - reserved(v);
    }

    String variantState(Variant v) {
        if (!running(sets.get(v.product.setId))) {
            return "UNAVAILABLE";
        }
        if (free(v) > 0) {
            return "AVAILABLE";
        }
        return reserved(v) > 0 ? "RESERVED" : "SOLD_OUT";
    }

    String productState(Product p) {
        String state = "SOLD_OUT";
        for (Variant v : p.variants) {
            String s = variantState(v);
            if (s.equals("AVAILABLE") || s.equals("UNAVAILABLE")) {
                return s;
            }
            if (s.equals("RESERVED")) {
                state = s;
            }
        }
        return state;
    }

    Map<String, Object> image(Product p, int number) {
        return obj("https", imageTemplate(p, number));
    }

    String imageTemplate(Product p, int number) {
        return base + "img/" + p.id + "-" + number + "/{dimension}.png";
    }

    Map<String, Object> analytics(Product p) {
        List<String> path = new ArrayList<>();
        for (Category c = categories.get(p.categoryId); c != null; c = c.parent) {
            path.add(0, c.name);
        }
        return obj("groupId", p.setId, "itemId", p.id, "path", path);
    }

    List<String> tags(Product p, User user) {
        List<String> tags = new ArrayList<>(p.tags);
        if (user != null && user.favourites.containsKey(p.globalId)) {
            tags.add("favorite");
        }
        return tags;
    }

    Map<String, Object> productJson(Product p, User user, boolean basePrice) {
        return obj("id", p.id, "globalProductId", p.globalId, "name", p.name, "brand", p.brand,
                "shopPrice", p.shop, "retailPrice", p.retail, "imageUrl", image(p, 1), "tags", tags(p, user),
                "currency", "EUR", "state", productState(p), "formattedPrice", euro(p.shop),
                "formattedBasePrice", basePrice && p.basePrice != null ? p.basePrice : "", "analytics", analytics(p));
    }

    Map<String, Object> variantJson(Variant v, boolean basePrice) {
        Product p = v.product;
        int free = Math.max(0, free(v));
        Map<String, Object> availability = free >= 5 ? obj("operator", "GTE", "quantity", 5) : obj("operator", "EQ", "quantity", free);
        return obj("id", v.id, "size", v.size, "maxCountPerOrder", v.max, "availability", availability,
                "shopPrice", p.shop, "currency", "EUR", "vatInPercent", p.vat, "state", variantState(v),
                "retailPrice", p.retail, "formattedPrice", euro(p.shop),
                "formattedBasePrice", basePrice && p.basePrice != null ? p.basePrice : "",
                "facets", List.of(obj("facetGroupName", "Größe", "facetName", "", "facetValue", v.size),
                        obj("facetGroupName", "Farbe", "facetName", "", "facetValue", p.color),
                        obj("facetGroupName", "Marke", "facetName", "", "facetValue", p.brand)));
    }

    Map<String, Object> deliveryPeriod(ProductSet s) {
        LocalDate today = LocalDate.now(ZONE);
        return obj("start", DAY.format(today.plusDays(s.deliveryFrom)), "end", DAY.format(today.plusDays(s.deliveryTo)),
                "hint", "Voraussichtliche Lieferung");
    }

    Product product(String id) {
        Product p = products.get(id);
        if (p == null) {
            for (Product q : products.values()) {
                if (q.globalId.equals(id)) {
                    return q;
                }
            }
            throw notFound("product.notFound", "Der Artikel wurde nicht gefunden.");
        }
        return p;
    }

    public Map<String, Object> productDetails(String id, User user, boolean visit, boolean basePrice) {
        Product p = product(id);
        if (visit && user != null) {
            user.lastSeen.remove(p.globalId);
            user.lastSeen.add(0, p.globalId);
        }
        List<Object> images = new ArrayList<>();
        for (int i = 1; i <= p.images; i++) {
            images.add(image(p, i));
        }
        List<Object> variantList = p.variants.stream().map(v -> variantJson(v, basePrice)).collect(Collectors.toList());
        List<Object> targets = List.of(
                obj("country", "DE", "defaultCosts", defaultShipping, "costs", defaultShipping, "currency", "EUR"),
                obj("country", "AT", "defaultCosts", defaultShipping, "costs", defaultShipping, "currency", "EUR"));
        return envelope(List.of(obj("name", p.name, "globalProductId", p.globalId, "dimension", "Größe",
                "brand", p.brand, "imageUrls", images, "deliveryPeriod", deliveryPeriod(sets.get(p.setId)),
                "shippingTargets", targets, "variants", variantList, "analytics", analytics(p),
                "description", p.description, "tags", tags(p, user))));
    }

    /** The products of a product set id, or of one of the feeds the app names. */
    List<Product> productsOfSet(String setId) {
        List<Product> list = new ArrayList<>();
        ProductSet set = setId == null ? null : sets.get(setId);
        for (Product p : products.values()) {
            boolean in;
            if (setId == null || setId.isEmpty() || setId.equals("products-available")
                    || setId.equals("recommendation-shippingcostssaver")) {
                in = listed(p);
            } else if (set == null) {
                throw notFound("productSet.notFound", "Diese Aktion gibt es nicht.");
            } else if (set.category != null) {
                in = listed(p) && inCategory(p, set.category);
            } else {
                in = p.setId.equals(setId);
            }
            if (in && setId != null && setId.equals("recommendation-shippingcostssaver")) {
                in = productState(p).equals("AVAILABLE");
            }
            if (in) {
                list.add(p);
            }
        }
        return list;
    }

    String facetValue(Product p, String group, Variant v) {
        return switch (group) {
            case "Farbe" -> p.color;
            case "Marke" -> p.brand;
            default -> v.size;
        };
    }

    boolean matchesFacets(Product p, List<String> facets, String skipGroup) {
        Map<String, Set<String>> byGroup = new LinkedHashMap<>();
        for (String f : facets) {
            int bar = f.indexOf('|');
            if (bar > 0) {
                byGroup.computeIfAbsent(f.substring(0, bar), k -> new LinkedHashSet<>()).add(f.substring(bar + 1));
            }
        }
        for (Map.Entry<String, Set<String>> group : byGroup.entrySet()) {
            if (group.getKey().equals(skipGroup)) {
                continue;
            }
            boolean any = false;
            for (Variant v : p.variants) {
                any |= group.getValue().contains(facetValue(p, group.getKey(), v));
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    boolean matchesSearch(Product p, String search) {
        if (search == null || search.isBlank()) {
            return true;
        }
        StringBuilder text = new StringBuilder(p.brand + " " + p.name + " " + p.description + " " + p.color);
        for (Category c = categories.get(p.categoryId); c != null; c = c.parent) {
            text.append(' ').append(c.name);
        }
        String haystack = text.toString().toLowerCase(Locale.GERMAN);
        for (String word : search.toLowerCase(Locale.GERMAN).trim().split("\\s+")) {
            if (!haystack.contains(word)) {
                return false;
            }
        }
        return true;
    }

    List<Product> select(String setId, String categoryId, String ids, List<String> facets, String search, String skipGroup) {
        Set<String> idSet = ids == null || ids.isBlank() ? null : Set.of(ids.split("\\s*,\\s*"));
        return productsOfSet(setId).stream()
                .filter(p -> categoryId == null || categoryId.isEmpty() || inCategory(p, categoryId))
                .filter(p -> idSet == null || idSet.contains(p.globalId) || idSet.contains(p.id))
                .filter(p -> matchesFacets(p, facets, skipGroup))
                .filter(p -> matchesSearch(p, search))
                .collect(Collectors.toList());
    }

    public Map<String, Object> products(String setId, String categoryId, String ids, List<String> facets, String search,
                                        int page, String sortBy, Integer pageSize, Integer min, Integer max,
                                        boolean basePrice, User user) {
        List<Product> found = select(setId, categoryId, ids, facets, search, null);
        Map<String, Object> stats = null;
        if (!found.isEmpty()) {
            BigDecimal low = found.stream().map(p -> p.shop).min(Comparator.naturalOrder()).get();
            BigDecimal high = found.stream().map(p -> p.shop).max(Comparator.naturalOrder()).get();
            stats = obj("minShopPrice", low.setScale(0, RoundingMode.FLOOR).toPlainString(),
                    "maxShopPrice", high.setScale(0, RoundingMode.CEILING).toPlainString());
        }
        List<Product> list = found.stream()
                .filter(p -> min == null || p.shop.compareTo(BigDecimal.valueOf(min)) >= 0)
                .filter(p -> max == null || max <= 0 || p.shop.compareTo(BigDecimal.valueOf(max)) <= 0)
                .collect(Collectors.toList());
        Comparator<Product> order = switch (sortBy == null ? "" : sortBy.toUpperCase(Locale.ROOT)) {
            case "PRICE_ASC" -> Comparator.comparing(p -> p.shop);
            case "PRICE_DSC" -> Comparator.comparing((Product p) -> p.shop).reversed();
            case "SAVINGS" -> Comparator.comparing((Product p) -> p.shop.divide(p.retail, 4, RoundingMode.HALF_UP));
            case "NEWEST" -> Comparator.comparing((Product p) -> p.position).reversed();
            default -> Comparator.comparing((Product p) -> productState(p).equals("AVAILABLE") ? 0 : 1)
                    .thenComparing(p -> p.position);
        };
        list.sort(order);
        List<Object> json = list.stream().map(p -> productJson(p, user, basePrice)).collect(Collectors.toList());
        return paged(json, page, pageSize == null || pageSize <= 0 ? data.get("productPageSize").getAsInt() : pageSize, stats);
    }

    Map<String, Object> setJson(ProductSet s) {
        return obj("id", s.id, "filterOptionsId", s.filterOptionsId, "features", s.features,
                "imageUrlTemplate", base + "img/" + s.id + "/{size}.{format}?f={filter}", "name", s.name,
                "headline", s.headline, "startDate", time(s.start), "endDate", time(s.end));
    }

    public Map<String, Object> productSets(String sortBy) {
        List<ProductSet> list = new ArrayList<>();
        for (ProductSet s : sets.values()) {
            if (s.end.isAfter(now())) {
                list.add(s);
            }
        }
        list.sort(Comparator.comparing(s -> s.start));
        if ("grouped".equalsIgnoreCase(sortBy)) {
            List<String> groups = sets.values().stream().map(s -> s.filterOptionsId).distinct().collect(Collectors.toList());
            list.sort(Comparator.comparing((ProductSet s) -> groups.indexOf(s.filterOptionsId)).thenComparing(s -> s.start));
        }
        Map<String, Object> byChain = new LinkedHashMap<>();
        for (ProductSet s : list) {
            @SuppressWarnings("unchecked")
            List<Object> chain = (List<Object>) byChain.computeIfAbsent(s.chain, k -> new ArrayList<>());
            chain.add(setJson(s));
        }
        return envelope(List.of(byChain));
    }

    public Map<String, Object> productSet(String id) {
        ProductSet s = sets.get(id);
        if (s == null) {
            throw notFound("productSet.notFound", "Diese Aktion gibt es nicht.");
        }
        return envelope(List.of(setJson(s)));
    }

    Map<String, Object> categoryJson(Category c, String id, String name, List<Category> children, List<Product> base) {
        long count = c == null ? base.size() : base.stream().filter(p -> inCategory(p, c.id)).count();
        List<Object> childJson = new ArrayList<>();
        for (Category child : children) {
            if (base.stream().anyMatch(p -> inCategory(p, child.id))) {
                childJson.add(categoryJson(child, child.id, child.name, child.children, base));
            }
        }
        return obj("id", id, "name", name, "available", count > 0, "children", childJson);
    }

    public Map<String, Object> categories(String setId, String categoryId, List<String> facets, String search) {
        List<Product> base = select(setId, null, null, facets, search, null);
        if (categoryId == null || categoryId.isEmpty()) {
            return envelope(List.of(categoryJson(null, "", "Alle Artikel", roots, base)));
        }
        Category c = categories.get(categoryId);
        if (c == null) {
            throw notFound("category.notFound", "Diese Kategorie gibt es nicht.");
        }
        return envelope(List.of(categoryJson(c, c.id, c.name, c.children, base)));
    }

    public Map<String, Object> facets(String setId, String categoryId, List<String> facets, String search) {
        List<Object> groups = new ArrayList<>();
        for (String group : strings(data.getAsJsonArray("facetGroups"))) {
            Map<String, Object> values = new LinkedHashMap<>();
            for (Product p : select(setId, categoryId, null, facets, search, group)) {
                for (Variant v : p.variants) {
                    String value = facetValue(p, group, v);
                    values.putIfAbsent(value, obj("id", group + "|" + value, "name", value,
                            "colorCode", group.equals("Farbe") ? p.colorCode : null));
                }
            }
            if (!values.isEmpty()) {
                groups.add(obj("name", group, "children", new ArrayList<>(values.values())));
            }
        }
        return envelope(groups);
    }

    public Map<String, Object> suggestions(String term) {
        Set<String> found = new LinkedHashSet<>();
        String t = term == null ? "" : term.toLowerCase(Locale.GERMAN).trim();
        if (!t.isEmpty()) {
            for (Product p : products.values()) {
                if (!listed(p)) {
                    continue;
                }
                for (String candidate : List.of(p.brand, p.name, categories.get(p.categoryId).name)) {
                    if (candidate.toLowerCase(Locale.GERMAN).contains(t)) {
                        found.add(candidate);
                    }
                }
            }
        }
        return envelope(List.of(obj("suggestions", found.stream().limit(8).collect(Collectors.toList()))));
    }

    public Map<String, Object> configuration() {
        return envelope(List.of(withBase(data.get("shopConfiguration"))));
    }

    public Map<String, Object> list(String key) {
        return envelope(List.of(withBase(data.get(key))));
    }

    public Map<String, Object> newsletterOptions() {
        return envelope(List.of(obj("options", withBase(data.get("newsletterOptions")))));
    }

    public Map<String, Object> footnotes() {
        List<Object> list = new ArrayList<>();
        data.getAsJsonArray("footnotes").forEach(list::add);
        return envelope(list);
    }

    public Map<String, Object> imprint() {
        return obj("absatz-1", data.get("imprint").getAsString());
    }

    public String pageHtml(String id) {
        JsonElement html = data.getAsJsonObject("pages").get(id);
        if (html == null) {
            throw notFound("page.notFound", "Diese Seite gibt es nicht.");
        }
        return html.getAsString();
    }

    public Map<String, Object> page(String id) {
        return envelope(List.of(obj("html", pageHtml(id))));
    }

    List<Object> bannerList() {
        List<Object> banners = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject o = e.getAsJsonObject();
            Instant start = started.plus(o.get("startDays").getAsLong(), ChronoUnit.DAYS);
            Instant end = started.plus(o.get("endDays").getAsLong(), ChronoUnit.DAYS);
            if (start.isAfter(now()) || end.isBefore(now())) {
                continue;
            }
            banners.add(obj("id", str(o, "id"), "imageUrlTemplate", base + "img/" + str(o, "image") + "/{size}.{format}",
                    "link", str(o, "link"), "placement", str(o, "placement"), "endTimestamp", time(end),
                    "startTimestamp", time(start), "trackingName", str(o, "trackingName"),
                    "aspectRatio", str(o, "aspectRatio")));
        }
        return banners;
    }

    public Map<String, Object> banners() {
        return envelope(bannerList());
    }

    public Map<String, Object> promotions() {
        List<Object> promoted = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("promotedProductSets")) {
            JsonObject o = e.getAsJsonObject();
            if (running(sets.get(str(o, "productSetId")))) {
                promoted.add(obj("id", str(o, "id"), "title", str(o, "title"), "placement", str(o, "placement"), "productSetId",
                        str(o, "productSetId"), "imageUrl", obj("https", base + "img/" + str(o, "image") + "/{dimension}.png")));
            }
        }
        return envelope(List.of(obj("banners", bannerList(), "promotedProductSets", promoted)));
    }

    // ---------------------------------------------------------------- users, logins, tokens

    User newUser(String email, String password) {
        User u = new User();
        u.id = "u-" + next();
        u.email = email;
        u.password = password;
        u.subscriberKey = UUID.randomUUID().toString();
        u.inviteCode = Integer.toHexString(random.nextInt()).toUpperCase(Locale.ROOT);
        users.put(u.id, u);
        return u;
    }

    User byEmail(String email) {
        for (User u : users.values()) {
            if (u.email != null && u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    /** The user an Authorization header's Bearer token names, or null for a visitor. */
    public User user(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        Session session = tokens.get(authorization.substring(7).trim());
        if (session == null || session.expires().isBefore(now())) {
            return null;
        }
        return users.get(session.userId());
    }

    public User requireUser(String authorization) {
        User u = user(authorization);
        if (u == null) {
            throw new ApiException(401, "user.unauthorized", "Bitte melde dich an.");
        }
        return u;
    }

    String issueToken(User u) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = "zt_" + Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(token, new Session(u.id, now().plus(tokenHours, ChronoUnit.HOURS)));
        return token;
    }

    /**
     * authorization/authorize: checks the credentials and answers with the Location the app parses,
     * redirectUri#access_token=...&b4f_authInfo={"action":...,"channel":...}.
     */
    public String authorize(String basic, String provider, String ssoToken, String redirectUri) {
        User user;
        String action = "";
        String channel = "UNKNOWN";
        if (provider == null || provider.isEmpty()) {
            if (basic == null || !basic.startsWith("Basic ")) {
                throw new ApiException(401, "user.credentialsMissing", "Bitte gib E-Mail-Adresse und Passwort ein.");
            }
            String pair = new String(Base64.getDecoder().decode(basic.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = pair.indexOf(':');
            user = colon < 0 ? null : byEmail(pair.substring(0, colon));
            if (user == null || user.password == null || !user.password.equals(pair.substring(colon + 1))) {
                throw new ApiException(401, "user.credentialsInvalid", "E-Mail-Adresse oder Passwort ist falsch.");
            }
        } else {
            channel = provider.toUpperCase(Locale.ROOT);
            if (ssoToken == null || ssoToken.isBlank() || !(channel.equals("FACEBOOK") || channel.equals("GOOGLE"))) {
                throw new ApiException(401, "sso.tokenInvalid", "Die Anmeldung wurde abgelehnt.");
            }
            String email = jwtEmail(ssoToken);
            String key = channel + ":" + (email != null ? email : ssoToken);
            user = null;
            for (User u : users.values()) {
                if (key.equals(u.ssoKey) || (email != null && email.equalsIgnoreCase(u.email))) {
                    user = u;
                }
            }
            if (user == null) {
                String hash = Integer.toHexString(key.hashCode());
                user = newUser(email != null ? email : channel.toLowerCase(Locale.ROOT) + "-" + hash + "@sso.example", null);
                user.vouchers.add(welcomeVoucher());
                action = "registration";
            }
            user.ssoKey = key;
        }
        String info = "{\"action\":\"" + action + "\",\"channel\":\"" + channel + "\"}";
        return (redirectUri == null ? base + "authredirect" : redirectUri) + "#access_token=" + issueToken(user)
                + "&token_type=bearer&expires_in=" + tokenHours * 3600 + "&b4f_authInfo="
                + java.net.URLEncoder.encode(info, StandardCharsets.UTF_8);
    }

    /** The e-mail claim of a JWT id token, read without checking its signature; null otherwise. */
    static String jwtEmail(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            return str(claims, "email");
        } catch (RuntimeException e) {
            return null;
        }
    }

    Voucher welcomeVoucher() {
        Voucher v = voucher(data.getAsJsonObject("welcomeVoucher"), "WILLKOMMEN-" + next(), "INDIVIDUAL");
        v.validTo = now().plus(data.getAsJsonObject("welcomeVoucher").get("validDays").getAsLong(), ChronoUnit.DAYS);
        return v;
    }

    public Map<String, Object> register(String email, String password, boolean terms, boolean daily, boolean weekly) {
        if (email == null || !email.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) {
            throw bad("user.emailInvalid", "Bitte gib eine gültige E-Mail-Adresse ein.");
        }
        if (byEmail(email) != null) {
            throw bad("user.emailAlreadyRegistered", "Diese E-Mail-Adresse ist bereits registriert.");
        }
        for (JsonElement rule : data.getAsJsonObject("shopConfiguration").getAsJsonObject("passwordValidation")
                .getAsJsonArray("rules")) {
            if (password == null || !password.matches(str(rule.getAsJsonObject(), "regex"))) {
                throw bad("user.passwordInvalid", str(rule.getAsJsonObject(), "message"));
            }
        }
        if (!terms) {
            throw bad("user.termsNotAccepted", "Bitte stimme den AGB zu.");
        }
        User u = newUser(email, password);
        if (daily) {
            u.newsletter.add("daily");
        }
        if (weekly) {
            u.newsletter.add("weekly");
        }
        u.vouchers.add(welcomeVoucher());
        return envelope(List.of());
    }

    public Map<String, Object> confirmationRequest(String email) {
        User u = byEmail(email == null ? "" : email);
        if (u == null) {
            throw bad("user.notFound", "Zu dieser E-Mail-Adresse gibt es kein Kundenkonto.");
        }
        u.confirmationRequests++;
        return envelope(List.of());
    }

    public Map<String, Object> newPassword(String email) {
        User u = byEmail(email == null ? "" : email);
        if (u != null) {
            u.passwordRequests++;
        }
        return envelope(List.of());
    }

    public Map<String, Object> deleteUser(User u) {
        u.basket.entries.clear();
        users.remove(u.id);
        tokens.values().removeIf(s -> s.userId().equals(u.id));
        return envelope(List.of());
    }

    boolean hasOrders(User u) {
        return orderGroups.values().stream().anyMatch(g -> g.user == u);
    }

    public Map<String, Object> userDetails(User u) {
        return envelope(List.of(obj("id", u.id, "email", u.email, "givenName", u.givenName, "familyName", u.familyName,
                "gender", u.gender == null ? "UNKNOWN" : u.gender, "birthDate", u.birthDate, "country", u.country,
                "subscriberKey", u.subscriberKey, "analytics", obj("userId", Integer.toHexString(u.email.hashCode())),
                "segments", obj("customerState", hasOrders(u) ? "Existing Customer" : "New Member",
                        "membershipType", bestFriendsLevel(u) > 0 ? "BEST_FRIEND" : "STANDARD"),
                "newsletterSubscriptions", new ArrayList<>(u.newsletter),
                "invitationLink", base + "einladung/{client}/" + u.inviteCode)));
    }

    public Map<String, Object> setNewsletter(User u, List<String> types) {
        Set<String> known = new LinkedHashSet<>();
        data.getAsJsonArray("newsletterOptions").forEach(o -> known.add(str(o.getAsJsonObject(), "type")));
        for (String type : types) {
            if (!known.contains(type)) {
                throw bad("newsletter.typeInvalid", "Diesen Newsletter gibt es nicht.");
            }
        }
        u.newsletter.clear();
        u.newsletter.addAll(types);
        return envelope(List.of());
    }

    // ---------------------------------------------------------------- addresses

    Map<String, Object> addressJson(Address a) {
        if (a == null) {
            return null;
        }
        return obj("id", a.id, "addressType", a.type, "city", a.city, "postalCode", a.postalCode,
                "familyName", a.familyName, "givenName", a.givenName, "country", a.country, "street", a.street,
                "houseNo", a.houseNo, "additionalInfo", a.additionalInfo, "phoneNo", a.phoneNo,
                "packstationNo", a.packstationNo, "postNo", a.postNo, "addressKind", "", "isLastGroupMember", false);
    }

    static void fill(Address a, Map<String, String> f) {
        a.type = f.getOrDefault("addressType", "POSTALADDRESS").toUpperCase(Locale.ROOT);
        a.givenName = f.getOrDefault("givenName", "").trim();
        a.familyName = f.getOrDefault("familyName", "").trim();
        a.street = f.getOrDefault("street", "").trim();
        a.houseNo = f.getOrDefault("houseNo", "").trim();
        a.postalCode = f.getOrDefault("postalCode", "").trim();
        a.city = f.getOrDefault("city", "").trim();
        a.country = f.getOrDefault("country", "DE").toUpperCase(Locale.ROOT);
        a.additionalInfo = f.getOrDefault("additionalInfo", "").trim();
        a.phoneNo = f.getOrDefault("phoneNo", "").trim();
        a.postNo = f.getOrDefault("postNo", "").trim();
        a.packstationNo = f.getOrDefault("packstationNo", "").trim();
    }

    static void validate(Address a) {
        if (!a.type.equals("POSTALADDRESS") && !a.type.equals("PACKSTATION")) {
            throw bad("address.addressTypeInvalid", "Diese Adressart gibt es nicht.");
        }
        if (!a.country.equals("DE") && !a.country.equals("AT")) {
            throw bad("address.countryInvalid", "Wir liefern nur nach Deutschland und Österreich.");
        }
        if (a.givenName.isEmpty()) {
            throw bad("address.givenNameMissing", "Bitte gib deinen Vornamen ein.");
        }
        if (a.familyName.isEmpty()) {
            throw bad("address.familyNameMissing", "Bitte gib deinen Nachnamen ein.");
        }
        if (!a.postalCode.matches(a.country.equals("AT") ? "\\d{4}" : "\\d{5}")) {
            throw bad("address.postalCodeInvalid", "Bitte gib eine gültige Postleitzahl ein.");
        }
        if (a.city.isEmpty()) {
            throw bad("address.cityMissing", "Bitte gib den Ort ein.");
        }
        if (a.type.equals("POSTALADDRESS")) {
            if (a.street.isEmpty()) {
                throw bad("address.streetMissing", "Bitte gib die Straße ein.");
            }
            if (a.houseNo.isEmpty()) {
                throw bad("address.houseNoMissing", "Bitte gib die Hausnummer ein.");
            }
        } else {
            if (!a.country.equals("DE")) {
                throw bad("address.packstationCountryInvalid", "Packstationen gibt es nur in Deutschland.");
            }
            if (!a.packstationNo.matches("\\d{3}")) {
                throw bad("address.packstationNoInvalid", "Bitte gib eine dreistellige Packstation-Nummer ein.");
            }
            if (!a.postNo.matches("\\d{6,10}")) {
                throw bad("address.postNoInvalid", "Bitte gib eine gültige Postnummer ein.");
            }
        }
        if (!a.phoneNo.isEmpty() && !a.phoneNo.matches("[0-9+ ()/-]{6,20}")) {
            throw bad("address.phoneNoInvalid", "Bitte gib eine gültige Telefonnummer ein.");
        }
    }

    Address address(User u, String id) {
        for (Address a : u.addresses) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw bad("address.notFound", "Diese Adresse gibt es nicht.");
    }

    public Map<String, Object> addresses(User u) {
        return envelope(u.addresses.stream().map(this::addressJson).collect(Collectors.toList()));
    }

    public Map<String, Object> saveAddress(User u, String id, Map<String, String> fields) {
        Address a = new Address();
        fill(a, fields);
        validate(a);
        if (id == null) {
            a.id = "addr-" + next();
            u.addresses.add(a);
            return envelope(List.of(obj("id", a.id)));
        }
        Address old = address(u, id);
        a.id = old.id;
        u.addresses.set(u.addresses.indexOf(old), a);
        return envelope(List.of());
    }

    // ---------------------------------------------------------------- favourites, last seen

    Map<String, Object> seenJson(Product p, User u, boolean favourite) {
        return obj("productId", p.id, "globalProductId", p.globalId, "brand", p.brand, "name", p.name,
                "favorite", favourite && u.favourites.containsKey(p.globalId),
                "currentShopPrice", p.shop.toPlainString(), "formattedCurrentShopPrice", euro(p.shop),
                "formattedBasePrice", p.basePrice == null ? "" : p.basePrice, "imageUrl", imageTemplate(p, 1),
                "retailPrice", p.retail.toPlainString(), "state", productState(p));
    }

    public Map<String, Object> favourites(User u) {
        List<Object> list = new ArrayList<>();
        u.favourites.forEach((globalId, added) -> {
            Product p = product(globalId);
            Map<String, Object> json = seenJson(p, u, false);
            json.remove("favorite");
            BigDecimal historic = u.favouritePrices.get(globalId);
            json.put("creationDate", time(added));
            json.put("historicShopPrice", historic.toPlainString());
            json.put("formattedHistoricShopPrice", euro(historic));
            list.add(json);
        });
        // All favourites in one page: the app reads the list's pagination.
        return paged(list, 0, Math.max(1, list.size()), null);
    }

    public Map<String, Object> addFavourite(User u, String globalId) {
        Product p;
        try {
            p = product(globalId == null ? "" : globalId);
        } catch (ApiException e) {
            throw bad("product.notFound", e.getMessage());
        }
        if (u.favourites.containsKey(p.globalId)) {
            throw bad("favorite.duplication", "Dieser Artikel ist bereits auf deiner Wunschliste.");
        }
        u.favourites.put(p.globalId, now());
        u.favouritePrices.put(p.globalId, p.shop);
        return envelope(List.of());
    }

    public Map<String, Object> deleteFavourites(User u, String globalIds) {
        for (String id : (globalIds == null ? "" : globalIds).split("\\s*,\\s*")) {
            u.favourites.remove(id);
            u.favouritePrices.remove(id);
        }
        return envelope(List.of());
    }

    public Map<String, Object> lastSeen(User u, int page) {
        List<Object> list = new ArrayList<>();
        for (String id : u.lastSeen) {
            Map<String, Object> json = seenJson(product(id), u, true);
            json.put("position", list.size());
            list.add(json);
        }
        return paged(list, page, pageSize, null);
    }

    public Map<String, Object> clearLastSeen(User u) {
        u.lastSeen.clear();
        return envelope(List.of());
    }

    // ---------------------------------------------------------------- vouchers

    Map<String, Object> voucherJson(Voucher v) {
        return obj("id", v.key, "validTo", time(v.validTo), "value", v.value, "unit", v.unit,
                "freeShipping", v.freeShipping, "currency", "EUR", "type", v.type);
    }

    public Map<String, Object> vouchers(User u) {
        return envelope(u.vouchers.stream().filter(v -> !v.used && v.validTo.isAfter(now()))
                .map(this::voucherJson).collect(Collectors.toList()));
    }

    BigDecimal eligible(Basket b, Voucher v) {
        BigDecimal sum = ZERO;
        for (Entry e : b.entries) {
            if (v.categoryId == null || inCategory(e.variant.product, v.categoryId)) {
                sum = sum.add(e.variant.product.shop.multiply(BigDecimal.valueOf(e.quantity)));
            }
        }
        return sum;
    }

    /** Why the voucher cannot be used on this basket, as an error code; null when it can. */
    String voucherProblem(Voucher v, Basket b) {
        if (v.used || v.validTo.isBefore(now())) {
            return "voucher.notFound";
        }
        if (v.categoryId != null && eligible(b, v).signum() == 0) {
            return "voucher.conditionsNotMatch";
        }
        return subtotal(b).compareTo(v.minOrderValue) < 0 ? "voucher.minimumOrderValue" : null;
    }

    static final Map<String, String> VOUCHER_MESSAGES = Map.of(
            "voucher.notFound", "Diesen Gutschein gibt es nicht oder er ist abgelaufen.",
            "voucher.conditionsNotMatch", "Der Gutschein gilt nicht für die Artikel in deinem Warenkorb.",
            "voucher.minimumOrderValue", "Der Mindestbestellwert für diesen Gutschein ist nicht erreicht.",
            "basket.noVoucherSupport", "Für diesen Warenkorb kann kein Gutschein eingelöst werden.");

    public Map<String, Object> addVoucher(User u, String key) {
        Basket b = basket(u);
        Voucher found = null;
        for (Voucher v : u.vouchers) {
            if (v.key.equalsIgnoreCase(key == null ? "" : key.trim())) {
                found = v;
            }
        }
        for (Voucher v : generalVouchers) {
            if (v.key.equalsIgnoreCase(key == null ? "" : key.trim())) {
                found = v;
            }
        }
        if (found == null) {
            throw bad("voucher.notFound", VOUCHER_MESSAGES.get("voucher.notFound"));
        }
        if (b.entries.isEmpty() || b.orderGroupId != null) {
            throw bad("basket.noVoucherSupport", VOUCHER_MESSAGES.get("basket.noVoucherSupport"));
        }
        String problem = voucherProblem(found, b);
        if (problem != null) {
            throw bad(problem, VOUCHER_MESSAGES.get(problem));
        }
        b.voucher = found;
        return envelope(List.of());
    }

    public Map<String, Object> deleteVoucher(User u) {
        basket(u).voucher = null;
        return envelope(List.of());
    }

    /** Drops a voucher the basket no longer meets and tells why, as the voucherErrors the app reads. */
    List<Object> recheckVoucher(Basket b) {
        if (b.voucher == null) {
            return List.of();
        }
        String problem = voucherProblem(b.voucher, b);
        if (problem == null) {
            return List.of();
        }
        b.voucher = null;
        return List.of(obj("code", problem));
    }

    // ---------------------------------------------------------------- basket

    /** Ends every reservation whose time ran out: the entries go back to stock. */
    public void expireReservations() {
        for (User u : users.values()) {
            Basket b = u.basket;
            if (!b.entries.isEmpty() && b.reservedUntil != null && b.reservedUntil.isBefore(now())) {
                b.entries.clear();
                b.voucher = null;
                b.orderGroupId = null;
            }
        }
    }

    Basket basket(User u) {
        Basket b = u.basket;
        if (b.shippingAddressId == null && !u.addresses.isEmpty()) {
            b.shippingAddressId = u.addresses.get(0).id;
        }
        if (b.billingAddressId == null) {
            u.addresses.stream().filter(a -> a.type.equals("POSTALADDRESS")).findFirst()
                    .ifPresent(a -> b.billingAddressId = a.id);
        }
        return b;
    }

    void touch(Basket b) {
        b.reservedUntil = now().plus(reservationMinutes, ChronoUnit.MINUTES);
    }

    Address findAddress(User u, String id) {
        return u.addresses.stream().filter(a -> a.id.equals(id)).findFirst().orElse(null);
    }

    BigDecimal subtotal(Basket b) {
        BigDecimal sum = ZERO;
        for (Entry e : b.entries) {
            sum = sum.add(e.variant.product.shop.multiply(BigDecimal.valueOf(e.quantity)));
        }
        return sum;
    }

    List<String> entryGroups(Basket b) {
        return b.entries.stream().map(e -> e.variant.product.setId).distinct().collect(Collectors.toList());
    }

    Costs costs(Basket b) {
        BigDecimal subtotal = subtotal(b);
        BigDecimal savings = ZERO;
        for (Entry e : b.entries) {
            Product p = e.variant.product;
            if (p.retail.compareTo(p.shop) > 0) {
                savings = savings.add(p.retail.subtract(p.shop).multiply(BigDecimal.valueOf(e.quantity)));
            }
        }
        BigDecimal discount = ZERO;
        Voucher v = b.voucher;
        if (v != null && voucherProblem(v, b) == null) {
            BigDecimal eligible = eligible(b, v);
            discount = v.unit.equals("PERCENT")
                    ? eligible.multiply(v.value).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)
                    : v.value.min(eligible).setScale(2, RoundingMode.HALF_UP);
        }
        boolean free = b.orderGroupId != null || (v != null && v.freeShipping && voucherProblem(v, b) == null)
                || subtotal.compareTo(freeFrom) >= 0;
        List<Object> sub = new ArrayList<>();
        Map<String, BigDecimal> groupShipping = new LinkedHashMap<>();
        BigDecimal shipping = ZERO;
        boolean first = true;
        for (String group : entryGroups(b)) {
            BigDecimal current = free ? ZERO : first ? defaultShipping : reducedShipping;
            if (first && b.shippingOption.equals("EXPRESS")) {
                current = current.add(expressCosts);
            }
            sub.add(obj("defaultShippingCosts", defaultShipping, "currentShippingCosts", current, "entryGroupId", group));
            groupShipping.put(group, current);
            shipping = shipping.add(current);
            first = false;
        }
        BigDecimal total = subtotal.subtract(discount).add(shipping);
        return new Costs(subtotal, savings, discount, shipping, total, sub, groupShipping);
    }

    List<String> carriers(User u, Basket b) {
        if (b.entries.stream().anyMatch(e -> e.variant.product.bulky)) {
            return List.of("TRANSPORT");
        }
        Address shipping = findAddress(u, b.shippingAddressId == null ? "" : b.shippingAddressId);
        return shipping != null && shipping.type.equals("PACKSTATION") ? List.of("DHL") : List.of("HERMES", "DHL");
    }

    List<Object> restrictions(Basket b) {
        if (b.entries.stream().anyMatch(e -> e.variant.product.bulky)) {
            return List.of(obj("code", "shippingAddress.noPackstation"), obj("code", "shippingAddress.telRequired"));
        }
        return List.of();
    }

    int minAge(Basket b) {
        return b.entries.stream().mapToInt(e -> e.variant.product.minAge).max().orElse(0);
    }

    Map<String, Object> entryJson(Entry e) {
        Product p = e.variant.product;
        return obj("id", e.id, "size", e.variant.size, "dimension", "Größe", "name", p.name, "brand", p.brand,
                "imageUrl", image(p, 1), "isLastItemInGroup", false, "analytics", analytics(p), "shopPrice", p.shop,
                "quantity", e.quantity, "maxCountPerOrder", e.variant.max, "currency", "EUR", "vatInPercent", p.vat,
                "retailPrice", p.retail, "entryGroupId", p.setId, "productId", p.id, "variantId", e.variant.id,
                "globalProductId", p.globalId);
    }

    public Map<String, Object> basketInfo(User u) {
        Basket b = basket(u);
        Costs c = costs(b);
        List<Object> groups = new ArrayList<>();
        for (String group : entryGroups(b)) {
            ProductSet s = sets.get(group);
            groups.add(obj("id", s.id, "name", s.name, "deliveryPeriod", deliveryPeriod(s)));
        }
        List<Object> options = new ArrayList<>();
        data.getAsJsonObject("shipping").getAsJsonArray("options").forEach(options::add);
        Map<String, Object> costs = obj("totalCosts", c.total(), "subTotalCosts", c.subtotal(), "savings", c.savings(),
                "voucherDiscount", c.discount(), "totalShippingCosts", c.shipping(), "currency", "EUR",
                "shippingCosts", obj("totalShippingCosts", c.shipping(), "subShippingCosts", c.subShipping()));
        List<Object> hints = new ArrayList<>();
        if (b.voucher != null && voucherProblem(b.voucher, b) != null) {
            hints.add(obj("code", voucherProblem(b.voucher, b)));
        }
        Instant end = b.entries.isEmpty() || b.reservedUntil == null ? now() : b.reservedUntil;
        return envelope(List.of(obj("end", time(end), "minCustomerAge", minAge(b), "basketEntryGroups", groups,
                "basketEntries", b.entries.stream().map(this::entryJson).collect(Collectors.toList()),
                "shippingAddress", addressJson(findAddress(u, String.valueOf(b.shippingAddressId))),
                "billingAddress", addressJson(findAddress(u, String.valueOf(b.billingAddressId))),
                "shippingOptions", obj("selected", b.shippingOption, "available", options),
                "carriers", carriers(u, b), "costs", costs, "voucher", b.voucher == null ? null : voucherJson(b.voucher),
                "additionalTerms", minAge(b) > 0 ? List.of(obj("name", "Jugendschutzhinweise", "url", base + "seiten/jugendschutz")) : List.of(),
                "hints", hints, "restrictions", restrictions(b), "orderGroupId", b.orderGroupId,
                "voucherAllowed", b.orderGroupId == null)));
    }

    /** How many of a variant may still go into this basket: stock left and the per-order cap. */
    int addable(Basket b, Variant v) {
        int inBasket = b.entries.stream().filter(e -> e.variant == v).mapToInt(e -> e.quantity).sum();
        return Math.max(0, Math.min(free(v), v.max - inBasket));
    }

    public Map<String, Object> addToBasket(User u, String variantId, int quantity, String origin) {
        Variant v = variants.get(variantId == null ? "" : variantId);
        if (v == null) {
            throw bad("basket.variantNotFound", "Diesen Artikel gibt es nicht.");
        }
        if (quantity < 1) {
            throw bad("basket.quantityInvalid", "Bitte wähle eine Menge ab 1.");
        }
        if (!running(sets.get(v.product.setId))) {
            throw bad("basket.productUnavailable", "Dieser Artikel ist derzeit nicht erhältlich.");
        }
        Basket b = basket(u);
        int added = Math.min(quantity, addable(b, v));
        if (added > 0) {
            Entry entry = b.entries.stream().filter(e -> e.variant == v).findFirst().orElse(null);
            if (entry == null) {
                entry = new Entry();
                entry.id = "be-" + next();
                entry.variant = v;
                entry.origin = origin;
                b.entries.add(entry);
            }
            entry.quantity += added;
            touch(b);
        }
        return envelope(List.of(obj("addedQuantityOfProductVariant", added, "voucherErrors", recheckVoucher(b))));
    }

    Entry entry(Basket b, String id) {
        return b.entries.stream().filter(e -> e.id.equals(id)).findFirst()
                .orElseThrow(() -> notFound("basket.entryNotFound", "Dieser Artikel ist nicht mehr im Warenkorb."));
    }

    public Map<String, Object> changeQuantity(User u, String entryId, int quantity) {
        Basket b = basket(u);
        Entry e = entry(b, entryId);
        if (quantity <= 0) {
            b.entries.remove(e);
            return envelope(List.of(obj("voucherErrors", recheckVoucher(b))));
        }
        int possible = e.quantity + addable(b, e.variant);
        e.quantity = Math.min(quantity, possible);
        touch(b);
        return envelope(List.of(obj("basketEntry", entryJson(e), "voucherErrors", recheckVoucher(b))));
    }

    public Map<String, Object> deleteEntry(User u, String entryId) {
        Basket b = basket(u);
        b.entries.remove(entry(b, entryId));
        if (b.entries.isEmpty()) {
            b.voucher = null;
            b.orderGroupId = null;
        }
        recheckVoucher(b);
        return envelope(List.of());
    }

    public Map<String, Object> setShippingOption(User u, String option) {
        boolean known = false;
        for (JsonElement e : data.getAsJsonObject("shipping").getAsJsonArray("options")) {
            known |= str(e.getAsJsonObject(), "id").equals(option);
        }
        if (!known) {
            throw bad("basket.shippingOptionInvalid", "Diese Versandart gibt es nicht.");
        }
        basket(u).shippingOption = option;
        return envelope(List.of());
    }

    public Map<String, Object> setAddresses(User u, String shippingId, String billingId) {
        Basket b = basket(u);
        if (shippingId != null && !shippingId.isEmpty()) {
            b.shippingAddressId = address(u, shippingId).id;
        }
        if (billingId != null && !billingId.isEmpty()) {
            Address billing = address(u, billingId);
            if (billing.type.equals("PACKSTATION")) {
                throw bad("billingAddress.noPackstation", "Eine Packstation kann keine Rechnungsadresse sein.");
            }
            b.billingAddressId = billing.id;
        }
        return envelope(List.of());
    }

    public Map<String, Object> shippingPromotion(User u) {
        BigDecimal subtotal = subtotal(basket(u));
        boolean free = subtotal.compareTo(freeFrom) >= 0;
        return envelope(List.of(obj("state", free ? "SHIPPING_FREE" : "PROMO_ACTIVE",
                "missingAmount", free ? ZERO : freeFrom.subtract(subtotal), "currency", "EUR",
                "productSetId", "recommendation-shippingcostssaver", "sortBy", "PRICE_ASC",
                "legalHints", withBase(data.getAsJsonObject("shipping").get("legalHints")))));
    }

    // ---------------------------------------------------------------- payment options

    JsonObject paymentType(String id) {
        for (JsonElement e : data.getAsJsonArray("paymentTypes")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    String logo(String typeId) {
        return base + "img/pay-" + typeId.toLowerCase(Locale.ROOT) + ".png";
    }

    Card card(User u, String id) {
        return u.cards.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    boolean expired(Card c) {
        return c.expiry.isBefore(YearMonth.now(ZONE));
    }

    public Map<String, Object> paymentOptions(User u) {
        List<Object> types = new ArrayList<>();
        List<Object> options = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("paymentTypes")) {
            JsonObject t = e.getAsJsonObject();
            String id = str(t, "id");
            boolean card = str(t, "kind").equals("card");
            types.add(obj("id", id, "optionId", card ? null : id, "name", str(t, "name"), "hint", str(t, "hint"),
                    "description", str(t, "description"), "logoUrl", logo(id), "disabled", false));
            if (!card) {
                options.add(obj("id", id, "typeId", id, "disabled", false, "label", List.of(str(t, "name")),
                        "hint", str(t, "hint"), "logoUrl", logo(id)));
            }
        }
        int cardsFirst = 0; // saved cards lead the options: the app reads the card row's choice by card index
        for (Card c : u.cards) {
            options.add(cardsFirst++, obj("id", c.id, "typeId", "CREDITCARD", "disabled", expired(c),
                    "label", List.of(c.type + " •••• " + c.last4, "Gültig bis " + String.format("%02d/%d",
                            c.expiry.getMonthValue(), c.expiry.getYear()), c.holder),
                    "hint", expired(c) ? "Diese Karte ist abgelaufen." : null, "logoUrl", logo("CREDITCARD")));
        }
        List<Object> add = List.of(obj("typeId", "CREDITCARD", "actionTitle", "Neue Kreditkarte hinzufügen",
                "actionDescription", "Deine Kartendaten werden sicher bei unserem Zahlungsdienstleister gespeichert.",
                "actionUrl", base + "paymentoptions/add/CREDITCARD", "interceptUrl", base + "paymentoptions/return"));
        String typeId = u.lastTypeId != null ? u.lastTypeId : "PAYPAL";
        Map<String, Object> preselection = obj("optionId", u.lastOptionId, "typeId", typeId);
        return envelope(List.of(obj("options", options, "types", types, "addOptions", add, "preselection", preselection)));
    }

    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    Card addCard(User u, String holder, String number, YearMonth expiry) {
        String digits = number == null ? "" : number.replaceAll("[\\s-]", "");
        if (!digits.matches("\\d{13,19}") || !luhn(digits)) {
            throw bad("creditCard.numberInvalid", "Bitte prüfe die Kartennummer.");
        }
        if (holder == null || holder.isBlank()) {
            throw bad("creditCard.holderMissing", "Bitte gib den Namen des Karteninhabers ein.");
        }
        if (expiry == null || expiry.isBefore(YearMonth.now(ZONE))) {
            throw bad("creditCard.expired", "Diese Karte ist abgelaufen.");
        }
        Card c = new Card();
        c.id = "cc-" + next();
        c.type = digits.startsWith("4") ? "VISA" : digits.startsWith("3") ? "AMEX" : "MASTERCARD";
        c.holder = holder.trim();
        c.last4 = digits.substring(digits.length() - 4);
        c.expiry = expiry;
        u.cards.add(c);
        return c;
    }

    static Map<String, String> query(String url) {
        Map<String, String> map = new HashMap<>();
        String q = url == null ? null : URI.create(url.replace(" ", "%20")).getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** user/paymentoptions: stores the card the provider page handed to the intercepted URL. */
    public Map<String, Object> addPaymentOption(User u, String interceptedUrl) {
        if (interceptedUrl == null || !interceptedUrl.startsWith(base + "paymentoptions/return")) {
            throw bad("payment.interceptedUrlInvalid", "Die Zahlungsart konnte nicht gespeichert werden.");
        }
        Map<String, String> q = query(interceptedUrl);
        YearMonth expiry;
        try {
            expiry = YearMonth.of(Integer.parseInt(q.getOrDefault("year", "")), Integer.parseInt(q.getOrDefault("month", "")));
        } catch (RuntimeException e) {
            throw bad("creditCard.expiryInvalid", "Bitte prüfe das Ablaufdatum.");
        }
        Card c = addCard(u, q.get("holder"), q.get("number"), expiry);
        u.lastOptionId = c.id;
        u.lastTypeId = "CREDITCARD";
        return envelope(List.of());
    }

    // ---------------------------------------------------------------- orders

    boolean shipped(Order o) {
        return o.paid && o.paidAt != null && !o.paidAt.plusSeconds(shipAfterSeconds).isAfter(now());
    }

    Instant shippedAt(Order o) {
        return o.paidAt.plusSeconds(shipAfterSeconds);
    }

    boolean active(Item i) {
        return !i.canceled;
    }

    boolean returnable(Order o, Item i) {
        return shipped(o) && !i.canceled && !i.returned
                && shippedAt(o).plus(returnDays, ChronoUnit.DAYS).isAfter(now());
    }

    String itemState(Order o, Item i) {
        if (i.canceled) {
            return "CANCELED";
        }
        if (i.returned) {
            return "RETURNED";
        }
        if (shipped(o)) {
            return "SHIPPED";
        }
        return o.paid ? "PAID" : "UNPAID";
    }

    BigDecimal itemsAmount(Order o) {
        return o.items.stream().filter(this::active).map(i -> i.price).reduce(ZERO, BigDecimal::add);
    }

    BigDecimal discount(Order o) {
        return o.items.stream().filter(this::active).map(i -> i.discount).reduce(ZERO, BigDecimal::add);
    }

    BigDecimal shippingOf(Order o) {
        return o.items.stream().anyMatch(this::active) ? o.shippingCosts : ZERO;
    }

    BigDecimal total(Order o) {
        return itemsAmount(o).subtract(discount(o)).add(shippingOf(o));
    }

    boolean requiresPayment(Order o) {
        return !o.paid && o.items.stream().anyMatch(this::active);
    }

    String orderGroupState(OrderGroup g) {
        List<Order> live = g.orders.stream().filter(o -> o.items.stream().anyMatch(this::active)).collect(Collectors.toList());
        if (live.isEmpty()) {
            return "CANCELED";
        }
        if (live.stream().anyMatch(this::requiresPayment)) {
            return "UNPAID";
        }
        if (live.stream().allMatch(o -> o.items.stream().filter(this::active).allMatch(i -> i.returned))) {
            return "RETURNED";
        }
        return live.stream().allMatch(this::shipped) ? "SHIPPED" : "PAID";
    }

    boolean extendable(OrderGroup g) {
        return g.created.plus(extendableMinutes, ChronoUnit.MINUTES).isAfter(now())
                && g.orders.stream().anyMatch(o -> o.paid && !shipped(o) && o.items.stream().anyMatch(this::active));
    }

    Map<String, Object> summaryJson(OrderGroup g) {
        List<String> images = new ArrayList<>();
        List<Object> campaigns = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (Order o : g.orders) {
            for (Item i : o.items) {
                String url = imageTemplate(i.variant.product, 1).replace("{dimension}", "xhdpi");
                if (!images.contains(url)) {
                    images.add(url);
                }
            }
            if (seen.add(o.set.id)) {
                campaigns.add(obj("name", o.set.name, "code", o.set.id));
            }
        }
        return obj("id", g.id, "state", orderGroupState(g), "creationDate", time(g.created),
                "orderNumbersRequirePayment", g.orders.stream().filter(this::requiresPayment).map(o -> o.number).collect(Collectors.toList()),
                "orderNumbers", g.orders.stream().map(o -> o.number).collect(Collectors.toList()),
                "campaigns", campaigns, "totalAmount", g.orders.stream().map(this::total).reduce(ZERO, BigDecimal::add),
                "imageUrls", images);
    }

    Map<String, Object> invoiceJson(Order o) {
        return obj("invoiceUrl", base + "documents/rechnung-" + o.number + ".pdf",
                "creationDate", DateTimeFormatter.BASIC_ISO_DATE.format(shippedAt(o).atZone(ZONE)), "amount", total(o));
    }

    Map<String, Object> orderGroupJson(OrderGroup g) {
        List<Object> orders = new ArrayList<>();
        List<Object> itemGroups = new ArrayList<>();
        List<Object> items = new ArrayList<>();
        List<Object> parcels = new ArrayList<>();
        List<Object> invoices = new ArrayList<>();
        int parcel = 1;
        for (Order o : g.orders) {
            long count = o.items.size();
            long returnable = o.items.stream().filter(i -> returnable(o, i)).count();
            long cancelable = shipped(o) ? 0 : o.items.stream().filter(this::active).count();
            String cancelState = o.items.stream().noneMatch(this::active) ? "CANCELED" : cancelable > 0 ? "REQUESTABLE" : "NON_REQUESTABLE";
            String voucherHint = o.voucherKey == null ? "" : "Gutschein " + o.voucherKey;
            Map<String, Object> orderJson = obj("id", o.id, "orderNumber", o.number,
                    "paymentType", obj("name", o.paymentName, "logoUrl", logo(o.paymentTypeId)),
                    "cancelationState", cancelState, "voucherDiscountHint", voucherHint, "totalAmount", total(o),
                    "totalShippingCosts", shippingOf(o), "orderItemsAmount", itemsAmount(o), "paymentSucceeded", o.paid,
                    "voucherDiscount", discount(o), "invoices", shipped(o) ? List.of(invoiceJson(o)) : List.of(),
                    "orderItemsCount", count, "returnableItemsCount", returnable, "requestableItemsCount", cancelable);
            orderJson.put("carrier", o.carrier);
            orderJson.put("shippingOption", o.shippingOption);
            orders.add(orderJson);
            String groupId = o.number + "-G1";
            itemGroups.add(obj("id", groupId, "orderId", o.id, "campaignName", o.set.name,
                    "orderCancelationState", cancelState, "deliveryPeriod", deliveryPeriod(o.set)));
            List<Object> parcelItems = new ArrayList<>();
            for (int n = 0; n < o.items.size(); n++) {
                Item i = o.items.get(n);
                Product p = i.variant.product;
                String state = itemState(o, i);
                String cancel = i.canceled ? "CANCELED" : shipped(o) ? "NON_REQUESTABLE" : "REQUESTABLE";
                String ret = i.returned ? "RETURNED" : !shipped(o) || i.canceled ? "NOT_SHIPPED" : returnable(o, i) ? "REQUESTABLE" : "EXPIRED";
                String message = switch (state) {
                    case "CANCELED" -> "Storniert";
                    case "RETURNED" -> "Retoure angemeldet";
                    case "SHIPPED" -> "Versendet am " + DAY_DE.format(shippedAt(o).atZone(ZONE));
                    case "PAID" -> "In Bearbeitung";
                    default -> "Warten auf Zahlung";
                };
                Map<String, Object> baseItem = obj("id", i.id, "size", i.variant.size, "dimension", "Größe",
                        "name", p.name, "brand", p.brand, "imageUrl", image(p, 1), "isLastItemInGroup", n == o.items.size() - 1);
                Map<String, Object> item = new LinkedHashMap<>(baseItem);
                item.putAll(obj("analytics", analytics(p), "shopPrice", i.price, "quantity", 1,
                        "returnReason", i.returnReason == null ? "" : i.returnReason, "cancelationState", cancel,
                        "returnState", ret, "orderItemGroupId", groupId, "state", state, "stateMessage", message,
                        "stateHint", "", "voucherDiscount", i.discount, "totalPrice", i.price.subtract(i.discount),
                        "ean12", "", "ean13", ean13(i.variant)));
                items.add(item);
                if (shipped(o) && !i.canceled) {
                    parcelItems.add(baseItem);
                }
            }
            if (!parcelItems.isEmpty()) {
                String tracking = "00340" + o.number.replaceAll("\\D", "");
                parcels.add(obj("trackingUrl", base + "tracking/" + tracking, "trackingId", tracking,
                        "carrier", o.carrier != null ? o.carrier : o.set.id.equals("campaign-leinen-wohnen") ? "DHL" : "HERMES",
                        "shippingDate", time(shippedAt(o)), "parcelItems", parcelItems, "orderState", "SHIPPED",
                        "parcelNumber", parcel++));
            }
            if (shipped(o)) {
                invoices.add(invoiceJson(o));
            }
        }
        return obj("summary", summaryJson(g), "shippingAddress", addressJson(g.shipping),
                "billingAddress", addressJson(g.billing), "orders", orders, "orderItemGroups", itemGroups,
                "orderItems", items, "parcels", parcels, "invoices", invoices, "shippingCostsSavings", g.shippingSavings);
    }

    static String ean13(Variant v) {
        String digits = String.format("400%09d", Math.abs(v.id.hashCode()) % 1_000_000_000);
        int sum = 0;
        for (int i = 0; i < 12; i++) {
            sum += (digits.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        }
        return digits + (10 - sum % 10) % 10;
    }

    List<OrderGroup> groupsOf(User u) {
        List<OrderGroup> list = orderGroups.values().stream().filter(g -> g.user == u).collect(Collectors.toList());
        list.sort(Comparator.comparing((OrderGroup g) -> g.created).reversed());
        return list;
    }

    OrderGroup group(User u, String id) {
        OrderGroup g = orderGroups.get(id);
        if (g == null || g.user != u) {
            throw notFound("orderGroup.notFound", "Diese Bestellung gibt es nicht.");
        }
        return g;
    }

    Order order(OrderGroup g, String id) {
        return g.orders.stream().filter(o -> o.id.equals(id) || o.number.equals(id)).findFirst()
                .orElseThrow(() -> notFound("order.notFound", "Diese Bestellung gibt es nicht."));
    }

    public Map<String, Object> orderGroupSummaries(User u, int page) {
        List<Object> list = groupsOf(u).stream().map(g -> obj("summary", summaryJson(g))).collect(Collectors.toList());
        return paged(list, page, 10, null);
    }

    public Map<String, Object> orderGroupsFull(User u, int page, String filter, List<String> with) {
        List<OrderGroup> list = groupsOf(u);
        if ("EXTENDABLE".equalsIgnoreCase(filter)) {
            list.removeIf(g -> !extendable(g));
        }
        List<Object> json = new ArrayList<>();
        for (OrderGroup g : list) {
            Map<String, Object> full = orderGroupJson(g);
            if (with.stream().anyMatch(w -> w.equalsIgnoreCase("SHIPPINGCOSTSSAVINGS"))) {
                full.put("shippingCostsSavings", extendable(g) ? defaultShipping : g.shippingSavings);
            }
            json.add(full);
        }
        return paged(json, page, 10, null);
    }

    public Map<String, Object> orderGroup(User u, String id) {
        return envelope(List.of(orderGroupJson(group(u, id))));
    }

    public Map<String, Object> extendOrder(User u, String groupId) {
        OrderGroup g = orderGroups.get(groupId == null ? "" : groupId);
        if (g == null || g.user != u || !extendable(g)) {
            throw bad("orderGroup.notExtendable", "Diese Bestellung kann nicht mehr ergänzt werden.");
        }
        Basket b = basket(u);
        b.orderGroupId = g.id;
        b.voucher = null;
        return envelope(List.of());
    }

    public Map<String, Object> clearExtendOrder(User u) {
        basket(u).orderGroupId = null;
        return envelope(List.of());
    }

    static final class Checkout {
        String optionId, carrier, password;
        boolean terms, addTerms, minAge;
    }

    /** Places the basket as an order group, one order per campaign, and starts its payment. */
    public Map<String, Object> checkout(User u, Checkout c) {
        Basket b = basket(u);
        if (b.entries.isEmpty()) {
            throw bad("basket.empty", "Dein Warenkorb ist leer oder die Reservierung ist abgelaufen.");
        }
        if (!c.terms) {
            throw bad("checkout.termsNotAccepted", "Bitte stimme den AGB zu.");
        }
        if (minAge(b) > 0 && !c.minAge) {
            throw bad("checkout.minAgeNotConfirmed", "Bitte bestätige, dass du mindestens " + minAge(b) + " Jahre alt bist.");
        }
        if (minAge(b) > 0 && !c.addTerms) {
            throw bad("checkout.additionalTermsNotAccepted", "Bitte bestätige die Jugendschutzhinweise.");
        }
        Address shipping = findAddress(u, String.valueOf(b.shippingAddressId));
        Address billing = findAddress(u, String.valueOf(b.billingAddressId));
        if (shipping == null) {
            throw bad("shippingAddress.missing", "Bitte wähle eine Lieferadresse.");
        }
        if (billing == null) {
            throw bad("billingAddress.missing", "Bitte wähle eine Rechnungsadresse.");
        }
        if (!restrictions(b).isEmpty() && shipping.type.equals("PACKSTATION")) {
            throw bad("shippingAddress.noPackstation", "Dieser Warenkorb kann nicht an eine Packstation geliefert werden.");
        }
        if (!restrictions(b).isEmpty() && shipping.phoneNo.isBlank()) {
            throw bad("shippingAddress.telRequired", "Für die Lieferung per Spedition brauchen wir deine Telefonnummer.");
        }
        if (c.carrier != null && !c.carrier.isEmpty() && !carriers(u, b).contains(c.carrier.toUpperCase(Locale.ROOT))) {
            throw bad("checkout.carrierInvalid", "Dieser Versanddienst ist für deinen Warenkorb nicht möglich.");
        }
        requirePassword(u, c.optionId, c.password);
        Costs costs = costs(b);
        OrderGroup g = b.orderGroupId == null ? null : orderGroups.get(b.orderGroupId);
        if (g == null || !extendable(g)) {
            g = new OrderGroup();
            g.id = String.valueOf(7000000 + orderGroups.size() - seededGroups + 1);
            g.user = u;
            g.created = now();
            g.shipping = shipping;
            g.billing = billing;
            orderGroups.put(g.id, g);
        } else {
            g.shippingSavings = g.shippingSavings.add(defaultShipping);
        }
        List<Order> placed = new ArrayList<>();
        BigDecimal remainingDiscount = costs.discount();
        List<Item> allItems = new ArrayList<>();
        for (String setId : entryGroups(b)) {
            Order o = new Order();
            o.group = g;
            o.number = g.id + "-" + String.format("%02d", g.orders.size() + 1);
            o.id = "ord-" + o.number;
            o.set = sets.get(setId);
            o.carrier = c.carrier == null || c.carrier.isEmpty() ? null : c.carrier.toUpperCase(Locale.ROOT);
            o.shippingOption = b.shippingOption;
            o.shippingCosts = costs.groupShipping().get(setId);
            o.voucherKey = costs.discount().signum() > 0 ? b.voucher.key : null;
            for (Entry e : b.entries) {
                if (!e.variant.product.setId.equals(setId)) {
                    continue;
                }
                e.variant.stock -= e.quantity;
                for (int n = 0; n < e.quantity; n++) {
                    Item i = new Item();
                    i.id = "oi-" + next();
                    i.variant = e.variant;
                    i.price = e.variant.product.shop;
                    i.discount = ZERO;
                    o.items.add(i);
                    allItems.add(i);
                }
            }
            g.orders.add(o);
            placed.add(o);
        }
        for (int n = 0; n < allItems.size() && costs.discount().signum() > 0; n++) {
            Item i = allItems.get(n);
            BigDecimal share = n == allItems.size() - 1 ? remainingDiscount
                    : costs.discount().multiply(i.price).divide(costs.subtotal(), 2, RoundingMode.DOWN);
            i.discount = share.min(i.price);
            remainingDiscount = remainingDiscount.subtract(i.discount);
        }
        if (b.voucher != null && b.voucher.type.equals("INDIVIDUAL") && costs.discount().signum() > 0) {
            b.voucher.used = true;
        }
        b.entries.clear();
        b.voucher = null;
        b.orderGroupId = null;
        return pay(u, placed, c.optionId, c.password);
    }

    /** A saved card is only charged after the account password was given again. */
    void requirePassword(User u, String optionId, String password) {
        if (paymentTypeOf(u, optionId).equals("CREDITCARD") && u.password != null
                && (password == null || password.isEmpty())) {
            throw bad("user.passwordMissing", "Bitte gib dein Passwort ein, um mit deiner Karte zu bezahlen.");
        }
    }

    String paymentTypeOf(User u, String optionId) {
        if (optionId != null && card(u, optionId) != null) {
            return "CREDITCARD";
        }
        JsonObject t = optionId == null ? null : paymentType(optionId);
        if (t == null || str(t, "kind").equals("card")) {
            throw bad("payment.optionInvalid", "Bitte wähle eine Zahlungsart.");
        }
        return optionId;
    }

    /** Pays orders the way the option's kind says and answers with the CheckoutResult. */
    Map<String, Object> pay(User u, List<Order> orders, String optionId, String password) {
        String typeId = paymentTypeOf(u, optionId);
        String kind = str(paymentType(typeId), "kind");
        Card card = card(u, optionId);
        for (Order o : orders) {
            o.paymentTypeId = typeId;
            o.paymentName = card != null ? card.type + " •••• " + card.last4 : str(paymentType(typeId), "name");
        }
        u.lastOptionId = optionId;
        u.lastTypeId = typeId;
        Order first = orders.get(0);
        Map<String, Object> result = obj("orderId", first.number, "orderGroupId", first.group.id, "paymentSucceeded", false);
        List<Object> errors = new ArrayList<>();
        switch (kind) {
            case "redirect" -> {
                Transaction t = new Transaction();
                t.id = "tx-" + next();
                t.typeId = typeId;
                t.user = u;
                t.orders.addAll(orders);
                transactions.put(t.id, t);
                result.put("redirectUrl", base + "payment/" + t.id);
                result.put("paymentTransactionId", t.id);
                result.put("interceptUrls", List.of(base + "payment/return"));
            }
            case "card" -> {
                if (u.password != null && !u.password.equals(password)) {
                    errors.add(obj("code", "user.passwordInvalid", "localizedMessage", "Das Passwort ist falsch.",
                            "message", "Das Passwort ist falsch."));
                } else if (expired(card)) {
                    errors.add(obj("code", "payment.creditCardExpired", "localizedMessage", "Diese Karte ist abgelaufen.",
                            "message", "Diese Karte ist abgelaufen."));
                } else {
                    markPaid(orders);
                    result.put("paymentSucceeded", true);
                }
            }
            case "direct" -> {
                markPaid(orders);
                result.put("paymentSucceeded", true);
            }
            default -> result.put("paymentSucceeded", true);
        }
        if (!errors.isEmpty()) {
            result.put("paymentErrors", errors);
        }
        return envelope(List.of(result));
    }

    void markPaid(List<Order> orders) {
        for (Order o : orders) {
            o.paid = true;
            o.paidAt = now();
        }
    }

    public Map<String, Object> payOrder(User u, String groupId, String orderId, String optionId, String password) {
        Order o = order(group(u, groupId), orderId);
        if (!requiresPayment(o)) {
            throw bad("order.noPaymentRequired", "Diese Bestellung ist bereits bezahlt.");
        }
        requirePassword(u, optionId, password);
        return pay(u, List.of(o), optionId, password);
    }

    public Transaction transaction(String id) {
        Transaction t = transactions.get(id);
        if (t == null) {
            throw bad("payment.transactionNotFound", "Diese Zahlung gibt es nicht.");
        }
        return t;
    }

    public BigDecimal amount(Transaction t) {
        return t.orders.stream().map(this::total).reduce(ZERO, BigDecimal::add);
    }

    public String typeName(String typeId) {
        return str(paymentType(typeId), "name");
    }

    /** user/payment/{id}/complete: the provider page's status in the intercepted URL decides. */
    public Map<String, Object> completePayment(User u, String id, String interceptedUrl) {
        Transaction t = transaction(id);
        if (t.user != u || !t.open) {
            throw bad("payment.transactionNotFound", "Diese Zahlung gibt es nicht.");
        }
        t.open = false;
        Order first = t.orders.get(0);
        boolean success = interceptedUrl != null && interceptedUrl.startsWith(base + "payment/return")
                && "success".equals(query(interceptedUrl).get("status")) && id.equals(query(interceptedUrl).get("transaction"));
        if (success) {
            markPaid(t.orders);
        }
        return envelope(List.of(obj("success", success, "orderId", first.number, "orderGrouId", first.group.id,
                "paymentErrors", success ? List.of() : List.of(obj("code", "payment.aborted")))));
    }

    public Map<String, Object> abortPayment(User u, String id) {
        Transaction t = transaction(id);
        if (t.user != u) {
            throw bad("payment.transactionNotFound", "Diese Zahlung gibt es nicht.");
        }
        t.open = false;
        return envelope(List.of());
    }

    public Map<String, Object> cancel(User u, String groupId, String orderId, List<String> itemIds) {
        Order o = order(group(u, groupId), orderId);
        List<Item> targets = itemIds.isEmpty() ? new ArrayList<>(o.items) : new ArrayList<>();
        for (String id : itemIds) {
            targets.add(o.items.stream().filter(i -> i.id.equals(id)).findFirst()
                    .orElseThrow(() -> bad("orderItem.notFound", "Diesen Artikel gibt es in der Bestellung nicht.")));
        }
        List<Object> results = new ArrayList<>();
        for (Item i : targets) {
            if (i.canceled) {
                results.add(obj("code", "CANCELED", "message", "Bereits storniert", "orderItemId", i.id));
            } else if (shipped(o)) {
                results.add(obj("code", "NON_REQUESTABLE", "message", "Der Artikel wurde bereits versendet.", "orderItemId", i.id));
            } else {
                i.canceled = true;
                i.variant.stock++;
                results.add(obj("code", "CANCELED", "message", "Storniert", "orderItemId", i.id));
            }
        }
        return envelope(results);
    }

    public Map<String, Object> returns(User u, String groupId, String orderId, String itemsJson) {
        Order o = order(group(u, groupId), orderId);
        JsonArray items;
        try {
            items = JsonParser.parseString(itemsJson == null ? "" : itemsJson).getAsJsonArray();
        } catch (RuntimeException e) {
            throw bad("return.itemsInvalid", "Die Retoure konnte nicht gelesen werden.");
        }
        if (items.isEmpty()) {
            throw bad("return.itemsMissing", "Bitte wähle mindestens einen Artikel.");
        }
        Set<String> reasons = new LinkedHashSet<>();
        data.getAsJsonObject("shopConfiguration").getAsJsonArray("returnReasons")
                .forEach(r -> reasons.add(str(r.getAsJsonObject(), "returnReasonCode")));
        List<Item> chosen = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        for (JsonElement e : items) {
            String itemId = str(e.getAsJsonObject(), "orderItemId");
            Item i = o.items.stream().filter(x -> x.id.equals(itemId)).findFirst()
                    .orElseThrow(() -> bad("orderItem.notFound", "Diesen Artikel gibt es in der Bestellung nicht."));
            if (!returnable(o, i)) {
                throw bad("return.itemNotReturnable", "Dieser Artikel kann nicht zurückgeschickt werden.");
            }
            String reason = str(e.getAsJsonObject(), "returnReasonCode");
            if (!reasons.contains(reason)) {
                throw bad("return.reasonInvalid", "Bitte wähle einen Rücksendegrund.");
            }
            chosen.add(i);
            codes.add(reason);
        }
        for (int n = 0; n < chosen.size(); n++) {
            chosen.get(n).returned = true;
            chosen.get(n).returnReason = codes.get(n);
        }
        String rma = "RMA-" + next();
        return envelope(List.of(obj("rma", rma, "returnLabel", base + "documents/ruecksendeetikett-" + rma + ".pdf",
                "returnSlip", base + "documents/ruecksendeschein-" + rma + ".pdf",
                "qrCode", base + "img/qr-" + rma + ".png")));
    }

    // ---------------------------------------------------------------- best friends, games

    int points(User u) {
        BigDecimal sum = ZERO;
        for (OrderGroup g : groupsOf(u)) {
            for (Order o : g.orders) {
                if (o.paid) {
                    for (Item i : o.items) {
                        if (!i.canceled && !i.returned) {
                            sum = sum.add(i.price.subtract(i.discount));
                        }
                    }
                }
            }
        }
        return sum.setScale(0, RoundingMode.FLOOR).intValue();
    }

    int[] thresholds() {
        JsonArray a = data.getAsJsonObject("bestFriends").getAsJsonArray("thresholds");
        int[] t = new int[a.size()];
        for (int i = 0; i < t.length; i++) {
            t[i] = a.get(i).getAsInt();
        }
        return t;
    }

    int bestFriendsLevel(User u) {
        int[] t = thresholds();
        int points = points(u);
        int level = 0;
        for (int i = 0; i < t.length; i++) {
            if (points >= t[i]) {
                level = i;
            }
        }
        return level;
    }

    public Map<String, Object> bestFriends(User u) {
        int[] t = thresholds();
        int points = points(u);
        int level = bestFriendsLevel(u);
        int toNext = level + 1 < t.length ? t[level + 1] - points : 0;
        String expiry = DAY_DE.format(LocalDate.now(ZONE).plusYears(1).withDayOfYear(1).minusDays(1));
        return envelope(List.of(obj("level", obj("expirationDate", expiry, "pointsToKeep", t[level], "value", String.valueOf(level)),
                "points", points, "pointsToReachNextLevel", toNext,
                "thresholds", obj("0", t[0], "1", t[1], "2", t[2], "3", t[3]))));
    }

    public Map<String, Object> games() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("games")) {
            JsonObject o = e.getAsJsonObject();
            list.add(obj("id", str(o, "id"), "imageUrl", base + "img/" + str(o, "image") + ".png",
                    "placement", str(o, "placement"), "state", str(o, "state"), "url", base + "games/" + str(o, "id") + "/play"));
        }
        return envelope(list);
    }

    /** games/{id}: one spin of the wheel per user; a prize becomes a voucher of the user. */
    public Map<String, Object> playGame(User u, String gameId, String message) {
        JsonObject game = null;
        for (JsonElement e : data.getAsJsonArray("games")) {
            if (str(e.getAsJsonObject(), "id").equals(gameId)) {
                game = e.getAsJsonObject();
            }
        }
        if (game == null) {
            throw notFound("game.notFound", "Dieses Spiel gibt es nicht.");
        }
        if (message == null || !message.contains("spin")) {
            throw bad("game.messageInvalid", "Unbekannte Spielaktion.");
        }
        if (!u.gamesPlayed.add(gameId)) {
            return obj("status", "played", "message", "Du hast heute schon gespielt.");
        }
        List<String> prizes = strings(game.getAsJsonArray("prizes"));
        int slot = random.nextInt(prizes.size());
        BigDecimal prize = new BigDecimal(prizes.get(slot));
        if (prize.signum() == 0) {
            return obj("status", "lost", "slot", slot, "message", "Leider kein Gewinn. Viel Glück beim nächsten Mal!");
        }
        Voucher v = new Voucher();
        v.key = "RAD-" + next();
        v.type = "INDIVIDUAL";
        v.unit = "ABSOLUTE";
        v.value = prize;
        v.minOrderValue = money(str(game, "minOrderValue"));
        v.validTo = now().plus(game.get("validDays").getAsLong(), ChronoUnit.DAYS);
        u.vouchers.add(v);
        return obj("status", "won", "slot", slot, "voucher", v.key, "value", prize,
                "message", "Glückwunsch! Du hast einen Gutschein über " + euro(prize) + " gewonnen.");
    }
}
