// Replacement for the MPS PHP backend (MpsLogIn.php and MpsApi.php), which is not here. It keeps its
// data in an in-memory H2 database seeded from stubs/backend/seed.sql, answers the JSON calls of
// the API contract in shared GUIDE.md, and serves the update JSON that the AppUpdater stand-in
// reads at /android/update.json. Start: MpsBackend [port] (default 8089), on this machine only.
package mpsbackend;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.h2.tools.RunScript;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.Date;
import java.util.UUID;

public class MpsBackend {
    private static final long TOKEN_MILLIS = 12L * 60 * 60 * 1000;

    private final HttpServer server;
    private final Connection db;
    private final Algorithm algorithm = Algorithm.HMAC256(UUID.randomUUID().toString());

    /** A refused call: its text goes back as desc with msg "error". */
    static class Greska extends Exception {
        Greska(String desc) {
            super(desc);
        }
    }

    public MpsBackend(int port, String seedFile) throws IOException, SQLException {
        db = DriverManager.getConnection("jdbc:h2:mem:mps" + UUID.randomUUID() + ";DATABASE_TO_LOWER=TRUE");
        try (FileReader seed = new FileReader(seedFile, StandardCharsets.UTF_8)) {
            RunScript.execute(db, seed);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/MpsLogIn.php", exchange -> reply(exchange, LogIn(body(exchange))));
        server.createContext("/MpsApi.php", exchange -> reply(exchange, Api(body(exchange))));
        server.createContext("/android/update.json", exchange -> reply(exchange, UpdateJson()));
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        MpsBackend backend = new MpsBackend(port, System.getProperty("mps.seed", "stubs/backend/seed.sql"));
        System.out.println("MPS backend replacement on http://localhost:" + backend.getPort() + "/");
    }

    private static JsonObject body(HttpExchange exchange) {
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement json = new JsonParser().parse(in);
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    private static void reply(HttpExchange exchange, JsonObject json) throws IOException {
        byte[] bytes = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject answer(String msg, String desc) {
        JsonObject json = new JsonObject();
        json.addProperty("msg", msg);
        json.addProperty("desc", desc);
        return json;
    }

    private static String text(JsonObject prm, String key) {
        JsonElement value = prm == null ? null : prm.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    // ----- data access: every value goes out as text, null as "" -----

    private JsonArray query(String sql, Object... params) throws SQLException {
        try (PreparedStatement st = prepare(sql, params); ResultSet rs = st.executeQuery()) {
            ResultSetMetaData meta = rs.getMetaData();
            JsonArray rows = new JsonArray();
            while (rs.next()) {
                JsonObject row = new JsonObject();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    Object value = rs.getObject(i);
                    row.addProperty(meta.getColumnLabel(i), value == null ? ""
                            : value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value.toString());
                }
                rows.add(row);
            }
            return rows;
        }
    }

    private JsonObject one(String sql, Object... params) throws SQLException {
        JsonArray rows = query(sql, params);
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }

    private int update(String sql, Object... params) throws SQLException {
        try (PreparedStatement st = prepare(sql, params)) {
            return st.executeUpdate();
        }
    }

    private PreparedStatement prepare(String sql, Object... params) throws SQLException {
        PreparedStatement st = db.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
        for (int i = 0; i < params.length; i++) st.setObject(i + 1, params[i]);
        return st;
    }

    private static LocalDate datum(String value, LocalDate empty) throws Greska {
        try {
            return value.isEmpty() ? empty : LocalDate.parse(value);
        } catch (RuntimeException e) {
            throw new Greska("Neispravan datum: " + value);
        }
    }

    private static BigDecimal broj(String value, String name) throws Greska {
        try {
            return new BigDecimal(value.replace(',', '.'));
        } catch (RuntimeException e) {
            throw new Greska("Neispravna vrednost za " + name + ": " + value);
        }
    }

    // ----- MpsLogIn.php -----

    private synchronized JsonObject LogIn(JsonObject user) {
        try {
            JsonObject row = one("SELECT username FROM korisnik WHERE username = ? AND password = ?",
                    text(user, "username"), text(user, "password"));
            if (row == null) return answer("error", "Pogrešno korisničko ime ili lozinka");
            JsonObject json = answer("ok", "Prijava uspešna");
            json.addProperty("token", JWT.create().withSubject(row.get("username").getAsString())
                    .withExpiresAt(new Date(System.currentTimeMillis() + TOKEN_MILLIS)).sign(algorithm));
            return json;
        } catch (SQLException e) {
            return answer("error", e.getMessage());
        }
    }

    private synchronized JsonObject UpdateJson() {
        JsonObject json = new JsonObject();
        try {
            JsonObject row = one("SELECT latest_version, url FROM app_verzija");
            json.addProperty("latestVersion", row.get("latest_version").getAsString());
            json.addProperty("url", row.get("url").getAsString());
        } catch (SQLException e) {
            json.addProperty("error", e.getMessage());
        }
        return json;
    }

    // ----- MpsApi.php -----

    private synchronized JsonObject Api(JsonObject request) {
        String username;
        try {
            username = JWT.require(algorithm).build().verify(text(request, "token")).getSubject();
        } catch (JWTVerificationException e) {
            return answer("error", "Expired token");
        }
        JsonObject prm = request.get("prm") != null && request.get("prm").isJsonObject() ? request.getAsJsonObject("prm") : new JsonObject();
        String api = text(request, "api");
        try {
            db.setAutoCommit(false);
            JsonObject json = answer("ok", api);
            JsonElement ret = Call(api, prm, username, json);
            if (ret != null) json.add("ret", ret);
            db.commit();
            return json;
        } catch (Greska e) {
            return answer("error", e.getMessage());
        } catch (SQLException e) {
            return answer("error", "SQL: " + e.getMessage());
        } finally {
            try {
                db.rollback();
                db.setAutoCommit(true);
            } catch (SQLException ignored) {
                // The connection is in-memory; nothing to recover.
            }
        }
    }

    private JsonElement Call(String api, JsonObject prm, String username, JsonObject json) throws Greska, SQLException {
        switch (api) {
            case "UserInfo":
                return one("SELECT kli_sifra, kli_naziv, obj_sifra, obj_naziv, obj_katalog, kor_sifra, kor_naziv FROM korisnik WHERE username = ?", username);
            case "ParInfo":
                return Pretraga("SELECT id, naziv, pib, dug_ukupni, dug_valuta FROM partner", "id", "pib", text(prm, "par"), "Partner nije pronađen");
            case "ParRjInfo": {
                JsonArray rows = query("SELECT id, naziv FROM partner_rj WHERE par = ? AND (? = '' OR id = ?) ORDER BY id",
                        text(prm, "par"), text(prm, "id"), text(prm, "id"));
                if (rows.size() == 0) throw new Greska("Partner nema radnih jedinica");
                return rows;
            }
            case "ArtInfo":
                return Pretraga("SELECT sifra, naziv, jm, tarifa, stopa, cena FROM artikal", "sifra", "sifra", text(prm, "art"), "Artikal nije pronađen");
            case "RobStanje":
                return RobStanje(text(prm, "sifra"));
            case "VdHdr":
                // The filter is SQL from the app (such as " and oid='7'") and is applied as given.
                return query("SELECT * FROM dokument_pregled WHERE vd = ? " + text(prm, "filter") + " ORDER BY oid", text(prm, "vd"));
            case "VdHdrUnos":
                return VdHdrUnos(prm, username);
            case "VdHdrBris": {
                JsonObject dok = Dokument("oid", text(prm, "oid"), text(prm, "vd"), true);
                update("DELETE FROM stavka WHERE dokid = ?", dok.get("dokid").getAsString());
                update("DELETE FROM dokument WHERE oid = ?", dok.get("oid").getAsString());
                json.addProperty("desc", "Dokument " + dok.get("broj").getAsString() + " obrisan");
                return null;
            }
            case "VdHdrIspr": {
                JsonObject dok = Dokument("oid", text(prm, "oid"), text(prm, "vd"), true);
                String stt = text(prm, "stt").toUpperCase();
                if (!stt.equals("N")) throw new Greska("Nedozvoljen status: " + stt);
                update("UPDATE dokument SET stt = ? WHERE oid = ?", stt, dok.get("oid").getAsString());
                json.addProperty("desc", "Dokument " + dok.get("broj").getAsString() + ": status promenjen iz U u " + stt);
                return one("SELECT * FROM dokument_pregled WHERE oid = ?", dok.get("oid").getAsString());
            }
            case "VdBdy":
                Dokument("dokid", text(prm, "dokid"), text(prm, "vd"), false);
                return query("SELECT * FROM stavka_pregled WHERE dokid = ? ORDER BY rbroj", text(prm, "dokid"));
            case "VdBdyUnos":
                return VdBdyUnos(prm);
            case "VdBdyIspr": {
                JsonObject dok = Dokument("dokid", text(prm, "dokid"), text(prm, "vd"), true);
                BigDecimal kol = broj(text(prm, "kol"), "kol");
                if (kol.signum() <= 0) throw new Greska("Količina mora biti veća od nule");
                if (update("UPDATE stavka SET kol = ? WHERE oid = ? AND dokid = ?", kol, text(prm, "oid"), dok.get("dokid").getAsString()) == 0)
                    throw new Greska("Stavka ne postoji");
                return one("SELECT * FROM stavka_pregled WHERE oid = ?", text(prm, "oid"));
            }
            case "VdBdyBris": {
                JsonObject dok = Dokument("dokid", text(prm, "dokid"), text(prm, "vd"), true);
                if (update("DELETE FROM stavka WHERE oid = ? AND dokid = ?", text(prm, "oid"), dok.get("dokid").getAsString()) == 0)
                    throw new Greska("Stavka ne postoji");
                return null;
            }
            default:
                throw new Greska("Nepoznat api: " + api);
        }
    }

    /**
     * An exact key gives that row alone; otherwise the text is looked for in the name and at the
     * start of the key and of the second column.
     */
    private JsonArray Pretraga(String select, String key, String second, String text, String none) throws Greska, SQLException {
        JsonArray rows = query(select + " WHERE " + key + " = ?", text);
        if (rows.size() == 0 && !text.isEmpty()) {
            rows = query(select + " WHERE UPPER(naziv) LIKE ? OR " + key + " LIKE ? OR " + second + " LIKE ? ORDER BY " + key,
                    "%" + text.toUpperCase() + "%", text + "%", text + "%");
        }
        if (rows.size() == 0) throw new Greska(none + ": " + text);
        return rows;
    }

    /**
     * Finds a document of type vd by oid or dokid; changes need it in status U.
     */
    private JsonObject Dokument(String key, String value, String vd, boolean izmena) throws Greska, SQLException {
        JsonObject dok = one("SELECT oid, dokid, broj, stt FROM dokument WHERE " + key + " = ? AND vd = ?", value, vd);
        if (dok == null) throw new Greska("Dokument ne postoji");
        if (izmena && !dok.get("stt").getAsString().equals("U"))
            throw new Greska("Dokument " + dok.get("broj").getAsString() + " nije u statusu U");
        return dok;
    }

    private JsonElement RobStanje(String sifra) throws Greska, SQLException {
        if (one("SELECT sifra FROM artikal WHERE sifra = ?", sifra) == null) throw new Greska("Artikal nije pronađen: " + sifra);
        JsonArray rows = query("SELECT d.datum, d.vd, d.broj, d.dokid, v.tip, v.naziv || ' ' || d.broj || ' ' || p.naziv AS naziv, s.kol, s.cena"
                + " FROM stavka s JOIN dokument d ON d.dokid = s.dokid JOIN vrsta v ON v.vd = d.vd JOIN partner p ON p.id = d.par_sifra"
                + " WHERE s.sifra = ? ORDER BY d.datum, d.oid, s.rbroj", sifra);
        BigDecimal stanje = BigDecimal.ZERO;
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            BigDecimal kol = new BigDecimal(row.get("kol").getAsString());
            stanje = row.get("tip").getAsString().equals("U") ? stanje.add(kol) : stanje.subtract(kol);
            row.addProperty("s", stanje.toPlainString());
        }
        return rows;
    }

    private JsonElement VdHdrUnos(JsonObject prm, String username) throws Greska, SQLException {
        String vd = text(prm, "vd"), par = text(prm, "sifra"), rj = text(prm, "podobj");
        if (one("SELECT vd FROM vrsta WHERE vd = ?", vd) == null) throw new Greska("Nepoznata vrsta dokumenta: " + vd);
        if (one("SELECT id FROM partner WHERE id = ?", par) == null) throw new Greska("Partner nije pronađen: " + par);
        if (!rj.isEmpty() && one("SELECT id FROM partner_rj WHERE par = ? AND id = ?", par, rj) == null)
            throw new Greska("Radna jedinica " + rj + " ne pripada partneru " + par);
        LocalDate dan = datum(text(prm, "datum"), LocalDate.now());
        int rbr = one("SELECT COALESCE(MAX(rbr), 0) + 1 AS rbr FROM dokument WHERE vd = ? AND YEAR(datum) = ?", vd, dan.getYear()).get("rbr").getAsInt();
        String broj = String.format("%d-%05d", dan.getYear(), rbr);
        JsonObject user = one("SELECT obj_sifra FROM korisnik WHERE username = ?", username);
        update("INSERT INTO dokument (vd, rbr, broj, dokid, datum, entitet, par_sifra, par_rj, rac_broj, rac_datum, rac_valuta, otp_datum, info, stt)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'U')",
                vd, rbr, broj, vd + "/" + broj, dan, user.get("obj_sifra").getAsString(), par, rj, text(prm, "rac_broj"),
                datum(text(prm, "rac_datum"), dan), datum(text(prm, "rac_valuta"), dan), datum(text(prm, "otp_datum"), dan), text(prm, "info"));
        return one("SELECT * FROM dokument_pregled WHERE dokid = ?", vd + "/" + broj);
    }

    private JsonElement VdBdyUnos(JsonObject prm) throws Greska, SQLException {
        JsonObject dok = Dokument("dokid", text(prm, "dokid"), text(prm, "vd"), true);
        JsonObject art = one("SELECT sifra, tarifa, stopa, cena FROM artikal WHERE sifra = ?", text(prm, "sifra"));
        if (art == null) throw new Greska("Artikal nije pronađen: " + text(prm, "sifra"));
        BigDecimal kol = broj(text(prm, "por_kol"), "kol");
        if (kol.signum() <= 0) throw new Greska("Količina mora biti veća od nule");
        BigDecimal rabprc = text(prm, "rabprc").isEmpty() ? BigDecimal.ZERO : broj(text(prm, "rabprc"), "rabat");
        String dokid = dok.get("dokid").getAsString();
        int rbroj = one("SELECT COALESCE(MAX(rbroj), 0) + 1 AS rbroj FROM stavka WHERE dokid = ?", dokid).get("rbroj").getAsInt();
        try (PreparedStatement st = prepare("INSERT INTO stavka (dokid, rbroj, sifra, kol, cena, rabprc, stopa, tarifa, info) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                dokid, rbroj, art.get("sifra").getAsString(), kol, new BigDecimal(art.get("cena").getAsString()), rabprc,
                new BigDecimal(art.get("stopa").getAsString()), art.get("tarifa").getAsString(), text(prm, "info"))) {
            st.executeUpdate();
            try (ResultSet keys = st.getGeneratedKeys()) {
                keys.next();
                return one("SELECT * FROM stavka_pregled WHERE oid = ?", keys.getLong(1));
            }
        }
    }
}
