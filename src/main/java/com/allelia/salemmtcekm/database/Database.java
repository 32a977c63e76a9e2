/*
 * Keeps one SQLite file of member, prayer meeting, special occasion, lectionary and map index
 * rows, and on the first read open copies a database bundled in the assets over a freshly created
 * file. The constructor sets the static DB_PATH, openToRead or openToWrite builds the inner
 * SQLiteHelper and stores the handle that every data method uses, and close releases it. Member
 * rows store precomputed sines and cosines of their coordinates, so the nearest-first queries can
 * rank rows with plain SQL arithmetic.
 */
package com.allelia.salemmtcekm.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Callers must open with openToRead or openToWrite before any data method, because each one
 * dereferences sqLiteDatabase, which stays null until an open call sets it.
 */
public class Database {
	private SQLiteHelper sqLiteHelper;
	private SQLiteDatabase sqLiteDatabase;
	private Context context;
	/**
	 * Static, so the most recently constructed instance decides the path that
	 * SQLiteHelper.checkDataBase and copyDataBase use for every instance.
	 */
	public static String DB_PATH;
	/**
	 * Used both as the database file name and as the asset file name, so the bundled asset must
	 * carry exactly this name.
	 */
	public static final String MYDATABASE_NAME = "CHURCH.sqlite";
	
	public static final String MYDATABASE_TABLE_MEMBERS = "MEMBERS";
	public static final String ID = "id";
	public static final String INTERNAL_ID = "internalID";
	public static final String HEADID = "headid";
	public static final String NAME = "member_name";
	public static final String RELATION_ID = "relation_id";
	public static final String RELATIONSHIP_SORT_ORDER = "relationship_sort_order";
	public static final String RELATIONSHIP = "relationship";
	public static final String MEMBER_ADDRESS = "member_address";	
	public static final String MEMBER_PHONE1 = "member_phone1";
	public static final String MEMBER_PHONE2 = "member_phone2";
	public static final String MEMBER_LANDPHONE1 = "member_landline1";
	public static final String MEMBER_LANDPHONE2 = "member_landline2";
	public static final String MEMBER_EMAIL1 = "member_email1";
	public static final String MEMBER_EMAIL2 = "member_email2";
	public static final String PRAYER_GROUP_ID = "prayer_group_id";
	public static final String PRAYER_GROUP = "prayer_group";
	public static final String MEMBER_BLOOD = "member_blood_group";
	public static final String MEMBER_BIRTHDAY = "member_birthday";	
	public static final String MEMBER_WEDDING = "member_wedding";
	public static final String FAMILY_NAME = "family_name";
	public static final String MEMBER_PARISH = "member_parish";
	public static final String MEMBER_IMAGE = "member_photo";
	public static final String MEMBER_FAMILY_PHOTO = "member_family_photo";
	public static final String LAT = "lat";
	public static final String LON = "lon";
	public static final String SIN_LAT_RAD="sin_lat_rad";
	public static final String SIN_LON_RAD="sin_lon_rad";
	public static final String COS_LAT_RAD="cos_lat_rad";
	public static final String COS_LON_RAD="cos_lon_rad";
	public static final String LAST_MODIFIED = "last_modified";
	
	public static final String MYDATABASE_TABLE_LECTIONARY = "LECTIONARY";
	public static final String MONTH = "month";
	public static final String DATE = "date";
	public static final String TITTLE = "tittle";
	public static final String LESSON1 = "lesson1";
	public static final String GOSPEL1 = "gospel1";	
	public static final String READING1 = "reading1";
	public static final String LESSON2 = "lesson2";
	public static final String GOSPEL2 = "gospel2";
	public static final String READING2 = "reading2";
	
	public static final String MYDATABASE_TABLE_SPECIALOCCASION = "SPECIALOCCASION";
	public static final String READINGS = "readings";
	
	public static final String MYDATABASE_TABLE_DirectorymapIndex="directory_map_index";
	public static final String KEY="parishmap_key";
	public static final String VALUE="parishmap_value";
	
