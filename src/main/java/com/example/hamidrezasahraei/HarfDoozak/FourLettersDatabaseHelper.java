/*
 * Looks up words in a prebuilt SQLite file shipped as an asset. createIfMissing() copies the asset
 * to databasePath + databaseName when that file is absent, openDatabase() opens it into database,
 * and containsWord() queries its words table. containsWord() and close() use database, so
 * openDatabase() must run before them.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FourLettersDatabaseHelper extends SQLiteOpenHelper {

    public FourLettersDatabaseHelper(Context context){
        // onCreate() and onUpgrade() are empty, so the helper itself creates no tables; the data
        // comes only from the copied asset.
        super(context, "allfourletters", null, 1);
        this.context = context;
    }

    /**
     * Path and name are joined by plain concatenation, so databasePath must end with a slash.
     */
    String databasePath = "data/data/" + "com.example.sampledev.HarfDoozak" + "/databases/", databaseName = "allfourletters",
            tableName = "words";
    Context context;
    SQLiteDatabase database;
    public void createIfMissing(){
        if (!databaseExists()){
            // Opening through the helper first lets SQLiteOpenHelper create its own database file
            // and databases directory before the copy.
            this.getReadableDatabase();
            try {
                copyFromAssets();
            } catch (IOException e) {
                // A partial or empty copy would count as existing on the next start.
                new File(databasePath + databaseName).delete();
                // Rethrown unchecked so the caller sees the failed copy.
                throw new RuntimeException(e);
            }
        }
    }

    public boolean containsWord(String word){
        // The word is bound to the ? placeholder rather than joined into the SQL; a null word
        // becomes the text "null" through String.valueOf.
        Cursor cursor = database.query(tableName, null, "word=?", new String[]{String.valueOf(word)}, null, null, null);
        // Any matching row counts as a hit, so duplicate rows change nothing.
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public void openDatabase(){
        // The database field stays null until this runs.
        database = SQLiteDatabase.openDatabase(databasePath + databaseName,null,SQLiteDatabase.OPEN_READWRITE);
    }

    public boolean databaseExists(){
        File database = new File(databasePath+databaseName);
        return database.exists();
    }

    public void close(){
        // Closes the file opened by openDatabase(), then whatever the helper opened itself.
        database.close();
        super.close();
    }

    public void onCreate(SQLiteDatabase db) {

    }
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void copyFromAssets() throws IOException {
        // FileOutputStream truncates an existing file, so the copy always starts empty.
        OutputStream myOutput = new FileOutputStream(databasePath + databaseName);
        byte[]buffer = new byte[1024];
        int length;
        InputStream myInput = context.getAssets().open("allfourletters");
        // Copies 1 KB at a time until read() returns -1 at the end of the asset.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }
        myInput.close();
        myOutput.flush();
        myOutput.close();
    }
}
