/*
 * Keeps a game's per-level progress and on/off settings in a local SQLite database with a Levels
 * table and a Settings table. The first time the database is opened, SQLiteOpenHelper calls
 * onCreate, which builds both tables and seeds them. Settings gets one row (id 1, every flag
 * "true"), and Levels gets 50 rows in which only level 1 is unlocked. Each other method opens the
 * database through the helper and either reads one text column of the row matching an integer key
 * or sets one column to a fixed string. Every flag is stored as the text "true" or "false", so
 * callers get strings back, not booleans.
 */
package com.valbevio.angrybeardfree;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class myDatabase extends SQLiteOpenHelper
{
    /**
     * Database file name given to SQLiteOpenHelper; every instance opens the same file.
     */
    static final String dbName = "angryBeardFreeDB";

    // Levels Table
    static final String tLevels = "Levels";
    static final String fLevelID = "levelNum";
    static final String fLevelUnLocked = "levelLocked";
    static final String fLevelBeat = "levelBeat";
    /**
     * Seeded as "0", but popupShowed and didPopupShow also write and read this same column.
     */
    static final String fLevelScore = "levelScore";

    // Settings Table
    static final String tSettings = "Settings";
    /**
     * Only row 1 is seeded, so the settings readers and writers find a row only when passed ID 1.
     */
    static final String fSettingsID = "settingsNum";
    static final String fSettingsSounds = "settingsSounds";
    static final String fSettingsVibration = "settingsVibration";
    static final String fSettingsMusic = "settingsMusic";


    public myDatabase(Context context)
    {
        // Schema version 1. Raising this number makes the helper call onUpgrade on devices that
        // already have the file.
        super(context, dbName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // create Levels Table
        db.execSQL("CREATE TABLE IF NOT EXISTS "+tLevels+" " +
                "("+ fLevelID +" INTEGER PRIMARY KEY , "+ fLevelUnLocked+" TEXT, " +
                 ""+ fLevelBeat +" TEXT, " +
                 ""+ fLevelScore +" TEXT)");

        // create Settings Table
        db.execSQL("CREATE TABLE IF NOT EXISTS "+tSettings+" " +
                "("+ fSettingsID +" INTEGER PRIMARY KEY , "+ fSettingsSounds +" TEXT, " +
                ""+ fSettingsVibration +" TEXT, " +
                ""+ fSettingsMusic +" TEXT)");

        // Insert in Settings Table
            ContentValues cvSettings = new ContentValues();

            // The key is set to 1 explicitly so callers can select the row with ID 1.
            cvSettings.put(fSettingsID, 1);
            cvSettings.put(fSettingsSounds, "true");
            cvSettings.put(fSettingsVibration, "true");
            cvSettings.put(fSettingsMusic, "true");

            db.insert(tSettings, null, cvSettings);
        // Insert over

        // Insert in Level Table
            ContentValues cv = new ContentValues();
            // Level 1 is seeded as unlocked and every later level as locked, so a new player
            // starts with exactly one playable level.
            cv.put(fLevelID, 1);
            cv.put(fLevelUnLocked, "true");
            cv.put(fLevelBeat, "false");
            cv.put(fLevelScore, "0");
            db.insert(tLevels,null,cv);

            // The same ContentValues is reused: each put replaces the previous value for that key,
            // so each pass inserts a new row. Passes i=2 through i=50 add 49 rows, which with
            // level 1 makes 50, the count countOfLevels reports on a fresh database.
            for (int i = 2; i<=50; i++)
            {
                cv.put(fLevelID, i);
                cv.put(fLevelUnLocked, "false");
                cv.put(fLevelBeat, "false");
                cv.put(fLevelScore, "0");
                db.insert(tLevels,null,cv);
            }
        // Insert over

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Both tables are dropped and onCreate reseeds them, so an upgrade resets all progress and
        // settings to their first-run values.
        db.execSQL("DROP TABLE IF EXISTS " +  tLevels);
        db.execSQL("DROP TABLE IF EXISTS " +  tSettings);
        onCreate(db);
    }

    public String isLevelUnLocked(int ID)
    {
        SQLiteDatabase myDB = this.getReadableDatabase();
        String mySearch[] ={String.valueOf(ID)};
        // Return string value of given row
        Cursor myCursor = myDB.rawQuery("SELECT " + fLevelUnLocked + " FROM " + tLevels + " WHERE " + fLevelID
                + "=?",mySearch);
        // If no row has this ID, moveToFirst returns false and the getString call below throws
        // instead of returning null.
        myCursor.moveToFirst();
        int index = myCursor.getColumnIndex(fLevelUnLocked);
        // Returns the stored text, "true" or "false" for the seeded levels 1 to 50.
        String myAnswer = myCursor.getString(index);

        myCursor.close();
        return myAnswer;
    }

    public String isSoundTurn(int ID)
    {
        SQLiteDatabase myDB = this.getReadableDatabase();
        String mySearch[] ={String.valueOf(ID)};
        // Return string value of given row
        Cursor myCursor = myDB.rawQuery("SELECT " + fSettingsSounds + " FROM " + tSettings + " WHERE "
                + fSettingsID + "=?",mySearch);
        // Same single-row read as isLevelUnLocked, but on the Settings table; an ID other than 1
        // finds no row.
        myCursor.moveToFirst();
        int index = myCursor.getColumnIndex(fSettingsSounds);
        String myAnswer = myCursor.getString(index);

        myCursor.close();
        return myAnswer;
    }

    public int soundTurnOn(int ID)
    {
        // Update Row
        SQLiteDatabase myDB = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(fSettingsSounds, "true");

        // update returns the number of rows changed: 1 when a row has this ID, 0 when none does.
        return myDB.update(tSettings, cv, fSettingsID + "=?", new String[] { String.valueOf(ID) });
    }

    public int soundTurnOff(int ID)
    {
        // Update Row
        SQLiteDatabase myDB = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(fSettingsSounds, "false");

        return myDB.update(tSettings, cv, fSettingsID + "=?", new String[] { String.valueOf(ID) });
    }


    public String isVibrationTurn(int ID)
    {
        SQLiteDatabase myDB = this.getReadableDatabase();
        String mySearch[] ={String.valueOf(ID)};
        // Return string value of given row
        Cursor myCursor = myDB.rawQuery("SELECT " + fSettingsVibration + " FROM " + tSettings + " WHERE "
                + fSettingsID + "=?",mySearch);
        // Same pattern as the other readers; it throws when the ID matches no settings row.
        myCursor.moveToFirst();
        int index = myCursor.getColumnIndex(fSettingsVibration);
        String myAnswer = myCursor.getString(index);

        myCursor.close();
        return myAnswer;
    }

    public int vibrationTurnOn(int ID)
    {
        // Update Row
        SQLiteDatabase myDB = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(fSettingsVibration, "true");

        return myDB.update(tSettings, cv, fSettingsID + "=?", new String[] { String.valueOf(ID) });
    }

    public int popupShowed(int ID)
    {
        // Update Row
        SQLiteDatabase myDB = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Writes "true" into the level's score column. After this, didPopupShow returns "true" for
        // that level instead of the seeded "0".
        cv.put(fLevelScore, "true");

        return myDB.update(tLevels, cv, fLevelID + "=?", new String[] { String.valueOf(ID) });
    }

    public String didPopupShow(int ID)
    {
        SQLiteDatabase myDB = this.getReadableDatabase();
        String mySearch[] ={String.valueOf(ID)};
        // Return string value of given row
        Cursor myCursor = myDB.rawQuery("SELECT " + fLevelScore + " FROM " + tLevels + " WHERE "
                + fLevelID + "=?",mySearch);
        myCursor.moveToFirst();
        int index = myCursor.getColumnIndex(fLevelScore);
        // Returns "0" for a level whose popup has not been recorded, and "true" once popupShowed
        // has run for that ID.
        String myAnswer = myCursor.getString(index);

        myCursor.close();
        return myAnswer;
    }

    public int vibrationTurnOff(int ID)
    {
        // Update Row
        SQLiteDatabase myDB = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(fSettingsVibration, "false");

        // The return value is 0 when ID is not 1, since no other settings row exists.
        return myDB.update(tSettings, cv, fSettingsID + "=?", new String[] { String.valueOf(ID) });
    }

    public String isMusicTurn(int ID)
    {
        SQLiteDatabase myDB = this.getReadableDatabase();
        String mySearch[] ={String.valueOf(ID)};
        // Return string value of given row
        Cursor myCursor = myDB.rawQuery("SELECT " + fSettingsMusic + " FROM " + tSettings + " WHERE "
                + fSettingsID + "=?",mySearch);
        // Reads the music flag of the given settings row, either "true" or "false".
        myCursor.moveToFirst();
        int index = myCursor.getColumnIndex(fSettingsMusic);
        String myAnswer = myCursor.getString(index);

        myCursor.close();
        return myAnswer;
    }

    public int musicTurnOn(int ID)
    {
        // Update Row
        SQLiteDatabase myDB = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(fSettingsMusic, "true");

        // Sets the music flag back to "true", the value it was seeded with.
        return myDB.update(tSettings, cv, fSettingsID + "=?", new String[] { String.valueOf(ID) });
    }

    public int musicTurnOff(int ID)
    {
        // Update Row
        SQLiteDatabase myDB = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(fSettingsMusic, "false");

        return myDB.update(tSettings, cv, fSettingsID + "=?", new String[] { String.valueOf(ID) });
    }

    public String isLevelBeat(int ID)
    {
        SQLiteDatabase myDB = this.getReadableDatabase();
        String mySearch[] ={String.valueOf(ID)};
        // Return string value of given row
        Cursor myCursor = myDB.rawQuery("SELECT " + fLevelBeat + " FROM " + tLevels + " WHERE "
                + fLevelID + "=?",mySearch);
        myCursor.moveToFirst();
        int index = myCursor.getColumnIndex(fLevelBeat);
        // Returns "false" until beatLevel has been called for this ID.
        String myAnswer = myCursor.getString(index);

        myCursor.close();
        return myAnswer;
    }

    public int unLockLevel(int id)
    {
        // Update Row
        SQLiteDatabase myDB = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(fLevelUnLocked, "true");

        // Returns 0 for IDs outside 1 to 50, because no such row is ever inserted; calling it
        // again on an unlocked level still returns 1.
        return myDB.update(tLevels, cv, fLevelID + "=?", new String[] { String.valueOf(id) });
    }

    public int beatLevel(int id)
    {
        // Update Row
        SQLiteDatabase myDB = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(fLevelBeat, "true");

        // Marks the level as beaten. countOfBeatLevels counts rows set this way, and repeating the
        // call on the same ID does not add to that count.
        return myDB.update(tLevels, cv, fLevelID + "=?", new String[] { String.valueOf(id) });
    }

    public int countOfLevels()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Counts by fetching every row and reading the cursor's size; on a freshly seeded database
        // the result is 50.
        Cursor cur = db.rawQuery("Select * from " + tLevels,null);

        int x = cur.getCount();
        cur.close();

        return x;
    }

    public int countOfBeatLevels()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String mySearch[] ={"true"};
        // Matches the exact text "true". For example, after beatLevel(1) and beatLevel(3) this
        // returns 2, and with no levels beaten it returns 0.
        Cursor cur = db.rawQuery("Select * from " + tLevels + " WHERE " + fLevelBeat + "=?",mySearch);

        int x = cur.getCount();
        cur.close();

        return x;
    }




}
