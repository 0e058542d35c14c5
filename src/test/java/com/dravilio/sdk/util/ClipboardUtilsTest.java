/*
 * Checks that paste gives an empty string, not null, before anything is copied. It also checks
 * that copy reports true and that paste trims the leading spaces and trailing newline from the
 * copied text.
 */
package com.dravilio.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClipboardUtilsTest {
	@Test
	public void pasteGivesTheCopiedTextTrimmedAndNothingBeforeACopy() {
		Context context = RuntimeEnvironment.getApplication();

		assertEquals("", ClipboardUtils.paste(context));

		assertTrue(ClipboardUtils.copy(context, "  invite-code 42\n"));
		assertEquals("invite-code 42", ClipboardUtils.paste(context));
	}
}
