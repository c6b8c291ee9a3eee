/*
 * Robolectric tests that reach PhraseSuggestionProvider through the application's ContentResolver,
 * using the suggestion URI with a keyword as its last path segment. One test checks which phrase
 * rows a keyword returns, and in what order and columns. The other checks that only the suggestion
 * path is recognised and that every write is refused.
 */
package com.rendavan.android.phrasebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhraseSuggestionProviderTest {

    private static final String SUGGEST =
            "content://com.rendavan.android.phrasebook.by.bc.search_suggestion_provider/search_suggest_query";

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void suggestsPhrasesContainingKeywordInAnyCase() {
        // "WHERE" is upper case while the expected phrases begin with "Where", so the match must
        // ignore case; rows 1 and 4 are expected in that order.
        try (Cursor cursor = resolver.query(Uri.parse(SUGGEST + "/WHERE"), null, null, null, null)) {
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            assertRow(cursor, "1", "Where is the station?", "Wo ist der Bahnhof?");
            cursor.moveToNext();
            assertRow(cursor, "4", "Where is the hotel?", "Wo ist das Hotel?");
        }
        try (Cursor cursor = resolver.query(Uri.parse(SUGGEST + "/airport"), null, null, null, null)) {
            // A keyword with no match must give an empty cursor, not null, or getCount would
            // throw.
            assertEquals(0, cursor.getCount());
        }
    }

    @Test
    public void refusesOtherUrisAndWrites() {
        Uri suggest = Uri.parse(SUGGEST);
        // The bare path and the path with a keyword both report the suggestion MIME type.
        assertEquals(SearchManager.SUGGEST_MIME_TYPE, resolver.getType(suggest));
        assertEquals(SearchManager.SUGGEST_MIME_TYPE, resolver.getType(Uri.parse(SUGGEST + "/good")));
        // PhraseSuggestionProvider.searchUri is not the suggestion path, so getType and query must
        // reject it with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> resolver.getType(PhraseSuggestionProvider.searchUri));
        assertThrows(IllegalArgumentException.class,
                () -> resolver.query(PhraseSuggestionProvider.searchUri, null, null, null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.insert(suggest, new ContentValues()));
        assertThrows(UnsupportedOperationException.class,
                () -> resolver.update(suggest, new ContentValues(), null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.delete(suggest, null, null));
    }

    /**
     * The same index is expected in columns 0 and 3, with the phrase in column 1 and anl in column
     * 2.
     */
    private static void assertRow(Cursor cursor, String index, String phrase, String anl) {
        assertEquals(index, cursor.getString(0));
        assertEquals(phrase, cursor.getString(1));
        assertEquals(anl, cursor.getString(2));
        assertEquals(index, cursor.getString(3));
    }
}
