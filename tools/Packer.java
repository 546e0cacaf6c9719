/*
 * Turns the text sources into the game's packed binary resources: run() reads the resource names,
 * each pack step fills entries[id] with the bytes of one source file, and writeAll groups the
 * entries into containers. The steps share state, so their order matters: texts and image words
 * add to chars, which packFonts needs complete; packImages fills modules, which packAnims looks
 * up; packScenes sets defaultScene, which fillDefaults hands out. Every source error is raised as
 * a PackError naming the file and line, and main prints it and exits with status 1.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.GlyphVector;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Builds the packed game resources from the plain sources in src/main/packed.
 *
 * <pre>
 * java tools/Packer.java &lt;sourcesDir&gt; &lt;outDir&gt;
 * </pre>
 *
 * Resource names and ids come from T_RSC_FILENAME in iRscFilename.java (found from the sources
 * directory at ../java/...). Sources (all UTF-8, '#' starts a comment):
 * <ul>
 * <li>texts.txt: "@ID" opens a text; each following line "INDEX&lt;TAB&gt;EN&lt;TAB&gt;FR&lt;TAB&gt;DE&lt;TAB&gt;ES&lt;TAB&gt;IT"
 * is one string of it, indexes from 0 with no gap. Ids 468..647 (T1_FR..T4_IT) with no block
 * copy the T0_EN text of the same name: all its strings in their own language's column, string
 * 0 in the other columns.</li>
 * <li>images.txt: "image NAME W H [desc D_NAME]" then one shape per line: "rect X Y W H COLOUR",
 * "round X Y W H R COLOUR", "oval X Y W H COLOUR", each optionally followed by "text SIZE COLOUR
 * WORDS..." (words drawn centred on the shape). Each shape is one module of the paired sprite
 * descriptor (D_ + name without S_, or the one given by desc). "default W H COLOUR" is the image
 * of every id not listed.</li>
 * <li>fonts.txt: "font INDEX IMAGE DESCRIPTOR TTF SIZE COLOUR OUTLINE" renders a glyph atlas with
 * every character of texts.txt.</li>
 * <li>anims.txt: "animlist NAME [fill N]", "couple IMAGE DESCRIPTOR", "anim N [loop]" with
 * "frame [time T]" blocks of "sprite COUPLE MODULE [DX DY]", "red COUPLE MODULE" or
 * "red X Y W H" and "hotspot DX DY"; "button N COUPLE MODULE [frames F]" is a one-anim shortcut.</li>
 * <li>scenes.txt: "playfield NAME COLS ROWS TILE" then one "row" line per row of tile indexes
 * ('.' empty); "scene NAME" then "layer PLAYFIELD CHIPSET CHIPSET_COLS CHIPSET_ROWS X Y" and
 * "zone BEHAVIOUR X Y W H" (trigger zones of the last layer line), "enemy ENUM X Y W H [P1..P8]" and
 * "object ENUM X Y W H [P1..P8]" (level zones); "scene default" is used for
 * every layer manager without a scene of its own.</li>
 * </ul>
 * Ids without a source get a small valid default (a grey 16x16 image, an anim list of one empty
 * anim, a one-module descriptor, an empty raw table, a 1x1 layer). Output: h, t, high/i.png and
 * one container per other type letter (a, g, l, s, r). -Dpacker.verbose=true lists every file;
 * -Dpacker.fontDir=DIR looks for the TrueType fonts elsewhere.
 */
public class Packer
{
	static final String FONT_DIR = System.getProperty("packer.fontDir", "/usr/share/fonts/truetype/dejavu/");
	/**
	 * Base id of the closing record that writeAll appends to index h, with type letter 'z'; it
	 * does not depend on how many names were read.
	 */
	static final int SENTINEL = 650;

	final Path src;
	final Path out;
	/**
	 * Resource file names in table order; a name's position is its id everywhere below.
	 */
	String[] names;
	/**
	 * Each id is stored under its full name and under its name without the extension, so "S_X.png"
	 * and "S_X" both resolve; two names with the same base leave the later id under that base.
	 */
	final Map<String, Integer> ids = new LinkedHashMap<>();
	/**
	 * Packed bytes per id, null until a pack step or fillDefaults sets them; ids of type 't' stay
	 * null, as their strings go to tBytes and writeAll skips that run.
	 */
	byte[][] entries;
	/**
	 * Characters met in texts.txt and in image words; packFonts adds printable ASCII and gives
	 * every font a glyph for each, so texts and images must be packed first.
	 */
	final TreeSet<Character> chars = new TreeSet<>();
	/** modules (x, y, w, h) of each image id that came from images.txt or a font */
	final Map<Integer, List<int[]>> modules = new LinkedHashMap<>();
	final StringBuilder report = new StringBuilder();

	public static void main(String[] _args) throws Exception
	{
		// Set before any AWT class is touched, so images and fonts can be drawn with no display.
		System.setProperty("java.awt.headless", "true");
		if (_args.length != 2)
		{
			System.err.println("usage: java tools/Packer.java <sourcesDir> <outDir>");
			System.exit(2);
		}
		try
		{
			// Only PackError becomes a one-line message; an IOException, or a number that fails to
			// parse outside Line.i, leaves main with a stack trace.
			new Packer(Path.of(_args[0]), Path.of(_args[1])).run();
		}
		catch (PackError e)
		{
			System.err.println("Packer: " + e.getMessage());
			System.exit(1);
		}
	}

	static class PackError extends RuntimeException
	{
		PackError(String _msg)
		{
			super(_msg);
		}
	}

	Packer(Path _src, Path _out)
	{
		src = _src;
		out = _out;
	}

	/**
	 * entries can only be sized after readNames has fixed the number of ids; the summary line
	 * reports what write() tallied.
	 */
	void run() throws IOException
	{
		readNames();
		entries = new byte[names.length][];
		packTexts();
		packImages();
		packFonts();
		packAnims();
		packScenes();
		fillDefaults();
		writeAll();
		if (Boolean.getBoolean("packer.verbose"))
			System.out.print(report);
		else
			System.out.println("Packer: " + written + " files, " + writtenBytes + " bytes in " + out);
	}

	/**
	 * Tallied by write() for the closing summary.
	 */
	int written;
	long writtenBytes;

	// ------------------------------------------------------------------ names

	void readNames() throws IOException
	{
		// The names table is read from a Java source in a java folder beside the sources
		// directory, so the path given must be the real sources folder.
		Path p = src.resolve("../java/com/Garsazo/Game/_Android/XL_SizeMax_Android/iRscFilename.java").normalize();
		if (!Files.exists(p))
			throw new PackError("resource names not found: " + p);
		String s = Files.readString(p);
		// The table is the text from the first '{' after T_RSC_FILENAME to the next "};", and
		// every quoted string in it is a name in order: {"a.png", "b.str"}; gives a.png id 0 and
		// b.str id 1, also reachable as "a" and "b".
		int start = s.indexOf("T_RSC_FILENAME");
		int open = s.indexOf('{', start);
		int close = s.indexOf("};", open);
		Matcher m = Pattern.compile("\"([^\"]*)\"").matcher(s.substring(open, close));
		List<String> l = new ArrayList<>();
		while (m.find())
			l.add(m.group(1));
		names = l.toArray(new String[0]);
		for (int i = 0; i < names.length; i++)
		{
			ids.put(names[i], i);
			ids.put(base(names[i]), i);
		}
	}

	/**
	 * Drops only the last extension: "L_MENU.gm" gives "L_MENU", and a name with no dot is
	 * returned as it is.
	 */
	static String base(String _file)
	{
		int dot = _file.lastIndexOf('.');
		return dot < 0 ? _file : _file.substring(0, dot);
	}

