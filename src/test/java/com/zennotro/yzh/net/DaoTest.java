/*
 * Before each test, four SQLite files holding the tables the DAOs read are created in the app's
 * files directory, some with seed rows; each test then drives one DAO against them. The tests
 * check lookups and ordering, and that a query with no rows gives null, not an empty list.
 */
package com.zennotro.yzh.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zennotro.yzh.bean.showpicture.CarouselPhoto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/** The SQLite DAOs on the database files that AppStartupTask puts in the files directory. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DaoTest {

	private Context context;

	@Before
	public void createFiles() {
		context = RuntimeEnvironment.getApplication();
		// The three seed rows form a chain by parent_code, 110000 to 110100 to 110101, one row per
		// area_level.
		create("city1124.db", "create table cityData(area_code text, area_name text, area_level text, parent_code text)",
				"insert into cityData values('110000','北京市','1','0')", "insert into cityData values('110100','北京市','2','110000')",
				"insert into cityData values('110101','东城区','3','110100')");
		create("newcoach", "create table newcoach(coachType text, coachId text, coachName text, parentType text, isApply text, isValid text)",
				"insert into newcoach values('1011',null,'陪吃喝玩乐','1011','0','0')");
		create("ypl_message", "create table ypl_msg(id integer primary key, user_id text, msg_from_ypl text, date_receive text)");
		create("showpicsv29.db", "create table day_update_pics(coach_type text, day_update integer)",
				"create table pics_info(image_url text, coach_type text, redirect_url text, force_login integer, can_share integer)");
	}

	private void create(String name, String... sql) {
		context.getFilesDir().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(context.getFilesDir(), name), null);
		for (String s : sql) {
			db.execSQL(s);
		}
		db.close();
	}

	@Test
	public void regionLookups() {
		RegionCoachDao dao = new RegionCoachDao(context);
		String province = dao.getProvinceCode("北京市");
		assertEquals("110000", province);
		// This is the one row whose parent_code is 110000.
		assertEquals("[北京市]", dao.getCityNames(province).toString());
		// The name 北京市 is on two rows, so getCityCode also takes the province code; the county
		// lookup then finds the row under 110100.
		assertEquals("[东城区]", dao.getCountyNames(dao.getCityCode("北京市", province)).toString());
		assertEquals("110000,北京市", dao.getParentRegionPath("110100"));
	}

	@Test
	public void appliedCoachIsListedUntilDeleted() {
		RegionCoachDao dao = new RegionCoachDao(context);
		// The seed row has a null coachId and isApply 0; this call sets them to c9 and 1.
		dao.updateCoachApply("1011", "c9", "1");
		List<HashMap<String, String>> applied = dao.getAppliedCoaches();
		assertEquals("c9", applied.get(0).get("coachId"));
		assertEquals("陪吃喝玩乐", dao.getCoachTypeName("1011"));
		dao.deleteCoachType("1011");
		// deleteCoachType removes the row, so both the list and the id lookup come back as null.
		assertNull(dao.getAppliedCoaches());
		assertNull(dao.getCoachId("1011"));
	}

	@Test
	public void messagesNewestFirstPerUser() {
		MessageDb db = new MessageDb(context);
		db.insertMessage("u1", "first", "2024-01-01");
		db.insertMessage("u1", "second", "2024-01-02");
		db.insertMessage("u2", "other", "2024-01-03");
		// second is both the later insert and the later date, so this holds whichever order the
		// DAO uses; the u2 row is excluded.
		assertEquals("second", db.getMessagesByUser("u1").get(0).get("msg"));
		assertEquals(2, db.getMessagesByUser("u1").size());
		db.deleteMessagesByUser("u1");
		assertNull(db.getMessagesByUser("u1"));
	}

	@Test
	public void carouselPicturesAndUpdateDay() {
		PicturesDao dao = new PicturesDao(context);
		dao.saveDayUpdate("1001", 3);
		// The second save for the same type replaces the first, so 5 is read back.
		dao.saveDayUpdate("1001", 5);
		assertEquals(5, dao.getDayUpdate("1001"));
		// The 1 comes back as compulsoryLogin and /p.png as the photo URI.
		dao.insertPicture("1001", "ypl://wallet", 1, 0, "/p.png");
		CarouselPhoto photo = dao.getCarouselPhotos("1001").get(0);
		assertEquals("/p.png", photo.getPhotoUrl().getUri());
		assertEquals(1, photo.getCompulsoryLogin());
		dao.deletePictures("1001");
		assertNull(dao.getCarouselPhotos("1001"));
		dao.close();
	}
}
