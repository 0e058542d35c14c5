/*
 * Checks JsonUtil's round trip of an object holding a date, and its typed reads into lists and
 * maps. Score has only package-private fields and no accessors, so JsonUtil must read and write
 * the fields directly.
 */
package com.dravilio.sdk.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class JsonUtilTest {
	static class Score {
		String name;
		int points;
		Date when;
	}

	@Test
	public void datesUseTheGamesPatternBothWays() throws Exception {
		Score score = new Score();
		score.name = "ann";
		score.points = 30;
		// Parsed in the default time zone, like the written text, so the written text equals this
		// input.
		score.when = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-16 08:30:05");
		String json = JsonUtil.toJson(score);

		// Fields appear in declaration order, the int unquoted and the date as text in the
		// yyyy-MM-dd HH:mm:ss pattern.
		assertEquals("{\"name\":\"ann\",\"points\":30,\"when\":\"2026-12-16 08:30:05\"}", json);
		assertEquals(score.when, JsonUtil.toObject(json, Score.class).when);
	}

	@Test
	public void genericReadsGiveTypedValues() {
		String scores = "[{\"name\":\"ann\",\"points\":30},{\"name\":\"bo\",\"points\":12}]";
		List<Score> list = JsonUtil.toList(scores, Score.class);
		// Passing both the container class and the element class gives an ArrayList of Score, read
		// here from a stream.
		List<Score> read = JsonUtil.toObject(new InputStreamReader(new ByteArrayInputStream(scores.getBytes(StandardCharsets.UTF_8))), ArrayList.class, Score.class);
		Map<String, Integer> map = JsonUtil.toMap("{\"gold\":5,\"gems\":2}", Integer.class);

		assertEquals(12, list.get(1).points);
		assertEquals("bo", read.get(1).name);
		assertEquals(Integer.valueOf(5), map.get("gold"));
	}
}