	int id(String _name)
	{
		Integer i = ids.get(_name);
		if (i == null)
			throw new PackError("unknown resource name: " + _name);
		return i;
	}

	/**
	 * The "L_" prefix is tested before any extension, so an "L_" name is type 'a' whatever it ends
	 * with; an unknown extension stops the run.
	 */
	static char type(String _file)
	{
		if (_file.startsWith("L_"))
			return 'a';
		if (_file.endsWith(".gm"))
			return 'g';
		if (_file.endsWith(".png"))
			return 'i';
		if (_file.endsWith(".lay"))
			return 'l';
		if (_file.endsWith(".lm"))
			return 's';
		if (_file.endsWith(".bin"))
			return 'r';
		if (_file.endsWith(".str"))
			return 't';
		throw new PackError("no type for " + _file);
	}

	// ------------------------------------------------------------------ source lines

	static class Line
	{
		final String file;
		/**
		 * 1-based line number in the source file, used in every error message.
		 */
		final int no;
		/**
		 * Words of the line, split on runs of whitespace after trimming; w[0] is the keyword.
		 */
		final String[] w;
		final String raw;

		Line(String _file, int _no, String _raw)
		{
			file = _file;
			no = _no;
			raw = _raw;
			w = _raw.trim().split("\\s+");
		}

		PackError err(String _msg)
		{
			return new PackError(file + ":" + no + ": " + _msg);
		}

		/**
		 * Word indexes count the keyword as word 0 while the message counts from 1: a missing
		 * l.i(2) is reported as "missing value 3".
		 */
		int i(int _k)
		{
			if (_k >= w.length)
				throw err("missing value " + (_k + 1));
			try
			{
				return Integer.parseInt(w[_k]);
			}
			catch (NumberFormatException e)
			{
				throw err("not a number: " + w[_k]);
			}
		}
	}

	List<Line> lines(String _file) throws IOException
	{
		Path p = src.resolve(_file);
		if (!Files.exists(p))
			throw new PackError("missing source " + p);
		List<Line> l = new ArrayList<>();
		int no = 0;
		for (String s : Files.readAllLines(p, StandardCharsets.UTF_8))
		{
			no++;
			int hash = s.indexOf('#');
			// '#' inside a colour (#RRGGBB) is not a comment: a comment starts a word with "# "
			String t = s;
			// For "rect 0 0 8 8 #FF0000 # red" the pattern matches only the lone '#', keeping the
			// colour and dropping "# red".
			Matcher m = Pattern.compile("(^|\\s)#(\\s|$)").matcher(s);
			if (m.find())
				t = s.substring(0, m.start());
			// A line that starts with '#' is a comment as a whole, even "#FF0000 ..." with no
			// space after the '#'.
			if (hash == 0)
				t = "";
			if (t.isBlank())
				continue;
			l.add(new Line(_file, no, t));
		}
		return l;
	}

	static int colour(Line _l, String _s)
	{
		// Accepts "#RRGGBB", made opaque, or "#AARRGGBB" as given: "#336699" becomes 0xFF336699
		// and "#80336699" keeps alpha 0x80.
		if (!_s.startsWith("#") || (_s.length() != 7 && _s.length() != 9))
			throw _l.err("bad colour " + _s);
		// Parsed as a long because eight hex digits such as FF336699 overflow an int; the cast
		// keeps the same 32 bits.
		long v = Long.parseLong(_s.substring(1), 16);
		if (_s.length() == 7)
			v |= 0xFF000000L;
		return (int) v;
	}

	// ------------------------------------------------------------------ texts

	void packTexts() throws IOException
	{
		// texts.txt is read raw, not through lines(), because tabs separate its cells and '#' may
		// appear inside a text; only a line starting with '#' is a comment here.
		Path p = src.resolve("texts.txt");
		if (!Files.exists(p))
			throw new PackError("missing source " + p);
		Map<Integer, List<String[]>> texts = new LinkedHashMap<>();
		List<String[]> cur = null;
		int curId = -1;
		int no = 0;
		for (String s : Files.readAllLines(p, StandardCharsets.UTF_8))
		{
			no++;
			if (s.isBlank() || s.startsWith("#"))
				continue;
			if (s.startsWith("@"))
			{
				// The first word after '@' is the id; a second block for the same id is an error,
				// not a continuation.
				String[] w = s.substring(1).trim().split("\\s+");
				curId = Integer.parseInt(w[0]);
				if (curId < 423 || curId > 647 || texts.containsKey(curId))
					throw new PackError("texts.txt:" + no + ": bad or repeated text id " + curId);
				cur = new ArrayList<>();
				texts.put(curId, cur);
				continue;
			}
			if (cur == null)
				throw new PackError("texts.txt:" + no + ": string before any @id");
			// The -1 limit keeps trailing empty cells, so a row whose last languages are empty
			// still counts six cells.
			String[] c = s.split("\t", -1);
			if (c.length != 6)
				throw new PackError("texts.txt:" + no + ": need index and 5 languages separated by tabs, got " + c.length + " cells");
			// Indexes must count 0, 1, 2... within each block, so a string can be neither skipped
			// nor moved.
			if (Integer.parseInt(c[0].trim()) != cur.size())
				throw new PackError("texts.txt:" + no + ": text " + curId + " expects string " + cur.size());
			String[] langs = new String[5];
			for (int k = 0; k < 5; k++)
			{
				String v = c[k + 1];
				// ';' separates columns and the pilcrow joins strings in the output, whose rows
				// end in CRLF, so none of these may occur inside a text.
				if (v.indexOf(';') >= 0 || v.indexOf('\u00B6') >= 0 || v.indexOf('\r') >= 0)
					throw new PackError("texts.txt:" + no + ": ';' or pilcrow inside a text");
				// Only string 0 must be filled in every language; it is also the one that fills
				// the other columns of copied ids.
				if (cur.isEmpty() && v.isEmpty())
					throw new PackError("texts.txt:" + no + ": string 0 may not be empty");
				langs[k] = v;
				for (char ch : v.toCharArray())
					chars.add(ch);
			}
			cur.add(langs);
		}
		StringBuilder t = new StringBuilder("name;EN;FR;DE;ES;IT\r\n");
		// Every id 423..647 gets one row, in id order, whatever order texts.txt lists the blocks
		// in.
		for (int id = 423; id <= 647; id++)
		{
			List<String[]> strings = texts.get(id);
			// a T1_FR..T4_IT block without a text of its own copies the T0_EN text of the same
			// name: all strings in its own language's column, string 0 in the other columns
			int copyLang = -1;
			if (strings == null && id >= 468)
			{
				// Worked case: id 470 has no block, so (470 - 423) % 45 = 2 copies id 425 and
				// copyLang = 47 / 45 = 1, the FR column; an id below 468 with no block is an
				// error.
				strings = texts.get(423 + (id - 423) % 45);
				copyLang = (id - 423) / 45;
			}
			if (strings == null || strings.isEmpty())
				throw new PackError("texts.txt: no text for id " + id + " (" + names[id] + ")");
			t.append(base(names[id]));
			for (int k = 0; k < 5; k++)
			{
				t.append(';');
				// When copying, every cell reads column copyLang of the copied text: its own
				// column gets all strings, the other four only string 0 of that same language;
				// without copying, column k gets all strings of language k.
				int nb = copyLang < 0 || copyLang == k ? strings.size() : 1;
				for (int j = 0; j < nb; j++)
				{
					if (j > 0)
						t.append('\u00B6');
					t.append(strings.get(j)[copyLang < 0 ? k : copyLang]);
				}
			}
			t.append("\r\n");
		}
		// UTF-16LE with no byte-order mark; writeAll writes these bytes as file t with no
		// container around them.
		tBytes = t.toString().getBytes(StandardCharsets.UTF_16LE);
		report.append("texts: ").append(texts.size()).append(" blocks, ").append(chars.size()).append(" distinct characters\n");
	}

