/*
 * Serves the app's calls from an in-memory copy of a JSON data file, using the JDK's HttpServer
 * bound to 127.0.0.1. Requests are handled one at a time under the object's lock and routed by
 * method plus the path from "api/" on. Every call except the login must carry a SessionId cookie
 * issued by an earlier login. Answers are JSON built from name-value maps, and refusals come back
 * as a Message with their own status. Issue entries change the stored stock and entry list for the
 * rest of the run.
 */
package plantapi;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the plant's web API, which can't be had here; it is not part of the app. A small
 * working replacement of the calls that the app's screens make: logins with session cookies, the
 * company, site and accounting period lists, assembly lines and their sub-stations, line stock,
 * issue entries that move stock from a line to a sub-station, and the issued rows by date. Its
 * state lives in memory for the run, seeded from stubs/plantapi/data.json. It listens on
 * 127.0.0.1 only and serves the API under any API name: only the path from "/api/" on counts.
 *
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=plantapi.PlantApi -Dexec.args=PORT
 */
public class PlantApi {
    private static final String INVALID_SESSION = "Invalid Session. Please try to login again.";
    private static final String COOKIE = "SessionId";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss");

    static class User {
        String UserCode, Password, UserID, FirstName, LastName, UserName, UserWorkEmail, UserWorkMobile,
                UserWorkExtension, UserDeptCode, UserDeptName, Location;
        int UserDeptId;
    }

    static class Period {
        int PKId;
        String StartDate, EndDate, FinPeriod;
    }

    static class Site {
        String SiteCode, SiteName;
        List<Period> Periods;
    }

    static class Company {
        String CoCode, CoName;
        List<Site> Sites;
    }

    static class Store {
        int StoreId, ParentId;
        String StoreCode, StoreDesc;
        /** Balance by item code. */
        Map<String, Float> Stock = new HashMap<>();
    }

    /** An item, and also a row of a stock list or of an issue entry's body. */
    static class Item {
        Integer ItemId;
        String ItemCode, PartNo, PartName;
        Float BalQty;
    }

    static class Row {
        String ItemCode;
        float IssueQty;
    }

    static class Entry {
        int InvNo;
        String SourceStore, DestStore, InvDate;
        List<Row> Rows = new ArrayList<>();
    }

    static class Data {
        String GL_Fin_Year;
        List<User> Users;
        List<Company> Companies;
        List<Store> Stores;
        List<Item> Items;
        List<Entry> Entries;
    }

    static class IssueBody {
        List<Item> pLstItems;
    }

    /** A call that the API turns down, with the status and message it answers. */
    static class Refusal extends Exception {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Gson gson = new Gson();
    private final Data data;
    /** Live sessions: cookie value to user code. */
    private final Map<String, String> sessions = new HashMap<>();
    private final HttpServer server;

