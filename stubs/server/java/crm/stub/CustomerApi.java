package crm.stub;

import static crm.stub.StubServer.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Customers of the signed-in staff member (table customers, owner in staffMobile, sign status in
 * signStatus: 0 not signed, 1 pending review, 2 refused, 3 signed; signed ones carry status 1
 * valid, 0 invalid, -1 blacklist), their visit notes (visits) and fuel habits (refuelHabits).
 */
final class CustomerApi {
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] EDITABLE = {"companyName", "attrCode", "province", "city", "district",
            "address", "contacts", "mobile", "remark"};

    private CustomerApi() {
    }

    static void register(StubServer server) {
        // Clues: one sign status, or all unsigned when none is given, or all with 10.
        server.on("listCustomerClue", call -> {
            Integer status = call.str("signStatus") == null ? null : call.num("signStatus", 0);
            return call.page(customers(server, call, c -> status == null ? num(c, "signStatus") != 3
                    : status == 10 || num(c, "signStatus") == status));
        });
        server.on("listSignCustomer", call -> {
            Integer status = call.str("status") == null ? null : call.num("status", 0);
            return call.page(customers(server, call, c -> num(c, "signStatus") == 3
                    && (status == null || num(c, "status") == status)));
        });
        server.on("getCustomerInfo", call -> view(server, customer(server, call)));
        server.on("addCustomer", call -> {
            JsonObject customer = new JsonObject();
            customer.addProperty("companyId", String.valueOf(server.newId("customers", "companyId")));
            customer.addProperty("staffMobile", call.staff.get("mobile").getAsString());
            customer.addProperty("signStatus", 0);
            save(call, customer);
            server.table("customers").add(customer);
            return id(customer);
        });
        server.on("updateCustomerInfo", call -> {
            JsonObject customer = customer(server, call);
            save(call, customer);
            return id(customer);
        });
        server.on("applyContract", call -> {
            JsonObject customer = customer(server, call);
            int status = num(customer, "signStatus");
            if (status != 0 && status != 2) throw new StubServer.ApiError("该客户不能申请签约");
            JsonObject contract = new JsonObject();
            contract.addProperty("conSn", call.required("conSn"));
            contract.addProperty("conType", call.required("conType"));
            contract.addProperty("conName", label(server, "conTypeList", call.num("conType", 0)));
            contract.addProperty("ownId", call.num("ownId", 0));
            contract.addProperty("signingDate", date(call.required("signDate")));
            contract.addProperty("startDate", date(call.required("startDate")));
            contract.addProperty("untilDate", date(call.required("untilDate")));
            contract.addProperty("setType", call.str("setType"));
            contract.addProperty("setName", call.str("setType") == null ? null
                    : label(server, "settleTermList", call.num("setType", 0)));
            contract.addProperty("setTerm", call.str("setTerm"));
            contract.addProperty("billDays", call.str("billDays"));
            contract.addProperty("status", 2);
            JsonObject account = new JsonObject();
            for (String field : new String[]{"bankName", "bankAccount", "invoiceAddress", "telNumber", "taxNum"}) {
                account.addProperty(field, call.str(field));
            }
            customer.add("contract", contract);
            customer.add("account", account);
            customer.addProperty("signStatus", 1);
            return null;
        });

        // Visit notes: the staff member's own, of one customer or of all, newest first.
        server.on("listVisitNote", call -> {
            String companyId = call.str("companyId");
            String condition = call.str("condition");
            List<JsonObject> rows = server.rows("visits", v -> mine(call, v)
                    && (companyId == null || companyId.equals(v.get("companyId").getAsString()))
                    && (condition == null || text(v, "companyName").contains(condition)
                    || text(v, "content").contains(condition)));
            rows.sort(Comparator.comparing((JsonObject v) -> text(v, "visitTime")).reversed());
            for (int i = 0; i < rows.size(); i++) {
                JsonObject visit = rows.get(i).deepCopy();
                JsonObject customer = server.find("customers", "companyId", visit.get("companyId").getAsString());
                visit.add("contacts", customer.get("contacts"));
                visit.add("signStatus", customer.get("signStatus"));
                rows.set(i, visit);
            }
            return call.page(rows);
        });
        server.on("addVisitNote", call -> {
            JsonObject customer = customer(server, call);
            JsonObject visit = new JsonObject();
            visit.addProperty("visitId", String.valueOf(server.newId("visits", "visitId")));
            visit.add("companyId", customer.get("companyId"));
            visit.add("companyName", customer.get("companyName"));
            visit.add("staffMobile", call.staff.get("mobile"));
            visit.add("staffName", call.staff.get("trueName"));
            visit.addProperty("visitTime", LocalDateTime.parse(call.required("visitTime"),
                    DateTimeFormatter.ofPattern("yyyyMMddHHmm")).format(SHOWN));
            visit.addProperty("trackStage", call.num("trackStage", 0));
            visit.addProperty("content", call.required("content"));
            server.table("visits").add(visit);
            return "保存成功";
        });

        // Fuel habits of one customer: a highway (20) or a district (10), with a station or none.
        server.on("listRefuelHabit", call -> {
            String companyId = customer(server, call).get("companyId").getAsString();
            List<JsonObject> rows = server.rows("refuelHabits", h -> companyId.equals(h.get("companyId").getAsString()));
            Collections.reverse(rows);
            return call.page(rows);
        });
        server.on("addRefuelHabit", call -> {
            JsonObject customer = customer(server, call);
            int type = call.num("habitType", 10);
            String region = type == 20 ? call.required("line") : call.required("provinceName")
                    + call.required("cityName") + call.required("districtName");
            JsonObject habit = new JsonObject();
            habit.addProperty("habitId", String.valueOf(server.newId("refuelHabits", "habitId")));
            habit.add("companyId", customer.get("companyId"));
            habit.addProperty("habitType", type);
            habit.addProperty("region", region);
            habit.addProperty("oilStation", call.str("oilStation"));
            server.table("refuelHabits").add(habit);
            return "添加成功";
        });
    }

    /** The staff member's customers that pass the filter and the search condition, newest first, as shown. */
    private static List<JsonObject> customers(StubServer server, StubServer.Call call,
                                              Predicate<JsonObject> filter) {
        String condition = call.str("condition");
        List<JsonObject> rows = server.rows("customers", c -> mine(call, c) && filter.test(c)
                && (condition == null || text(c, "companyName").contains(condition)
                || text(c, "contacts").contains(condition) || text(c, "mobile").contains(condition)));
        Collections.reverse(rows);
        rows.replaceAll(c -> view(server, c));
        return rows;
    }

    /** The staff member's customer that the request's companyId names. */
    private static JsonObject customer(StubServer server, StubServer.Call call) {
        JsonObject customer = server.find("customers", "companyId", call.required("companyId"));
        if (customer == null || !mine(call, customer)) throw new StubServer.ApiError("客户不存在");
        return customer;
    }

    /** A customer as the app gets it: with the time since the last visit, from the visit notes. */
    private static JsonObject view(StubServer server, JsonObject customer) {
        JsonObject shown = customer.deepCopy();
        String last = null;
        for (JsonObject visit : server.rows("visits", v -> v.get("companyId").equals(customer.get("companyId")))) {
            if (last == null || text(visit, "visitTime").compareTo(last) > 0) last = text(visit, "visitTime");
        }
        if (last != null) {
            shown.addProperty("recentVisitTime", last);
            shown.addProperty("notVisitDays", ChronoUnit.DAYS.between(LocalDateTime.parse(last, SHOWN), LocalDateTime.now()));
        }
        return shown;
    }

    private static void save(StubServer.Call call, JsonObject customer) {
        call.required("companyName");
        call.required("mobile");
        for (String field : EDITABLE) {
            if (call.body.has(field)) customer.add(field, call.body.get(field));
        }
    }

    private static JsonObject id(JsonObject customer) {
        JsonObject result = new JsonObject();
        result.add("companyId", customer.get("companyId"));
        return result;
    }

    private static boolean mine(StubServer.Call call, JsonObject row) {
        return call.staff.get("mobile").equals(row.get("staffMobile"));
    }

    private static int num(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? Integer.MIN_VALUE : e.getAsInt();
    }

    /** The label of a code in one of the static option lists. */
    private static String label(StubServer server, String list, int id) {
        for (JsonElement e : server.table("staticSources").get(0).getAsJsonObject().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().get("value").getAsString();
        }
        throw new StubServer.ApiError("选项有误");
    }

    /** yyyyMMdd, as the app sends dates, shown as yyyy-MM-dd. */
    private static String date(String value) {
        if (!value.matches("\\d{8}")) throw new StubServer.ApiError("日期有误");
        return value.substring(0, 4) + "-" + value.substring(4, 6) + "-" + value.substring(6);
    }
}
