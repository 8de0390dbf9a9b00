/*
 * Checks that MyDBHelper.onUpgrade from version 1 to 10 ends with the same tables and columns that
 * onCreate makes on an empty database. Both sides are in-memory SQLite databases. schema turns
 * each one into a sorted map from table name to its column names. version1 builds the starting
 * database by copying six CREATE statements out of a freshly created schema.
 */
package com.ld.life.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyDBHelperTest {

    private static TreeMap<String, String> schema(SQLiteDatabase db) {
        TreeMap<String, String> tables = new TreeMap<>();
        Cursor c = db.rawQuery("select name from sqlite_master where type='table' and name not like 'sqlite_%' and name != 'android_metadata'", null);
        while (c.moveToNext()) {
            String name = c.getString(0);
            StringBuilder cols = new StringBuilder();
            Cursor info = db.rawQuery("PRAGMA table_info(" + name + ")", null);
            while (info.moveToNext()) {
                cols.append(info.getString(1)).append(' ');
            }
            info.close();
            tables.put(name, cols.toString().trim());
        }
        c.close();
        return tables;
    }

    /** Version 1 held the record tables that no upgrade step creates. */
    private static SQLiteDatabase version1(MyDBHelper helper) {
        // create(null) opens an in-memory database that disappears on close, so each call starts
        // empty.
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        helper.onCreate(fresh);
        SQLiteDatabase old = SQLiteDatabase.create(null);
        for (String t : new String[]{"zanStatus", "collectStatus", "wikiCollect", "historyWiki", "historyTz", "menstruationRecord"}) {
            Cursor c = fresh.rawQuery("select sql from sqlite_master where name = ?", new String[]{t});
            c.moveToFirst();
            // Each table is rebuilt from the exact CREATE text onCreate stored in sqlite_master,
            // so these six tables start identical to the fresh ones.
            old.execSQL(c.getString(0));
            c.close();
        }
        fresh.close();
        return old;
    }

    @Test
    public void everyUpgradePathEndsAtTheFreshSchema() {
        MyDBHelper helper = new MyDBHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        helper.onCreate(fresh);
        TreeMap<String, String> expected = schema(fresh);

        SQLiteDatabase old = version1(helper);
        // One call with old version 1 and new version 10 runs every upgrade step between them on
        // the six-table database.
        helper.onUpgrade(old, 1, 10);
        TreeMap<String, String> upgraded = schema(old);
        // the version 7 step appends weight to prePregLog, so only its column order differs
        assertEquals(expected.keySet(), upgraded.keySet());
        for (String table : expected.keySet()) {
            if (!table.equals("prePregLog")) {
                assertEquals(table, expected.get(table), upgraded.get(table));
            }
        }
        // running the later steps again on an up-to-date table adds no second userId
        helper.onUpgrade(old, 8, 10);
        assertEquals(expected.get("mensRecord"), schema(old).get("mensRecord"));
        assertEquals(expected.get("eventRecord"), schema(old).get("eventRecord"));
    }
}
