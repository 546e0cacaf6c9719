/*
 * Stand-in for the game's web services (update.php, the extension descriptions and files,
 * notification.php, codepromo.php, syncsaving.php): one small HTTP server on 127.0.0.1 that
 * computes each answer from the request and from what it keeps for each player. The game reaches
 * it through the Server setting (features.txt, or the system property of the same name).
 */
package gameservices;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The offer comes from a catalogue, one entry a line ('#' starts a comment):
 * <pre>
 * extension ID VERSION NAME SCREEN KIND:FILE...   a content pack; KIND is a description key
 * corrective ID VERSION NAME SCREEN KIND:FILE...  a fix of a pack              (sfx, text, table,
 * price ID FILE                                   a price strategy file         gameManager)
 * app ID FILE                                     an app corrective file
 * file NAME CONTENT...                            a file: the rest of the line, as bytes
 * </pre>
 * Each player (login) is offered what he has not yet acknowledged through notification.php;
 * promo codes, rewards and saves are kept per login, for the server's life.
 */
public class GameServices
{
	/** Offered item: kind (extList, extCorrectedList, strategyPrice, appCorrectedList), words of its line */
	private static class Offer
	{
		String kind, id, version, name, screen;
		String[] files;
	}

	private final HttpServer mServer;
	private final String mBase;
	private final List<Offer> mOffers = new ArrayList<>();
	private final Map<String, byte[]> mFiles = new HashMap<>();
	/** per login: the items it acknowledged ("kind/id" or "kind/id/version") */
	private final Map<String, Set<String>> mGot = new HashMap<>();
	/** login -> its own promo code */
	private final Map<String, String> mCodes = new LinkedHashMap<>();
	/** per login: the codes of others it used */
	private final Map<String, Set<String>> mUsed = new HashMap<>();
	private final Map<String, Integer> mRewards = new HashMap<>();
	private final Map<String, Integer> mSaveVersions = new HashMap<>();
	private final Map<String, byte[]> mSaves = new HashMap<>();
	/** one line per request answered */
	public final List<String> mLog = new ArrayList<>();

