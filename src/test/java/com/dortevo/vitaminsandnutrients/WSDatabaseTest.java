/*
 * Robolectric tests of WSDatabase on the app's bundled data. Random words must be distinct drug
 * names, capped at the total, and a Definition stored without gzip must give the decompression
 * error text.
 */
package com.dortevo.vitaminsandnutrients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WSDatabaseTest {

	private WSDatabase database;

	@Before
	public void open() {
		database = new WSDatabase(RuntimeEnvironment.getApplication());
		database.open();
	}

	@Test
	public void randomWordsAreDistinctNamesAndAllWhenMoreAreAsked() {
		List<String> names = Arrays.asList(database.getDrugNames());
		List<String> three = Arrays.asList(database.getRandomWords(3));
		// The set has size 3 only if no name repeats.
		assertEquals(3, new HashSet<>(three).size());
		assertTrue(names.containsAll(three));

		// Five more than exist still gives every name exactly once.
		String[] all = database.getRandomWords(names.size() + 5);
		assertEquals(names.size(), all.length);
		assertEquals(new HashSet<>(names), new HashSet<>(Arrays.asList(all)));
	}

	@Test
	public void definitionThatIsNotGzipGivesTheErrorMessage() {
		ContentValues row = new ContentValues();
		row.put("Name", "Plain");
		row.put("Definition", "<p>not compressed</p>".getBytes());
		// Inserted raw, straight into the dictionary table, so getDefinition reads bytes that are
		// not gzip.
		database.getWritableDatabase().insert("dictionary", null, row);

		// The exception's message comes back as the definition instead of an exception.
		assertEquals("Not in GZIP format", database.getDefinition("Plain"));
	}
}
