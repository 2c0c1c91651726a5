package crm.stub;

import static crm.stub.StubServer.num;
import static crm.stub.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stations and their oil prices. Tables: stations (status 1 online, 0 paused, -1 offline);
 * stationSkus, a station's oil guns (ossId, sku, status 1 on the shelf / -1 off, the listed price
 * activePrice with basePrice, the state's price, and the discount and settlement prices that their
 * rules {set_model, set_value} give; exceptionType 0 normal, 1 not adjusted, 2 above basePrice:
 * a station with an on-shelf gun whose exceptionType is not 0 is abnormal); oilSkus, the SKUs a
 * province sells with its basePrice; priceRules, the settlement and discount rules of a retailer
 * (ospId); gunPrices, the listed-price history (status 0 pending until its startTime, 1 in effect,
 * 2 ended, 3 replaced before it took effect); priceNotices, the price-change notices of a staff
 * member (staffId holds the mobile, readFlag 1 read).
 * Rule models: 21 adds set_value to the listed price, 22 adds set_value percent of it; 41 (typed),
 * 11 and 12 (fixed) take set_value as the price itself.
 */
final class StationApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] STATUS = {"待生效", "生效中", "已失效", "已取消"};

    private StationApi() {
    }

    static void register(StubServer server) {
        // Stations with their guns: station statuses ("1,0"), a search by name or id, the guns'
        // statuses (skuStatus), and with flag 1 only the abnormal stations with their abnormal guns.
        server.on("stationSkuList", call -> {
            settle(server);
            String condition = call.str("condition");
            boolean abnormal = "1".equals(call.str("flag"));
            List<JsonObject> rows = server.rows("stations", s -> in(call.str("status"), text(s, "status"))
                    && (empty(condition) || text(s, "ossName").contains(condition) || text(s, "ossId").equals(condition)));
            rows.replaceAll(s -> {
                JsonObject shown = s.deepCopy();
                shown.add("skuList", skus(server, text(s, "ossId"), g -> in(call.str("skuStatus"), text(g, "status"))
                        && (!abnormal || num(g, "exceptionType") != 0)));
                return shown;
            });
            if (abnormal) rows.removeIf(s -> s.getAsJsonArray("skuList").size() == 0);
            return call.page(rows);
        });
        // The guns on the shelf of one station.
        server.on("getOssSkuList", call -> {
            settle(server);
            JsonObject result = new JsonObject();
            result.add("skuList", skus(server, text(station(server, call.required("ossId")), "ossId"),
                    g -> num(g, "status") == 1));
            return result;
        });
        server.on("listGunPrice", call -> {
            settle(server);
            int ossId = Integer.parseInt(text(station(server, call.required("ossId")), "ossId"));
            List<JsonObject> rows = server.rows("gunPrices", p -> num(p, "oosId") == ossId);
            rows.sort(Comparator.comparingInt((JsonObject p) -> num(p, "sshId")).reversed());
            rows.replaceAll(p -> {
                JsonObject shown = p.deepCopy();
                shown.addProperty("statusString", STATUS[num(p, "status")]);
                return shown;
            });
            return call.page(rows);
        });
        // A new listed price for a gun, at once (flag 0) or pending until startTime (flag 1); a
        // pending one replaces the gun's earlier pending price.
        server.on("addStationSkuPush", call -> {
            settle(server);
            JsonObject gun = gun(server, call.required("ossId"), call.required("sku"));
            if (num(gun, "status") != 1) throw new StubServer.ApiError("该油品已下架");
            String price = price(call.required("price"), "枪标价");
            boolean later = call.num("flag", 0) == 1;
            LocalDateTime now = LocalDateTime.now();
            String start = now.format(TIME);
            if (later) {
                try {
                    LocalDateTime at = LocalDateTime.parse(call.required("startTime").trim() + ":00", TIME);
                    if (!at.isAfter(now)) throw new StubServer.ApiError("生效时间须晚于当前时间");
                    start = at.format(TIME);
                } catch (DateTimeParseException e) {
                    throw new StubServer.ApiError("生效时间有误");
                }
            }
            for (JsonObject pending : history(server, gun, 0)) pending.addProperty("status", 3);
            JsonObject row = record(server, gun, price, start, call.staff);
            row.addProperty("status", 0);
            row.addProperty("priceDiscount", call.str("priceDiscount"));
            row.addProperty("priceSettlement", call.str("priceSettlement"));
            if (!later) settle(server);
            return null;
        });
        server.on("skuPriceRuleList", call -> {
            String ospId = empty(call.str("ospId")) ? text(station(server, call.required("ossId")), "ospId") : call.str("ospId");
            JsonObject result = new JsonObject();
            for (String kind : new String[]{"settle", "discount"}) {
                JsonArray rules = new JsonArray();
                for (JsonObject rule : server.rows("priceRules", r -> ospId.equals(text(r, "ospId")) && kind.equals(text(r, "kind")))) {
                    JsonObject shown = new JsonObject();
                    for (String field : new String[]{"cosId", "model", "value"}) shown.add(field, rule.get(field));
                    rules.add(shown);
                }
                result.add(kind + "Rule", rules);
            }
            return result;
        });
        // The province's SKUs that the station has no gun for yet.
        server.on("notOnLineSku", call -> {
            JsonObject station = station(server, call.required("ossId"));
            JsonArray list = new JsonArray();
            for (JsonObject sku : catalogue(server, station, null)) {
                if (gunOrNull(server, text(station, "ossId"), text(sku, "sku")) != null) continue;
                JsonObject shown = new JsonObject();
                for (String field : new String[]{"sku", "name", "basePrice"}) shown.add(field, sku.get(field));
                list.add(shown);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        server.on("addStationSku", call -> {
            JsonObject station = station(server, call.required("ossId"));
            String sku = call.required("sku");
            if (gunOrNull(server, text(station, "ossId"), sku) != null) throw new StubServer.ApiError("该油品已上线");
            List<JsonObject> found = catalogue(server, station, sku);
            if (found.isEmpty()) throw new StubServer.ApiError("该地区无此油品");
            JsonObject gun = new JsonObject();
            gun.addProperty("sshId", server.newId("stationSkus", "sshId"));
            gun.add("ossId", station.get("ossId"));
            gun.addProperty("sku", sku);
            gun.add("name", found.get(0).get("name"));
            gun.add("basePrice", found.get(0).get("basePrice"));
            gun.addProperty("exceptionType", 0);
            for (String rule : new String[]{"settlementRule", "discountRule"}) {
                JsonObject none = new JsonObject();
                none.addProperty("set_model", "");
                none.addProperty("set_value", "");
                gun.add(rule, none);
            }
            save(server, call, gun);
            server.table("stationSkus").add(gun);
            return null;
        });
        server.on("updateStationSku", call -> {
            JsonObject gun = server.find("stationSkus", "sshId", call.required("sshId"));
            if (gun == null) throw new StubServer.ApiError("油品不存在");
            save(server, call, gun);
            return null;
        });

        // The signed-in staff member's notices, newest first.
        server.on("priceChangeNoticeList", call -> {
            String type = call.str("type");
            String readFlag = call.str("readFlag");
            List<JsonObject> rows = server.rows("priceNotices", n -> call.staff.get("mobile").getAsString().equals(text(n, "staffId"))
                    && (empty(type) || type.equals(text(n, "type"))) && (empty(readFlag) || readFlag.equals(text(n, "readFlag"))));
            rows.sort(Comparator.comparing((JsonObject n) -> text(n, "createTime")).reversed());
            return call.page(rows);
        });
        // Everything up to the newest notice the staff member has seen is read.
        server.on("updateNotice", call -> {
            long max = Long.parseLong(call.required("noticeMaxId"));
            for (JsonObject notice : server.rows("priceNotices", n -> call.staff.get("mobile").getAsString().equals(text(n, "staffId"))
                    && Long.parseLong(text(n, "noticeId")) <= max)) {
                notice.addProperty("readFlag", 1);
            }
            return null;
        });
    }

    /**
     * Puts into effect every pending price whose time has come, earliest first: the gun's price in
     * effect ends, the gun takes the new price and the prices its rules derive from it.
     */
    static void settle(StubServer server) {
        String now = LocalDateTime.now().format(TIME);
        List<JsonObject> due = server.rows("gunPrices", p -> num(p, "status") == 0 && text(p, "startTime").compareTo(now) <= 0);
        due.sort(Comparator.comparing((JsonObject p) -> text(p, "startTime")));
        for (JsonObject row : due) {
            JsonObject gun = gun(server, text(row, "oosId"), text(row, "sku"));
            for (JsonObject active : history(server, gun, 1)) {
                active.addProperty("status", 2);
                active.addProperty("endTime", text(row, "startTime"));
            }
            row.addProperty("status", 1);
            setPrice(gun, text(row, "price"), text(row, "priceDiscount"), text(row, "priceSettlement"));
        }
    }

    /** A gun takes a listed price: typed (41) or fixed (11, 12) rule prices that are given replace theirs. */
    private static void setPrice(JsonObject gun, String price, String discount, String settlement) {
        gun.addProperty("activePrice", price);
        gun.addProperty("exceptionType", new BigDecimal(price).compareTo(new BigDecimal(text(gun, "basePrice"))) > 0 ? 2 : 0);
        for (String[] kind : new String[][]{{"discount", discount}, {"settlement", settlement}}) {
            JsonObject rule = gun.getAsJsonObject(kind[0] + "Rule");
            if (rule == null) continue;
            String model = text(rule, "set_model");
            if (!model.equals("21") && !model.equals("22") && isNumber(kind[1])) rule.addProperty("set_value", kind[1]);
            gun.addProperty(kind[0] + "Price", derive(model, text(rule, "set_value"), price));
        }
    }

    /** The price that a rule gives for a listed price, to two decimals. */
    private static String derive(String model, String value, String price) {
        if (!isNumber(value)) return "";
        BigDecimal listed = new BigDecimal(price);
        BigDecimal result;
        if ("21".equals(model)) {
            result = listed.add(new BigDecimal(value));
        } else if ("22".equals(model)) {
            result = listed.add(listed.multiply(new BigDecimal(value)).divide(BigDecimal.valueOf(100)));
        } else {
            result = new BigDecimal(value);
        }
        return result.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * addStationSku and updateStationSku: on the shelf (status 1) with the listed price and the
     * two rules, or off it (-1) keeping its prices. A listed price other than the gun's goes into
     * effect at once.
     */
    private static void save(StubServer server, StubServer.Call call, JsonObject gun) {
        int status = call.num("status", 0);
        if (status != 1 && status != -1) throw new StubServer.ApiError("上下架状态有误");
        gun.addProperty("status", status);
        if (status == -1) return;
        String price = price(call.required("priceListed"), "枪标价");
        String[][] rules = {{"settlement", "priceSettleRule", "priceSettlement", "结算价"},
                {"discount", "priceDiscountRule", "priceDiscount", "老吕价"}};
        for (String[] rule : rules) {
            JsonObject shown = new JsonObject();
            shown.addProperty("set_model", call.required(rule[1]));
            if (!isNumber(call.required(rule[2]))) throw new StubServer.ApiError(rule[3] + "有误");
            shown.addProperty("set_value", call.str(rule[2]).trim());
            gun.add(rule[0] + "Rule", shown);
        }
        if (!price.equals(text(gun, "activePrice"))) {
            for (JsonObject active : history(server, gun, 1)) {
                active.addProperty("status", 2);
                active.addProperty("endTime", LocalDateTime.now().format(TIME));
            }
            record(server, gun, price, LocalDateTime.now().format(TIME), call.staff).addProperty("status", 1);
        }
        setPrice(gun, price, null, null);
    }

    /** A new row of a gun's price history, from the app. */
    private static JsonObject record(StubServer server, JsonObject gun, String price, String start, JsonObject staff) {
        JsonObject row = new JsonObject();
        row.addProperty("sshId", server.newId("gunPrices", "sshId"));
        row.addProperty("oosId", Integer.parseInt(text(gun, "ossId")));
        row.add("sku", gun.get("sku"));
        row.add("skuName", gun.get("name"));
        row.addProperty("price", price);
        row.addProperty("startTime", start);
        row.addProperty("endTime", "");
        row.addProperty("sourceVal", "APP");
        row.add("staffName", staff.get("trueName"));
        server.table("gunPrices").add(row);
        return row;
    }

    /** A station's guns that pass the filter, as the app gets them: with the pending price and its direction. */
    private static JsonArray skus(StubServer server, String ossId, Predicate<JsonObject> filter) {
        JsonArray list = new JsonArray();
        for (JsonObject gun : server.rows("stationSkus", g -> ossId.equals(text(g, "ossId")) && filter.test(g))) {
            JsonObject shown = gun.deepCopy();
            shown.addProperty("priceFloat", 0);
            for (JsonObject pending : history(server, gun, 0)) {
                shown.add("effectSshId", pending.get("sshId"));
                shown.add("effectPrice", pending.get("price"));
                shown.add("effectStartTime", pending.get("startTime"));
                shown.addProperty("effectEndTime", "");
                shown.addProperty("priceFloat", new BigDecimal(text(pending, "price")).compareTo(new BigDecimal(text(gun, "activePrice"))));
            }
            list.add(shown);
        }
        return list;
    }

    private static List<JsonObject> history(StubServer server, JsonObject gun, int status) {
        return server.rows("gunPrices", p -> num(p, "status") == status && text(p, "oosId").equals(text(gun, "ossId"))
                && text(p, "sku").equals(text(gun, "sku")));
    }

    private static List<JsonObject> catalogue(StubServer server, JsonObject station, String sku) {
        return server.rows("oilSkus", s -> text(s, "provinceId").equals(text(station, "provinceId"))
                && (sku == null || sku.equals(text(s, "sku"))));
    }

    private static JsonObject station(StubServer server, String ossId) {
        JsonObject station = server.find("stations", "ossId", ossId);
        if (station == null) throw new StubServer.ApiError("网点不存在");
        return station;
    }

    private static JsonObject gun(StubServer server, String ossId, String sku) {
        JsonObject gun = gunOrNull(server, ossId, sku);
        if (gun == null) throw new StubServer.ApiError("该网点无此油品");
        return gun;
    }

    private static JsonObject gunOrNull(StubServer server, String ossId, String sku) {
        List<JsonObject> found = server.rows("stationSkus", g -> ossId.equals(text(g, "ossId")) && sku.equals(text(g, "sku")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** A price as the app sends it, to two decimals; anything else is refused. */
    private static String price(String value, String name) {
        if (!isNumber(value) || new BigDecimal(value.trim()).signum() < 0) throw new StubServer.ApiError(name + "有误");
        return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static boolean isNumber(String value) {
        return value != null && value.trim().matches("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");
    }

    /** True when the comma-separated list is empty or holds the value. */
    private static boolean in(String list, String value) {
        return empty(list) || Arrays.asList(list.split(",")).contains(value);
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

}
