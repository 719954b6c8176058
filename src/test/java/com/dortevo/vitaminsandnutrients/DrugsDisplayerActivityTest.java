/*
 * Checks that writeFile on the detail screen appends each value plus two newlines to mytext.txt in
 * external storage.
 */
package com.dortevo.vitaminsandnutrients;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DrugsDisplayerActivityTest {

	@Test
	public void writeFileAppendsEachValueWithABlankLine() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrugsDisplayerActivity.class)
				.putExtra("drugname", "Zinc");
		// The drugname extra gives setup a drug to load; Zinc is one of the listed names.
		DrugsDisplayerActivity detail = Robolectric.buildActivity(DrugsDisplayerActivity.class, intent)
				.setup().get();

		detail.writeFile("first");
		detail.writeFile("second");

		File file = new File(Environment.getExternalStorageDirectory(), "mytext.txt");
		// Each call adds its value and then "\n\n", so two calls give exactly this text.
		assertEquals("first\n\nsecond\n\n",
				new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}
}