	public static final String MYDATABASE_TABLE_PRAYER_MEETING = "PRAYER_MEETING";
	public static final String PRAYER_MEET_ID = "pm_id";
	public static final String PRAYER_MEET_HOF = "pm_hof_id";
	public static final String PRAYER_HOF_NAME = "pm_hof_name";
	public static final String PRAYER_HOF_IMAGE = "pm_hof_image";
	public static final String PRAYER_MEET_GROUP = "pm_prayer_group";
	public static final String PRAYER_MEET_DATE = "pm_date";
	public static final String PRAYER_MEET_TIMESTAMP = "pm_timestamp";
	public static final String PRAYER_MEET_HOF_ADDRESS = "pm_hof_address";
	public static final String PRAYER_HOF_PHONE1 = "pm_hof_phone1";
	public static final String PRAYER_HOF_PHONE2 = "pm_hof_phone2";
	public static final String PRAYER_HOF_LATITUDE = "pm_hof_latitude";
	public static final String PRAYER_HOF_LONGITUDE = "pm_hof_longitude";
	public static final String PRAYER_MEET_LAST_MODIFIED = "pm_last_modified";
	
	
	
	
	
	
	public static final int MYDATABASE_VERSION = 1;
	/**
	 * MEMBERS has no primary key or unique constraint on id, so inserting an existing id adds a
	 * second row, and Member_Update or Delete_Members then affects every row with that id.
	 */
	private static final String SCRIPT_CREATE_DIRECTORY =
			"create table "+MYDATABASE_TABLE_MEMBERS+" ("+ID+" string,"+INTERNAL_ID+" string,"+HEADID+" string,"
			+NAME+" string, "+RELATION_ID+" string, "+RELATIONSHIP+" string, "+RELATIONSHIP_SORT_ORDER+" string, "
			+MEMBER_ADDRESS+" string,"+MEMBER_PHONE1+" varchar,"+MEMBER_PHONE2+" varchar,"+MEMBER_LANDPHONE1+" varchar,"
			+MEMBER_LANDPHONE2+" varchar,"+MEMBER_EMAIL1+" string,"+MEMBER_EMAIL2+" string,"+PRAYER_GROUP_ID+" string, "
			+PRAYER_GROUP+" string, "+MEMBER_BLOOD+" string,"+MEMBER_BIRTHDAY+" string,"+MEMBER_WEDDING+" string,"+FAMILY_NAME+" string, "
			+MEMBER_PARISH+" string,"+MEMBER_IMAGE+" string,"+MEMBER_FAMILY_PHOTO+" string,"
			+LAT+" string, "+LON+" string, "+SIN_LAT_RAD+" string, "+SIN_LON_RAD+" string, "+COS_LAT_RAD+" string, "+COS_LON_RAD+" string, "+LAST_MODIFIED+" string);";
	
	private static final String SCRIPT_CREATE_LECTIONARY =
			"create table "+MYDATABASE_TABLE_LECTIONARY+" ("+ID+" integer primary key autoincrement, "+MONTH+" string, "+DATE+" string, "
			+TITTLE+" string, "+LESSON1+" string, "+GOSPEL1+" string, "+READING1+" string, "+LESSON2+" string, "+GOSPEL2+" string, "
					+READING2+" string);";
	
	private static final String SCRIPT_CREATE_SPECIALOCCASION =
			"create table "+MYDATABASE_TABLE_SPECIALOCCASION+" ("+ID+" integer primary key autoincrement, "+TITTLE+" string, "+READINGS+" string);";
	
