/*
 * Gives read access to a prebuilt SQLite word list shipped as an asset. createIfMissing() copies
 * it to databasePath + databaseName when absent, openDatabase() opens it into database, and
 * queryAllWords() returns every row of its words table. queryAllWords() and close() use database,
 * so openDatabase() must run first.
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

public class WordsDatabaseHelper extends SQLiteOpenHelper{

    public WordsDatabaseHelper(Context context){
        // The helper's own database is named "fourletters", not databaseName, so
        // getReadableDatabase() opens a different file from the one copyFromAssets() writes and
        // openDatabase() opens.
        super(context, "fourletters", null, 1);
        this.context = context;
    }

    /**
     * Joined by plain concatenation, so databasePath must end with a slash.
     */
    String databasePath = "data/data/com.example.sampledev.HarfDoozak/databases/", databaseName = "finalversiondb.db",
            tableName = "words";
    Context context;
    SQLiteDatabase database;
    public void createIfMissing(){
        if (!databaseExists()){
            // Opening through the helper first lets SQLiteOpenHelper set up its databases
            // directory before the copy.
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

    public void openDatabase(){
        database = SQLiteDatabase.openDatabase(databasePath + databaseName,null,SQLiteDatabase.OPEN_READWRITE);
    }

    public boolean databaseExists(){
        File database = new File(databasePath+databaseName);
        return database.exists();
    }

    public void close(){
        // Closes the file from openDatabase(), then whatever the helper opened itself.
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
        InputStream myInput = context.getAssets().open("finalversiondb.db");
        // Copies 1 KB at a time until read() returns -1.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }
        myInput.close();
        myOutput.flush();
        myOutput.close();
    }

    public Cursor queryAllWords(){
        // Cursor over all rows and columns of words, positioned before the first row; the caller
        // must close it.
        Cursor cursor = database.query(tableName, null, null, null, null, null, null);
        return cursor;
    }
}
