/*
 * Stands in for the files the app's servers hand out (avatar and topic pictures, the update apk and
 * the vaccine/hospital/city databases): their bytes are made here when asked for, not committed.
 */
package stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

class StubFiles {

	/**
	 * A 64x64 JPEG: a round face on a background, both coloured from the name so that each
	 * picture differs.
	 */
	static byte[] jpeg(String name) throws IOException {
		System.setProperty("java.awt.headless", "true");
		int hash = name.hashCode();
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(hash & 0xffffff).brighter());
		g.fillRect(0, 0, 64, 64);
		g.setColor(new Color((hash >>> 8) & 0xffffff));
		g.fillOval(12, 12, 40, 40);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", out);
		return out.toByteArray();
	}

	/**
	 * The app's shipped database of that name (src/main/assets) as the given version of the data,
	 * or an empty one where the app ships none.
	 */
	static byte[] database(String name, int userVersion) throws IOException {
		java.io.File shipped = new java.io.File("src/main/assets", name);
		if (!shipped.isFile()) return sqlite(userVersion);
		byte[] bytes = java.nio.file.Files.readAllBytes(shipped.toPath());
		ByteBuffer.wrap(bytes).putInt(60, userVersion);
		return bytes;
	}

	/**
	 * An empty SQLite database of one 4096-byte page whose user_version (what
	 * SQLiteDatabase.getVersion() reads) is the given version.
	 */
	static byte[] sqlite(int userVersion) {
		ByteBuffer page = ByteBuffer.allocate(4096);
		page.put("SQLite format 3\0".getBytes(StandardCharsets.US_ASCII));
		page.putShort((short) 4096);           // page size
		page.put(new byte[] { 1, 1, 0, 64, 32, 32 });
		page.putInt(1);                        // file change counter
		page.putInt(1);                        // database size in pages
		page.putInt(0).putInt(0).putInt(0);    // freelist trunk, freelist count, schema cookie
		page.putInt(4);                        // schema format
		page.putInt(0).putInt(0);              // cache size, largest root page
		page.putInt(1);                        // text encoding UTF-8
		page.putInt(userVersion);
		page.position(92);
		page.putInt(1);                        // version-valid-for
		page.putInt(3045001);                  // SQLite version number
		page.put((byte) 0x0d);                 // page 1: an empty table b-tree leaf (sqlite_master)
		page.putShort((short) 0).putShort((short) 0).putShort((short) 4096).put((byte) 0);
		return page.array();
	}

	/** A small zip standing in for the apk the update downloads. */
	static byte[] apk(String name, String version) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("version.txt"));
		zip.write((name + " " + version + "\n").getBytes(StandardCharsets.UTF_8));
		zip.closeEntry();
		zip.close();
		return bytes.toByteArray();
	}
}
