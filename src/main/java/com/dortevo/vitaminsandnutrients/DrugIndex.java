/*
 * Loads, on the first getInstance call, a serialized Map from the encrypted asset fullindex that
 * links drug names to detail asset names, then serves a sorted name list and per-drug string
 * arrays. Every asset goes through openEncrypted, which wraps the asset stream in a DES
 * CipherInputStream that an ObjectInputStream then reads. The DES key for the index and detail
 * files is itself a serialized String in asset key1 or key2, opened with getDefaultPassword.
 * Failures are printed and swallowed, leaving null fields or default results.
 */
package com.dortevo.vitaminsandnutrients;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.security.Key;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Singleton that loads an encrypted asset index mapping drug names to the asset files holding
 * their details.
 */
public final class DrugIndex {

	/** the singleton instance of this class */
	private static DrugIndex instance = null;

	/** key is the name of the drug and the value is the asset file holding its details */
	private Map fileIndex = null;

	/** sorted list of the drug names */
	private List drugNames = null;

	/** used for opening resource */
	private Context context = null;

	/**
	 * private constructor
	 * 
	 * @param context
	 */
	private DrugIndex(final Context context) {
		// Assigned first, because openEncrypted reads assets through this context during the rest
		// of the constructor.
		this.context = context;

		try {
			// on initial point all drug names are loaded. later the details
			// shall be fetched for specific drug
			ObjectInputStream ois = new ObjectInputStream(openEncrypted(
					"fullindex", getDecryptionKey()));
			fileIndex = (Map) ois.readObject();
			// Moves the entry to the new key; its value, the asset file name, is kept.
			fileIndex.put("Drug Abana", (String) fileIndex.remove("Abana"));

			// Any failure above jumps to the catch with drugNames still null, so getDrugNames then
			// returns null rather than an empty list.
			Collection<String> drugNameCollection = fileIndex.keySet();
			drugNames = new ArrayList<String>(drugNameCollection.size());
			drugNames.addAll(drugNameCollection);
			// Dropped only from the name list; fileIndex still holds it, so getDrugDetails can
			// still read it.
			drugNames.remove("Liv.52 DS");
			// Natural String order is case-sensitive, so every name starting with an uppercase
			// letter sorts before any starting with a lowercase one.
			Collections.sort(drugNames);
			ois.close();
		} catch (Exception e) {
			// A failed load still leaves a built instance, and getInstance caches it, so later
			// calls never retry the load.
			e.printStackTrace();
		}
	}

	/**
	 * Gets the Singleton of this class.
	 *
	 * @param context
	 * @return
	 */
	public static DrugIndex getInstance(Context context) {
		// The first caller's context is kept for the instance's lifetime; later contexts are
		// ignored.
		if (instance == null) {
			instance = new DrugIndex(context);
		}

		return instance;
	}

	/**
	 * Open the asset file for decrpytion for reading
	 *
	 * @param filename name of the asset file
	 * @param key the used decryption key
	 * @return the file stream
	 */
	private InputStream openEncrypted(final String filename, final String key) {

		CipherInputStream in = null;

		try {
			//DES is used for encryption
			Key sk = SecretKeyFactory.getInstance("DES").generateSecret(
					new DESKeySpec(key.getBytes()));

			// Plain "DES" takes the provider's default mode and padding, which must match how the
			// assets were written.
			Cipher dc = Cipher.getInstance("DES");
			// Nothing is decrypted yet; bytes are deciphered only as the caller reads the returned
			// CipherInputStream.
			dc.init(Cipher.DECRYPT_MODE, sk);

			in = new CipherInputStream(context.getAssets().open(filename), dc);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Null on failure. Callers then fail when building the ObjectInputStream and fall into
		// their own catch.
		return in;
	}

	/**
	 * Gets the key for decrypting the asset files.
	 *
	 * @return the decryption key
	 */
	private String getDecryptionKey() {
		// key1 is tried first and key2 is the fallback; if both fail, the key is null and every
		// later open fails.
		String key = readKeyedValue("key1");
		// Null means key1 could not be opened, read or cast, since readKeyedValue turns every
		// exception into null.
		if (key == null) {
			key = readKeyedValue("key2");
			Log.d(context.getPackageName(), "Using B");
		} else {
			Log.d(context.getPackageName(), "Using A");
		}

		return key;
	}

	/**
	 * Reads an key
	 *
	 * @param filename name of the file containing the key
	 * @return key if read successfully else null
	 */
	private String readKeyedValue(final String filename) {
		String key = null;
		try {
			ObjectInputStream ois = new ObjectInputStream(openEncrypted(filename,
					getDefaultPassword()));
			// A stored object that is not a String throws ClassCastException, caught below, so
			// such an asset also yields null.
			key = (String) ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return key;
	}

	/**
	 * gets the default password which is used for decrypting the keys when
	 * they are stored internally
	 *
	 * @return the default password
	 */
	private String getDefaultPassword() {
		return "";
	}

	/**
	 * Gets all drug names
	 *
	 * @return list of drug names
	 */
	public final List getDrugNames() {
		// Returns the cached list itself, not a copy, so a change made by one caller is seen by
		// every later caller.
		return drugNames;
	}

	/**
	 * Returns the details of the specified drug name
	 *
	 * @param name drug name
	 * @return the drug details stored in the corresponding file
	 */
	public final String[] getDrugDetails(final String name) {
		// If reading fails, this array of 7 nulls is returned. An unknown name gives a null file
		// name, so the open fails.
		String[] readObject = new String[7];

		try {
			// getDecryptionKey runs again here, so key1, and key2 if needed, are opened and read
			// for every detail request.
			ObjectInputStream ois = new ObjectInputStream(openEncrypted(
					(String) fileIndex.get(name), getDecryptionKey()));
			// On success, the stored array replaces the default, whatever its length.
			readObject = (String[]) ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return readObject;
	}
}
