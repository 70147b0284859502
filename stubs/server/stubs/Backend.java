// Stands in for the app's REST backend (:8060, every host name and /api/<App>/ prefix), its product image hosts and product view counter.
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * Answers every request from collections in the shared state map: the constructor parses
 * seed.json, indexes its items by idItem along with their stock, and puts fixed banners,
 * notifications and insurers beside empty tables. handle() routes under one lock on that map and
 * records each outcome in "requests"; image paths, the page-view counter and gateway or /pay/
 * paths need no login, while /api/<any>/<Name>/<args> needs a bearer token from Authenticate
 * issued less than 30 minutes earlier. User, address, order and submission numbers share one
 * counter that is incremented before use, so the first is 100001. Any exception while routing
 * becomes a 500 reply.
 */
final class Backend implements Listener.Handler {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final Map<String, Object> s;
    private final Map<String, Object> seed;
    private final Map<Long, Map<String, Object>> items = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    Backend(Map<String, Object> state) {
        s = state;
        seed = GSON.fromJson(new InputStreamReader(Backend.class.getClassLoader().getResourceAsStream("seed.json"), StandardCharsets.UTF_8), Map.class);
        Map<Long, Long> stock = map();
        for (Object item : ((Map<String, Object>) seed.get("items")).values()) {
            long id = num(((Map<String, Object>) item).get("idItem")).longValue();
            items.put(id, (Map<String, Object>) item);
            stock.put(id, num(((Map<String, Object>) item).get("availableStock")).longValue());
        }
        for (String name : new String[]{"tokens", "users", "addresses", "orders", "payments", "reviews", "devices", "views"}) s.put(name, map());
        s.put("stock", stock);
        s.put("sms", Collections.synchronizedList(new ArrayList<>()));
        s.put("submissions", Collections.synchronizedList(new ArrayList<>()));
        s.put("requests", Collections.synchronizedList(new ArrayList<>()));
        s.put("seq", new AtomicLong(100000));
        s.put("banners", new ArrayList<>(List.of(m("imagE_NM", "winter-care.png", "seQ_NO", 1), m("imagE_NM", "vitamins.png", "seQ_NO", 2), m("imagE_NM", "skin-care.png", "seQ_NO", 3))));
        s.put("notifications", new ArrayList<>(List.of(m("id", 1, "title", "Free delivery", "message", "Free delivery on orders over 100 QAR this week.",
                "aR_TITLE", "توصيل مجاني", "aR_MESSAGE", "توصيل مجاني للطلبات فوق 100 ريال هذا الأسبوع."))));
        s.put("insurers", new ArrayList<>(List.of(m("iD_CUST", 301, "cusT_NAME", "QATAR HEALTH INSURANCE"), m("iD_CUST", 302, "cusT_NAME", "GULF CARE"), m("iD_CUST", 303, "cusT_NAME", "AL KOOT"))));
    }

    /** Answers one request and logs it ("METHOD scheme://host/target -> code") in the state's "requests" list. */
    @Override
    public Listener.Reply handle(String method, String host, String target, Map<String, String> headers, String body) {
        Listener.Reply reply = route(method, host, target, headers, body);
        this.<String>list("requests").add(method + " " + headers.get("X-Forwarded-Proto") + "://" + host + target + " -> " + reply.code);
        return reply;
    }

