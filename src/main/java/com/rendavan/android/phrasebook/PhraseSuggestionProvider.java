package com.rendavan.android.phrasebook;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.Locale;

// Offers phrase suggestions for the search box from the phrase string arrays.
public class PhraseSuggestionProvider extends ContentProvider {

    //uri matcher connecting the suggestion paths of the authority
    private static final UriMatcher uriMatcher;
    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.rendavan.android.phrasebook.by.bc.search_suggestion_provider", "search_suggest_query",
                1);
        uriMatcher.addURI("com.rendavan.android.phrasebook.by.bc.search_suggestion_provider",
                "search_suggest_query/*", 1);
    }

    /**
     * The columns we'll include in our search suggestions.
     */
    private static final String[] columns = {
            BaseColumns._ID,
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_TEXT_2,
            SearchManager.SUGGEST_COLUMN_INTENT_DATA };

    public static final Uri searchUri = Uri.parse("content://com.rendavan.android.phrasebook.by.bc.search_suggestion_provider/search");

    @Override
    public boolean onCreate() {
        return true;
    }

    //QUERY -> contains req logic
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        // Any Uri outside the two suggestion paths is refused.
        if (uriMatcher.match(uri) != 1) {
            throw new IllegalArgumentException("Unknown Uri: " + uri);
        }

        // The capacity of 1 only sizes the first allocation; the cursor grows as rows are added.
        MatrixCursor matrixCursor = new MatrixCursor(columns, 1);

        // Parse the word searched by the user out of the Uri and ensure it's
        // all lower case
        String keyword = uri.getLastPathSegment().toLowerCase(Locale.US);

        /*
         * Search for any phrases containing the keyword and return the
         * results in a Cursor object.
         */
        for (int i = 0; i < getContext().getResources().getStringArray(R.array.phrase_array)
                .length; i++) {
            // phrase_array and anl_array are paired by index, so anl_array needs at least as many
            // entries as phrase_array. Both sides are lowercased with Locale.US so matching does
            // not change with the device locale.
            final String phrase = getContext().getResources().getStringArray(
                    R.array.phrase_array)[i];
            final String anl = getContext().getResources().getStringArray(
                    R.array.anl_array)[i];

            // Add rows when a match is found
            if (phrase.toLowerCase(Locale.US).contains(keyword)) {
                // _id and intent data both carry the phrase index, e.g. a match on the third
                // phrase gives "2" in both. An empty keyword matches every phrase.
                matrixCursor.addRow(new String[] { Integer.toString(i),
                        phrase, anl, Integer.toString(i) });
            }
        }
        return matrixCursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The provider is read-only; insert, update and delete always throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    //TYPE OF REQUEST
    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
        case 1:
            return SearchManager.SUGGEST_MIME_TYPE;
        default:
            throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }
}
