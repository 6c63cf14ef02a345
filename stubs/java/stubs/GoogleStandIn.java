package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A stand-in for Google's Sheets v4, Drive v3 and OAuth token servers, for tests and local runs:
 * an HTTP server on 127.0.0.1 with an in-memory store (spreadsheets with sheets and cell values,
 * folders, shared drives, other Drive files) seeded from a JSON file (see stubs/seed.json). It
 * serves only the endpoints the driver calls, does the real work on the store, checks the bearer
 * token or API key and answers errors in Google's JSON error shape. The driver reaches it through
 * the connection property {@code Other="OfflineTestsTcl=true;RandomTclServerPort=<port>"}.
 * Run it by hand with: {@code java stubs.GoogleStandIn stubs/seed.json [port]}.
 */
public final class GoogleStandIn {
	static final ObjectMapper JSON = new ObjectMapper();
	static final String FOLDER = "application/vnd.google-apps.folder";
	static final String SHEET = "application/vnd.google-apps.spreadsheet";
	static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
	static final int MAX = Integer.MAX_VALUE;

	private final HttpServer server;
	private final ExecutorService pool = Executors.newFixedThreadPool(4);
	private final ObjectNode store;
	private final List<String> log = Collections.synchronizedList(new ArrayList<>());
	private final Random random = new Random();
	private int failStatus, failTimes, issued;

