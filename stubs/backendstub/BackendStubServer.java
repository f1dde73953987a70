/*
 * Stand-in for the backend's server, which cannot be reached from here. It is not that server: a
 * small in-memory HTTP server on loopback that answers every path the SDK's services call
 * (bravoboard, event, game/score under "/1.0/") from what it was sent. Every answer is one JSON
 * object; an error has an HTTP error status and {"error":"message"}. Start it on port 8042 with
 *   mvn -q compile exec:java -Dexec.mainClass=backendstub.BackendStubServer -Dexec.classpathScope=compile
 * and point the SDK at it with -Dapp42.server=http://localhost:8042 (the default).
 */
package backendstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackendStubServer {

	/** An answer with an HTTP error status. */
	private static class Failure extends Exception {
		final int status;

		Failure(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	private final HttpServer server;
	private final JSONObject config;
	/** Activities in the order posted: {"id","userId","itemId","comment","tags":[],"createdOn"}. */
	private final List<JSONObject> activities = new ArrayList<>();
	private int nextActivityId = 1;
	private final List<JSONObject> events = new ArrayList<>();
	/** User properties per api key. */
	private final Map<String, JSONObject> userProperties = new HashMap<>();
	/** Scores per game name: {"userName","value","createdOn"}. */
	private final Map<String, List<JSONObject>> scores = new HashMap<>();
	/** JSON objects sent with scores, per "dbName/collection". */
	private final Map<String, List<JSONObject>> documents = new HashMap<>();

	private BackendStubServer(int port) throws IOException {
		try (InputStream in = BackendStubServer.class.getResourceAsStream("iam-config.json")) {
			config = new JSONObject(read(in));
		} catch (Exception e) {
			throw new IOException("iam-config.json is not on the class path", e);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts the server on loopback; port 0 takes any free port. */
	public static BackendStubServer start(int port) throws IOException {
		return new BackendStubServer(port);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		BackendStubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8042);
		System.out.println("Backend stand-in listening on http://localhost:" + stub.getPort());
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String answer;
		try {
			String path = exchange.getRequestURI().getPath().replaceFirst("^/1\\.0/", "");
			answer = route(exchange.getRequestMethod() + " " + path, exchange).toString();
		} catch (Failure f) {
			status = f.status;
			answer = error(f.getMessage());
		} catch (Exception e) {
			status = 400;
			answer = error("Bad request: " + e.getMessage());
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private Object route(String route, HttpExchange exchange) throws Exception {
		Matcher m;
		if (route.equals("POST bravoboard/comment")) {
			JSONObject in = body(exchange, "bravo");
			JSONObject activity = new JSONObject().put("id", "a" + nextActivityId++)
					.put("userId", required(in, "userId")).put("itemId", required(in, "itemId"))
					.put("comment", required(in, "comment")).put("tags", new JSONArray())
					.put("createdOn", System.currentTimeMillis());
			String tag = exchange.getRequestHeaders().getFirst("tag");
			if (tag != null) {
				activity.getJSONArray("tags").put(tag);
			}
			activities.add(activity);
			return new JSONObject().put("activity", activity);
		}
		if ((m = match(route, "GET bravoboard/activities/([^/]+)/(-?\\d+)/(-?\\d+)")) != null) {
			return list("userId", m.group(1), m.group(2), m.group(3));
		}
		if ((m = match(route, "GET bravoboard/activity/userId/([^/]+)/count")) != null) {
			return count("userId", m.group(1));
		}
		if ((m = match(route, "GET bravoboard/comment/paging/tag/([^/]+)/(-?\\d+)/(-?\\d+)")) != null) {
			return list("tags", m.group(1), m.group(2), m.group(3));
		}
		if ((m = match(route, "GET bravoboard/comment/tag/([^/]+)/count")) != null) {
			return count("tags", m.group(1));
		}
		if ((m = match(route, "GET bravoboard/comment/item/([^/]+)/count")) != null) {
			return count("itemId", m.group(1));
		}
		if ((m = match(route, "GET bravoboard/comment/item/([^/]+)")) != null) {
			return list("itemId", m.group(1), null, null);
		}
		if ((m = match(route, "GET bravoboard/comment/item/([^/]+)/(-?\\d+)/(-?\\d+)")) != null) {
			return list("itemId", m.group(1), m.group(2), m.group(3));
		}
		if (route.equals("PUT bravoboard/addtagtocomment")) {
			JSONObject in = body(exchange, "bravo");
			JSONObject activity = activity(required(in, "commentId"), required(in, "userId"));
			String tag = required(in, "tag");
			if (!hasTag(activity, tag)) {
				activity.getJSONArray("tags").put(tag);
			}
			return new JSONObject().put("activity", activity);
		}
		if ((m = match(route, "DELETE bravoboard/deleteComment/([^/]+)")) != null) {
			activities.remove(activity(m.group(1), null));
			return ok("Activity " + m.group(1) + " deleted");
		}
		if ((m = match(route, "DELETE bravoboard/deleteTag/([^/]+)/([^/]+)/([^/]+)")) != null) {
			JSONObject activity = activity(m.group(1), m.group(2));
			if (!hasTag(activity, m.group(3))) {
				throw new Failure(404, "Activity " + m.group(1) + " has no tag " + m.group(3));
			}
			JSONArray tags = activity.getJSONArray("tags"), kept = new JSONArray();
			for (int i = 0; i < tags.length(); i++) {
				if (!tags.getString(i).equals(m.group(3))) {
					kept.put(tags.getString(i));
				}
			}
			activity.put("tags", kept);
			return ok("Tag " + m.group(3) + " deleted from activity " + m.group(1));
		}
		if (route.equals("POST event") || route.equals("POST event/session")) {
			JSONObject event = body(exchange, "event");
			String name = required(event, "eventName");
			String action = event.optString("action", "");
			if (route.endsWith("session") != (action.equals("START") || action.equals("END"))) {
				throw new Failure(400, "Action '" + action + "' does not fit " + route);
			}
			events.add(event);
			return ok("Event " + name + (action.isEmpty() ? "" : " " + action) + " tracked");
		}
		if (route.equals("POST event/userproperties") || route.equals("POST event/updateuserproperties")) {
			JSONObject props = body(exchange, "event").getJSONObject("installProperties");
			String app = exchange.getRequestHeaders().getFirst("apiKey");
			// set replaces the app's properties; update adds to them.
			JSONObject kept = route.endsWith("updateuserproperties") && userProperties.containsKey(app)
					? userProperties.get(app) : new JSONObject();
			for (String key : names(props)) {
				kept.put(key, props.get(key));
			}
			userProperties.put(app, kept);
			return ok("User properties saved").put("properties", kept);
		}
		if (route.equals("GET event")) {
			return config;
		}
		if (route.equals("POST event/isAvailable")) {
			String campaigns = new JSONObject(read(exchange.getRequestBody()))
					.getJSONObject("app42").getString("campaigns");
			JSONArray asked = new JSONObject(campaigns).getJSONArray("campaign"), held = new JSONArray();
			for (int i = 0; i < asked.length(); i++) {
				if (config.getJSONObject("campaigns").has(asked.getString(i))) {
					held.put(asked.getString(i));
				}
			}
			return new JSONObject().put("campaigns", held);
		}
		if (route.equals("POST game/score")) {
			JSONObject in = body(exchange, "score");
			String gameName = required(in, "gameName");
			JSONObject score = new JSONObject().put("userName", required(in, "userName"))
					.put("value", new BigDecimal(required(in, "value")).toPlainString())
					.put("createdOn", System.currentTimeMillis());
			if (in.has("jsonDoc")) {
				String db = exchange.getRequestHeaders().getFirst("dbName");
				if (db == null) {
					throw new Failure(400, "dbName is missing");
				}
				documents.computeIfAbsent(db + "/" + required(in, "collectionName"), k -> new ArrayList<>())
						.add(in.getJSONObject("jsonDoc"));
			}
			scores.computeIfAbsent(gameName, k -> new ArrayList<>()).add(score);
			return game(gameName, new JSONArray().put(score));
		}
		if ((m = match(route, "GET game/score/([^/]+)/top/(-?\\d+)")) != null) {
			List<JSONObject> sorted = new ArrayList<>(scores.getOrDefault(m.group(1), new ArrayList<>()));
			sorted.sort((a, b) -> new BigDecimal(b.optString("value")).compareTo(new BigDecimal(a.optString("value"))));
			return game(m.group(1), new JSONArray(sorted.subList(0, Math.min(sorted.size(), positive(m.group(2), "max")))));
		}
		throw new Failure(404, "No such resource: " + route);
	}

	private JSONObject list(String field, String value, String max, String offset) throws Exception {
		List<JSONObject> found = matching(field, value);
		int from = offset == null ? 0 : Math.min(found.size(), Integer.parseInt(offset));
		if (from < 0) {
			throw new Failure(400, "offset must not be negative");
		}
		int to = max == null ? found.size() : Math.min(found.size(), from + positive(max, "max"));
		return new JSONObject().put("activities", new JSONArray(found.subList(from, to)));
	}

	private JSONObject count(String field, String value) throws Exception {
		return new JSONObject().put("totalRecords", matching(field, value).size());
	}

	private List<JSONObject> matching(String field, String value) throws Exception {
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject activity : activities) {
			if (field.equals("tags") ? hasTag(activity, value) : activity.getString(field).equals(value)) {
				found.add(activity);
			}
		}
		return found;
	}

	/** The activity with this id (and of this user, unless userId is null), else 404. */
	private JSONObject activity(String id, String userId) throws Exception {
		for (JSONObject activity : activities) {
			if (activity.getString("id").equals(id) && (userId == null || activity.getString("userId").equals(userId))) {
				return activity;
			}
		}
		throw new Failure(404, "No activity " + id + (userId == null ? "" : " of user " + userId));
	}

	private static boolean hasTag(JSONObject activity, String tag) throws Exception {
		JSONArray tags = activity.getJSONArray("tags");
		for (int i = 0; i < tags.length(); i++) {
			if (tags.getString(i).equals(tag)) {
				return true;
			}
		}
		return false;
	}

	private static JSONObject game(String name, JSONArray scoreList) throws Exception {
		return new JSONObject().put("game", new JSONObject().put("name", name).put("scores", scoreList));
	}

	/** The object under {"app42":{name:...}} in the request body. */
	private static JSONObject body(HttpExchange exchange, String name) throws Exception {
		JSONObject app42 = new JSONObject(read(exchange.getRequestBody())).getJSONObject("app42");
		if (!app42.has(name)) {
			throw new Failure(400, "The body holds no " + name);
		}
		return app42.getJSONObject(name);
	}

	private static String required(JSONObject in, String key) throws Failure {
		String value = in.optString(key, "").trim();
		if (value.isEmpty()) {
			throw new Failure(400, key + " is missing");
		}
		return value;
	}

	private static int positive(String number, String name) throws Failure {
		int value = Integer.parseInt(number);
		if (value < 1) {
			throw new Failure(400, name + " must be greater than zero");
		}
		return value;
	}

	private static List<String> names(JSONObject object) {
		List<String> keys = new ArrayList<>();
		object.keys().forEachRemaining(keys::add);
		return keys;
	}

	private static Matcher match(String route, String pattern) {
		Matcher m = Pattern.compile(pattern).matcher(route);
		return m.matches() ? m : null;
	}

	private static JSONObject ok(String message) throws Exception {
		return new JSONObject().put("success", true).put("message", message);
	}

	private static String error(String message) {
		return "{\"error\":" + JSONObject.quote(String.valueOf(message)) + "}";
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