	/** Starts the services on 127.0.0.1 (port 0: any free one) with the offer of _catalogue. */
	public GameServices(InputStream _catalogue, int _port) throws IOException
	{
		BufferedReader r = new BufferedReader(new InputStreamReader(_catalogue, StandardCharsets.UTF_8));
		for (String line; (line = r.readLine()) != null;)
			read(line.trim());
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), _port), 0);
		mServer.createContext("/", this::handle);
		mServer.start();
		mBase = "http://127.0.0.1:" + mServer.getAddress().getPort();
	}

	/** The address the game's Server setting takes. */
	public String address()
	{
		return mBase;
	}

	public void stop()
	{
		mServer.stop(0);
	}

	private void read(String _line)
	{
		if (_line.isEmpty() || _line.startsWith("#"))
			return;
		String[] w = _line.split("\\s+");
		if (w[0].equals("file"))
		{
			mFiles.put(w[1], _line.substring(_line.indexOf(w[1]) + w[1].length()).trim().getBytes(StandardCharsets.UTF_8));
			return;
		}
		Offer o = new Offer();
		o.id = w[1];
		boolean pack = w[0].equals("extension") || w[0].equals("corrective");
		o.kind = pack ? (w[0].equals("extension") ? "extList" : "extCorrectedList")
				: (w[0].equals("price") ? "strategyPrice" : "appCorrectedList");
		if (pack)
		{
			o.version = w[2];
			o.name = w[3];
			o.screen = w[4];
			o.files = java.util.Arrays.copyOfRange(w, 5, w.length);
		}
		else
			o.name = w[2];
		mOffers.add(o);
	}

	private static String key(String _kind, String _id, String _version)
	{
		return _kind + "/" + _id + (_version == null ? "" : "/" + _version);
	}

	/** What _login has acknowledged. */
	public synchronized Set<String> got(String _login)
	{
		return mGot.computeIfAbsent(_login, k -> new HashSet<>());
	}

	/** _login's own promo code, or null before it asked for one. */
	public synchronized String codeOf(String _login)
	{
		return mCodes.get(_login);
	}

	/** Rewards waiting for _login. */
	public synchronized int rewards(String _login)
	{
		return mRewards.getOrDefault(_login, 0);
	}

	private synchronized void handle(HttpExchange _x) throws IOException
	{
		String path = _x.getRequestURI().getPath();
		byte[] body = _x.getRequestBody().readAllBytes();
		Map<String, String> f = form(_x.getRequestHeaders().getFirst("Content-Type"), body);
		String login = f.get("login");
		Object answer;
		try
		{
			if (path.startsWith("/files/"))
				answer = mFiles.get(path.substring(7));
			else if (path.startsWith("/save/"))
				answer = mSaves.get(URLDecoder.decode(path.substring(6), StandardCharsets.UTF_8));
			else if (path.startsWith("/description/"))
				answer = description(path.substring(13));
			else if (login == null || login.isEmpty())
				answer = new JSONObject().put("error", "no login");
			else if (path.equals("/update.php"))
				answer = updates(login);
			else if (path.equals("/notification.php"))
				answer = notification(login, f);
			else if (path.equals("/codepromo.php"))
				answer = codePromo(login, f);
			else if (path.equals("/syncsaving.php"))
				answer = syncSaving(login, f);
			else
				answer = null;
		}
		catch (JSONException e)
		{
			answer = null;
		}
		byte[] out = answer == null ? new byte[0]
				: answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.ISO_8859_1);
		String line = "services: " + path + " " + (f.get("cmd") == null ? "" : f.get("cmd") + " ")
				+ (login == null ? "" : login + " ") + "-> "
				+ (answer == null ? "404" : answer instanceof byte[] ? out.length + " bytes" : answer.toString());
		mLog.add(line);
		System.out.println(line);
		_x.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : out.length);
		try (OutputStream o = _x.getResponseBody())
		{
			o.write(out);
		}
	}

	/** The fields of a urlencoded or multipart form; a field sent twice keeps its last value. */
	private static Map<String, String> form(String _type, byte[] _body)
	{
		Map<String, String> f = new HashMap<>();
		String s = new String(_body, StandardCharsets.ISO_8859_1);
		if (_type != null && _type.startsWith("multipart/form-data"))
		{
			// the boundary parameter may be followed by others ("; charset=...")
			String boundary = "--" + _type.substring(_type.indexOf("boundary=") + 9).split(";")[0];
			for (String part : s.split(boundary))
			{
				int head = part.indexOf("\r\n\r\n"), name = part.indexOf("name=\"");
				if (head < 0 || name < 0 || name > head)
					continue;
				String value = part.substring(head + 4);
				f.put(part.substring(name + 6, part.indexOf('"', name + 6)),
						value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
			}
		}
		else if (!s.isEmpty())
			for (String pair : s.split("&"))
			{
				int eq = pair.indexOf('=');
				if (eq > 0)
					f.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.ISO_8859_1),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.ISO_8859_1));
			}
		return f;
	}

	private JSONObject updates(String _login) throws JSONException
	{
		JSONObject a = new JSONObject().put("cmd", "getExtList").put("getarcp", String.valueOf(rewards(_login)));
		for (String kind : new String[] {"strategyPrice", "appCorrectedList", "extCorrectedList", "extList"})
			a.put(kind, new JSONArray());
		for (Offer o : mOffers)
		{
			if (got(_login).contains(key(o.kind, o.id, o.version)))
				continue;
			JSONObject item = new JSONObject().put("id", o.id).put("name", o.name);
			if (o.version != null)
				item.put("version", o.version).put("url", mBase + "/description/" + o.kind + "/" + o.id);
			else
				item.put("url", mBase + "/files/" + o.name);
			a.getJSONArray(o.kind).put(item);
		}
		return a;
	}

	/** The description of pack "kind/id": its files by kind, under one screen. */
	private JSONObject description(String _kindId) throws JSONException
	{
		for (Offer o : mOffers)
		{
			if (o.version == null || !_kindId.equals(o.kind + "/" + o.id))
				continue;
			JSONObject screen = new JSONObject().put("name", o.screen);
			for (String kf : o.files)
			{
				String[] k = kf.split(":");
				if (!screen.has(k[0]))
					screen.put(k[0], new JSONArray());
				screen.getJSONArray(k[0]).put(new JSONObject().put("name", k[1]).put("isNew", true));
			}
			return new JSONObject().put("update", new JSONObject().put("version", Integer.parseInt(o.version))
					.put("url", mBase + "/files/").put("name", o.name).put("corrective", 0).put("screen", screen));
		}
		return null;
	}

	private JSONObject notification(String _login, Map<String, String> _f) throws JSONException
	{
		String cmd = String.valueOf(_f.get("cmd"));
		switch (cmd)
		{
			case "notify":
				got(_login).add(key("extList", _f.get("id"), _f.get("version")));
				break;
			case "notifyRetCorExt":
				got(_login).add(key("extCorrectedList", _f.get("id"), _f.get("version")));
				break;
			case "notifyRetCorApp":
				got(_login).add(key("appCorrectedList", _f.get("id"), null));
				break;
			case "notifyRetStraPrice":
				got(_login).add(key("strategyPrice", _f.get("id"), null));
				break;
			case "notifyRc":
				// the rewards the player is given now: as many as he was told of, at most those waiting
				int n = Math.min(rewards(_login), parse(_f.get("rcpnb")));
				mRewards.put(_login, rewards(_login) - Math.max(n, 0));
				return new JSONObject().put("notifyRc", Math.max(n, 0));
			default:
				return new JSONObject().put("error", "unknown cmd " + cmd);
		}
		return new JSONObject();
	}

	private JSONObject codePromo(String _login, Map<String, String> _f) throws JSONException
	{
		String cmd = String.valueOf(_f.get("cmd"));
		if (cmd.equals("getcp"))
		{
			if (!mCodes.containsKey(_login))
				mCodes.put(_login, String.format("PF%05d", mCodes.size() + 1));
			return new JSONObject().put("cp", mCodes.get(_login));
		}
		if (cmd.equals("getarcp"))
			return new JSONObject().put("getarcp", String.valueOf(rewards(_login)));
		if (!cmd.equals("getrcp"))
			return new JSONObject().put("error", "unknown cmd " + cmd);
		String cp = _f.get("cp");
		if (cp == null || !cp.matches("[A-Za-z0-9]+"))
			return new JSONObject().put("rcp", -2);
		String owner = null;
		for (Map.Entry<String, String> e : mCodes.entrySet())
			if (e.getValue().equalsIgnoreCase(cp))
				owner = e.getKey();
		if (owner == null || owner.equals(_login))
			return new JSONObject().put("rcp", -1);
		if (!mUsed.computeIfAbsent(_login, k -> new HashSet<>()).add(owner))
			return new JSONObject().put("rcp", 0);
		mRewards.put(owner, rewards(owner) + 1);
		return new JSONObject().put("rcp", 1);
	}

	private JSONObject syncSaving(String _login, Map<String, String> _f) throws JSONException
	{
		String cmd = String.valueOf(_f.get("cmd"));
		if (cmd.equals("checkSavingVers"))
		{
			int client = parse(_f.get("savingVers"));
			Integer stored = mSaveVersions.get(_login);
			int action = client == Integer.MIN_VALUE ? -1 : stored == null || stored < client ? 2 : stored > client ? 1 : 0;
			return new JSONObject().put("syncAction", action).put("checkSavingVers",
					new JSONObject().put("url", mBase + "/save/" + java.net.URLEncoder.encode(_login, StandardCharsets.UTF_8)));
		}
		if (!cmd.equals("uploadSaving"))
			return new JSONObject().put("error", "unknown cmd " + cmd);
		int version = parse(_f.get("saveVers"));
		String data = _f.get("dataSave");
		if (version == Integer.MIN_VALUE || data == null || data.isEmpty())
			return new JSONObject().put("uploadResult", 0);
		mSaveVersions.put(_login, version);
		mSaves.put(_login, data.getBytes(StandardCharsets.ISO_8859_1));
		return new JSONObject().put("uploadResult", 1);
	}

	private static int parse(String _s)
	{
		try
		{
			return Integer.parseInt(_s.trim());
		}
		catch (RuntimeException e)
		{
			return Integer.MIN_VALUE;
		}
	}
}