	private GoogleStandIn(ObjectNode seed, int port) throws IOException {
		store = seed;
		for (JsonNode f : arr(store, "files")) {
			int index = 0;
			for (JsonNode s : f.path("sheets")) {
				ObjectNode p = ((ObjectNode) s).withObjectProperty("properties");
				if (!p.has("sheetId")) p.put("sheetId", index);
				sheetDefaults((ObjectNode) s, index, "Sheet" + ++index);
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(pool);
		server.start();
	}

	/** Starts a stand-in on a free loopback port, seeded from the given JSON file. */
	public static GoogleStandIn start(Path seedJson) throws IOException {
		return start(Files.readString(seedJson));
	}

	/** Starts a stand-in on a free loopback port, seeded from the given JSON text. */
	public static GoogleStandIn start(String seedJsonText) throws IOException {
		return new GoogleStandIn((ObjectNode) JSON.readTree(seedJsonText), 0);
	}

	/** Runs a stand-in for a person's session: args are the seed file and an optional port. */
	public static void main(String[] args) throws IOException {
		GoogleStandIn s = new GoogleStandIn((ObjectNode) JSON.readTree(Files.readString(Path.of(args[0]))),
				args.length > 1 ? Integer.parseInt(args[1]) : 0);
		System.out.println("Google stand-in on http://127.0.0.1:" + s.port() + "  Other=\"" + s.otherProperty() + "\"");
	}

	/** The loopback port the stand-in listens on. */
	public int port() { return server.getAddress().getPort(); }

	/** Stops the server. */
	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	/** The value of the driver's Other property that points it at this stand-in. */
	public String otherProperty() { return "OfflineTestsTcl=true;RandomTclServerPort=" + port(); }

	/** The live store (the seed as changed by the requests so far). */
	public ObjectNode store() { return store; }

	/** The requests so far, one "METHOD /path?query" line each (path and query decoded). */
	public List<String> requestLog() { return log; }

	/** Makes the next {@code times} Sheets/Drive requests fail with the given HTTP status (e.g. 429). */
	public synchronized void failNext(int status, int times) { failStatus = status; failTimes = times; }

	/** The stored cell values of a sheet (rows of cells), for asserting writes; null if there is no such sheet. */
	public ArrayNode values(String spreadsheetId, String sheetTitle) {
		synchronized (store) {
			ObjectNode f = find(spreadsheetId);
			if (f == null) return null;
			for (JsonNode s : f.path("sheets")) {
				if (s.path("properties").path("title").asText().equals(sheetTitle)) return arr((ObjectNode) s, "values");
			}
			return null;
		}
	}

	// ---------------------------------------------------------------- plumbing

	/** An HTTP answer. */
	record Reply(int status, String type, byte[] body, String location) {
		static Reply json(int status, JsonNode n) {
			return new Reply(status, "application/json; charset=UTF-8", n.toString().getBytes(StandardCharsets.UTF_8), null);
		}
	}

	/** Thrown to answer with an error. */
	static final class Fail extends RuntimeException {
		final Reply reply;
		Fail(Reply r) { super(null, null, false, false); reply = r; }
	}

	/** A Google API error: {"error":{"code","message","status","errors":[...]}}. */
	static Fail err(int code, String status, String message) {
		ObjectNode e = JSON.createObjectNode(), in = e.putObject("error");
		in.put("code", code).put("message", message).put("status", status);
		in.putArray("errors").addObject().put("domain", "global").put("reason", status).put("message", message);
		return new Fail(Reply.json(code, e));
	}

	/** An OAuth token endpoint error: {"error","error_description"}. */
	static Fail oauthErr(int code, String error, String description) {
		return new Fail(Reply.json(code, JSON.createObjectNode().put("error", error).put("error_description", description)));
	}

	static Fail bad(String message) { return err(400, "INVALID_ARGUMENT", message); }

	static Fail notFound() { return err(404, "NOT_FOUND", "Requested entity was not found."); }

	private void handle(HttpExchange ex) throws IOException {
		Reply r;
		try {
			URI uri = ex.getRequestURI();
			String method = ex.getRequestMethod();
			log.add(method + " " + uri.getPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getQuery()));
			byte[] body = ex.getRequestBody().readAllBytes();
			synchronized (store) {
				r = route(method, uri.getRawPath(), form(uri.getRawQuery()), body, ex.getRequestHeaders());
			}
		} catch (Fail f) {
			r = f.reply;
		} catch (Exception e) {
			r = bad("Invalid request: " + e).reply;
		}
		if (r.location != null) ex.getResponseHeaders().set("Location", r.location);
		if (r.type != null) ex.getResponseHeaders().set("Content-Type", r.type);
		boolean empty = r.body == null || r.body.length == 0;
		ex.sendResponseHeaders(r.status, empty ? -1 : r.body.length);
		if (!empty) try (OutputStream o = ex.getResponseBody()) { o.write(r.body); }
		ex.close();
	}

	/** Decodes an x-www-form-urlencoded text (a query string or a token request body). */
	static Map<String, String> form(String raw) {
		Map<String, String> m = new LinkedHashMap<>();
		if (raw == null || raw.isEmpty()) return m;
		for (String kv : raw.split("&")) {
			int i = kv.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
			m.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	/** Decodes one percent-encoded path segment ('+' stays '+'). */
	static String seg(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }

	private Reply route(String method, String rawPath, Map<String, String> q, byte[] body, Headers h) {
		String[] p = rawPath.split("/");
		for (int i = 0; i < p.length; i++) p[i] = seg(p[i]);
		String path = String.join("/", p);
		if (path.matches("/(token|o/oauth2/token|oauth2/v[34]/token)")) return token(form(new String(body, StandardCharsets.UTF_8)));
		if (path.matches("/o/oauth2(/v2)?/auth")) return authorize(q);
		boolean sheets = path.startsWith("/v4/spreadsheets");
		boolean drive = path.startsWith("/drive/v3/") || path.startsWith("/upload/drive/v3/");
		if (!sheets && !drive) throw notFound();
		checkAuth(method, q, h, sheets);
		synchronized (this) {
			if (failTimes > 0) {
				failTimes--;
				throw failStatus == 429 ? err(429, "RESOURCE_EXHAUSTED", "Quota exceeded for quota metric 'Requests' and limit 'Requests per minute per user'.")
						: err(failStatus, "UNAVAILABLE", "The service is currently unavailable.");
			}
		}
		JsonNode json = body.length > 0 && !path.startsWith("/upload/") ? parse(body) : JSON.createObjectNode();
		return sheets ? sheetsApi(method, p, q, json) : driveApi(method, p, q, body, h, path.startsWith("/upload/"));
	}

	static JsonNode parse(byte[] body) {
		try {
			return JSON.readTree(body);
		} catch (IOException e) {
			throw bad("Invalid JSON payload received. " + e.getMessage());
		}
	}

	private void checkAuth(String method, Map<String, String> q, Headers h, boolean sheets) {
		String a = h.getFirst("Authorization");
		if (a != null && a.regionMatches(true, 0, "Bearer ", 0, 7)) {
			if (contains(arr(store, "accessTokens"), a.substring(7).trim())) return;
		} else if (q.get("key") != null) {
			if (!contains(arr(store, "apiKeys"), q.get("key"))) throw bad("API key not valid. Please pass a valid API key.");
			if (method.equals("GET")) return;
			throw err(401, "UNAUTHENTICATED", "API keys are not supported by this API. Expected OAuth2 access token or other authentication credentials that assert a principal.");
		}
		throw sheets ? err(401, "UNAUTHENTICATED", "Request had invalid authentication credentials. Expected OAuth 2 access token, login cookie or other valid authentication credential.")
				: err(401, "authError", "Invalid Credentials");
	}

	// ---------------------------------------------------------------- OAuth

	private String newToken(String prefix, String array) {
		String t = prefix + (++issued) + "-" + Long.toHexString(random.nextLong());
		arr(store, array).add(t);
		return t;
	}

	private ObjectNode client(String id, String secret) {
		for (JsonNode c : arr(store, "clients")) {
			if (c.path("clientId").asText().equals(id) && (secret == null || c.path("clientSecret").asText().equals(secret))) return (ObjectNode) c;
		}
		return null;
	}

	/** The authorization page: grants at once and redirects to redirect_uri with a fresh code. */
	private Reply authorize(Map<String, String> q) {
		if (client(q.get("client_id"), null) == null) throw oauthErr(401, "invalid_client", "The OAuth client was not found.");
		String redirect = q.get("redirect_uri");
		if (redirect == null || !"code".equals(q.get("response_type"))) throw oauthErr(400, "invalid_request", "Missing redirect_uri or response_type=code.");
		String code = newToken("4/standin-code-", "authCodes");
		String loc = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + URLEncoder.encode(code, StandardCharsets.UTF_8)
				+ (q.get("state") == null ? "" : "&state=" + URLEncoder.encode(q.get("state"), StandardCharsets.UTF_8));
		return new Reply(302, null, null, loc);
	}

	/** The token endpoint: authorization_code and refresh_token grants. */
	private Reply token(Map<String, String> f) {
		String id = f.get("client_id"), secret = f.get("client_secret");
		if (id == null || client(id, secret == null ? "" : secret) == null) throw oauthErr(401, "invalid_client", "Unauthorized");
		ObjectNode out = JSON.createObjectNode();
		String grant = String.valueOf(f.get("grant_type"));
		if (grant.equals("authorization_code")) {
			if (f.get("code") == null || !remove(arr(store, "authCodes"), f.get("code"))) throw oauthErr(400, "invalid_grant", "Malformed auth code.");
			out.put("access_token", newToken("ya29.standin-", "accessTokens")).put("expires_in", 3599)
					.put("refresh_token", newToken("1//standin-refresh-", "refreshTokens"));
		} else if (grant.equals("refresh_token")) {
			if (!contains(arr(store, "refreshTokens"), f.get("refresh_token"))) throw oauthErr(400, "invalid_grant", "Token has been expired or revoked.");
			out.put("access_token", newToken("ya29.standin-", "accessTokens")).put("expires_in", 3599);
		} else {
			throw oauthErr(400, "unsupported_grant_type", "Invalid grant_type: " + grant);
		}
		out.put("scope", "https://www.googleapis.com/auth/drive https://www.googleapis.com/auth/spreadsheets").put("token_type", "Bearer");
		return Reply.json(200, out);
	}

	// ---------------------------------------------------------------- Sheets v4

	private Reply sheetsApi(String method, String[] p, Map<String, String> q, JsonNode body) {
		// p: "", "v4", "spreadsheets", "{id}[:batchUpdate]", ("values", "{range}[:append|:clear]") | ("sheets", "{sheetId}:copyTo")
		if (p.length < 4) throw notFound();
		String idPart = p[3];
		boolean batch = idPart.endsWith(":batchUpdate");
		ObjectNode file = find(batch ? idPart.substring(0, idPart.length() - 12) : idPart);
		if (file == null || !file.has("sheets")) throw notFound();
		if (p.length == 4 && method.equals("GET")) return Reply.json(200, spreadsheet(file));
		if (p.length == 4 && batch && method.equals("POST")) return batchUpdate(file, body);
		if (p.length == 6 && p[4].equals("sheets") && p[5].endsWith(":copyTo") && method.equals("POST")) return copyTo(file, p[5], body);
		if (p.length != 6 || !p[4].equals("values")) throw notFound();
		String range = p[5];
		enumParam(q, "valueInputOption", "RAW|USER_ENTERED");
		enumParam(q, "insertDataOption", "OVERWRITE|INSERT_ROWS");
		enumParam(q, "majorDimension", "ROWS|COLUMNS");
		enumParam(q, "dateTimeRenderOption", "SERIAL_NUMBER|FORMATTED_STRING");
		for (String n : new String[] {"valueRenderOption", "responseValueRenderOption"}) enumParam(q, n, "FORMATTED_VALUE|UNFORMATTED_VALUE|FORMULA");
		if (!method.equals("GET")) touch(file);
		if (method.equals("POST") && range.endsWith(":append")) return append(file, range.substring(0, range.length() - 7), q, body);
		if (method.equals("POST") && range.endsWith(":clear")) {
			Rng r = range(file, range.substring(0, range.length() - 6)).clip();
			for (int i = r.r0; i <= r.r1; i++) for (int j = r.c0; j <= r.c1; j++) if (cell(r.sheet, i, j) != null) put(r.sheet, i, j, JsonNodeFactory.instance.textNode(""));
			return Reply.json(200, JSON.createObjectNode().put("spreadsheetId", file.path("id").asText()).put("clearedRange", r.a1()));
		}
		if (method.equals("GET")) return Reply.json(200, read(range(file, range).clip(), q.get("majorDimension"), q.get("valueRenderOption")));
		if (method.equals("PUT")) {
			Rng r = range(file, range);
			ObjectNode res = write(r, r.r0, r.c0, body, q, true);
			return Reply.json(200, res.put("spreadsheetId", file.path("id").asText()));
		}
		throw notFound();
	}

	/** Refuses a parameter outside Google's enum values, as Google does. */
	static void enumParam(Map<String, String> q, String name, String values) {
		if (q.get(name) != null && !q.get(name).matches(values)) throw bad("Invalid value at '" + name + "', \"" + q.get(name) + "\"");
	}

	/** The spreadsheet resource of a stored spreadsheet file. */
	private ObjectNode spreadsheet(ObjectNode file) {
		ObjectNode s = JSON.createObjectNode().put("spreadsheetId", file.path("id").asText());
		s.putObject("properties").put("title", file.path("name").asText()).put("locale", file.path("locale").asText("en_US"))
				.put("timeZone", file.path("timeZone").asText("Etc/GMT"));
		ArrayNode sheets = s.putArray("sheets");
		for (JsonNode sh : file.path("sheets")) sheets.addObject().set("properties", sh.path("properties").deepCopy());
		return s;
	}

	/** A parsed A1 range: 0-based inclusive bounds, MAX when open. */
	static final class Rng {
		ObjectNode sheet;
		int r0, c0, r1 = MAX, c1 = MAX;

		int rows() { return sheet.path("properties").path("gridProperties").path("rowCount").asInt(); }
		int cols() { return sheet.path("properties").path("gridProperties").path("columnCount").asInt(); }

		/** Clips the open or too large ends to the grid. */
		Rng clip() {
			r1 = Math.min(r1, rows() - 1);
			c1 = Math.min(c1, cols() - 1);
			return this;
		}

		String a1() { return a1(sheet, r0, c0, r1, c1); }

		static String a1(ObjectNode sheet, int r0, int c0, int r1, int c1) {
			String t = sheet.path("properties").path("title").asText();
			String name = t.matches("[A-Za-z_][A-Za-z0-9_]*") && !t.matches("[A-Za-z]{1,3}[0-9]+") ? t : "'" + t.replace("'", "''") + "'";
			return name + "!" + letters(c0) + (r0 + 1) + ":" + letters(c1) + (r1 + 1);
		}
	}

	static String letters(int col) {
		StringBuilder b = new StringBuilder();
		for (int c = col + 1; c > 0; c = (c - 1) / 26) b.insert(0, (char) ('A' + (c - 1) % 26));
		return b.toString();
	}

	static final Pattern CELL = Pattern.compile("([A-Za-z]*)([0-9]*)");

	/** Parses 'Sheet name'!A1:C10, Sheet1!A2:Z, 1:101, A1:50, B7:D7, A:C or a bare sheet title. */
	Rng range(ObjectNode file, String text) {
		Rng r = new Rng();
		String cells = text, title = null;
		if (text.startsWith("'")) {
			int i = 1;
			while (i < text.length() && !(text.charAt(i) == '\'' && (i + 1 == text.length() || text.charAt(i + 1) != '\''))) i += text.charAt(i) == '\'' ? 2 : 1;
			title = text.substring(1, Math.min(i, text.length())).replace("''", "'");
			cells = i + 1 < text.length() && text.charAt(i + 1) == '!' ? text.substring(i + 2) : "";
		} else if (text.contains("!")) {
			title = text.substring(0, text.lastIndexOf('!'));
			cells = text.substring(text.lastIndexOf('!') + 1);
		} else if (sheet(file, text) != null) {
			title = text;
			cells = "";
		}
		r.sheet = title == null ? (ObjectNode) file.path("sheets").path(0) : sheet(file, title);
		if (r.sheet == null) throw bad("Unable to parse range: " + text);
		if (cells.isEmpty()) return r;
		String[] ends = cells.split(":", -1);
		Matcher a = CELL.matcher(ends[0]), b = CELL.matcher(ends.length > 1 ? ends[1] : ends[0]);
		if (ends.length > 2 || !a.matches() || !b.matches() || ends[0].isEmpty()) throw bad("Unable to parse range: " + text);
		r.c0 = a.group(1).isEmpty() ? 0 : column(a.group(1));
		r.r0 = a.group(2).isEmpty() ? 0 : Integer.parseInt(a.group(2)) - 1;
		r.c1 = b.group(1).isEmpty() ? MAX : column(b.group(1));
		r.r1 = b.group(2).isEmpty() ? MAX : Integer.parseInt(b.group(2)) - 1;
		if (r.r0 < 0 || r.r1 < r.r0 || r.c1 < r.c0) throw bad("Unable to parse range: " + text);
		return r;
	}

	static int column(String letters) {
		int c = 0;
		for (char ch : letters.toUpperCase().toCharArray()) c = c * 26 + (ch - 'A' + 1);
		return c - 1;
	}

	static ObjectNode sheet(ObjectNode file, String title) {
		for (JsonNode s : file.path("sheets")) if (s.path("properties").path("title").asText().equals(title)) return (ObjectNode) s;
		return null;
	}

	static ObjectNode sheetById(ObjectNode file, int id) {
		for (JsonNode s : file.path("sheets")) if (s.path("properties").path("sheetId").asInt(-1) == id) return (ObjectNode) s;
		throw bad("No grid with id: " + id);
	}

	static JsonNode cell(ObjectNode sheet, int r, int c) {
		JsonNode row = sheet.path("values").path(r);
		JsonNode v = row.path(c);
		return v.isMissingNode() || v.isNull() ? null : v;
	}

	static void put(ObjectNode sheet, int r, int c, JsonNode v) {
		ArrayNode rows = arr(sheet, "values");
		while (rows.size() <= r) rows.addArray();
		ArrayNode row = (ArrayNode) rows.get(r);
		while (row.size() <= c) row.add("");
		row.set(c, v);
	}

	static boolean empty(JsonNode v) { return v == null || v.asText().isEmpty(); }

	/** A cell as the valueRenderOption asks: FORMATTED_VALUE (default) gives text. */
	static JsonNode render(JsonNode v, String option) {
		if (option != null && !option.equals("FORMATTED_VALUE")) return v;
		if (v.isBoolean()) return JsonNodeFactory.instance.textNode(v.asBoolean() ? "TRUE" : "FALSE");
		if (v.isNumber()) return JsonNodeFactory.instance.textNode(v.isIntegralNumber() || v.asDouble() == Math.rint(v.asDouble()) && Math.abs(v.asDouble()) < 1e15
				? String.valueOf(v.asLong()) : v.decimalValue().stripTrailingZeros().toPlainString());
		return v;
	}

	/** The ValueRange of a clipped range, trailing empty rows and cells trimmed. */
	static ObjectNode read(Rng r, String major, String render) {
		boolean byCol = "COLUMNS".equals(major);
		ObjectNode out = JSON.createObjectNode().put("range", r.a1()).put("majorDimension", byCol ? "COLUMNS" : "ROWS");
		ArrayNode values = JSON.createArrayNode();
		int outer0 = byCol ? r.c0 : r.r0, outer1 = byCol ? r.c1 : r.r1, inner0 = byCol ? r.r0 : r.c0, inner1 = byCol ? r.r1 : r.c1;
		int keep = 0;
		for (int o = outer0; o <= outer1; o++) {
			ArrayNode line = values.addArray();
			int last = -1;
			for (int i = inner0; i <= inner1; i++) if (!empty(byCol ? cell(r.sheet, i, o) : cell(r.sheet, o, i))) last = i;
			for (int i = inner0; i <= last; i++) {
				JsonNode v = byCol ? cell(r.sheet, i, o) : cell(r.sheet, o, i);
				line.add(v == null ? JsonNodeFactory.instance.textNode("") : render(v, render));
			}
			if (last >= 0) keep = values.size();
		}
		while (values.size() > keep) values.remove(values.size() - 1);
		if (keep > 0) out.set("values", values);
		return out;
	}

	/** Writes body.values at (row, col) within r; the UpdateValuesResponse. */
	static ObjectNode write(Rng r, int row, int col, JsonNode body, Map<String, String> q, boolean checkGrid) {
		JsonNode vals = body.path("values");
		boolean byCol = "COLUMNS".equals(body.path("majorDimension").asText());
		boolean user = "USER_ENTERED".equals(q.get("valueInputOption"));
		if (q.get("valueInputOption") == null) throw bad("'valueInputOption' is required but not specified");
		int rows = 0, cols = 0;
		for (int pass = 0; pass < 2; pass++) for (int o = 0; o < vals.size(); o++) {
			for (int i = 0; i < vals.get(o).size(); i++) {
				int rr = row + (byCol ? i : o), cc = col + (byCol ? o : i);
				rows = Math.max(rows, rr - row + 1);
				cols = Math.max(cols, cc - col + 1);
				if (rr > r.r1 || cc > r.c1) throw bad("Requested writing within range [" + r.a1() + "], but tried writing to " + letters(cc) + (rr + 1));
				if (checkGrid && (rr >= r.rows() || cc >= r.cols())) throw bad("Range (" + Rng.a1(r.sheet, rr, cc, rr, cc) + ") exceeds grid limits. Max rows: " + r.rows() + ", max columns: " + r.cols());
				JsonNode v = vals.get(o).get(i);
				if (pass == 0) continue;
				if (v == null || v.isNull()) continue;
				if (user && v.isTextual() && v.asText().matches("-?[0-9]+(\\.[0-9]+)?")) v = JsonNodeFactory.instance.numberNode(new java.math.BigDecimal(v.asText()));
				else if (user && v.isTextual() && v.asText().matches("(?i)true|false")) v = JsonNodeFactory.instance.booleanNode(Boolean.parseBoolean(v.asText()));
				put(r.sheet, rr, cc, v);
			}
		}
		ObjectNode res = JSON.createObjectNode();
		Rng done = new Rng();
		done.sheet = r.sheet;
		done.r0 = row;
		done.c0 = col;
		done.r1 = row + Math.max(rows, 1) - 1;
		done.c1 = col + Math.max(cols, 1) - 1;
		res.put("updatedRange", done.a1()).put("updatedRows", rows).put("updatedColumns", cols).put("updatedCells", rows * cols);
		if ("true".equalsIgnoreCase(q.get("includeValuesInResponse"))) res.set("updatedData", read(done, body.path("majorDimension").asText(null), q.get("responseValueRenderOption")));
		return res;
	}

	/** values:append: after the last non-empty row of the range's columns (new rows added as needed). */
	private Reply append(ObjectNode file, String range, Map<String, String> q, JsonNode body) {
		Rng r = range(file, range);
		ArrayNode rows = arr(r.sheet, "values");
		int last = r.r0 - 1;
		for (int i = r.r0; i < rows.size(); i++) {
			for (int j = r.c0; j < rows.get(i).size() && j <= r.c1; j++) if (!empty(cell(r.sheet, i, j))) last = i;
		}
		int n = body.path("values").size(), at = last + 1;
		if ("COLUMNS".equals(body.path("majorDimension").asText())) n = body.path("values").path(0).size();
		ObjectNode grid = (ObjectNode) r.sheet.path("properties").path("gridProperties");
		if ("INSERT_ROWS".equals(q.get("insertDataOption"))) {
			for (int i = 0; i < n && at < rows.size(); i++) rows.insertArray(at);
			grid.put("rowCount", grid.path("rowCount").asInt() + n);
		}
		grid.put("rowCount", Math.max(grid.path("rowCount").asInt(), at + n));
		int width = 0;
		for (JsonNode v : body.path("values")) width = Math.max(width, v.size());
		grid.put("columnCount", Math.max(grid.path("columnCount").asInt(), r.c0 + width));
		String table = last >= r.r0 ? Rng.a1(r.sheet, r.r0, r.c0, last, Math.max(r.c0, Math.min(r.c1, r.cols() - 1))) : null;
		r.r1 = MAX;
		r.c1 = MAX;
		ObjectNode updates = write(r, at, r.c0, body, q, false).put("spreadsheetId", file.path("id").asText());
		ObjectNode res = JSON.createObjectNode().put("spreadsheetId", file.path("id").asText());
		if (table != null) res.put("tableRange", table);
		res.set("updates", updates);
		return Reply.json(200, res);
	}

	private Reply copyTo(ObjectNode file, String idPart, JsonNode body) {
		ObjectNode src = sheetById(file, Integer.parseInt(idPart.substring(0, idPart.length() - 7)));
		ObjectNode dest = find(body.path("destinationSpreadsheetId").asText());
		if (dest == null || !dest.has("sheets")) throw notFound();
		ObjectNode copy = src.deepCopy();
		String title = "Copy of " + src.path("properties").path("title").asText();
		for (int k = 2; sheet(dest, title) != null; k++) title = "Copy of " + src.path("properties").path("title").asText() + " " + k;
		((ObjectNode) copy.path("properties")).put("title", title).put("sheetId", newSheetId(dest)).put("index", dest.path("sheets").size());
		arr(dest, "sheets").add(copy);
		touch(dest);
		return Reply.json(200, copy.path("properties"));
	}

	private int newSheetId(ObjectNode file) {
		while (true) {
			int id = random.nextInt(2_000_000_000);
			boolean used = false;
			for (JsonNode s : file.path("sheets")) used |= s.path("properties").path("sheetId").asInt() == id;
			if (!used) return id;
		}
	}

	/** Fills the defaults of a sheet's properties; grows the grid to hold its values. */
	static void sheetDefaults(ObjectNode sheet, int index, String title) {
		ObjectNode p = sheet.has("properties") ? (ObjectNode) sheet.get("properties") : sheet.putObject("properties");
		if (!p.has("title")) p.put("title", title);
		if (!p.has("index")) p.put("index", index);
		if (!p.has("sheetType")) p.put("sheetType", "GRID");
		ObjectNode g = p.has("gridProperties") ? (ObjectNode) p.get("gridProperties") : p.putObject("gridProperties");
		int rows = sheet.path("values").size(), cols = 0;
		for (JsonNode r : sheet.path("values")) cols = Math.max(cols, r.size());
		g.put("rowCount", Math.max(g.path("rowCount").asInt(1000), rows));
		g.put("columnCount", Math.max(g.path("columnCount").asInt(26), cols));
	}

	private void reindex(ObjectNode file) {
		int i = 0;
		for (JsonNode s : file.path("sheets")) ((ObjectNode) s.path("properties")).put("index", i++);
	}

	/** spreadsheets:batchUpdate, all requests or none. */
	private Reply batchUpdate(ObjectNode file, JsonNode body) {
		ArrayNode backup = arr(file, "sheets").deepCopy();
		ObjectNode res = JSON.createObjectNode().put("spreadsheetId", file.path("id").asText());
		ArrayNode replies = res.putArray("replies");
		try {
			for (JsonNode req : body.path("requests")) replies.add(apply(file, req));
		} catch (RuntimeException e) {
			file.set("sheets", backup);
			throw e;
		}
		touch(file);
		return Reply.json(200, res);
	}

	private ObjectNode apply(ObjectNode file, JsonNode req) {
		ArrayNode sheets = arr(file, "sheets");
		ObjectNode reply = JSON.createObjectNode();
		String kind = req.fieldNames().hasNext() ? req.fieldNames().next() : "";
		JsonNode a = req.path(kind);
		switch (kind) {
		case "addSheet": {
			ObjectNode s = JSON.createObjectNode();
			s.set("properties", a.path("properties").isObject() ? a.path("properties").deepCopy() : JSON.createObjectNode());
			ObjectNode p = (ObjectNode) s.get("properties");
			if (!p.has("sheetId")) p.put("sheetId", newSheetId(file));
			else for (JsonNode o : sheets) if (o.path("properties").path("sheetId").asInt() == p.get("sheetId").asInt()) throw bad("Invalid requests[0].addSheet: Sheet with id " + p.get("sheetId").asInt() + " already exists.");
			String title = p.path("title").asText("Sheet" + (sheets.size() + 1));
			if (sheet(file, title) != null) throw bad("Invalid requests[0].addSheet: A sheet with the name \"" + title + "\" already exists. Please enter another name.");
			int index = Math.min(p.path("index").asInt(sheets.size()), sheets.size());
			p.remove("index");
			sheetDefaults(s, index, title);
			sheets.insert(index, s);
			reindex(file);
			reply.putObject("addSheet").set("properties", p);
			break;
		}
		case "deleteSheet": {
			ObjectNode s = sheetById(file, a.path("sheetId").asInt());
			if (sheets.size() == 1) throw bad("Invalid requests[0].deleteSheet: You can't remove all the sheets in a document.");
			for (int i = 0; i < sheets.size(); i++) if (sheets.get(i) == s) sheets.remove(i);
			reindex(file);
			break;
		}
		case "updateSheetProperties": {
			ObjectNode s = sheetById(file, a.path("properties").path("sheetId").asInt());
			ObjectNode p = (ObjectNode) s.get("properties");
			String fields = a.path("fields").asText("");
			if (fields.isEmpty()) throw bad("Invalid requests[0].updateSheetProperties: You must specify at least one field to update.");
			List<String> paths = new ArrayList<>();
			for (String f : fields.replaceAll("(\\w+)\\(([^)]*)\\)", "$1.{$2}").split(",(?![^{]*})")) {
				f = f.trim();
				if (f.contains(".{")) for (String sub : f.substring(f.indexOf(".{") + 2, f.length() - 1).split(",")) paths.add(f.substring(0, f.indexOf(".{") + 1) + sub.trim());
				else paths.add(f);
			}
			for (String path : paths) {
				if (path.equals("*")) {
					for (Map.Entry<String, JsonNode> e : a.path("properties").properties()) if (!e.getKey().equals("sheetId")) p.set(e.getKey(), e.getValue().deepCopy());
					continue;
				}
				String[] parts = path.split("\\.");
				JsonNode from = a.path("properties");
				ObjectNode to = p;
				for (int i = 0; i < parts.length - 1; i++) {
					from = from.path(parts[i]);
					to = to.has(parts[i]) ? (ObjectNode) to.get(parts[i]) : to.putObject(parts[i]);
				}
				String leaf = parts[parts.length - 1];
				if (leaf.equals("title") && sheet(file, from.path(leaf).asText()) != null && sheet(file, from.path(leaf).asText()) != s)
					throw bad("Invalid requests[0].updateSheetProperties: A sheet with the name \"" + from.path(leaf).asText() + "\" already exists. Please enter another name.");
				if (from.has(leaf)) to.set(leaf, from.get(leaf).deepCopy());
				else to.remove(leaf);
			}
			Rng grid = new Rng();
			grid.sheet = s;
			ArrayNode rows = arr(s, "values");
			while (rows.size() > grid.rows()) rows.remove(rows.size() - 1);
			for (JsonNode row : rows) while (row.size() > grid.cols()) ((ArrayNode) row).remove(row.size() - 1);
			if (a.path("properties").has("index") && paths.contains("index")) {
				for (int i = 0; i < sheets.size(); i++) if (sheets.get(i) == s) sheets.remove(i);
				sheets.insert(Math.min(p.path("index").asInt(), sheets.size()), s);
				reindex(file);
			}
			break;
		}
		case "repeatCell": {
			ObjectNode s = sheetById(file, a.path("range").path("sheetId").asInt());
			arr(s, "formats").add(a.deepCopy());
			break;
		}
		case "deleteDimension": {
			JsonNode range = a.path("range");
			ObjectNode s = sheetById(file, range.path("sheetId").asInt());
			boolean byRow = "ROWS".equals(range.path("dimension").asText());
			ObjectNode g = (ObjectNode) s.path("properties").path("gridProperties");
			String count = byRow ? "rowCount" : "columnCount";
			int from = range.path("startIndex").asInt(0), to = Math.min(range.path("endIndex").asInt(g.path(count).asInt()), g.path(count).asInt());
			if (from >= to) throw bad("Invalid requests[0].deleteDimension: Invalid range.");
			ArrayNode rows = arr(s, "values");
			if (byRow) for (int i = Math.min(to, rows.size()) - 1; i >= from; i--) rows.remove(i);
			else for (JsonNode row : rows) for (int j = Math.min(to, row.size()) - 1; j >= from; j--) ((ArrayNode) row).remove(j);
			g.put(count, g.path(count).asInt() - (to - from));
			break;
		}
		default:
			throw bad("Invalid JSON payload received. Unknown name \"" + kind + "\" at 'requests[0]': Cannot find field.");
		}
		return reply;
	}

	// ---------------------------------------------------------------- Drive v3

	private Reply driveApi(String method, String[] p, Map<String, String> q, byte[] body, Headers h, boolean upload) {
		// p: "", ["upload",] "drive", "v3", "files"|"drives", "{id}"?, "export"?
		int base = upload ? 4 : 3;
		String coll = p.length > base ? p[base] : "";
		String id = p.length > base + 1 ? p[base + 1] : null;
		if (coll.equals("drives") && method.equals("GET") && id == null) return page(arr(store, "drives"), "drives", q, x -> true);
		if (!coll.equals("files")) throw notFound();
		if (upload) return upload(method, id, q, body, h.getFirst("Content-Type"));
		if (id == null && method.equals("GET")) {
			Predicate<JsonNode> filter = q.get("q") == null || q.get("q").isBlank() ? x -> true : new Query(q.get("q")).parse();
			String driveId = q.get("driveId");
			boolean all = "true".equals(q.get("includeItemsFromAllDrives"));
			return page(arr(store, "files"), "files", q, f -> (driveId != null ? driveId.equals(f.path("driveId").asText())
					: all || !f.has("driveId")) && filter.test(f));
		}
		if (id == null && method.equals("POST")) return Reply.json(200, resource(create(parse(body))));
		ObjectNode file = find(id);
		if (file == null) throw err(404, "notFound", "File not found: " + id + ".");
		if (method.equals("DELETE") && p.length == base + 2) {
			remove(arr(store, "files"), file);
			return new Reply(204, null, null, null);
		}
		if (method.equals("PATCH") && p.length == base + 2) {
			meta(file, parse(body), q);
			return Reply.json(200, resource(file));
		}
		if (method.equals("GET") && p.length == base + 3 && p[base + 2].equals("export")) return export(file, q.get("mimeType"));
		if (method.equals("GET") && p.length == base + 2) {
			if (!"media".equals(q.get("alt"))) return Reply.json(200, resource(file));
			if (!file.has("content")) throw err(403, "fileNotDownloadable", "Only files with binary content can be downloaded. Use Export with Docs Editors files.");
			return new Reply(200, file.path("mimeType").asText(), Base64.getDecoder().decode(file.path("content").asText()), null);
		}
		throw notFound();
	}

	/** A page of a list ({@code pageSize}, {@code pageToken} = offset). */
	private Reply page(ArrayNode all, String name, Map<String, String> q, Predicate<JsonNode> keep) {
		int size = Math.min(Math.max(Integer.parseInt(q.getOrDefault("pageSize", "100")), 1), 1000);
		int from = Integer.parseInt(q.getOrDefault("pageToken", "0"));
		ObjectNode res = JSON.createObjectNode();
		ArrayNode out = res.putArray(name);
		int seen = 0;
		for (JsonNode f : all) {
			if (!keep.test(f)) continue;
			if (seen >= from && out.size() < size) out.add(name.equals("files") ? resource((ObjectNode) f) : f.deepCopy());
			else if (seen >= from) {
				res.put("nextPageToken", String.valueOf(seen));
				break;
			}
			seen++;
		}
		return Reply.json(200, res);
	}

	/** The Drive file resource of a stored file (without the stand-in's own content fields). */
	static ObjectNode resource(ObjectNode file) {
		ObjectNode r = file.deepCopy();
		r.remove(List.of("sheets", "content", "locale", "timeZone"));
		r.put("kind", "drive#file");
		if (file.has("content")) r.put("size", String.valueOf(Base64.getDecoder().decode(file.path("content").asText()).length));
		if (!r.has("webViewLink")) r.put("webViewLink", "https://drive.google.com/open?id=" + file.path("id").asText());
		return r;
	}

	private ObjectNode create(JsonNode meta) {
		ObjectNode f = arr(store, "files").addObject();
		String mime = meta.path("mimeType").asText("application/octet-stream");
		f.put("id", (mime.equals(SHEET) ? "1" : "0") + id(mime.equals(SHEET) ? 43 : 32)).put("name", "Untitled").put("mimeType", mime);
		f.put("createdTime", now()).put("trashed", false).put("starred", false).put("viewedByMe", true);
		f.putArray("owners").addObject().put("displayName", store.path("user").path("displayName").asText("Test User"))
				.put("emailAddress", store.path("user").path("emailAddress").asText("user@example.com"));
		f.putArray("parents").add("root");
		meta(f, meta, Map.of());
		if (mime.equals(SHEET)) {
			ObjectNode s = f.putArray("sheets").addObject();
			s.putObject("properties").put("sheetId", 0);
			sheetDefaults(s, 0, "Sheet1");
		}
		return f;
	}

	private String id(int n) {
		String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++) b.append(abc.charAt(random.nextInt(abc.length())));
		return b.toString();
	}

	/** Applies file metadata (name, description, starred, mimeType, parents, addParents/removeParents). */
	static void meta(ObjectNode f, JsonNode meta, Map<String, String> q) {
		for (String k : new String[] {"name", "description", "starred", "trashed", "mimeType"}) if (meta.has(k)) f.set(k, meta.get(k).deepCopy());
		if (meta.has("parents")) f.set("parents", meta.get("parents").deepCopy());
		ArrayNode parents = arr(f, "parents");
		if (q.get("removeParents") != null) for (String r : q.get("removeParents").split(",")) remove(parents, JsonNodeFactory.instance.textNode(r));
		if (q.get("addParents") != null) for (String a : q.get("addParents").split(",")) parents.add(a);
		touch(f);
	}

	/** uploadType=multipart (JSON metadata + media) or media: POST creates, PATCH {id} updates. */
	private Reply upload(String method, String id, Map<String, String> q, byte[] body, String type) {
		JsonNode meta = JSON.createObjectNode();
		byte[] media = body;
		String mediaType = type;
		if ("multipart".equals(q.get("uploadType"))) {
			Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(type));
			if (!m.find()) throw bad("Missing multipart boundary.");
			String[] parts = new String(body, StandardCharsets.ISO_8859_1).split("\r?\n?--" + Pattern.quote(m.group(1)));
			List<String[]> found = new ArrayList<>();
			for (String part : parts) {
				int split = part.indexOf("\r\n\r\n");
				if (split < 0 || part.startsWith("--")) continue;
				found.add(new String[] {part.substring(0, split), part.substring(split + 4)});
			}
			if (found.isEmpty()) throw bad("Invalid multipart request with 0 mime parts.");
			meta = parse(found.get(0)[1].getBytes(StandardCharsets.ISO_8859_1));
			media = found.size() > 1 ? found.get(1)[1].getBytes(StandardCharsets.ISO_8859_1) : new byte[0];
			Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\r\n;]+)").matcher(found.size() > 1 ? found.get(1)[0] : "");
			mediaType = ct.find() ? ct.group(1).trim() : "application/octet-stream";
			if (found.size() > 1 && found.get(1)[0].toLowerCase().contains("content-transfer-encoding: base64"))
				media = Base64.getMimeDecoder().decode(media);
		} else if (!"media".equals(q.get("uploadType"))) {
			throw bad("Invalid uploadType: " + q.get("uploadType"));
		}
		ObjectNode f;
		if (method.equals("POST") && id == null) {
			ObjectNode m2 = meta.deepCopy();
			if (!m2.has("mimeType")) m2.put("mimeType", mediaType == null ? "application/octet-stream" : mediaType);
			f = create(m2);
		} else if (method.equals("PATCH") && id != null) {
			f = find(id);
			if (f == null) throw err(404, "notFound", "File not found: " + id + ".");
			meta(f, meta, q);
		} else {
			throw notFound();
		}
		if (f.has("sheets") && media.length > 0 && isText(media)) {
			ObjectNode s = (ObjectNode) f.path("sheets").path(0);
			s.set("values", csv(new String(media, StandardCharsets.UTF_8)));
			sheetDefaults(s, 0, "Sheet1");
		} else if (media.length > 0 || !f.has("sheets")) {
			f.put("content", Base64.getEncoder().encodeToString(media));
		}
		return Reply.json(200, resource(f));
	}

	/** True for UTF-8 text without NUL bytes (converted to a spreadsheet as CSV). */
	static boolean isText(byte[] b) {
		for (byte x : b) if (x == 0) return false;
		try {
			StandardCharsets.UTF_8.newDecoder().decode(java.nio.ByteBuffer.wrap(b));
			return true;
		} catch (java.nio.charset.CharacterCodingException e) {
			return false;
		}
	}

	/** Parses CSV text into rows of strings. */
	static ArrayNode csv(String text) {
		ArrayNode rows = JSON.createArrayNode();
		ArrayNode row = rows.addArray();
		StringBuilder cell = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (quoted) {
				if (c == '"' && i + 1 < text.length() && text.charAt(i + 1) == '"') cell.append(text.charAt(i++));
				else if (c == '"') quoted = false;
				else cell.append(c);
			} else if (c == '"') quoted = true;
			else if (c == ',') { row.add(cell.toString()); cell.setLength(0); }
			else if (c == '\n' || c == '\r') {
				if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') i++;
				row.add(cell.toString());
				cell.setLength(0);
				if (i + 1 < text.length()) row = rows.addArray();
			} else cell.append(c);
		}
		if (cell.length() > 0 || row.isEmpty() && !text.isEmpty()) row.add(cell.toString());
		if (row.isEmpty()) rows.remove(rows.size() - 1);
		return rows;
	}

	/** files/{id}/export: CSV, TSV or xlsx of a spreadsheet. */
	private Reply export(ObjectNode file, String mime) {
		if (!file.has("sheets")) throw err(403, "fileNotExportable", "Export only supports Docs Editors files.");
		if (mime == null) throw bad("Required parameter: mimeType");
		if (mime.equals("text/csv") || mime.equals("text/tab-separated-values")) {
			String sep = mime.equals("text/csv") ? "," : "\t";
			StringBuilder b = new StringBuilder();
			for (JsonNode row : file.path("sheets").path(0).path("values")) {
				List<String> cells = new ArrayList<>();
				for (JsonNode v : row) {
					String t = render(v, null).asText();
					cells.add(sep.equals(",") && t.matches("(?s).*[,\"\r\n].*") ? "\"" + t.replace("\"", "\"\"") + "\"" : t);
				}
				b.append(String.join(sep, cells)).append("\r\n");
			}
			return new Reply(200, mime, b.toString().getBytes(StandardCharsets.UTF_8), null);
		}
		if (!mime.equals(XLSX)) throw bad("The requested conversion is not supported.");
		return new Reply(200, mime, xlsx(file), null);
	}

	/** A minimal xlsx workbook (inline strings and numbers) of the spreadsheet's sheets. */
	static byte[] xlsx(ObjectNode file) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(bytes)) {
			String ns = "http://schemas.openxmlformats.org/", rel = ns + "officeDocument/2006/relationships";
			StringBuilder types = new StringBuilder("<Types xmlns=\"" + ns + "package/2006/content-types\"><Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
					+ "<Default Extension=\"xml\" ContentType=\"application/xml\"/><Override PartName=\"/xl/workbook.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml\"/>");
			StringBuilder book = new StringBuilder("<workbook xmlns=\"" + ns + "spreadsheetml/2006/main\" xmlns:r=\"" + rel + "\"><sheets>");
			StringBuilder rels = new StringBuilder("<Relationships xmlns=\"" + ns + "package/2006/relationships\">");
			int n = 0;
			for (JsonNode s : file.path("sheets")) {
				n++;
				types.append("<Override PartName=\"/xl/worksheets/sheet").append(n).append(".xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml\"/>");
				book.append("<sheet name=\"").append(xml(s.path("properties").path("title").asText())).append("\" sheetId=\"").append(n).append("\" r:id=\"rId").append(n).append("\"/>");
				rels.append("<Relationship Id=\"rId").append(n).append("\" Type=\"").append(rel).append("/worksheet\" Target=\"worksheets/sheet").append(n).append(".xml\"/>");
				StringBuilder data = new StringBuilder("<worksheet xmlns=\"" + ns + "spreadsheetml/2006/main\"><sheetData>");
				int r = 0;
				for (JsonNode row : s.path("values")) {
					data.append("<row r=\"").append(++r).append("\">");
					for (int c = 0; c < row.size(); c++) {
						JsonNode v = row.get(c);
						String ref = letters(c) + r;
						if (v.isNumber()) data.append("<c r=\"").append(ref).append("\"><v>").append(v.asText()).append("</v></c>");
						else if (!v.asText().isEmpty()) data.append("<c r=\"").append(ref).append("\" t=\"inlineStr\"><is><t>").append(xml(render(v, null).asText())).append("</t></is></c>");
					}
					data.append("</row>");
				}
				zip(z, "xl/worksheets/sheet" + n + ".xml", data.append("</sheetData></worksheet>").toString());
			}
			zip(z, "[Content_Types].xml", types.append("</Types>").toString());
			zip(z, "_rels/.rels", "<Relationships xmlns=\"" + ns + "package/2006/relationships\"><Relationship Id=\"rId1\" Type=\"" + rel + "/officeDocument\" Target=\"xl/workbook.xml\"/></Relationships>");
			zip(z, "xl/workbook.xml", book.append("</sheets></workbook>").toString());
			zip(z, "xl/_rels/workbook.xml.rels", rels.append("</Relationships>").toString());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	static void zip(ZipOutputStream z, String name, String text) throws IOException {
		z.putNextEntry(new ZipEntry(name));
		z.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + text).getBytes(StandardCharsets.UTF_8));
		z.closeEntry();
	}

	static String xml(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

	/**
	 * The Drive {@code q} grammar: {@code name='x'}, {@code name contains 'x'}, {@code fullText contains 'x'},
	 * {@code mimeType='x'}, {@code modifiedTime > 'x'}, {@code trashed=false}, {@code starred=true},
	 * {@code 'id' in parents}, {@code 'mail' in owners}, joined with and / or / not and parentheses.
	 */
	static final class Query {
		final List<String> t = new ArrayList<>();
		int i;
		final String text;

		Query(String text) {
			this.text = text;
			Matcher m = Pattern.compile("\\s*(?:('(?:\\\\.|[^'\\\\])*')|(!=|<=|>=|[=<>()])|([^\\s=<>!()']+))").matcher(text);
			int at = 0;
			while (at < text.length() && m.find(at) && m.start() == at) {
				if (m.group(1) != null) t.add("'" + m.group(1).substring(1, m.group(1).length() - 1).replaceAll("\\\\(.)", "$1"));
				else t.add(m.group(2) != null ? m.group(2) : m.group(3));
				at = m.end();
			}
			if (!text.substring(at).isBlank()) throw invalid();
		}

		Fail invalid() { return err(400, "invalid", "Invalid Value"); }

		String next() { if (i >= t.size()) throw invalid(); return t.get(i++); }

		boolean peek(String word) { return i < t.size() && t.get(i).equalsIgnoreCase(word); }

		Predicate<JsonNode> parse() {
			Predicate<JsonNode> p = or();
			if (i < t.size()) throw invalid();
			return p;
		}

		Predicate<JsonNode> or() {
			Predicate<JsonNode> p = and();
			while (peek("or")) { i++; p = p.or(and()); }
			return p;
		}

		Predicate<JsonNode> and() {
			Predicate<JsonNode> p = not();
			while (peek("and")) { i++; p = p.and(not()); }
			return p;
		}

		Predicate<JsonNode> not() {
			if (peek("not")) { i++; return not().negate(); }
			if (peek("(")) {
				i++;
				Predicate<JsonNode> p = or();
				if (!next().equals(")")) throw invalid();
				return p;
			}
			String a = next();
			if (a.startsWith("'")) {
				if (!next().equalsIgnoreCase("in")) throw invalid();
				String field = next(), v = a.substring(1);
				if (field.equals("parents")) return f -> contains(f.path("parents"), v);
				if (field.matches("owners|writers|readers")) return f -> { for (JsonNode o : f.path("owners")) if (o.path("emailAddress").asText().equalsIgnoreCase(v)) return true; return false; };
				throw invalid();
			}
			String op = next(), raw = next();
			if (raw.equals("(") || raw.equals(")")) throw invalid();
			String v = raw.startsWith("'") ? raw.substring(1) : raw;
			if (op.equalsIgnoreCase("contains")) {
				String low = v.toLowerCase();
				if (a.equals("fullText")) return f -> (f.path("name").asText() + "\n" + f.path("description").asText()).toLowerCase().contains(low);
				if (a.matches("name|description")) return f -> f.path(a).asText().toLowerCase().contains(low);
				throw invalid();
			}
			if (!a.matches("name|mimeType|description|modifiedTime|createdTime|trashed|starred|viewedByMe|sharedWithMe|driveId")) throw invalid();
			boolean bool = a.matches("trashed|starred|viewedByMe|sharedWithMe");
			boolean time = a.endsWith("Time");
			return f -> {
				String have = f.path(a).asText(bool ? "false" : "");
				int c = time ? compareTimes(have, v) : have.compareTo(v);
				switch (op) {
				case "=": return bool ? have.equalsIgnoreCase(v) : c == 0;
				case "!=": return bool ? !have.equalsIgnoreCase(v) : c != 0;
				case "<": return c < 0;
				case "<=": return c <= 0;
				case ">": return c > 0;
				case ">=": return c >= 0;
				default: throw invalid();
				}
			};
		}

		static int compareTimes(String a, String b) {
			try {
				return Instant.parse(a).compareTo(Instant.parse(b.length() == 10 ? b + "T00:00:00Z" : b));
			} catch (RuntimeException e) {
				return a.compareTo(b);
			}
		}
	}

	// ---------------------------------------------------------------- store helpers

	ObjectNode find(String id) {
		for (JsonNode f : arr(store, "files")) if (f.path("id").asText().equals(id)) return (ObjectNode) f;
		return null;
	}

	static void touch(ObjectNode file) { file.put("modifiedTime", now()); }

	static String now() { return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString(); }

	static ArrayNode arr(ObjectNode o, String name) {
		return o.get(name) instanceof ArrayNode ? (ArrayNode) o.get(name) : o.putArray(name);
	}

	static boolean contains(JsonNode a, String v) {
		for (JsonNode x : a) if (x.asText().equals(v)) return true;
		return false;
	}

	static boolean remove(ArrayNode a, String v) {
		return v != null && remove(a, JsonNodeFactory.instance.textNode(v));
	}

	static boolean remove(ArrayNode a, JsonNode v) {
		for (int i = 0; i < a.size(); i++) {
			if (a.get(i) == v || a.get(i).equals(v)) {
				a.remove(i);
				return true;
			}
		}
		return false;
	}
}