	byte[] tBytes;

	// ------------------------------------------------------------------ images

	static class Shape
	{
		/**
		 * "rect", "oval" or "round"; r is read only for "round", and text stays null when the line
		 * has no "text" part.
		 */
		String kind;
		int x, y, w, h, r, col;
		int textSize, textCol;
		String text;
	}

	/**
	 * Loads the file anew on every call, so each word drawn re-reads the font; a missing or
	 * unreadable file is a PackError.
	 */
	Font ttf(String _file, float _size)
	{
		File f = new File(FONT_DIR, _file);
		if (!f.exists())
			throw new PackError("TrueType font " + f + " is missing: install Debian's fonts-dejavu-core (apt-get install fonts-dejavu-core)");
		try
		{
			return Font.createFont(Font.TRUETYPE_FONT, f).deriveFont(_size);
		}
		catch (Exception e)
		{
			throw new PackError("cannot read " + f + ": " + e);
		}
	}

	/**
	 * True for a single set bit: 64 & 63 = 0 passes, 48 & 47 = 32 fails, and 0 fails by the first
	 * test.
	 */
	static boolean pow2(int _v)
	{
		return _v > 0 && (_v & (_v - 1)) == 0;
	}

	void packImages() throws IOException
	{
		List<Line> ls = lines("images.txt");
		// name, desc, w, h and shapes hold the image being read; the next "image" line, or the end
		// of the file, turns it into entries.
		String name = null;
		String desc = null;
		int w = 0, h = 0;
		List<Shape> shapes = null;
		defaultImage = null;
		for (Line l : ls)
		{
			if (l.w[0].equals("default"))
			{
				defaultImage = new int[] { l.i(1), l.i(2), colour(l, l.w[3]) };
				continue;
			}
			if (l.w[0].equals("image"))
			{
				if (name != null)
					makeImage(name, desc, w, h, shapes);
				name = l.w[1];
				// Looked up here only so that an unknown name fails at this line rather than when
				// the image is made.
				id(name);
				w = l.i(2);
				h = l.i(3);
				if (!pow2(w) || !pow2(h))
					throw l.err("image size must be a power of two");
				// desc is taken only when both "desc" and a name follow the size, as words 4 and
				// 5.
				desc = l.w.length > 5 && l.w[4].equals("desc") ? l.w[5] : null;
				shapes = new ArrayList<>();
				continue;
			}
			if (shapes == null)
				throw l.err("shape before any image");
			Shape s = new Shape();
			s.kind = l.w[0];
			int k;
			switch (s.kind)
			{
			case "rect":
			case "oval":
				s.x = l.i(1);
				s.y = l.i(2);
				s.w = l.i(3);
				s.h = l.i(4);
				s.col = colour(l, l.w[5]);
				k = 6;
				break;
			case "round":
				s.x = l.i(1);
				s.y = l.i(2);
				s.w = l.i(3);
				s.h = l.i(4);
				s.r = l.i(5);
				s.col = colour(l, l.w[6]);
				k = 7;
				break;
			default:
				throw l.err("unknown shape " + s.kind);
			}
			// Odd values are refused because descriptors store each value halved: x = 6 is stored
			// as 3, while 7 would lose its last bit.
			if (((s.x | s.y | s.w | s.h) & 1) != 0)
				throw l.err("module coordinates must be even (they are stored halved)");
			// Only the right and bottom edges are checked against the image size.
			if (s.x + s.w > w || s.y + s.h > h)
				throw l.err("shape outside the image");
			if (l.w.length > k)
			{
				if (!l.w[k].equals("text"))
					throw l.err("expected 'text'");
				s.textSize = l.i(k + 1);
				s.textCol = colour(l, l.w[k + 2]);
				StringBuilder t = new StringBuilder();
				// The words after the colour are joined with single spaces, so extra spacing in
				// the source is not kept.
				for (int j = k + 3; j < l.w.length; j++)
					t.append(j > k + 3 ? " " : "").append(l.w[j]);
				s.text = t.toString();
			}
			shapes.add(s);
		}
		if (name != null)
			makeImage(name, desc, w, h, shapes);
		if (defaultImage == null)
			throw new PackError("images.txt: no 'default' line");
	}

	int[] defaultImage;

