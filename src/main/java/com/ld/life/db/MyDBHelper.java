/*
 * Creates and migrates the app's local SQLite database. onCreate builds every table at the current
 * schema in one go. onUpgrade brings an older file to the same schema through cumulative steps
 * keyed on the old version, each adding the tables or columns of that version. The version field
 * decides which path runs, and the two paths must end with the same tables and columns.
 * addUserIdColumnIfMissing lets the last two steps apply whether or not the column already exists.
 */
package com.ld.life.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MyDBHelper extends SQLiteOpenHelper {
    /**
     * Stored in the database file; opening a file with a lower value runs onUpgrade from that
     * value. A schema change therefore needs an increment here, a new step in onUpgrade and the
     * same change in onCreate.
     */
    private static final int version = 10;
    public MyDBHelper(Context context) {
        // The file name and version identify the database; creation or upgrade happens on the
        // first getWritableDatabase or getReadableDatabase call.
        super(context, "hugjpro.db", null, version);
    }

    /**
     * Runs only when the database file does not exist yet, so it must produce the full current
     * schema directly. SQLite does not enforce varchar lengths, so the 20 and 2000 limits are
     * declarations only and longer text is stored intact.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // zanStatus and collectStatus share one layout of tid, type and time text columns;
        // zanSpecial and collectSpecial below repeat it.
        db.execSQL("create table zanStatus (id integer primary key autoincrement, " +
                "tid varchar(20), " +
                "type varchar(20), " +
                "time varchar(20))");
        db.execSQL("create table collectStatus (id integer primary key autoincrement, "
                + "tid varchar(20), "
                + "type varchar(20), "
                + "time varchar(20))");
        // wikiCollect and historyWiki have identical columns.
        db.execSQL("create table wikiCollect (id integer primary key autoincrement, "
                + "tid varchar(20), "
                + "type varchar(20), "
                + "time varchar(20), "
                + "title varchar(20), "
                + "pregtime varchar(20), "
                + "looknum varchar(20), "
                + "imageurl varchar(20))");
        db.execSQL("create table historyWiki (id integer primary key autoincrement, "
                + "tid varchar(20), "
                + "type varchar(20), "
                + "time varchar(20), "
                + "title varchar(20), "
                + "pregtime varchar(20), "
                + "looknum varchar(20), "
                + "imageurl varchar(20))");
        db.execSQL("create table historyTz (id integer primary key autoincrement, "
                + "tid varchar(20), "
                + "type varchar(20), "
                + "time varchar(20), "
                + "nickname varchar(20), "
                + "marks varchar(20), "
                + "brief varchar(20), "
                + "name varchar(20),"
                + "looknum varchar(20), "
                + "replynum varchar(20), "
                + "headimageurl varchar(20), "
                + "cateimageurl varchar(20), "
                + "contentimageurl varchar(20))");
        db.execSQL("create table menstruationRecord (id integer primary key autoincrement, "
                + "time varchar(20), "
                + "day varchar(20), "
                + "cycle varchar(20))");
        // physical, examination and vaccine share one layout; status is the only integer column,
        // and html is the only column declared wider.
        db.execSQL("create table physical (id integer primary key autoincrement, "
                + "name varchar(20), "
                + "fittime varchar(20), "
                + "brief varchar(20), "
                + "time varchar(20), "
                + "html varchar(2000), "
                + "monthtime varchar(20), "
                + "status integer)");
        db.execSQL("create table examination (id integer primary key autoincrement, "
                + "name varchar(20), "
                + "fittime varchar(20), "
                + "brief varchar(20), "
                + "time varchar(20), "
                + "html varchar(2000), "
                + "monthtime varchar(20), "
                + "status integer)");
        db.execSQL("create table vaccine (id integer primary key autoincrement, "
                + "name varchar(20), "
                + "fittime varchar(20), "
                + "brief varchar(20), "
                + "time varchar(20), "
                + "html varchar(2000), "
                + "monthtime varchar(20), "
                + "status integer)");

        db.execSQL("create table zanSpecial (id integer primary key autoincrement, "
                + "tid varchar(20), "
                + "type varchar(20), "
                + "time varchar(20))");
        db.execSQL("create table collectSpecial (id integer primary key autoincrement, "
                + "tid varchar(20), "
                + "type varchar(20), "
                + "time varchar(20))");
        // Matches the version-4 step, which also creates userId, so files upgraded from versions 4
        // to 8 already have the column and the version-9 step skips adding it.
        db.execSQL("create table mensRecord (id integer primary key autoincrement, "
                + "mensTime varchar(20), "
                + "mensCircle integer, "
                + "mensDays integer, "
                + "age integer,"
                + "mensEndTime varchar(20),"
                + "userId varchar(20))"); // 记录经期的属性

        db.execSQL("create table shopList (id integer primary key autoincrement, "
                + "shopId integer, "
                + "name varchar(20), "
                + "sdesc varchar(20), "
                + "needcount varchar(20),"
                + "type varchar(20),"
                + "selFlag integer)");
        db.execSQL("create table historyRecord (id integer primary key autoincrement,"
                + "content varchar(20),"
                + "time varchar(20))"); // 记录时间


        db.execSQL("create table tdHistoryRecord (id integer primary key autoincrement,"
                + "time varchar(20),"
                + "count integer)"); // 胎动记录：时间与次数

        // weight is part of the table here; files that got prePregLog from the version-3 step gain
        // it from the version-7 ALTER instead.
        db.execSQL("create table prePregLog (id integer primary key autoincrement, "
                + "temperature varchar(20), "
                + "isbed integer, "
                + "folic integer, "
                + "menstruation integer, "
                + "time varchar(20), "
                + "weight varchar(20))");
        // userId is part of the table here; files that got eventRecord from the version-8 step
        // gain it through the version-10 step.
        db.execSQL("create table eventRecord (id integer primary key autoincrement, "
                + "eventYear integer, "
                + "eventMonth integer, "
                + "eventDay integer, "
                + "type integer,"
                + "content varchar(20),"
                + "contentPlace varchar(20),"
                + "userId varchar(20))");
    }

    /**
     * Each block is guarded by oldVersion < N and none returns, so an old file runs every later
     * step in ascending order; newVersion is not read. Example: from version 7, the version-8
     * block creates eventRecord without userId. The version-9 block then finds userId already in
     * mensRecord, and the version-10 block adds it to eventRecord.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(oldVersion < 2) {
            db.execSQL("create table physical (id integer primary key autoincrement, "
                    + "name varchar(20), "
                    + "fittime varchar(20), "
                    + "brief varchar(20), "
                    + "time varchar(20), "
                    + "html varchar(2000), "
                    + "monthtime varchar(20), "
                    + "status integer)");
            db.execSQL("create table examination (id integer primary key autoincrement, "
                    + "name varchar(20), "
                    + "fittime varchar(20), "
                    + "brief varchar(20), "
                    + "time varchar(20), "
                    + "html varchar(2000), "
                    + "monthtime varchar(20), "
                    + "status integer)");
            db.execSQL("create table vaccine (id integer primary key autoincrement, "
                    + "name varchar(20), "
                    + "fittime varchar(20), "
                    + "brief varchar(20), "
                    + "time varchar(20), "
                    + "html varchar(2000), "
                    + "monthtime varchar(20), "
                    + "status integer)");
        }

        if(oldVersion < 3) {
            db.execSQL("create table prePregLog (id integer primary key autoincrement, "
                    + "temperature varchar(20), "
                    + "isbed integer, "
                    + "folic integer, "
                    + "menstruation integer, "
                    + "time varchar(20))");
            db.execSQL("create table zanSpecial (id integer primary key autoincrement, "
                    + "tid varchar(20), "
                    + "type varchar(20), "
                    + "time varchar(20))");
            db.execSQL("create table collectSpecial (id integer primary key autoincrement, "
                    + "tid varchar(20), "
                    + "type varchar(20), "
                    + "time varchar(20))");
        }

        if(oldVersion < 4) {
            db.execSQL("create table mensRecord (id integer primary key autoincrement, "
                    + "mensTime varchar(20), "
                    + "mensCircle integer, "
                    + "mensDays integer, "
                    + "age integer,"
                    + "mensEndTime varchar(20),"
                    + "userId varchar(20))"); // 记录经期的属性
            db.execSQL("create table shopList (id integer primary key autoincrement, "
                    + "shopId integer, "
                    + "name varchar(20), "
                    + "sdesc varchar(20), "
                    + "needcount varchar(20),"
                    + "type varchar(20),"
                    + "selFlag integer)");
        }

        if(oldVersion < 5) {
            db.execSQL("create table historyRecord (id integer primary key autoincrement,"
                    + "content varchar(20),"
                    + "time varchar(20))"); // 记录时间
        }

        if(oldVersion < 6) {
            db.execSQL("create table tdHistoryRecord (id integer primary key autoincrement,"
                    + "time varchar(20),"
                    + "count integer)"); // 胎动记录：时间与次数
        }

        if(oldVersion < 7) {
            // Relies on the version-3 step having created prePregLog, which holds because the
            // blocks run in order.
            db.execSQL("alter table prePregLog ADD weight verchar(20)");
        }

        if (oldVersion < 8) {
            db.execSQL("create table eventRecord (id integer primary key autoincrement, "
                    + "eventYear integer, "
                    + "eventMonth integer, "
                    + "eventDay integer, "
                    + "type integer,"
                    + "content varchar(20),"
                    + "contentPlace varchar(20))");
        }

        if (oldVersion < 9) {
            // The existence check lets this step run on a mensRecord that already has userId
            // without hitting a duplicate-column error.
            addUserIdColumnIfMissing(db, "mensRecord");
        }

        if (oldVersion < 10) {
            addUserIdColumnIfMissing(db, "eventRecord");
        }
    }

    private void addUserIdColumnIfMissing(SQLiteDatabase db, String tableName) {
        Cursor cursor = null;
        boolean hasUserId = false;
        try {
            cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            if (cursor != null) {
                int nameIdx = cursor.getColumnIndex("name");
                while (cursor.moveToNext()) {
                    if (nameIdx >= 0 && "userId".equalsIgnoreCase(cursor.getString(nameIdx))) {
                        hasUserId = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.w("MyDBHelper", "check " + tableName + ".userId failed", e);
        } finally {
            // Closed in finally so the cursor is released even when reading throws, before the
            // ALTER runs.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        if (!hasUserId) {
            try {
                db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN userId VARCHAR(20)");
            } catch (Exception e) {
                Log.w("MyDBHelper", "alter " + tableName + " add userId failed", e);
            }
        }
    }
}
