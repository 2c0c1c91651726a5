package crm.stub;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The web pages that the role menus name (the H5 server can't be had): plain pages under /h5/
 * listing the pickup orders (table pickups, each a pickup code with its depot and resident
 * workers). Their scripts call the app's JavaScript object "android" (XWalkWebViewActivity):
 * share(json) shows an order's pickup code, scanQrCode() opens the scanner, whose text comes back
 * through the page's ScanCodeBean(text).
 */
final class WebApi {
    /** Page file -> its title, whether rows offer their pickup code, whether it scans codes. */
    private static final Map<String, Object[]> PAGES = new HashMap<>();

    static {
        PAGES.put("pickup.html", new Object[]{"提货确认", true, true});
        PAGES.put("cars.html", new Object[]{"派车", true, false});
        PAGES.put("plan.html", new Object[]{"调度计划", false, false});
    }

    private WebApi() {
    }

    static void register(StubServer server) {
        server.onGet("/h5/", (exchange, path) -> {
            Object[] page = PAGES.get(path.substring("/h5/".length()));
            if (page == null) {
                StubServer.send(exchange, 404, "text/plain", ("no page " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + page[0] + "</title></head>"
                    + "<body><h3>" + page[0] + "</h3><div id=\"list\"></div><p id=\"result\"></p>"
                    + ((Boolean) page[2] ? "<button onclick=\"android.scanQrCode()\">扫码确认提货</button>" : "")
                    + "<script>\nvar pickups = " + StubServer.GSON.toJson(server.table("pickups")) + ";\n"
                    + "pickups.forEach(function (p) {\n"
                    + "  var row = document.createElement('p');\n"
                    + "  row.textContent = '派车单 ' + p.qrCode + ' ' + p.depot.depotName + ' ' + p.depot.depotAddress + ' ';\n"
                    + ((Boolean) page[1] ? "  var code = document.createElement('button');\n"
                    + "  code.textContent = '提货码';\n"
                    + "  code.onclick = function () { android.share(JSON.stringify(p)); };\n"
                    + "  row.appendChild(code);\n" : "")
                    + "  document.getElementById('list').appendChild(row);\n"
                    + "});\n"
                    + "function ScanCodeBean(text) {\n"
                    + "  var p = pickups.filter(function (x) { return x.qrCode === text; })[0];\n"
                    + "  document.getElementById('result').textContent = p ? '已确认提货：' + p.qrCode + ' ' + p.depot.depotName : '无此派车单：' + text;\n"
                    + "}\n</script></body></html>";
            StubServer.send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }
}