    @SuppressWarnings("unchecked")
    private Listener.Reply route(String method, String host, String target, Map<String, String> headers, String body) {
        synchronized (s) {
            try {
                String path = target.split("\\?")[0];
                String query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
                Map<String, Object> in = body.trim().isEmpty() ? map() : GSON.fromJson(body, Map.class);
                if (path.startsWith("/img/")) return image(path);
                if (path.equals("/Account/PageView")) {
                    long views = this.<String, Long>get("views").merge(query.replace("id=", ""), 1L, Long::sum);
                    return new Listener.Reply(200, "text/plain", ("\"" + views + "\"").getBytes(StandardCharsets.UTF_8));
                }
                if (path.startsWith("/api/gateway/") || path.startsWith("/pay/")) return PaymentGateway.handle(s, method, headers.get("Host"), path, in);
                String[] segments = path.split("/");
                if (segments.length < 4 || !segments[1].equals("api")) return status(404);
                List<String> args = new ArrayList<>();
                for (String arg : Arrays.asList(segments).subList(4, segments.length)) args.add(URLDecoder.decode(arg.replace("+", "%2B"), StandardCharsets.UTF_8));
                if (segments[3].equals("Authenticate")) {
                    if (!str(in, "username").equals("YOUR_USERNAME") || !str(in, "password").equals("YOUR_PASSWORD")) return status(401);
                    String token = UUID.randomUUID().toString();
                    this.<String, Long>get("tokens").put(token, System.currentTimeMillis());
                    return json(m("token", token));
                }
                Long issued = this.<String, Long>get("tokens").get(headers.getOrDefault("Authorization", "").replaceFirst("^Bearer ", ""));
                if (issued == null || System.currentTimeMillis() - issued > 30 * 60000) return status(401);
                return api(segments[3], args, in);
            } catch (Exception e) {
                e.printStackTrace();
                return status(500);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Listener.Reply api(String name, List<String> args, Map<String, Object> in) {
        Map<String, Map<String, Object>> users = get("users"), addresses = get("addresses"), orders = get("orders");
        Map<String, Object> user;
        switch (name) {
            case "CheckRegistration":
                for (Map<String, Object> u : users.values()) {
                    if (Boolean.TRUE.equals(u.get("guest"))) continue;
                    if (u.get("mobileno").equals(str(in, "MOBILENO"))) return json(m("status", false, "message", "This mobile number is already registered."));
                    if (str(u, "emailid").equalsIgnoreCase(str(in, "EMAILID"))) return json(m("status", false, "message", "This email address is already registered."));
                    if (bool(in, "IS_MEMBERSHIPED") && u.get("idno").equals(str(in, "IDNO"))) return json(m("status", false, "message", "This QID is already a member."));
                }
                return json(m("status", true, "message", ""));
            case "SendSMS":
                if (str(in, "MOBILENO").isEmpty()) return json(m("status", false, "message", "A mobile number is required."));
                this.<Map<String, Object>>list("sms").add(m("MOBILENO", str(in, "MOBILENO"), "MESSAGE", str(in, "MESSAGE")));
                return json(m("status", true, "message", "SMS sent."));
            case "Registration":
                boolean guest = bool(in, "IS_GUEST"), member = bool(in, "IS_MEMBERSHIPED");
                if (!guest && (str(in, "MOBILENO").isEmpty() || byMobile(str(in, "MOBILENO")) != null)) return json(m("status", false, "key", 0, "message", "This mobile number is already registered."));
                String id = next();
                users.put(id, m("id", id, "fullname", str(in, "FULLNAME"), "emailid", str(in, "EMAILID"), "mobileno", str(in, "MOBILENO"),
                        "password", in.containsKey("PASSWORD") ? str(in, "PASSWORD") : str(in, "password"), "guest", guest, "idno", member ? str(in, "IDNO") : "",
                        "dob", str(in, "DOB"), "loycard", member ? 700000 + Long.parseLong(id) : 0L, "cart", new LinkedHashMap<Long, Integer>(),
                        "saved", new LinkedHashMap<Long, Integer>(), "wishlist", new LinkedHashSet<Long>()));
                saveAddress(map(), id, in);
                return json(m("status", true, "key", Long.parseLong(id)));
            case "CheckMemberExist":
                for (Map<String, Object> u : users.values()) {
                    if (!u.get("loycard").equals(0L) && u.get("idno").equals(args.get(0))) return json(m("iD_LOYCARD", u.get("loycard"), "fullname", u.get("fullname")));
                }
                return status(404);
            case "GetUserByMobile":
                user = byMobile(args.get(0));
                return user == null ? status(404) : json(m("id", Long.parseLong((String) user.get("id")), "fullname", user.get("fullname"), "emailid", user.get("emailid"), "mobileno", user.get("mobileno")));
            case "Login":
                user = byMobile(str(in, "mobileno"));
                if (user == null) return status(404);
                if (!user.get("password").equals(str(in, "password"))) return status(401);
                Map<Long, Integer> cart = (Map<Long, Integer>) user.get("cart"), saved = (Map<Long, Integer>) user.get("saved");
                for (Object line : list(in.get("CART"))) {
                    long item = num(((Map<String, Object>) line).get("ID_ITEM")).longValue();
                    if (!items.containsKey(item)) continue;
                    cart.merge(item, num(((Map<String, Object>) line).get("ITEM_QTY")).intValue(), Math::max);
                    saved.remove(item);
                }
                List<Object> lines = new ArrayList<>();
                cart.forEach((item, qty) -> lines.add(item(item, qty, false)));
                saved.forEach((item, qty) -> lines.add(item(item, qty, true)));
                return json(m("id", Long.parseLong((String) user.get("id")), "fullname", user.get("fullname"), "emailid", user.get("emailid"),
                        "mobileno", user.get("mobileno"), "iD_LOYCARD", user.get("loycard"), "cart", lines));
            case "GetUserWishlist":
                if ((user = users.get(args.get(0))) == null) return status(404);
                List<Object> wished = new ArrayList<>();
                for (Long item : (Set<Long>) user.get("wishlist")) wished.add(item(item, 1, false));
                return json(wished);
            case "loyaltyinfo":
                for (Map<String, Object> u : users.values()) {
                    if (!String.valueOf(u.get("loycard")).equals(args.get(0)) || u.get("loycard").equals(0L)) continue;
                    long points = 0;
                    for (Map<String, Object> order : orders.values()) {
                        if (order.get("userId").equals(u.get("id")) && !order.get("status").equals("PENDING")) points += num(order.get("subtotal")).longValue();
                    }
                    return json(m("iD_LOYCARD", u.get("loycard"), "salE_POINT", points));
                }
                return status(404);
            case "UpdatePersonalInformation":
                user = users.get(str(in, "ID"));
                Map<String, Object> other = byMobile(str(in, "MOBILENO"));
                if (user == null || (other != null && other != user)) return json(m("status", false));
                for (String[] field : new String[][]{{"FULLNAME", "fullname"}, {"EMAILID", "emailid"}, {"MOBILENO", "mobileno"}, {"PASSWORD", "password"}}) {
                    if (!str(in, field[0]).isEmpty()) user.put(field[1], str(in, field[0]));
                }
                return json(m("status", true));
            case "CreateOrUpdateAddress":
                Map<String, Object> address = in.containsKey("ID") ? addresses.get(str(in, "ID")) : map();
                if (!users.containsKey(str(in, "ID_USER")) || address == null || (in.containsKey("ID") && !address.get("userId").equals(str(in, "ID_USER")))) return json(m("status", false));
                saveAddress(address, str(in, "ID_USER"), in);
                return json(m("status", true));
            case "DeleteOrUpdateAddress":
                address = addresses.get(args.get(1));
                if (address != null && address.get("userId").equals(args.get(0))) {
                    if (args.get(2).equals("true")) addresses.remove(args.get(1));
                    else for (Map<String, Object> a : addresses.values()) a.put("iS_DEFAULT", a == address);
                }
                // fall through: both answer the user's addresses
            case "GetUserAddresses":
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> a : addresses.values()) if (a.get("userId").equals(args.get(0))) list.add(a);
                return json(list);
            case "GetShippingChargesByAddress":
                if ((address = addresses.get(args.get(0))) == null) return status(404);
                long standard = num(address.get("area")).longValue() == 1 ? 10 : 20;
                return json(m("shippinG_CHARGES", standard, "quicK_DEL_CHARGES", standard * 2 + 5));
            case "getViewProductDetails":
                long item = Long.parseLong(args.get(0));
                if (!items.containsKey(item)) return status(404);
                List<Object> related = new ArrayList<>(), more = new ArrayList<>();
                for (Map.Entry<Long, Map<String, Object>> e : items.entrySet()) {
                    if (e.getKey() == item || !bool(e.getValue(), "isOnline")) continue;
                    if (!Collections.disjoint(categories(e.getValue()), categories(items.get(item)))) related.add(m("iD_ITEM", e.getKey()));
                    else if (str((Map<String, Object>) e.getValue().get("manufacturer"), "sqlId").equals(str((Map<String, Object>) items.get(item).get("manufacturer"), "sqlId"))) more.add(m("iD_ITEM", e.getKey()));
                }
                Map<String, Object> details = item(item, 1, false);
                details.put("reviews", this.<Long, List<Object>>get("reviews").getOrDefault(item, List.of()));
                details.put("relatedItems", related);
                details.put("moreRelatedItems", more);
                return json(details);
            case "UpdateCart":
                return json(updateCart(users.get(str(in, "ID_USER")), num(in.get("ID_ITEM")).longValue(), num(in.get("ACTION")).intValue(), num(in.get("ITEM_QTY")).intValue()));
            case "CreateOrderNumberForAndroid":
                String ref = next();
                orders.put(ref, order(in, ref, "PENDING"));
                return json(m("status", true, "reF_NO", ref));
            case "SubmitOrder":
                Map<String, Object> body = (Map<String, Object>) in.get("ORDER");
                Map<String, Object> pending = orders.get(str(body, "ORDER_ID"));
                ref = pending != null && pending.get("userId").equals(str(in, "ID")) && pending.get("status").equals("PENDING") ? str(body, "ORDER_ID") : next();
                if (str(body, "PAYMENT").equals("CARD")) {
                    Map<String, Object> payment = this.<String, Map<String, Object>>get("payments").get(str(body, "TRANSACTIONID"));
                    if (payment == null || !payment.get("status").equals("success") || !str(payment, "orderId").equals(ref)) return json(m("status", false, "reF_NO", ref));
                }
                Map<String, Object> order = order(in, ref, "PROCESSING");
                Map<Long, Long> stock = get("stock");
                for (Object product : (List<Object>) order.get("products")) {
                    if (stock.get(num(((Map<String, Object>) product).get("iD_ITEM")).longValue()) < num(((Map<String, Object>) product).get("iteM_QTY")).longValue()) return json(m("status", false, "reF_NO", ref));
                }
                for (Object product : (List<Object>) order.get("products")) {
                    long sold = num(((Map<String, Object>) product).get("iD_ITEM")).longValue();
                    stock.merge(sold, -num(((Map<String, Object>) product).get("iteM_QTY")).longValue(), Long::sum);
                    if ((user = users.get(str(in, "ID"))) != null) ((Map<Long, Integer>) user.get("cart")).remove(sold);
                }
                orders.put(ref, order);
                return json(m("status", true, "reF_NO", ref));
            case "UpdateCardPaymentstatusForAndroid":
                if ((order = orders.get(str(in, "REFERENCEID"))) == null) return json(m("status", false));
                order.put("qpaY_STATUS", str(in, "QPAY_STATUS"));
                order.put("qpaY_REASON", str(in, "QPAY_REASON"));
                order.put("qpaY_DATETIME", str(in, "QPAY_DATETIME"));
                return json(m("status", true));
            case "GetUserOrders":
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> o : orders.values()) if (o.get("userId").equals(args.get(0)) && str(o, "status").equalsIgnoreCase(args.get(2))) found.add(o);
                found.sort((a, b) -> str(b, "ordeR_ID").compareTo(str(a, "ordeR_ID")));
                return json(found);
            case "TrackOrder":
                order = orders.get(str(in, "ORDER_ID"));
                String mobile = str((Map<String, Object>) in.get("Address"), "MOBILENO");
                boolean match = order != null && !mobile.isEmpty() && (order.get("mobileno").equals(mobile) || str(users.get(str(order, "userId")), "mobileno").equals(mobile));
                return json(match ? order : m("ordeR_ID", null, "status", null, "createdttm", null));
            case "GetInsuranceList":
                return json(s.get("insurers"));
            case "GetAllCurrentPromotions":
                List<Object> promotions = new ArrayList<>();
                for (Object p : ((Map<String, Object>) seed.get("promotions")).values()) {
                    Map<String, Object> promotion = (Map<String, Object>) p;
                    if (Instant.parse(str((Map<String, Object>) promotion.get("toDate"), "$date")).isAfter(Instant.now())) {
                        promotions.add(m("iD_PROMOTION", promotion.get("idPromotion"), "promO_TYPE", promotion.get("promotionType"), "promO_NAME", promotion.get("promotionName")));
                    }
                }
                return json(promotions);
            case "GetOfferBanners":
                return json(s.get("banners"));
            case "GetNotifications":
                return json(s.get("notifications"));
            case "UpdateNotificationToken":
                this.<String, Object>get("devices").put(str(in, "DEVICE_ID") + "/" + str(in, "ID"), in);
                return json(m("status", true));
            case "SubmitReview":
                if (!items.containsKey(num(in.get("ID_ITEM")).longValue()) || !users.containsKey(str(in, "CREATEUSERID"))) return json(m("status", false));
                this.<Long, List<Object>>get("reviews").computeIfAbsent(num(in.get("ID_ITEM")).longValue(), k -> new ArrayList<>())
                        .add(m("rating", num(in.get("RATING")).intValue(), "headline", str(in, "HEADLINE"), "review", str(in, "REVIEW"), "createdttm", str(in, "CREATEDTTM")));
                return json(m("status", true));
            case "SubmitPrescription":
            case "SubmitProductRequest":
            case "SubmitEnquiry":
                ref = next();
                this.<Map<String, Object>>list("submissions").add(m("kind", name, "reF_NO", ref, "request", in));
                return json(m("status", true, "reF_NO", ref));
            default:
                return status(404);
        }
    }

    /** UpdateCart ACTION: 1 add to cart, 2 remove from cart or saved, 3 saved to cart, 4 cart to saved, 5 add to wishlist, 6 remove from wishlist, 7 wishlist to saved, 8 wishlist to cart. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> updateCart(Map<String, Object> user, long item, int action, int quantity) {
        if (user == null || !items.containsKey(item)) return m("result", false, "message", "Unknown user or item.");
        Map<Long, Integer> cart = (Map<Long, Integer>) user.get("cart"), saved = (Map<Long, Integer>) user.get("saved");
        Set<Long> wishlist = (Set<Long>) user.get("wishlist");
        boolean done;
        switch (action) {
            case 1: done = cart.merge(item, Math.max(quantity, 1), (old, added) -> old + 1) > 0; break;
            case 2: done = cart.remove(item) != null | saved.remove(item) != null; break;
            case 3: done = saved.containsKey(item) && cart.merge(item, saved.remove(item), Integer::sum) > 0; break;
            case 4: done = cart.containsKey(item) && saved.merge(item, cart.remove(item), Integer::sum) > 0; break;
            case 5: done = wishlist.add(item); break;
            case 6: done = wishlist.remove(item); break;
            case 7: done = wishlist.remove(item) && saved.putIfAbsent(item, 1) == null; break;
            case 8: done = wishlist.remove(item) && cart.merge(item, 1, Integer::sum) > 0; break;
            default: return m("result", false, "message", "Unknown action.");
        }
        return done ? m("result", true, "message", "") : m("result", false, "message", action == 5 ? "The item is already in your wishlist." : "The item is not in that list.");
    }

    /** An item as the backend describes it (the seed's catalogue item in the backend's field names). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> item(long id, int quantity, boolean saved) {
        Map<String, Object> it = items.get(id), maker = (Map<String, Object>) it.get("manufacturer");
        String logo = "";
        for (Object image : list(it.get("productImages"))) if (logo.isEmpty() || bool((Map<String, Object>) image, "isDefault")) logo = str((Map<String, Object>) image, "storagePath");
        String description = str(it, "longDescription").isEmpty() ? str(it, "onlineDescription") : str(it, "longDescription");
        return m("iD_ITEM", id, "iteM_ID", str(it, "itemId"), "iteM_NAME", str(it, "name").replace('_', ' '), "itemnamE_BASELANG", str(it, "nameArabic"),
                "t_QOH", this.<Long, Long>get("stock").get(id), "miN_STK_QTY", num(cast(cast(seed.get("config")).get("app")).get("stockBuffer")),
                "maX_ORDR_LIMIT", num(it.get("maxOrderLimit")).intValue(), "manufacT_NAME", str(maker, "name"), "iD_MANUFACT", num(maker.get("sqlId")),
                "iteM_LOGO", logo, "videO_LINK", str(it, "videoLink").isEmpty() ? "null" : str(it, "videoLink"), "iS_SAVEDFORLATER", saved,
                "iS_FEATURED", bool(it, "isFeatured"), "iS_DEAL", bool(it, "isDeal"), "iS_TOPSELLED", bool(it, "isTopSelling"), "iS_BESTRATED", bool(it, "isBestrated"),
                "iS_NEWARRIVAL", bool(it, "isNewArrival"), "iS_CTRLMED", bool(it, "isControlled"), "lonG_DESCR", description, "iteM_DESCR", description,
                "retaiL_PRICE", num(((Map<String, Object>) it.get("price")).get("retailPrice")).doubleValue(), "iteM_QTY", quantity);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> order(Map<String, Object> in, String ref, String status) {
        Map<String, Object> body = (Map<String, Object>) in.get("ORDER"), address = this.<String, Map<String, Object>>get("addresses").get(str(body, "ID_ADDRESS"));
        List<Object> products = new ArrayList<>();
        for (Object line : list(in.get("CART"))) {
            long id = num(((Map<String, Object>) line).get("ID_ITEM")).longValue();
            if (items.containsKey(id)) products.add(item(id, num(((Map<String, Object>) line).get("ITEM_QTY")).intValue(), false));
        }
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date());
        return m("ordeR_ID", ref, "userId", str(in, "ID"), "status", status, "payment", str(body, "PAYMENT"), "transactionId", str(body, "TRANSACTIONID"),
                "shipping", num(body.get("SHIPPING")).doubleValue(), "carT_TOTAL", num(body.get("CART_TOTAL")).doubleValue(), "subtotal", num(body.get("SUBTOTAL")).doubleValue(),
                "createdttm", now, "lastupddttm", now, "mobileno", address != null ? address.get("mobileno") : "", "products", products, "ORDER", body);
    }

    private void saveAddress(Map<String, Object> address, String userId, Map<String, Object> in) {
        Map<String, Map<String, Object>> addresses = get("addresses");
        boolean first = true;
        for (Map<String, Object> a : addresses.values()) first &= !a.get("userId").equals(userId);
        String city = "";
        for (Object zone : ((Map<?, ?>) seed.get("zones")).values()) if (str(in, "AREA").equals(str(cast(zone), "id"))) city = str(cast(zone), "city");
        address.putIfAbsent("id", Long.parseLong(next()));
        address.putAll(m("userId", userId, "fullname", str(in, "FULLNAME"), "mobileno", str(in, "MOBILENO"), "citY_NM", city, "area", num(in.get("AREA")).longValue(),
                "landmark", str(in, "LANDMARK"), "buildinG_NO", num(in.get("BUILDING_NO")).longValue(), "zonE_NO", num(in.get("ZONE_NO")).longValue(),
                "streeT_NO", num(in.get("STREET_NO")).longValue(), "addresS_TYPE", str(in, "ADDRESS_TYPE"), "postaL_CODE", str(in, "POSTAL_CODE")));
        address.putIfAbsent("iS_DEFAULT", first);
        addresses.put(String.valueOf(address.get("id")), address);
    }

    private Map<String, Object> byMobile(String mobile) {
        for (Map<String, Object> u : this.<String, Map<String, Object>>get("users").values()) {
            if (!Boolean.TRUE.equals(u.get("guest")) && u.get("mobileno").equals(mobile)) return u;
        }
        return null;
    }

    private Set<String> categories(Map<String, Object> item) {
        Set<String> ids = new LinkedHashSet<>();
        for (Object category : list(item.get("categories"))) ids.add(str(cast(category), "documentId"));
        return ids;
    }

    /** A placeholder PNG for any product or banner image path, its colour taken from the path. */
    private static Listener.Reply image(String path) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, Color.HSBtoRGB((path.hashCode() & 255) / 255f, 0.5f, 0.9f));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Listener.Reply(200, "image/png", png.toByteArray());
    }

    private String next() {
        return String.valueOf(((AtomicLong) s.get("seq")).incrementAndGet());
    }

    @SuppressWarnings("unchecked")
    private <K, V> Map<K, V> get(String name) {
        return (Map<K, V>) s.get(name);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> list(String name) {
        return (List<T>) s.get(name);
    }

    static Listener.Reply json(Object value) {
        return new Listener.Reply(200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    static Listener.Reply status(int code) {
        return new Listener.Reply(code, "application/json; charset=utf-8", ("{\"status\":" + code + "}").getBytes(StandardCharsets.UTF_8));
    }

    static <K, V> Map<K, V> map() {
        return Collections.synchronizedMap(new LinkedHashMap<>());
    }

    static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> m = map();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : map();
    }

    static List<?> list(Object value) {
        return value instanceof List ? (List<?>) value : List.of();
    }

    static String str(Map<String, Object> in, String key) {
        Object value = in == null ? null : in.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    static boolean bool(Map<String, Object> in, String key) {
        return Boolean.parseBoolean(str(in, key));
    }

    static Number num(Object value) {
        if (value instanceof Number) return (Number) value;
        String text = value == null ? "" : String.valueOf(value).trim();
        return text.isEmpty() ? 0 : text.contains(".") ? (Number) Double.valueOf(text) : (Number) Long.valueOf(text);
    }
}