    public PlantApi(Path dataFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } finally {
                exchange.close();
            }
        });
    }

    public static void main(String[] args) throws IOException {
        PlantApi api = new PlantApi(Paths.get("stubs/plantapi/data.json"), Integer.parseInt(args[0]));
        api.start();
        System.out.println("Plant API replacement on http://127.0.0.1:" + api.getPort() + "/<api name>/api/...");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Ends every session, as a restart of the real server does. */
    public synchronized void endSessions() {
        sessions.clear();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String call = exchange.getRequestMethod() + " " + path.substring(path.indexOf("/api/") + 1);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        int status = 200;
        Object answer;
        try {
            if (!call.equals("POST api/LogIn/Login") && !sessions.containsKey(session(exchange))) {
                throw new Refusal(401, INVALID_SESSION);
            }
            answer = answer(call, query, exchange);
        } catch (Refusal refusal) {
            status = refusal.status;
            answer = message(refusal.getMessage());
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String call, Map<String, String> query, HttpExchange exchange) throws Refusal, IOException {
        switch (call) {
            case "POST api/LogIn/Login":
                return login(query.get("pstrUserCode"), query.get("pstrPassword"), exchange);
            case "GET api/SelectDate/SelectCompany":
                List<Object> companies = new ArrayList<>();
                for (Company company : data.Companies) {
                    companies.add(fields("CoCode", company.CoCode, "CoName", company.CoName));
                }
                return companies;
            case "GET api/SelectDate/SelectSite":
                List<Object> sites = new ArrayList<>();
                for (Company company : data.Companies) {
                    if (company.CoCode.equals(query.get("pstrCoCode"))) {
                        for (Site site : company.Sites) {
                            sites.add(fields("SiteCode", site.SiteCode, "SiteName", site.SiteName));
                        }
                    }
                }
                return sites;
            case "GET api/SelectDate/SelectControl":
                List<Period> periods = new ArrayList<>();
                for (Company company : data.Companies) {
                    for (Site site : company.Sites) {
                        if (site.SiteCode.equals(query.get("pstrSiteCode"))) {
                            periods.addAll(site.Periods);
                        }
                    }
                }
                return periods;
            case "POST api/SelectDate/SelectDateOk":
                return selectDate(query.get("pstrCoCode"), query.get("pstrSiteCode"), query.get("pintPKId"));
            case "GET api/ChieselTest/GetAssemblyLines":
                List<Object> lines = new ArrayList<>();
                for (Store store : data.Stores) {
                    if (String.valueOf(store.ParentId).equals(query.get("pIntParentId"))) {
                        lines.add(fields("Text", store.StoreDesc, "Value", store.StoreCode, "StoreDesc", store.StoreDesc));
                    }
                }
                return lines;
            case "GET api/InternalIssues/GetConsSubStations":
                List<Object> stations = new ArrayList<>();
                Store line = store(query.get("pStrStoreCode"));
                for (Store store : data.Stores) {
                    if (line != null && store.ParentId == line.StoreId) {
                        stations.add(fields("StoreId", store.StoreId, "StoreCode", store.StoreCode, "StoreDesc", store.StoreDesc));
                    }
                }
                return stations;
            case "GET api/InternalIssues/GetItemStockforStore":
                return stock(store(query.get("pStrStoreCode")));
            case "POST api/InternalIssues/GenerateConsIssueEntry":
                IssueBody body;
                try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    body = gson.fromJson(reader, IssueBody.class);
                }
                return issue(store(query.get("pStrSourceStore")), store(query.get("pStrDestStore")), body);
            case "GET api/InternalIssues/GetConsIssueEntry":
                return issuedRows(query.get("pDtFromDate"), query.get("pDtToDate"), query.get("pStrStoreCode"));
            default:
                throw new Refusal(404, "No HTTP resource was found that matches the request URI.");
        }
    }

    private Object login(String userCode, String password, HttpExchange exchange) throws Refusal {
        for (User user : data.Users) {
            if (user.UserCode.equalsIgnoreCase(String.valueOf(userCode)) && user.Password.equals(password)) {
                String session = UUID.randomUUID().toString();
                sessions.put(session, user.UserCode);
                exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session + "; path=/; HttpOnly");
                return fields("Message", "Login Successful", "UserCode", user.UserCode, "UserID", user.UserID,
                        "FirstName", user.FirstName, "LastName", user.LastName, "UserName", user.UserName,
                        "UserWorkEmail", user.UserWorkEmail, "UserWorkMobile", user.UserWorkMobile,
                        "UserWorkExtension", user.UserWorkExtension, "UserDeptId", user.UserDeptId,
                        "UserDeptCode", user.UserDeptCode, "UserDeptName", user.UserDeptName,
                        "Location", user.Location, "CurrDate", LocalDate.now().format(DAY),
                        "GL_Fin_Year", data.GL_Fin_Year);
            }
        }
        throw new Refusal(401, "Invalid User Code or Password.");
    }

    private Object selectDate(String coCode, String siteCode, String pkId) throws Refusal {
        for (Company company : data.Companies) {
            for (Site site : company.Sites) {
                for (Period period : site.Periods) {
                    if (company.CoCode.equals(coCode) && site.SiteCode.equals(siteCode) && String.valueOf(period.PKId).equals(pkId)) {
                        return message(company.CoName + ", " + site.SiteName + ", " + period.FinPeriod + " selected.");
                    }
                }
            }
        }
        throw new Refusal(400, "The accounting period does not belong to the selected company and site.");
    }

    /** The store's balance of each item that it stocks. */
    private List<Item> stock(Store store) {
        List<Item> rows = new ArrayList<>();
        for (Item item : data.Items) {
            if (store != null && store.Stock.containsKey(item.ItemCode)) {
                Item row = new Item();
                row.ItemId = item.ItemId;
                row.ItemCode = item.ItemCode;
                row.PartNo = item.PartNo;
                row.PartName = item.PartName;
                row.BalQty = store.Stock.get(item.ItemCode);
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Moves each row's quantity (its BalQty) from the line to its sub-station and keeps the rows as
     * one entry. Every row is checked before anything moves.
     */
    private Object issue(Store source, Store destination, IssueBody body) throws Refusal {
        if (source == null || destination == null || destination.ParentId != source.StoreId) {
            throw new Refusal(400, "The destination is not a sub-station of the source store.");
        }
        if (body == null || body.pLstItems == null || body.pLstItems.isEmpty()) {
            throw new Refusal(400, "No items to issue.");
        }
        Map<String, Float> quantities = new LinkedHashMap<>();
        for (Item row : body.pLstItems) {
            Item item = null;
            for (Item known : data.Items) {
                if (known.ItemId.equals(row.ItemId) && known.ItemCode.equals(row.ItemCode)) {
                    item = known;
                }
            }
            if (item == null) {
                throw new Refusal(400, "Unknown item " + row.ItemCode + ".");
            }
            if (row.BalQty == null || row.BalQty <= 0) {
                throw new Refusal(400, "The quantity of " + item.ItemCode + " must be above 0.");
            }
            quantities.merge(item.ItemCode, row.BalQty, Float::sum);
        }
        for (Map.Entry<String, Float> quantity : quantities.entrySet()) {
            float balance = source.Stock.getOrDefault(quantity.getKey(), 0f);
            if (quantity.getValue() > balance) {
                throw new Refusal(400, "The quantity of " + quantity.getKey() + " is above its balance of " + balance + " in " + source.StoreDesc + ".");
            }
        }
        Entry entry = new Entry();
        for (Entry earlier : data.Entries) {
            entry.InvNo = Math.max(entry.InvNo, earlier.InvNo);
        }
        entry.InvNo++;
        entry.SourceStore = source.StoreCode;
        entry.DestStore = destination.StoreCode;
        entry.InvDate = LocalDateTime.now().format(DAY_TIME);
        for (Map.Entry<String, Float> quantity : quantities.entrySet()) {
            source.Stock.merge(quantity.getKey(), -quantity.getValue(), Float::sum);
            destination.Stock.merge(quantity.getKey(), quantity.getValue(), Float::sum);
            Row row = new Row();
            row.ItemCode = quantity.getKey();
            row.IssueQty = quantity.getValue();
            entry.Rows.add(row);
        }
        data.Entries.add(entry);
        return message("Issue entry " + entry.InvNo + " generated successfully.");
    }

    /** The rows issued from the store between the two days, both included. */
    private Object issuedRows(String from, String to, String storeCode) throws Refusal {
        LocalDate fromDay, toDay;
        try {
            fromDay = LocalDate.parse(String.valueOf(from), DAY);
            toDay = LocalDate.parse(String.valueOf(to), DAY);
        } catch (DateTimeParseException e) {
            throw new Refusal(400, "Dates are to be given as MM/dd/yyyy.");
        }
        List<Object> rows = new ArrayList<>();
        for (Entry entry : data.Entries) {
            LocalDate day = LocalDateTime.parse(entry.InvDate, DAY_TIME).toLocalDate();
            if (entry.SourceStore.equals(storeCode) && !day.isBefore(fromDay) && !day.isAfter(toDay)) {
                for (Row row : entry.Rows) {
                    String itemDesc = "";
                    for (Item item : data.Items) {
                        if (item.ItemCode.equals(row.ItemCode)) {
                            itemDesc = item.PartName;
                        }
                    }
                    rows.add(fields("SourceStore", entry.SourceStore, "StoreDesc", store(entry.SourceStore).StoreDesc,
                            "DestStore", entry.DestStore, "DStoreDesc", store(entry.DestStore).StoreDesc,
                            "InvNo", String.valueOf(entry.InvNo), "ItemCode", row.ItemCode, "ItemDesc", itemDesc,
                            "IssueQty", row.IssueQty, "InvDate", entry.InvDate));
                }
            }
        }
        return rows;
    }

    private Store store(String storeCode) {
        for (Store store : data.Stores) {
            if (store.StoreCode.equals(storeCode)) {
                return store;
            }
        }
        return null;
    }

    private static String session(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(COOKIE)) {
                    return pair[1];
                }
            }
        }
        return "";
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String part : rawQuery.split("&")) {
                String[] pair = part.split("=", 2);
                query.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                        pair.length == 2 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static Map<String, Object> message(String message) {
        return fields("Message", message);
    }

    private static Map<String, Object> fields(Object... namesAndValues) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            fields.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return fields;
    }
}