	private static final String SCRIPT_CREATE_DIRECTORYMAPINDEX =
			"create table "+MYDATABASE_TABLE_DirectorymapIndex+" ("+ID+" integer primary key autoincrement, "+KEY+" string, "
			+VALUE+" string);";
	
	
	/**
	 * PRAYER_MEETING likewise has no key on pm_id; pm_timestamp is its only integer column.
	 */
	private static final String SCRIPT_CREATE_PRAYER_MEETING = "create table "+MYDATABASE_TABLE_PRAYER_MEETING+" ("
			+PRAYER_MEET_ID+" string, "
			+PRAYER_MEET_HOF+" string, "
			+PRAYER_HOF_NAME+" string, "
			+PRAYER_HOF_IMAGE+" string, "
			+PRAYER_MEET_GROUP+" string, "
			+PRAYER_MEET_DATE+" string, "
			+PRAYER_MEET_TIMESTAMP+" integer, "
			+PRAYER_MEET_HOF_ADDRESS+" string, "
			+PRAYER_HOF_PHONE1+" string, "
			+PRAYER_HOF_PHONE2+" string, "
			+PRAYER_HOF_LATITUDE+" string, "
			+PRAYER_HOF_LONGITUDE+" string, "
			+PRAYER_MEET_LAST_MODIFIED+" string);";
	
	
	/**
	 * Resolves the absolute path of the database file for this context, whether or not the file
	 * exists yet.
	 */
	public Database(Context c){
		context = c;
		DB_PATH = context.getDatabasePath(MYDATABASE_NAME).toString();
	}

	
	/**
	 * Must run before openToWrite on a device with no database file, since only this path copies
	 * the bundled asset. A copy failure surfaces as an Error thrown from createDataBase, not
	 * through this IOException catch.
	 */
	public Database openToRead() throws SQLException {  
		sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null, MYDATABASE_VERSION);
		try {
			sqLiteHelper.createDataBase();
		} catch (IOException e) {
		}
		sqLiteDatabase = sqLiteHelper.getReadableDatabase();
		return this;
	}
	/**
	 * Skips the asset copy. If this runs first on a device with no file, SQLiteOpenHelper creates
	 * the file through onCreate with empty tables, and checkDataBase will then find it, so the
	 * bundled data is never copied.
	 */
	public Database openToWrite() throws SQLException {   	
		sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null, MYDATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getWritableDatabase();
		return this;
	}
	/**
	 * Closes the helper, which closes the database; sqLiteDatabase keeps its stale reference, so a
	 * new open is needed before more queries, and calling this before any open throws a
	 * NullPointerException.
	 */
	public void close() {   	
		sqLiteHelper.close();
	}

	
	/**
	 * Inner class, so it reads the outer context for the asset copy.
	 */
	public class SQLiteHelper extends SQLiteOpenHelper {
		public SQLiteHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);

		}

		/**
		 * Any failure to open the file read-only, not only a missing file, counts as "no database"
		 * and leads to a copy over it.
		 */
		private boolean checkDataBase() {
			SQLiteDatabase checkDB = null;
			try {
				checkDB = SQLiteDatabase.openDatabase(Database.DB_PATH, null, SQLiteDatabase.OPEN_READONLY);
			} catch (Exception e){/* Database does not yet exist*/}
			if(checkDB != null){
				checkDB.close();
				return true;
			} else
				return false;
		}

		/**
		 * getReadableDatabase first creates the file and its directory and runs onCreate, so the
		 * copy afterwards writes into an existing path; the tables that onCreate made are replaced
		 * by the asset content.
		 */
		public void createDataBase() throws IOException {
			boolean myDataBase_Exist = checkDataBase();
			if (!myDataBase_Exist) {
				this.getReadableDatabase();
				try {
					copyDataBase();
				} catch (IOException e) {   
					throw new Error("Error copying database");
				}
			}
		}

		// Copies the bundled database from the assets over the database file.
		private void copyDataBase() throws IOException {
			// Closing the helper's handle before writing keeps an open connection from holding the
			// file while its bytes are replaced.
			this.getReadableDatabase().close();
			InputStream myInput = context.getAssets().open(Database.MYDATABASE_NAME);
			String outFileName = DB_PATH;
			OutputStream myOutput = new FileOutputStream(outFileName);
			byte[] buffer = new byte[1024];
			int length;
			// Copies 1024 bytes at a time and stops when read returns -1 at end of stream; the
			// streams are closed only when every step succeeds.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
			myOutput.close();
			myInput.close();
		}

		/**
		 * Runs only when the helper finds no file; on the openToRead path its five empty tables
		 * are overwritten by the asset copy right after.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(SCRIPT_CREATE_DIRECTORY);
			db.execSQL(SCRIPT_CREATE_DIRECTORYMAPINDEX);
			db.execSQL(SCRIPT_CREATE_LECTIONARY);
			db.execSQL(SCRIPT_CREATE_SPECIALOCCASION);
			db.execSQL(SCRIPT_CREATE_PRAYER_MEETING);

		}

		/**
		 * Empty because MYDATABASE_VERSION is 1; raising the version would call this with no
		 * schema change applied.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

	}
	
	
	
	/**
	 * Returns the new row id, or -1 when SQLite reports an insert error.
	 */
	public long Member_Insert(String id,String internal_id,String headid, String name,String relation_id,String relationship,String prayer_group_id,String prayer_group,
			String family_name,String member_photo,String member_family_photo,String member_address,
			String member_email1, String member_email2, String member_phone1,String member_phone2,
			String member_landphone1,String member_landphone2,String member_birthday,String member_wedding,String blood_group, String parish,
			String lat,String lon,String last_modified, String relationship_order){
		
		ContentValues intialvalues = new ContentValues();
		intialvalues.put(ID, id);
		intialvalues.put(INTERNAL_ID, internal_id);
		intialvalues.put(HEADID, headid);
		intialvalues.put(NAME, name);
		intialvalues.put(RELATION_ID, relation_id);
		intialvalues.put(RELATIONSHIP, relationship);
		intialvalues.put(RELATIONSHIP_SORT_ORDER, relationship_order);
		intialvalues.put(MEMBER_ADDRESS, member_address);
		intialvalues.put(MEMBER_PHONE1, member_phone1);
		intialvalues.put(MEMBER_PHONE2, member_phone2);
		intialvalues.put(MEMBER_LANDPHONE1, member_landphone1);
		intialvalues.put(MEMBER_LANDPHONE2, member_landphone2);
		intialvalues.put(MEMBER_EMAIL1, member_email1);
		intialvalues.put(MEMBER_EMAIL2, member_email2);
		intialvalues.put(PRAYER_GROUP_ID, prayer_group_id);
		intialvalues.put(PRAYER_GROUP, prayer_group);
		intialvalues.put(MEMBER_BLOOD, blood_group);
		intialvalues.put(MEMBER_BIRTHDAY, member_birthday);
		intialvalues.put(MEMBER_WEDDING, member_wedding);
		intialvalues.put(FAMILY_NAME, family_name);
		intialvalues.put(MEMBER_PARISH, parish);
		intialvalues.put(MEMBER_IMAGE, member_photo);
		intialvalues.put(MEMBER_FAMILY_PHOTO, member_family_photo);
		intialvalues.put(LAT, lat);
		intialvalues.put(LON, lon);

		// lat must not be null, and a non-empty lat requires lon to parse as a number too, or
		// Double.parseDouble throws NumberFormatException before anything is written. An empty lat
		// stores empty strings in all four trig columns regardless of lon.
		if(lat.equals("")){
			intialvalues.put(COS_LAT_RAD, "");
			intialvalues.put(SIN_LAT_RAD, "");
			intialvalues.put(COS_LON_RAD, "");
			intialvalues.put(SIN_LON_RAD, "");
		}else {
			// For example lat "10" gives deg2rad(10) = 0.174533 rad, so cos_lat_rad = 0.984808 and
			// sin_lat_rad = 0.173648; the distance queries read these pairs.
			intialvalues.put(COS_LAT_RAD, Math.cos(deg2rad(Double.parseDouble(lat))));
			intialvalues.put(SIN_LAT_RAD, Math.sin(deg2rad(Double.parseDouble(lat))));
			intialvalues.put(COS_LON_RAD, Math.cos(deg2rad(Double.parseDouble(lon))));
			intialvalues.put(SIN_LON_RAD, Math.sin(deg2rad(Double.parseDouble(lon))));
		}
		
		intialvalues.put(LAST_MODIFIED, last_modified);
		return sqLiteDatabase.insert(MYDATABASE_TABLE_MEMBERS, null, intialvalues);
		
	}
	
	/**
	 * Matches rows by id and also rewrites id itself; the int row count from update is widened to
	 * long, and 0 means no row had that id.
	 */
	public long Member_Update(String id,String internal_id,String headid, String name,String relation_id,String relationship,String prayer_group_id,String prayer_group,
			String family_name,String member_photo,String member_family_photo,String member_address,
			String member_email1, String member_email2, String member_phone1,String member_phone2,
			String member_landphone1,String member_landphone2,String member_birthday,String member_wedding,String blood_group, String parish,
			String lat,String lon,String last_modified, String relationship_order){
		
		ContentValues updatevalues = new ContentValues();
		updatevalues.put(ID, id);
		updatevalues.put(INTERNAL_ID, internal_id);
		updatevalues.put(HEADID, headid);
		updatevalues.put(NAME, name);
		updatevalues.put(RELATION_ID, relation_id);
		updatevalues.put(RELATIONSHIP, relationship);
		updatevalues.put(RELATIONSHIP_SORT_ORDER, relationship_order);
		updatevalues.put(MEMBER_ADDRESS, member_address );
		updatevalues.put(MEMBER_PHONE1 ,member_phone1 );
		updatevalues.put(MEMBER_PHONE2, member_phone2);
		updatevalues.put(MEMBER_LANDPHONE1, member_landphone1);
		updatevalues.put(MEMBER_LANDPHONE2, member_landphone2);
		updatevalues.put(MEMBER_EMAIL1, member_email1);
		updatevalues.put(MEMBER_EMAIL2, member_email2);
		updatevalues.put(PRAYER_GROUP_ID, prayer_group_id);
		updatevalues.put(PRAYER_GROUP, prayer_group);
		updatevalues.put(MEMBER_BLOOD, blood_group);
		updatevalues.put(MEMBER_BIRTHDAY, member_birthday);
		updatevalues.put(MEMBER_WEDDING, member_wedding);
		updatevalues.put(FAMILY_NAME, family_name);
		updatevalues.put(MEMBER_PARISH, parish);		
		updatevalues.put(MEMBER_IMAGE, member_photo);
		updatevalues.put(MEMBER_FAMILY_PHOTO, member_family_photo);
		updatevalues.put(LAT, lat);
		updatevalues.put(LON, lon);

		// Same trig rules as Member_Insert: an empty lat blanks all four columns, otherwise both
		// lat and lon must parse.
		if(lat.equals("")){	
			updatevalues.put(COS_LAT_RAD, "");
			updatevalues.put(SIN_LAT_RAD, "");
			updatevalues.put(COS_LON_RAD, "");
			updatevalues.put(SIN_LON_RAD, "");
		}else {	
			updatevalues.put(COS_LAT_RAD, Math.cos(deg2rad(Double.parseDouble(lat))));
			updatevalues.put(SIN_LAT_RAD, Math.sin(deg2rad(Double.parseDouble(lat))));
			updatevalues.put(COS_LON_RAD, Math.cos(deg2rad(Double.parseDouble(lon))));       
			updatevalues.put(SIN_LON_RAD, Math.sin(deg2rad(Double.parseDouble(lon))));
		}
		updatevalues.put(LAST_MODIFIED, last_modified);

		return sqLiteDatabase.update(MYDATABASE_TABLE_MEMBERS, updatevalues, ID + " = ?", new String[]{String.valueOf(id)});
	}
	
	/**
	 * Returns the rows whose headid equals hof_id, sorted ascending by relationship_sort_order.
	 */
	public Cursor get_allFamily(String hof_id ){
		String[] string_array = {ID, NAME,PRAYER_GROUP, FAMILY_NAME,MEMBER_IMAGE,MEMBER_ADDRESS,
				MEMBER_FAMILY_PHOTO,MEMBER_PHONE1,MEMBER_PHONE2,MEMBER_LANDPHONE1,MEMBER_EMAIL1,MEMBER_EMAIL2,
				MEMBER_BIRTHDAY,MEMBER_BLOOD, MEMBER_WEDDING,LAT,LON,MEMBER_LANDPHONE2, MEMBER_PARISH,RELATIONSHIP, RELATION_ID,INTERNAL_ID,RELATIONSHIP_SORT_ORDER};
			Cursor cursor = sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, string_array, HEADID + " = ?", new String[]{String.valueOf(hof_id)}, null, null,
					RELATIONSHIP_SORT_ORDER + " ASC");

		return cursor;
	}
	
	/**
	 * Returns only rows whose headid is '0', sorted by name.
	 */
	public Cursor getallMembers(){
		String[] table_content={ID,NAME,PRAYER_GROUP,FAMILY_NAME,MEMBER_IMAGE,PRAYER_GROUP_ID,MEMBER_ADDRESS,INTERNAL_ID};
		Cursor cursor = sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, table_content,HEADID +"='0'", null, null, null, NAME + " ASC");
		return cursor;
	}
	
	/**
	 * The expression is the spherical law of cosines: sinlat*sin(lat2) +
	 * coslat*cos(lat2)*cos(lon1-lon2), where the bracket expands cos(lon1-lon2). It gives the
	 * cosine of the angle between the reference point and each row, so a larger value means nearer
	 * and DESC lists nearest first. The same point yields sin²+cos²·1 = 1. Arguments must be
	 * sin/cos of radian coordinates, e.g. via deg2rad. Rows with empty trig strings evaluate as 0
	 * in SQLite arithmetic.
	 */
	public Cursor queueAllMembers(double coslat, double sinlat, double coslon,double sinlon){
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT * ,"+
				"("+sinlat+"*\"sin_lat_rad\"+"+coslat+"*\"cos_lat_rad\"*("+sinlon+"*\"sin_lon_rad\"+"+coslon+"*\"cos_lon_rad\")) AS \"distance_acos\""+
				" FROM MEMBERS where "+HEADID+" = '0' ORDER BY \"distance_acos\" DESC ", null);
		return cursor;
	}

	public Cursor getMember(String member_id){
		String [] table_members_content={ID, NAME, PRAYER_GROUP,FAMILY_NAME,MEMBER_IMAGE,MEMBER_ADDRESS,
				MEMBER_FAMILY_PHOTO,MEMBER_PHONE1,MEMBER_PHONE2,MEMBER_LANDPHONE1,MEMBER_EMAIL1,MEMBER_EMAIL2,
				MEMBER_BIRTHDAY,MEMBER_BLOOD, MEMBER_WEDDING,LAT,LON,MEMBER_LANDPHONE2, MEMBER_PARISH,HEADID,INTERNAL_ID,PRAYER_GROUP_ID};
		Cursor cursor=sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS,table_members_content,ID + " = ?", new String[]{String.valueOf(member_id)}, null, null, null );
		return cursor;
	}

	public Cursor getDistinctPrayerGroup(){
		String[] prayeravailablegrp = {PRAYER_GROUP_ID, PRAYER_GROUP};
		Cursor cursor = sqLiteDatabase.query(true, MYDATABASE_TABLE_MEMBERS, prayeravailablegrp, null, null, PRAYER_GROUP, null, null, null);
		return cursor;
	}

	/**
	 * Adds a threshold to the queueAllMembers expression: region is concatenated as SQL text, so
	 * it must be a numeric literal on the same cosine scale. With an earth radius of 6371 km, a 10
	 * km radius is cos(10/6371) ≈ 0.99999877, and only rows with a larger value pass.
	 */
	public Cursor dis(String region,double coslat, double sinlat, double coslon,double sinlon)
	{
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT * ,(" + sinlat + "*\"sin_lat_rad\"+" + coslat + "*\"cos_lat_rad\"*(" + sinlon + "*\"sin_lon_rad\"+" + coslon
				+ "*\"cos_lon_rad\")) AS \"distance_acos\" FROM MEMBERS WHERE (" + sinlat + " * \"sin_lat_rad\" +" + coslat + "* \"cos_lat_rad\" * (+" + sinlon + "* \"sin_lon_rad\" + "
				+ coslon + "* \"cos_lon_rad\")) >" + region + " AND " + HEADID + " = '0' ORDER BY \"distance_acos\" DESC ", null);
		return cursor;
	}
	
	/**
	 * Same filter and order as getallMembers, returning only display columns.
	 */
	public Cursor getallMemberName(){
		Cursor cursor;
		String[] table_content={NAME,PRAYER_GROUP,FAMILY_NAME,MEMBER_IMAGE};
		cursor = sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, table_content,HEADID +"='0'", null, null, null, NAME +" ASC");
		return cursor;
	}
	
	/**
	 * Returns the number of rows removed, which can exceed one because id is not unique.
	 */
	public int  Delete_Members(String member_id){
		return sqLiteDatabase.delete(MYDATABASE_TABLE_MEMBERS, ID+" = ?",new String[]{String.valueOf(member_id)});
	}
	

	/**
	 * LAT <> '' drops rows without coordinates (NULL lat fails the comparison too), and grouping
	 * by id collapses duplicate rows sharing an id to one.
	 */
	public Cursor queueAllMembersHaveLocation(){
		Cursor cursor;
		String[] table_content = {ID,HEADID,NAME,PRAYER_GROUP,FAMILY_NAME,MEMBER_IMAGE,MEMBER_ADDRESS,
				MEMBER_FAMILY_PHOTO,MEMBER_PHONE1,MEMBER_PHONE2,MEMBER_LANDPHONE1,MEMBER_EMAIL1,MEMBER_EMAIL2,
				MEMBER_BIRTHDAY,MEMBER_BLOOD, MEMBER_WEDDING,MEMBER_LANDPHONE2 };
		cursor=sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, table_content,LAT+" <> '' AND "+HEADID+"='0'", null, ID , null, NAME +" ASC" );
		return cursor;
	}
	
	/**
	 * Prefix match with LIKE, so "1980-05" matches "1980-05-14"; any % or _ inside date_val also
	 * acts as a wildcard, and the search covers all rows, not only those with headid '0'.
	 */
	public Cursor queue_by_date(String date_val)
	{
		Cursor cursor;
			String[] table_content = {ID, HEADID, NAME,PRAYER_GROUP,FAMILY_NAME,MEMBER_IMAGE,MEMBER_ADDRESS,MEMBER_FAMILY_PHOTO,
					MEMBER_PHONE1,MEMBER_PHONE2,MEMBER_LANDPHONE1,MEMBER_EMAIL1,MEMBER_EMAIL2,RELATION_ID, RELATIONSHIP };
		cursor=sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, table_content, MEMBER_BIRTHDAY + " LIKE ?",
				new String[]{date_val + "%"}, null, null, NAME + " ASC");
		return cursor;
	}

	/**
	 * Rows with a NULL, empty or exactly '1899-12-31' birthday are left out, since NULL <> '' is
	 * not true in SQL.
	 */
	public Cursor qet_mem_dob(){
	    String[] returnCols_dateofbirth={ID, MEMBER_BIRTHDAY};
	    Cursor mem_id_cursor_dob=sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, returnCols_dateofbirth, MEMBER_BIRTHDAY+"<>'' AND "+MEMBER_BIRTHDAY+"<>'1899-12-31'", null, null, null, NAME +" ASC" );
	    return mem_id_cursor_dob;
	}
	
	/**
	 * Same prefix LIKE matching as queue_by_date, applied to the wedding column.
	 */
	public Cursor queue_anniversary(String date_val)
	{
		Cursor cursor;
			String[] table_content = { ID,  HEADID, NAME,PRAYER_GROUP,
					FAMILY_NAME,MEMBER_IMAGE,MEMBER_ADDRESS,MEMBER_FAMILY_PHOTO,MEMBER_PHONE1,MEMBER_PHONE2,
					MEMBER_LANDPHONE1,MEMBER_EMAIL1,MEMBER_EMAIL2,MEMBER_LANDPHONE2, RELATIONSHIP, RELATION_ID };
		cursor=sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, table_content, MEMBER_WEDDING + " LIKE ?",
				new String[]{date_val + "%"}, null, null, NAME + " ASC");
		return cursor;
	}
	
	/**
	 * Applies the same exclusions as qet_mem_dob to the wedding column.
	 */
	public Cursor qet_mem_anniversary(){
		String[] returnCols_wedding={ ID, MEMBER_WEDDING};
		Cursor mem_id_cursor_wedding=sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, returnCols_wedding, MEMBER_WEDDING+"<>'' AND "+MEMBER_WEDDING+"<>'1899-12-31'", null, null, null, NAME +" ASC" );
		return mem_id_cursor_wedding;
	}
	
	/**
	 * Returns the new row id, or -1 on an insert error; no check stops a second row with the same
	 * pm_id.
	 */
	public long insertMeeting(String pm_id, String pm_hof_id, String hof_name, String prayer_group, String hof_image, String pm_date, long pm_timestamp,
			String hof_address, String hof_phone1, String hof_phone2, String hof_latitude, String hof_longitude, String last_modified){
		ContentValues meeting_val=new ContentValues();
		meeting_val.put(PRAYER_MEET_ID, pm_id);
		meeting_val.put(PRAYER_MEET_HOF, pm_hof_id);
		meeting_val.put(PRAYER_HOF_NAME, hof_name);
		meeting_val.put(PRAYER_MEET_GROUP, prayer_group);
		meeting_val.put(PRAYER_HOF_IMAGE, hof_image);
		meeting_val.put(PRAYER_MEET_DATE, pm_date);
		meeting_val.put(PRAYER_MEET_TIMESTAMP, pm_timestamp);
		meeting_val.put(PRAYER_MEET_HOF_ADDRESS, hof_address);
		meeting_val.put(PRAYER_HOF_PHONE1, hof_phone1);
		meeting_val.put(PRAYER_HOF_PHONE2, hof_phone2);
		meeting_val.put(PRAYER_HOF_LATITUDE, hof_latitude);
		meeting_val.put(PRAYER_HOF_LONGITUDE, hof_longitude);
		meeting_val.put(PRAYER_MEET_LAST_MODIFIED, last_modified);
		return sqLiteDatabase.insert(MYDATABASE_TABLE_PRAYER_MEETING, null, meeting_val);
	}

	/**
	 * Matches rows by pm_id and returns how many changed, widened to long; 0 means none matched.
	 */
	public long updateMeeting(String pm_id, String pm_hof_id, String hof_name, String prayer_group, String hof_image, String pm_date, long pm_timestamp,
			String hof_address, String hof_phone1, String hof_phone2, String hof_latitude, String hof_longitude, String last_modified )
	{
		ContentValues meeting_val=new ContentValues();
		meeting_val.put(PRAYER_MEET_ID, pm_id);
		meeting_val.put(PRAYER_MEET_HOF, pm_hof_id);
		meeting_val.put(PRAYER_HOF_NAME, hof_name);
		meeting_val.put(PRAYER_MEET_GROUP, prayer_group);
		meeting_val.put(PRAYER_HOF_IMAGE, hof_image);
		meeting_val.put(PRAYER_MEET_DATE, pm_date);
		meeting_val.put(PRAYER_MEET_TIMESTAMP, pm_timestamp);
		meeting_val.put(PRAYER_MEET_HOF_ADDRESS, hof_address);
		meeting_val.put(PRAYER_HOF_PHONE1, hof_phone1);
		meeting_val.put(PRAYER_HOF_PHONE2, hof_phone2);
		meeting_val.put(PRAYER_HOF_LATITUDE, hof_latitude);
		meeting_val.put(PRAYER_HOF_LONGITUDE, hof_longitude);
		meeting_val.put(PRAYER_MEET_LAST_MODIFIED, last_modified);
		return sqLiteDatabase.update(MYDATABASE_TABLE_PRAYER_MEETING, meeting_val,PRAYER_MEET_ID+" = ?", new String[]{String.valueOf(pm_id)});
	}
	
	/**
	 * Returns the number of meeting rows whose pm_id matched.
	 */
	public int  Delete_Meeting(String pm_id){
		return sqLiteDatabase.delete(MYDATABASE_TABLE_PRAYER_MEETING, PRAYER_MEET_ID+" = ?",new String[]{String.valueOf(pm_id)});
	}
	
	/**
	 * Returns every meeting, sorted by host name.
	 */
	public Cursor queue_meeting(){
		String[] mem_dir_colums_id= { PRAYER_MEET_ID, PRAYER_MEET_HOF, PRAYER_HOF_NAME, PRAYER_HOF_IMAGE, PRAYER_MEET_DATE,PRAYER_MEET_TIMESTAMP, PRAYER_MEET_HOF_ADDRESS,
				PRAYER_HOF_PHONE1, PRAYER_HOF_PHONE2, PRAYER_HOF_LATITUDE, PRAYER_HOF_LONGITUDE, PRAYER_MEET_LAST_MODIFIED, PRAYER_MEET_GROUP};
		Cursor cursor = sqLiteDatabase.query(MYDATABASE_TABLE_PRAYER_MEETING, mem_dir_colums_id, null,
				null, null, null, PRAYER_HOF_NAME + " ASC");
		return cursor;
	}
	
	/**
	 * Prefix LIKE on pm_date, so a partial date string selects every meeting that starts with it.
	 */
	public Cursor get_Meeting(String date){
		String[] mem_dir_colums_id= {  PRAYER_MEET_ID, PRAYER_MEET_HOF, PRAYER_HOF_NAME, PRAYER_HOF_IMAGE, PRAYER_MEET_DATE,PRAYER_MEET_TIMESTAMP, PRAYER_MEET_HOF_ADDRESS,
				PRAYER_HOF_PHONE1, PRAYER_HOF_PHONE2, PRAYER_HOF_LATITUDE, PRAYER_HOF_LONGITUDE, PRAYER_MEET_LAST_MODIFIED, PRAYER_MEET_GROUP};
		Cursor cursor = sqLiteDatabase.query(MYDATABASE_TABLE_PRAYER_MEETING, mem_dir_colums_id, PRAYER_MEET_DATE + " LIKE ?",
				new String[]{date + "%"}, null, null, PRAYER_HOF_NAME + " ASC");
		return cursor;
	}
	
	
	/**
	 * id is autoincrement, so each call adds a row even when the title already exists.
	 */
	public long insert_speciloccasion(String tittle, String readings){
		ContentValues specialoccasion=new ContentValues();
		specialoccasion.put(TITTLE, tittle);
		specialoccasion.put(READINGS, readings);
		return sqLiteDatabase.insert(MYDATABASE_TABLE_SPECIALOCCASION, null, specialoccasion);
	}
	
	/**
	 * Empties the table; a null where clause removes all rows.
	 */
	public  int Delete_SpecialOccasion()  {
		return sqLiteDatabase.delete(MYDATABASE_TABLE_SPECIALOCCASION, null, null);
	}
	
	/**
	 * Grouping by title returns one row per distinct title, sorted alphabetically.
	 */
	public Cursor get_specialoccasions(){
		String[] returnCols_2 = { TITTLE };
		Cursor cursor = sqLiteDatabase.query(MYDATABASE_TABLE_SPECIALOCCASION, returnCols_2, null, null,TITTLE, null,TITTLE + " ASC");
		return cursor;
	}
	
	/**
	 * Exact title match, returning every reading row stored under that title.
	 */
	public Cursor get_specialoccasions(String tittle){
		String[] returnCols_3 = { TITTLE, READINGS};
		Cursor cursor= sqLiteDatabase.query(MYDATABASE_TABLE_SPECIALOCCASION, returnCols_3, TITTLE+ " = ?", new String[]{String.valueOf(tittle)}, null, null,null); 
		return cursor;	
	}
	
	
	/**
	 * Parameter names differ from the columns: lesson goes to lesson1, epistle_gospel1/2 to
	 * gospel1/2 and evening_reading1/2 to reading1/2.
	 */
	public long insert_lectionary(String month,String date,String tittle,String lesson,String lesson2,
			String epistle_gospel1,String epistle_gospel2,String evening_reading1,String evening_reading2){
		ContentValues lectionary=new ContentValues();
		lectionary.put(MONTH, month);
		lectionary.put(DATE, date);
		lectionary.put(TITTLE, tittle);
		lectionary.put(LESSON1, lesson);
		lectionary.put(LESSON2, lesson2);
		lectionary.put(GOSPEL1, epistle_gospel1);
		lectionary.put(GOSPEL2, epistle_gospel2);
		lectionary.put(READING1, evening_reading1);
		lectionary.put(READING2, evening_reading2);
		return sqLiteDatabase.insert(MYDATABASE_TABLE_LECTIONARY, null, lectionary);
	}
	
	/**
	 * Removes every lectionary row.
	 */
	public int delete_lectionary()
	{
		return sqLiteDatabase.delete(MYDATABASE_TABLE_LECTIONARY, null, null);
	}
	
    /**
     * Grouping by month returns one row per distinct month, ordered by id.
     */
    public Cursor Get_Lectionary_Month()
    {
    	Cursor cursor;
    	String[] returnCols= {MONTH};
    	cursor= sqLiteDatabase.query(MYDATABASE_TABLE_LECTIONARY, returnCols, null, null, MONTH,null, ID +" ASC");
    	return cursor;
    }
    
    /**
     * Returns one month's rows in ascending autoincrement id order, which is the order
     * insert_lectionary added them.
     */
    public Cursor Get_Lectionary_Weeks(String cur_month)
    {
    	Cursor cursor;
    	String[] returnCols_weeks = {DATE,TITTLE,LESSON1,LESSON2,GOSPEL1,GOSPEL2,READING1,READING2};
    	cursor=sqLiteDatabase.query(MYDATABASE_TABLE_LECTIONARY, returnCols_weeks, MONTH+" = ?",new String[]{String.valueOf(cur_month)},null,null,ID +" ASC");
    	return cursor;
    }
	
	/**
	 * Inserts without checking for an existing key, so a repeated key adds another row.
	 */
	public long insert_directory_mapindex(String key,String value){
		ContentValues directory_map_sch=new ContentValues();
		directory_map_sch.put(KEY, key);
		directory_map_sch.put(VALUE, value);
		return sqLiteDatabase.insert(MYDATABASE_TABLE_DirectorymapIndex, null, directory_map_sch);
	}
	
    /**
     * Matches by key and returns how many rows changed; 0 means the key was absent, and nothing is
     * inserted in that case.
     */
    public long update_directory_mapindex(String key,String value){
		ContentValues directory_map_sch=new ContentValues();
		directory_map_sch.put(KEY, key);
		directory_map_sch.put(VALUE, value);
		return sqLiteDatabase.update(MYDATABASE_TABLE_DirectorymapIndex, directory_map_sch, KEY+" = ?", new String[]{String.valueOf(key)});
	}
    
    /**
     * Returns every key/value pair, in no requested order.
     */
    public Cursor get_DirectoryMapIndex()
 	{
     	String[] mapindex_table = { KEY, VALUE};
     	Cursor cursor = sqLiteDatabase.query(MYDATABASE_TABLE_DirectorymapIndex, mapindex_table, null, null, null, null, null);
     	return cursor;
 	}
    
    /**
     * Removes every map index row.
     */
    public  int Delete_DirectoryIndex()  {
		return sqLiteDatabase.delete(MYDATABASE_TABLE_DirectorymapIndex, null, null);
	}
	
    
    /**
     * Degrees to radians, e.g. 180 gives π and 90 gives π/2 ≈ 1.5708; Member_Insert and
     * Member_Update use it before taking sines and cosines.
     */
    public static double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}
    


}