	void makeImage(String _name, String _desc, int _w, int _h, List<Shape> _shapes) throws IOException
	{
		BufferedImage img = new BufferedImage(_w, _h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		// Shapes are drawn in order, later ones over earlier ones, and each adds its box as the
		// next module, so module k is the k-th shape of the image.
		List<int[]> mods = new ArrayList<>();
		for (Shape s : _shapes)
		{
			g.setColor(new Color(s.col, true));
			switch (s.kind)
			{
			case "rect":
				g.fillRect(s.x, s.y, s.w, s.h);
				break;
			case "oval":
				g.fillOval(s.x, s.y, s.w, s.h);
				break;
			default:
				// RoundRectangle2D takes arc diameters, hence 2 * r for a corner radius r.
				g.fill(new RoundRectangle2D.Float(s.x, s.y, s.w, s.h, 2 * s.r, 2 * s.r));
				break;
			}
			if (s.text != null)
				drawWord(g, s);
			mods.add(new int[] { s.x, s.y, s.w, s.h });
		}
		g.dispose();
		int id = id(_name);
		entries[id] = imageEntry(png(img));
		modules.put(id, mods);
		// Without desc, "S_BOX" pairs with "D_BOX" and a name lacking "S_" just gets "D_" in
		// front; a derived name that is not a resource is skipped silently, while an unknown desc
		// is an error.
		String d = _desc != null ? _desc : "D_" + (_name.startsWith("S_") ? _name.substring(2) : _name);
		if (ids.containsKey(d))
			entries[id(d)] = descriptor(mods);
		else if (_desc != null)
			throw new PackError("images.txt: unknown descriptor " + _desc);
	}

	void drawWord(Graphics2D _g, Shape _s)
	{
		Font f = ttf("DejaVuSans-Bold.ttf", _s.textSize);
		FontMetrics fm = _g.getFontMetrics(f);
		int tw = fm.stringWidth(_s.text);
		// The word is centred on the shape's box: x = left + (box width - text width) / 2, and the
		// baseline lies half the spare height down plus the ascent; for y 0, height 32, font
		// height 14 and ascent 11 the baseline is at 9 + 11 = 20.
		int x = _s.x + (_s.w - tw) / 2;
		int y = _s.y + (_s.h - fm.getHeight()) / 2 + fm.getAscent();
		GlyphVector gv = f.createGlyphVector(_g.getFontRenderContext(), _s.text);
		java.awt.Shape outline = gv.getOutline(x, y);
		// The outline is stroked first in black at alpha 0xC0 and the letters filled on top, so
		// only the outer half of the stroke shows as a border.
		_g.setColor(new Color(0xC0000000, true));
		// Stroke width is textSize / 8 but at least 2: size 24 gives 3, size 12 gives 2.
		_g.setStroke(new BasicStroke(Math.max(2f, _s.textSize / 8f), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		_g.draw(outline);
		_g.setColor(new Color(_s.textCol, true));
		_g.fill(outline);
		// Characters of words join chars so that the fonts, packed later, include them.
		for (char c : _s.text.toCharArray())
			chars.add(c);
	}

	static byte[] png(BufferedImage _img) throws IOException
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// ImageIO.write returns false when no writer handles the format, which would otherwise
		// leave an empty entry.
		if (!ImageIO.write(_img, "png", b))
			throw new PackError("no PNG writer");
		return b.toByteArray();
	}

	/** Image entry: u32 nbImages=1, u32 slot flags=1, u32 offsets[2], the PNG. */
	static byte[] imageEntry(byte[] _png)
	{
		Bytes b = new Bytes();
		// Four u32 make a 16-byte header and the PNG starts at byte 16, while the offsets read 12
		// and 12 + length: they bracket the PNG counted from just after the first u32.
		b.i32(1).i32(1).i32(12).i32(12 + _png.length).raw(_png);
		return b.get();
	}

	/** Sprite descriptor: u32 skipped, u8 0, u8 flags 0x04 (16-bit entries), u8 count, modules halved. */
	static byte[] descriptor(List<int[]> _mods)
	{
		// The count is one byte, hence the limit of 255 modules.
		if (_mods.size() > 255)
			throw new PackError("more than 255 modules");
		Bytes b = new Bytes();
		b.i32(0).u8(0).u8(0x04).u8(_mods.size());
		// Each module is four 16-bit halves: (6, 10, 32, 16) is stored as 3, 5, 16, 8.
		for (int[] m : _mods)
			b.i16(m[0] / 2).i16(m[1] / 2).i16(m[2] / 2).i16(m[3] / 2);
		return b.get();
	}

	// ------------------------------------------------------------------ fonts

	void packFonts() throws IOException
	{
		// Printable ASCII 32..126 is always included, which guarantees the '_' glyph that makeFont
		// gives to characters it has no glyph for.
		for (char c = 32; c < 127; c++)
			chars.add(c);
		// The pilcrow only joins strings in t and is never drawn.
		chars.remove('\u00B6');
		int count = 0;
		for (Line l : lines("fonts.txt"))
		{
			if (!l.w[0].equals("font"))
				throw l.err("expected 'font'");
			// index picks the fontInfo slot, which has room for 0..12; the image and descriptor
			// ids receive the atlas and its glyph table.
			int index = l.i(1);
			int img = id(l.w[2]);
			int dsc = id(l.w[3]);
			Font f = ttf(l.w[4], l.i(5));
			int col = colour(l, l.w[6]);
			int outline = colour(l, l.w[7]);
			makeFont(index, img, dsc, f, col, outline);
			count++;
		}
		// Exactly 13 font lines are required, one per fontInfo slot that writeAll reports.
		if (count != 13)
			throw new PackError("fonts.txt: 13 fonts needed, got " + count);
	}

	void makeFont(int _index, int _img, int _dsc, Font _f, int _col, int _outline) throws IOException
	{
		BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		Graphics2D pg = probe.createGraphics();
		FontMetrics fm = pg.getFontMetrics(_f);
		// Stroke is size / 10 rounded, at least 2, then cleared of its low bit to stay even: size
		// 24 gives 2, size 35 gives round(3.5) = 4, size 30 gives 3 and then 2.
		int stroke = Math.max(2, Math.round(_f.getSize2D() / 10f)) & ~1;
		// (n + 1) & ~1 rounds n up to even: ascent 22, descent 6 and stroke 2 give 30, and a sum
		// of 29 also gives 30, so the height survives being stored halved.
		int cellH = (fm.getAscent() + fm.getDescent() + stroke + 1) & ~1;
		List<Character> list = new ArrayList<>();
		// Space is left out, having only a width; codes from 0x1000 up have no slot in the
		// 4096-entry tables; 215 and the pilcrow get no glyph either.
		for (char c : chars)
			if (c > 32 && c < 0x1000 && c != 215 && c != 0xB6)
				list.add(c);
		int[] adv = new int[list.size()];
		int total = 0;
		for (int i = 0; i < adv.length; i++)
		{
			// Each advance is the character width plus the stroke, rounded up to even the same
			// way.
			adv[i] = (fm.charWidth(list.get(i)) + stroke + 1) & ~1;
			total += adv[i] * cellH;
		}
		pg.dispose();
		// The square side starts at 64 and doubles until the rows, filled left to right and
		// wrapped when the next glyph would pass the edge, fit: 100 glyphs of advance 16 and
		// height 20 need 25 rows (500 px) at 64, 13 rows (260 px) at 128 and 7 rows (140 px) at
		// 256, which fits.
		int side = 64;
		int rows;
		while (true)
		{
			int x = 0, y = 0;
			boolean fits = true;
			for (int a : adv)
			{
				if (x + a > side)
				{
					x = 0;
					y += cellH;
				}
				x += a;
				if (y + cellH > side)
				{
					fits = false;
					break;
				}
			}
			if (fits)
				break;
			side *= 2;
		}
		int width = side, height = side;
		// halve the height while everything still fits
		while (true)
		{
			int x = 0, y = 0;
			for (int a : adv)
			{
				if (x + a > width)
				{
					x = 0;
					y += cellH;
				}
				x += a;
			}
			// Re-walks the same rows at the final width; in the example above the rows end at 140,
			// over half of 256, so the height stays 256, while rows ending at 128 or less would
			// halve it and try again.
			if (y + cellH <= height / 2)
				height /= 2;
			else
				break;
		}
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setStroke(new BasicStroke(stroke, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		List<int[]> glyphs = new ArrayList<>();
		int[] glyphOf = new int[4096];
		int[] widthOf = new int[4096];
		int x = 0, y = 0;
		for (int i = 0; i < adv.length; i++)
		{
			// Same wrap rule as the measuring loops, so glyphs land where the size was computed.
			if (x + adv[i] > width)
			{
				x = 0;
				y += cellH;
			}
			char c = list.get(i);
			GlyphVector gv = _f.createGlyphVector(g.getFontRenderContext(), String.valueOf(c));
			// Each glyph is shifted by half the stroke so its outline stays inside its cell, with
			// the baseline at the cell top plus stroke / 2 plus the ascent.
			java.awt.Shape o = gv.getOutline(x + stroke / 2f, y + stroke / 2f + fm.getAscent());
			g.setColor(new Color(_outline, true));
			g.draw(o);
			g.setColor(new Color(_col, true));
			g.fill(o);
			// Tables are indexed by character code; the glyph number is the drawing order, which
			// matches the rectangle list written below.
			glyphOf[c] = glyphs.size();
			widthOf[c] = adv[i];
			glyphs.add(new int[] { x, y, adv[i], cellH });
			x += adv[i];
		}
		g.dispose();
		// '_' stands for characters the table lacks
		int underscore = glyphOf['_'];
		for (int c = 0; c < 4096; c++)
		{
			// Every code above 32 with no glyph, except 215 and the pilcrow, borrows the '_' glyph
			// and width; codes 0..31 keep glyph 0 and width 0.
			if (widthOf[c] == 0 && c != ' ' && c != 215 && c != 0xB6 && c > 32)
			{
				glyphOf[c] = underscore;
				widthOf[c] = widthOf['_'];
			}
		}
		// The space width is rounded up to even with no stroke added, and 215 gets the same width;
		// neither has a glyph of its own.
		int space = (fm.charWidth(' ') + 1) & ~1;
		widthOf[' '] = space;
		widthOf[215] = space;
		// the loader swaps the entries of 96 and 191
		int g96 = glyphOf[96], w96 = widthOf[96];
		// After this, entry 96 holds character 191's glyph and width and entry 191 those of 96.
		glyphOf[96] = glyphOf[191];
		widthOf[96] = widthOf[191];
		glyphOf[191] = g96;
		widthOf[191] = w96;

		Bytes b = new Bytes();
		// Glyph table: u32 0, two zero bytes and a 16-bit glyph count, unlike the one-byte module
		// count of descriptor(), then each glyph rectangle halved.
		b.i32(0).u8(0).u8(0).i16(glyphs.size());
		for (int[] r : glyphs)
			b.i16(r[0] / 2).i16(r[1] / 2).i16(r[2] / 2).i16(r[3] / 2);
		// code page, height, inter-letter, inter-line, descender, ascender
		b.u8(0).u8(cellH).u8(0).u8(2).u8(0).u8(0);
		// Then 4096 pairs of 16-bit glyph number and advance, one per character code, 16384 bytes
		// in all.
		for (int c = 0; c < 4096; c++)
			b.i16(glyphOf[c]).i16(widthOf[c]);
		// Only the atlas image is reduced to 16 colours; the glyph rectangles and fontInfo keep
		// the full sizes.
		entries[_img] = imageEntry(png(paletted(img, _col, _outline)));
		entries[_dsc] = b.get();
		// Kept for the per-font lines of the report: image id, descriptor id, space width, cell
		// height, atlas width and height.
		fontInfo[_index] = new int[] { _img, _dsc, space, cellH, width, height };
	}

	/**
	 * One slot per font index; writeAll reads all 13.
	 */
	final int[][] fontInfo = new int[13][];

	/**
	 * Reduces a glyph atlas to a 16-entry palette (4 alpha levels x 4 mixes of outline and fill
	 * colour), which keeps the PNG small.
	 */
	static BufferedImage paletted(BufferedImage _img, int _col, int _outline)
	{
		// Index k = alpha level * 4 + mix: alpha levels are 0, 85, 170 and 255, and mix 0 is the
		// outline colour, 3 the fill, 1 and 2 a third and two thirds of the way; with a black
		// outline and white fill, mix 1 is 85 per channel.
		byte[] r = new byte[16], g = new byte[16], b = new byte[16], a = new byte[16];
		int[] pr = new int[16], pg = new int[16], pb = new int[16], pa = new int[16];
		for (int al = 0; al < 4; al++)
		{
			for (int mx = 0; mx < 4; mx++)
			{
				int k = al * 4 + mx;
				pr[k] = ((_outline >> 16 & 255) * (3 - mx) + (_col >> 16 & 255) * mx) / 3;
				pg[k] = ((_outline >> 8 & 255) * (3 - mx) + (_col >> 8 & 255) * mx) / 3;
				pb[k] = ((_outline & 255) * (3 - mx) + (_col & 255) * mx) / 3;
				pa[k] = al * 85;
				r[k] = (byte) pr[k];
				g[k] = (byte) pg[k];
				b[k] = (byte) pb[k];
				a[k] = (byte) pa[k];
			}
		}
		// Entries 0..3 all have alpha 0, so index 0 is fully transparent.
		java.awt.image.IndexColorModel cm = new java.awt.image.IndexColorModel(4, 16, r, g, b, a);
		// TYPE_BYTE_BINARY with a 4-bit model packs two pixels per byte.
		BufferedImage out = new BufferedImage(_img.getWidth(), _img.getHeight(), BufferedImage.TYPE_BYTE_BINARY, cm);
		for (int y = 0; y < _img.getHeight(); y++)
		{
			for (int x = 0; x < _img.getWidth(); x++)
			{
				int p = _img.getRGB(x, y);
				// Alpha is rounded to the nearest level, so 200 / 85 = 2.35 gives level 2; a level
				// of 0 keeps index 0, otherwise the closest of the four mixes by squared RGB
				// distance wins.
				int al = Math.round((p >>> 24) / 85f);
				int best = 0;
				if (al > 0)
				{
					long bestD = Long.MAX_VALUE;
					for (int mx = 0; mx < 4; mx++)
					{
						int k = al * 4 + mx;
						long dr = (p >> 16 & 255) - pr[k], dg = (p >> 8 & 255) - pg[k], db = (p & 255) - pb[k];
						long d = dr * dr + dg * dg + db * db;
						if (d < bestD)
						{
							bestD = d;
							best = k;
						}
					}
				}
				out.getRaster().setSample(x, y, 0, best);
			}
		}
		return out;
	}

	// ------------------------------------------------------------------ anim lists

	static class Frame
	{
		/**
		 * 0 means no timing block is written for the frame.
		 */
		int time;
		final List<int[]> sprites = new ArrayList<>(); // couple, module, dx, dy
		final List<int[]> reds = new ArrayList<>(); // dx, dy, w, h
		final List<int[]> hots = new ArrayList<>(); // dx, dy
	}

	static class Anim
	{
		/**
		 * First record unit the anim occupies in the record table, not its position in the list.
		 */
		int num;
		boolean loop;
		final List<Frame> frames = new ArrayList<>();
	}

	void packAnims() throws IOException
	{
		List<Line> ls = lines("anims.txt");
		int listId = -1;
		int fill = 0;
		List<int[]> couples = null;
		List<Anim> anims = null;
		Anim anim = null;
		Frame frame = null;
		for (Line l : ls)
		{
			switch (l.w[0])
			{
			case "animlist":
				// Each new "animlist" line, and the end of the file, packs the list read so far.
				if (listId >= 0)
					entries[listId] = animList(names[listId], couples, anims, fill);
				listId = id(l.w[1]);
				if (type(names[listId]) != 'a')
					throw l.err(l.w[1] + " is not an anim list");
				// Without "fill N" the table has at least one unit; a larger fill makes later
				// numbers exist even where no anim is defined.
				fill = l.w.length > 3 && l.w[2].equals("fill") ? l.i(3) : 1;
				couples = new ArrayList<>();
				anims = new ArrayList<>();
				anim = null;
				frame = null;
				break;
			case "couple":
			{
				int img = id(l.w[1]);
				int dsc = id(l.w[2]);
				// Couples are numbered from 0 within the list in the order given, and sprite, red
				// and button lines refer to them by that number.
				if (img < 46 || img > 210 || dsc < 263 || dsc > 422)
					throw l.err("couple needs an image (46..210) and a raw data id (263..422)");
				couples.add(new int[] { img, dsc });
				break;
			}
			case "anim":
				anim = new Anim();
				anim.num = l.i(1);
				anim.loop = l.w.length > 2 && l.w[2].equals("loop");
				anims.add(anim);
				frame = null;
				break;
			case "frame":
				if (anim == null)
					throw l.err("frame outside an anim");
				frame = new Frame();
				frame.time = l.w.length > 2 && l.w[1].equals("time") ? l.i(2) : 0;
				anim.frames.add(frame);
				break;
			case "sprite":
			{
				if (frame == null)
					throw l.err("sprite outside a frame");
				int c = l.i(1), m = l.i(2);
				int[] mod = module(l, couples, c, m);
				// The offset is taken only when both DX and DY are given; otherwise the module is
				// centred, so a 32x16 module gets dx -16, dy -8.
				int dx = l.w.length > 4 ? l.i(3) : -mod[2] / 2;
				int dy = l.w.length > 4 ? l.i(4) : -mod[3] / 2;
				frame.sprites.add(new int[] { c, m, dx, dy });
				break;
			}
			case "red":
				if (frame == null)
					throw l.err("red outside a frame");
				// Three words name a module, whose box is centred like a sprite; five give the box
				// directly, with even sizes because they are stored halved.
				if (l.w.length == 3)
				{
					int[] mod = module(l, couples, l.i(1), l.i(2));
					frame.reds.add(new int[] { -mod[2] / 2, -mod[3] / 2, mod[2], mod[3] });
				}
				else
				{
					if (((l.i(3) | l.i(4)) & 1) != 0)
						throw l.err("red rect size must be even");
					frame.reds.add(new int[] { l.i(1), l.i(2), l.i(3), l.i(4) });
				}
				break;
			case "hotspot":
				if (frame == null)
					throw l.err("hotspot outside a frame");
				frame.hots.add(new int[] { l.i(1), l.i(2) });
				break;
			case "button":
			{
				// button N COUPLE MODULE [frames F]: sprite centred, red 0 (touch) and red 1 (text)
				anim = new Anim();
				anim.num = l.i(1);
				int c = l.i(2), m = l.i(3);
				int[] mod = module(l, couples, c, m);
				// All nb frames are identical; anim is cleared afterwards, so a following "frame"
				// line is refused.
				int nb = l.w.length > 5 && l.w[4].equals("frames") ? l.i(5) : 1;
				for (int k = 0; k < nb; k++)
				{
					Frame f = new Frame();
					f.sprites.add(new int[] { c, m, -mod[2] / 2, -mod[3] / 2 });
					f.reds.add(new int[] { -mod[2] / 2, -mod[3] / 2, mod[2], mod[3] });
					f.reds.add(new int[] { -mod[2] / 2, -mod[3] / 2, mod[2], mod[3] });
					anim.frames.add(f);
				}
				anims.add(anim);
				anim = null;
				frame = null;
				break;
			}
			default:
				throw l.err("unknown keyword " + l.w[0]);
			}
		}
		if (listId >= 0)
			entries[listId] = animList(names[listId], couples, anims, fill);
	}

	int[] module(Line _l, List<int[]> _couples, int _c, int _m)
	{
		if (_c < 0 || _c >= _couples.size())
			throw _l.err("no couple " + _c);
		// Modules come only from images drawn by makeImage; makeFont and fillDefaults add none, so
		// a couple on a font atlas or a default image has no modules.
		List<int[]> mods = modules.get(_couples.get(_c)[0]);
		if (mods == null || _m < 0 || _m >= mods.size())
			throw _l.err("image " + names[_couples.get(_c)[0]] + " has no module " + _m);
		return mods.get(_m);
	}

	/**
	 * Anim list: u16 couple count, couples {u16 image - 46, u16 raw data - 263}, then one record
	 * per anim number (4-byte units; a record of F frames takes ceil((2 + 2F) / 4) units), then
	 * the frames. Numbers below fill that are not defined point at one shared empty frame.
	 */
	byte[] animList(String _name, List<int[]> _couples, List<Anim> _anims, int _fill)
	{
		// The table is at least fill units long and long enough to hold the furthest record.
		int units = _fill;
		Map<Integer, Anim> byNum = new LinkedHashMap<>();
		for (Anim a : _anims)
		{
			if (a.frames.isEmpty())
				throw new PackError("anims.txt: " + _name + " anim " + a.num + " has no frame");
			if (a.frames.size() > 255)
				throw new PackError("anims.txt: too many frames");
			// An anim numbered 2 with 3 frames needs (2 + 6 + 3) / 4 = 2 units, covering numbers 2
			// and 3, so units becomes at least 4.
			units = Math.max(units, a.num + recordUnits(a));
		}
		boolean[] used = new boolean[units];
		for (Anim a : _anims)
		{
			for (int k = 0; k < recordUnits(a); k++)
			{
				// Record units may not be shared: after the anim above, one numbered 3 overlaps
				// and one numbered 4 does not.
				if (used[a.num + k])
					throw new PackError("anims.txt: " + _name + " anim " + a.num + " overlaps another record");
				used[a.num + k] = true;
			}
			byNum.put(a.num, a);
		}
		// Records start after the 2-byte couple count and 4 bytes per couple, frames after all
		// records: with 2 couples and 3 units, records begin at 10 and frames at 22, where the
		// shared empty frame sits, so the first real frame is at 26.
		int recStart = 2 + 4 * _couples.size();
		Bytes frames = new Bytes();
		int frameBase = recStart + 4 * units;
		// shared empty frame first
		frames.u8(0).u8(0).u8(0).u8(0);
		byte[] recs = new byte[4 * units];
		for (int n = 0; n < units; n++)
		{
			// A unit covered by an earlier record holds that record's frame offsets, written when
			// the record was filled.
			if (used[n] && !byNum.containsKey(n))
				continue;
			int rec = recStart + 4 * n;
			Anim a = byNum.get(n);
			int o = 4 * n;
			if (a == null)
			{
				// An undefined number becomes a record with loop 0 and one frame whose offset
				// leads to the shared empty frame at frameBase.
				recs[o] = 0;
				recs[o + 1] = 1;
				put16(recs, o + 2, frameBase - rec);
				continue;
			}
			recs[o] = (byte) (a.loop ? 1 : 0);
			recs[o + 1] = (byte) a.frames.size();
			for (int k = 0; k < a.frames.size(); k++)
			{
				int at = frameBase + frames.size();
				// Offsets are relative to the record's own start and stored in 16 signed bits,
				// hence the limit of 32767.
				if (at - rec > 32767)
					throw new PackError("anims.txt: " + _name + " frame offset too large");
				put16(recs, o + 2 + 2 * k, at - rec);
				Frame f = a.frames.get(k);
				// Flag 4 marks red boxes, 2 a timing block and 8 hotspots; the three counts that
				// follow give how many of each.
				int flags = (f.reds.isEmpty() ? 0 : 4) | (f.time > 0 ? 2 : 0) | (f.hots.isEmpty() ? 0 : 8);
				frames.u8(flags).u8(f.sprites.size()).u8(f.reds.size()).u8(f.hots.size());
				// Sprite entries take 11 bytes: 4 * couple, 4 * couple + 2, a zero, dx, dy, the
				// module number and a zero.
				for (int[] s : f.sprites)
					frames.i16(4 * s[0]).i16(4 * s[0] + 2).u8(0).i16(s[2]).i16(s[3]).u8(s[1]).u8(0);
				// Red boxes take 9 bytes with halved sizes and hotspots 5; a timed frame ends with
				// the time byte, 1 and two zeros.
				for (int[] r : f.reds)
					frames.u8(0).i16(r[0]).i16(r[1]).i16(r[2] / 2).i16(r[3] / 2);
				for (int[] h : f.hots)
					frames.u8(0).i16(h[0]).i16(h[1]);
				if (f.time > 0)
					frames.u8(f.time).u8(1).u8(0).u8(0);
			}
		}
		Bytes b = new Bytes();
		b.i16(_couples.size());
		for (int[] c : _couples)
			b.i16(c[0] - 46).i16(c[1] - 263);
		// Final order: couple count and couples, the record table, then the frame data that
		// frameBase points into.
		b.raw(recs).raw(frames.get());
		report.append("anim list ").append(_name).append(": ").append(_couples.size()).append(" couples, ")
				.append(units).append(" anim numbers, ").append(b.size()).append(" bytes\n");
		return b.get();
	}

	static int recordUnits(Anim _a)
	{
		// ceil((2 + 2F) / 4) by adding 3: F = 1 gives 1 unit, F = 2 or 3 give 2, F = 4 gives 3.
		return (2 + 2 * _a.frames.size() + 3) / 4;
	}

	static void put16(byte[] _b, int _o, int _v)
	{
		// Low byte first; a negative value keeps its two's-complement low 16 bits, so -2 becomes
		// FE FF.
		_b[_o] = (byte) _v;
		_b[_o + 1] = (byte) (_v >> 8);
	}

	// ------------------------------------------------------------------ playfields and scenes

	void packScenes() throws IOException
	{
		List<Line> ls = lines("scenes.txt");
		// pf and grid hold the playfield being read, and scene, layers, layer and zones the scene;
		// scene is -1 before the first scene and -2 for "scene default".
		int pf = -1;
		int cols = 0, rows = 0, tile = 0;
		List<String[]> grid = null;
		int scene = -1;
		List<Bytes> layers = null;
		Bytes layer = null;
		List<int[]> zones = null;
		for (Line l : ls)
		{
			switch (l.w[0])
			{
			case "playfield":
				if (pf >= 0)
					entries[pf] = playfield(names[pf], cols, rows, tile, grid);
				pf = id(l.w[1]);
				if (type(names[pf]) != 'l')
					throw l.err(l.w[1] + " is not a layer");
				cols = l.i(2);
				rows = l.i(3);
				tile = l.i(4);
				grid = new ArrayList<>();
				break;
			case "row":
				if (grid == null)
					throw l.err("row outside a playfield");
				// Rows must have exactly cols cells; the number of rows is checked in playfield().
				if (l.w.length - 1 != cols)
					throw l.err("row needs " + cols + " cells");
				grid.add(java.util.Arrays.copyOfRange(l.w, 1, l.w.length));
				break;
			case "scene":
				// A scene line ends the open playfield, so a row after it is refused until the
				// next playfield line.
				if (pf >= 0)
				{
					entries[pf] = playfield(names[pf], cols, rows, tile, grid);
					pf = -1;
					grid = null;
				}
				if (scene != -1)
					storeScene(scene, scene(layers, layer, zones));
				// "scene default" is used for every layer manager without a scene of its own
				scene = l.w[1].equals("default") ? -2 : id(l.w[1]);
				if (scene >= 0 && type(names[scene]) != 's')
					throw l.err(l.w[1] + " is not a layer manager");
				layers = new ArrayList<>();
				layer = null;
				zones = null;
				break;
			case "layer":
			{
				if (layers == null)
					throw l.err("layer outside a scene");
				// A new layer line packs the previous layer together with the zones read under it,
				// so zones always belong to the layer line above them.
				if (layer != null)
					layers.add(layerChunk(layer, zones));
				int p = id(l.w[1]);
				int chip = id(l.w[2]);
				if (type(names[p]) != 'l' || type(names[chip]) != 'i')
					throw l.err("layer needs a layer resource and a chipset image");
				// The layer header is 16 bytes: flag 2, layer id, chipset id as one byte, 1,
				// chipset columns and rows, -1, X, Y and a zero.
				layer = new Bytes();
				// flags 2: one palette entry (-1) with the chipset's columns and rows
				layer.u8(2).i16(p).u8(chip).u8(1).i16(l.i(3)).i16(l.i(4)).i16(-1).i16(l.i(5)).i16(l.i(6)).u8(0);
				zones = new ArrayList<>();
				break;
			}
			case "zone":
			{
				if (zones == null)
					throw l.err("zone outside a layer");
				int bhv = l.i(1);
				for (int k = 2; k <= 5; k++)
					if ((l.i(k) & 1) != 0)
						throw l.err("zone coordinates must be even");
				// Trigger zones keep the behaviour in the low bits under 0x30000: behaviour 5
				// gives 0x30005.
				zones.add(new int[] { 0x30000 | bhv, l.i(2), l.i(3), l.i(4), l.i(5) });
				break;
			}
			case "enemy":
			case "object":
			{
				// enemy or object zone of a level layer: type 4 or 6, enum in bits 10.., zone
				// number below; up to 8 parameters (move type, speeds, range, angles...)
				if (zones == null)
					throw l.err("zone outside a layer");
				int[] z = new int[13];
				// Worked value: an enemy with enum 3 after two zones in the same layer gives
				// 0x40000 | 3 << 10 | 2 = 0x40C02; the number counts trigger zones of that layer
				// too.
				z[0] = (l.w[0].equals("enemy") ? 0x40000 : 0x60000) | (l.i(1) << 10) | zones.size();
				// Words 2..13 fill z[1..12]: X, Y, W, H and up to 8 parameters; missing ones stay
				// 0 and words past 13 are ignored.
				for (int k = 2; k < l.w.length && k < 14; k++)
					z[k - 1] = l.i(k);
				zones.add(z);
				break;
			}
			default:
				throw l.err("unknown keyword " + l.w[0]);
			}
		}
		if (pf >= 0)
			entries[pf] = playfield(names[pf], cols, rows, tile, grid);
		if (scene != -1)
			storeScene(scene, scene(layers, layer, zones));
	}

	byte[] defaultScene;

	void storeScene(int _id, byte[] _data)
	{
		if (_id == -2)
			defaultScene = _data;
		else
			entries[_id] = _data;
	}

	static Bytes layerChunk(Bytes _layer, List<int[]> _zones)
	{
		Bytes z = new Bytes();
		// A layer without zones gets no ENOZ chunk.
		if (!_zones.isEmpty())
		{
			// The size 10 + 44n counts magic, size and count (10 bytes) plus 44 per zone: a 32-bit
			// type, four halved 16-bit coordinates and eight 32-bit parameters.
			z.magic("ENOZ").i32(10 + 44 * _zones.size()).i16(_zones.size());
			for (int[] r : _zones)
			{
				z.i32(r[0]).i16(r[1] / 2).i16(r[2] / 2).i16(r[3] / 2).i16(r[4] / 2);
				for (int k = 0; k < 8; k++)
					z.i32(r.length > 5 + k ? r[5 + k] : 0);
			}
		}
		Bytes c = new Bytes();
		// The chunk size includes its own 8-byte magic and size, so a 16-byte layer header with no
		// zones gives 24.
		c.magic("RYAL").i32(8 + _layer.size() + z.size()).raw(_layer.get()).raw(z.get());
		return c;
	}

	byte[] scene(List<Bytes> _layers, Bytes _last, List<int[]> _zones)
	{
		if (_last != null)
			_layers.add(layerChunk(_last, _zones));
		Bytes b = new Bytes();
		// The header size 11 is the 4-byte magic, the 4-byte size and three bytes: 0 and the layer
		// count twice.
		b.magic("GMYL").i32(11).u8(0).u8(_layers.size()).u8(_layers.size());
		for (Bytes l : _layers)
			b.raw(l.get());
		// The closing " DNE" chunk is only its magic and its size, 8.
		b.magic(" DNE").i32(8);
		return b.get();
	}

	/**
	 * Playfield: "YALP", u32, u8 cols, u8 rows, s8 1 flag bit per cell, u8 flags 0x18 (empty bit,
	 * own chipset table), s16 tile w, s16 tile h, u8 0 collision layers, u8 1 chipset, u8 0 bits,
	 * s16 -1 palette, cols*rows tile bytes, then the empty bits (1 = empty) MSB first.
	 */
	byte[] playfield(String _name, int _cols, int _rows, int _tile, List<String[]> _grid)
	{
		if (_grid.size() != _rows)
			throw new PackError("scenes.txt: playfield " + _name + " needs " + _rows + " rows");
		Bytes b = new Bytes();
		b.magic("YALP").i32(0).u8(_cols).u8(_rows).u8(1).u8(0x18).i16(_tile).i16(_tile).u8(0);
		b.u8(1).u8(0).i16(-1);
		// One bit per cell, rounded up to whole bytes: 5 x 3 = 15 cells need 2 bytes, and cell 9
		// sets 0x80 >> 1 = 0x40 in byte 1.
		byte[] bits = new byte[(_cols * _rows + 7) / 8];
		int k = 0;
		for (String[] r : _grid)
		{
			for (String c : r)
			{
				if (c.equals("."))
				{
					b.u8(0);
					// An empty cell is written as tile 0 and marked in the bits.
					bits[k >> 3] |= (byte) (0x80 >> (k & 7));
				}
				else
					b.u8(Integer.parseInt(c));
				k++;
			}
		}
		b.raw(bits);
		return b.get();
	}

	// ------------------------------------------------------------------ defaults and output

	void fillDefaults() throws IOException
	{
		byte[] defImg = null;
		for (int id = 0; id < names.length; id++)
		{
			if (entries[id] != null)
				continue;
			switch (type(names[id]))
			{
			// Default anim list traced: couple count 0 (2 bytes), then one record at 2 with loop
			// 0, 1 frame and offset 4, reaching 2 + 4 = 6, where a frame with flags 0 and no
			// sprites, reds or hotspots fills the last 4 bytes.
			case 'a':
				// 0 couples, one anim drawing nothing
				entries[id] = new byte[] { 0, 0, 0, 1, 4, 0, 0, 0, 0, 0 };
				break;
			case 'g':
				entries[id] = new byte[4];
				break;
			case 'i':
				// Drawn once, and its bytes are shared by every image id without a source; the
				// corner radii are a quarter of the sides.
				if (defImg == null)
				{
					BufferedImage img = new BufferedImage(defaultImage[0], defaultImage[1], BufferedImage.TYPE_INT_ARGB);
					Graphics2D g = img.createGraphics();
					g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					g.setColor(new Color(defaultImage[2], true));
					g.fill(new RoundRectangle2D.Float(0, 0, defaultImage[0], defaultImage[1], defaultImage[0] / 2f, defaultImage[1] / 2f));
					g.dispose();
					defImg = imageEntry(png(img));
				}
				entries[id] = defImg;
				break;
			case 'l':
			{
				// one 1x1 layer of tile 0
				Bytes b = new Bytes();
				b.magic("YALP").i32(0).u8(1).u8(1).u8(0).u8(0).i16(16).i16(16).u8(0).u8(0);
				entries[id] = b.get();
				break;
			}
			case 's':
				// Every layer manager without its own scene receives the same defaultScene array.
				if (defaultScene == null)
					throw new PackError("scenes.txt: no scene for " + names[id] + " and no 'scene default'");
				entries[id] = defaultScene;
				break;
			case 'r':
				if (names[id].startsWith("D_"))
				{
					List<int[]> one = new ArrayList<>();
					// One 8x8 module at 0, 0, stored as 0, 0, 4, 4.
					one.add(new int[] { 0, 0, 8, 8 });
					entries[id] = descriptor(one);
				}
				else
				{
					// raw table: skipped int, count 0
					entries[id] = new byte[8];
				}
				break;
			// Type 't' falls here and stays null; its data is tBytes.
			default:
				break;
			}
		}
	}

	void writeAll() throws IOException
	{
		// Creating high also creates the output folder itself, which every later write needs.
		Files.createDirectories(out.resolve("high"));
		// index h: one record per run of one type, then the sentinel
		Bytes h = new Bytes();
		List<int[]> recs = new ArrayList<>();
		char prev = 0;
		// A record opens wherever the type letter changes: types a, a, i, i, i, t give (0, a), (2,
		// i), (5, t), then (650, z).
		for (int id = 0; id < names.length; id++)
		{
			char t = type(names[id]);
			if (t != prev)
				recs.add(new int[] { id, t });
			prev = t;
		}
		recs.add(new int[] { SENTINEL, 'z' });
		// prev starts at 0, which no type letter equals, so id 0 always opens a record; this fails
		// only when no names were read.
		if (recs.get(0)[0] != 0)
			throw new PackError("the first index record must have base 0");
		Bytes hd = new Bytes();
		// Each index record is 3 bytes: the 16-bit base id and the type letter.
		for (int[] r : recs)
			hd.i16(r[0]).u8(r[1]);
		// The whole index is one block, so container() takes its single-block branch, with n one
		// below the record count.
		write("h", container(List.of(hd.get()), recs.size() - 1));
		report.append("h: ").append(recs.size()).append(" records\n");
		for (int k = 0; k < recs.size() - 1; k++)
		{
			char t = (char) recs.get(k)[1];
			if (t == 't')
				continue;
			int from = recs.get(k)[0];
			int to = recs.get(k + 1)[0];
			// The last real run ends at the number of names, not at the sentinel's base.
			if (k + 1 == recs.size() - 1)
				to = names.length;
			List<byte[]> l = new ArrayList<>();
			for (int id = from; id < to; id++)
				l.add(entries[id]);
			// The image run is a container like the others despite the .png name.
			String file = t == 'i' ? "high/i.png" : String.valueOf(t);
			write(file, container(l, l.size()));
		}
		write("t", tBytes);
		StringBuilder fi = new StringBuilder();
		for (int f = 0; f < 13; f++)
			fi.append("font ").append(f).append(": ").append(names[fontInfo[f][0]]).append(' ')
					.append(fontInfo[f][4]).append('x').append(fontInfo[f][5]).append(", space ")
					.append(fontInfo[f][2]).append(", height ").append(fontInfo[f][3]).append('\n');
		report.append(fi);
	}

	/**
	 * Container: u32 n, n + 1 u32 offsets (from the start of the file, so never 0), the data.
	 * For h, n is one less than the number of records (the loader walks n + 1 of them).
	 */
	static byte[] container(List<byte[]> _entries, int _n)
	{
		// The header is the count plus n + 1 offsets: 3 entries of 5, 7 and 2 bytes give head 20
		// and offsets 20, 25, 32, 34.
		int head = 4 + 4 * (_n + 1);
		Bytes b = new Bytes();
		b.i32(_n);
		int off = head;
		if (_entries.size() == _n)
		{
			for (byte[] e : _entries)
			{
				b.i32(off);
				off += e.length;
			}
			b.i32(off);
		}
		else
		{
			// single data block (h): offsets 0..n all but the last point at its start
			for (int k = 0; k < _n; k++)
				b.i32(head);
			// For h with 4 records, n = 3: offsets 20, 20, 20 and 20 + 12 = 32 around the 12-byte
			// block.
			b.i32(head + _entries.get(0).length);
		}
		for (byte[] e : _entries)
			b.raw(e);
		return b.get();
	}

	void write(String _file, byte[] _data) throws IOException
	{
		// Replaces any file of that name; the verbose report lists each one with its size.
		Path p = out.resolve(_file);
		Files.write(p, _data);
		written++;
		writtenBytes += _data.length;
		report.append("wrote ").append(p).append(" (").append(_data.length).append(" bytes)\n");
	}

	// ------------------------------------------------------------------ little-endian writer

	static class Bytes
	{
		private final ByteArrayOutputStream b = new ByteArrayOutputStream();

		Bytes u8(int _v)
		{
			// ByteArrayOutputStream.write keeps the low 8 bits, so i16 writes the low byte then
			// bits 8..15, and i32 two such halves: 0x12345678 becomes 78 56 34 12.
			b.write(_v);
			return this;
		}

		Bytes i16(int _v)
		{
			b.write(_v);
			b.write(_v >> 8);
			return this;
		}

		Bytes i32(int _v)
		{
			i16(_v);
			return i16(_v >> 16);
		}

		/**
		 * Magic strings are written in the order given, so "YALP" appears as Y, A, L, P in the
		 * file.
		 */
		Bytes magic(String _s)
		{
			b.writeBytes(_s.getBytes(StandardCharsets.US_ASCII));
			return this;
		}

		Bytes raw(byte[] _d)
		{
			b.writeBytes(_d);
			return this;
		}

		int size()
		{
			return b.size();
		}

		byte[] get()
		{
			return b.toByteArray();
		}
	}
}
