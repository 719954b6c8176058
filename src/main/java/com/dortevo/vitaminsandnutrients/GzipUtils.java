/*
 * Gunzips a whole byte array in memory and decodes the result as UTF-8 text.
 */
package com.dortevo.vitaminsandnutrients;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Unpacks the gzip-compressed Definition column of the dictionary table.
 */
public final class GzipUtils {

	private GzipUtils() {
	}

	/**
	 * Returns the gunzipped bytes as UTF-8 text; throws IOException for bytes that are not gzip.
	 */
	public static String decompressGzip(final byte[] compressed) throws IOException {
		// The header is read here, so non-gzip input fails at once with a ZipException whose
		// message is "Not in GZIP format".
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(compressed));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		in.close();
		// Decoded only at the end, so multibyte characters split across reads stay whole.
		return out.toString("UTF-8");
	}
}
