/*
 * Checks that the four config readers turn the same input into the same map.
 */
package com.game.parkingCar;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The "{key=value}" config format, read alike by each of its four readers. */
public class ParseTest extends AppTest {
	@Test
	public void everyReaderTakesBracedEntriesAlike() {
		Map<String, Function<String, Map<String, String>>> readers = new HashMap<>();
		// The readers are plain instances, and MoreGames is built but never created, so parsing
		// needs no lifecycle.
		readers.put("BaseActivity", new BaseActivity()::parse);
		readers.put("ConnectivityChangeReceiver", new ConnectivityChangeReceiver()::parse);
		readers.put("HomeAdActivity", new HomeAdActivity()::parse);
		readers.put("MoreGames", Robolectric.buildActivity(MoreGames.class).get()::parse);
		for (Map.Entry<String, Function<String, Map<String, String>>> reader : readers.entrySet()) {
			Function<String, Map<String, String>> parse = reader.getValue();
			String name = reader.getKey();
			// Text outside braces is skipped and keys and values are trimmed. The first '=' splits
			// the entry, so "?p=q" stays in the value.
			assertEquals(name, Map.of("a", "1", "b", "2 3", "url", "http://x/?p=q"),
					parse.apply(" {a=1} text {b = 2 3 }{url=http://x/?p=q}"));
			// A later duplicate key wins. Entries with no '=' or an empty key are dropped, and an
			// empty value is kept.
			assertEquals(name, Map.of("k", "last", "e", ""), parse.apply("{k=first}{noequals}{=empty}{k=last}{e=}"));
			assertEquals(name, Map.of(), parse.apply(null));
			assertEquals(name, Map.of(), parse.apply("  "));
			// An unclosed brace is dropped, and a stray closing brace before an entry does no
			// harm.
			assertEquals(name, Map.of("a", "1"), parse.apply("{a=1} {b=2"));
			assertEquals(name, Map.of("a", "1"), parse.apply("text}{a=1}"));
		}
	}
}
