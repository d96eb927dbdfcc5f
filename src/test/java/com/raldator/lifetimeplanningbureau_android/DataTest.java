/*
 * Checks the MemorialDay finders, lookups, writes and deletes against a database that is seeded
 * before each test with two records, two backgrounds and two fonts. The seeding order matters:
 * findAllByTime returns types 1, 1, 2, 2, 3, 3, which matches the insertion order, so records,
 * backgrounds and fonts carry types 1, 2 and 3. The tests then move one create date or delete a
 * row and check how lookups and ordering respond. A last test checks that the generated proxy
 * class resolves to the same schema as the model class.
 */
package com.raldator.lifetimeplanningbureau_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import app.db.DataDBProxy;
import io.realm.RealmObject;
import app.db.TableCache;
import app.dialog.MemorialDay;

public class DataTest extends AppTest {

    @Before
    public void seed() throws InterruptedException {
        // The two boolean flags place a record in one list: A (true, false) comes back only from
        // findLifetimeRecords, and B (false, true) only from findTodayYearRecords.
        MemorialDay.addRecord(db(), "A", "2020.01.01", "无", "a", 1, 2, true, false, "2020");
        // The 2 ms pauses give each seeded row its own increasing create date, so ordering by
        // create date and lookups by create date are unambiguous.
        Thread.sleep(2);
        MemorialDay.addRecord(db(), "B", "2030.05.06", "前一天", "b", 3, 4, false, true, "2030");
        Thread.sleep(2);
        MemorialDay.addBackground(db(), 11, true);
        Thread.sleep(2);
        MemorialDay.addBackground(db(), 12, false);
        Thread.sleep(2);
        MemorialDay.addFont(db(), 21, true);
        Thread.sleep(2);
        MemorialDay.addFont(db(), 22, false);
    }

    /**
     * Projects each record through one getter so that a whole result list can be compared with a
     * literal list.
     */
    static <T> List<T> map(List<MemorialDay> records, Function<MemorialDay, T> value) {
        return records.stream().map(value).collect(Collectors.toList());
    }

    @Test
    public void findersFilterAndOrderByCreateDateAndSeeEdits() {
        assertEquals(List.of("A"), map(MemorialDay.findLifetimeRecords(db()), MemorialDay::getTitle));
        assertEquals(List.of("B"), map(MemorialDay.findTodayYearRecords(db()), MemorialDay::getTitle));
        assertEquals(List.of(1, 1, 2, 2, 3, 3), map(MemorialDay.findAllByTime(db()), MemorialDay::getType));
        assertEquals(List.of(21, 22), map(MemorialDay.findFonts(db()), MemorialDay::getResourceId));
        List<MemorialDay> backgrounds = MemorialDay.findBackgrounds(db());
        assertEquals(List.of(11, 12), map(backgrounds, MemorialDay::getResourceId));
        // The finders hand back managed DataDBProxy instances, which is why the setters below need
        // a transaction.
        assertTrue(backgrounds.get(0) instanceof DataDBProxy);

        MemorialDay font = MemorialDay.findFonts(db()).get(0);
        // Font 21 was added before font 22, so later + 1000 is past every seeded create date;
        // moving background 11 there sends it to the end of both findBackgrounds (12, 11) and
        // findAllByTime (1, 1, 2, 3, 3, 2).
        long later = font.getCreateDate() + 1;
        db().beginTransaction();
        backgrounds.get(0).setCreateDate(later + 1000);
        backgrounds.get(0).setCanUse(false);
        font.setFontCanUse(false);
        db().commitTransaction();
        assertEquals(List.of(12, 11), map(MemorialDay.findBackgrounds(db()), MemorialDay::getResourceId));
        assertEquals(List.of(1, 1, 2, 3, 3, 2), map(MemorialDay.findAllByTime(db()), MemorialDay::getType));
        assertFalse(MemorialDay.findBackgroundByCreateDate(db(), later + 1000).isCanUse());
        assertFalse(MemorialDay.findFontByCreateDate(db(), font.getCreateDate()).isFontCanUse());
        // Each lookup also filters by kind, so a font's create date finds no background, and the
        // background's new date finds no font.
        assertNull(MemorialDay.findBackgroundByCreateDate(db(), font.getCreateDate()));
        assertNull(MemorialDay.findFontByCreateDate(db(), later + 1000));
        MemorialDay b = MemorialDay.findTodayYearRecords(db()).get(0);
        assertEquals("B", MemorialDay.findByCreateDate(db(), b.getCreateDate()).getTitle());
    }

    @Test
    public void writesNeedAWriteAndADeletedRecordIsGone() {
        MemorialDay a = MemorialDay.findLifetimeRecords(db()).get(0);
        long created = a.getCreateDate();
        // Outside a transaction the setter and deleteFromRealm both throw IllegalStateException,
        // and the stored title stays "A".
        assertThrows(IllegalStateException.class, () -> a.setTitle("X"));
        assertThrows(IllegalStateException.class, a::deleteFromRealm);
        assertEquals("A", a.getTitle());

        db().beginTransaction();
        a.deleteFromRealm();
        db().commitTransaction();
        // After the delete, the held object is invalid and no finder returns that row any more.
        assertFalse(RealmObject.isValid(a));
        assertNull(MemorialDay.findByCreateDate(db(), created));
        assertEquals(List.of(), MemorialDay.findLifetimeRecords(db()));
        MemorialDay b = MemorialDay.findAllByTime(db()).get(0);
        assertEquals(List.of("B", "2030.05.06", "前一天", "b", 3, 4, "2030"), List.of(b.getTitle(), b.getDate(),
                b.getReminder(), b.getNote(), b.getTheme(), b.getColorIndex(), b.getYear()));
        // The five remaining rows by time are B and then the four resources; subList(1, 5) skips
        // B.
        assertEquals(List.of(11, 12, 21, 22), map(MemorialDay.findAllByTime(db()).subList(1, 5), MemorialDay::getResourceId));
    }

    @Test
    public void aProxyClassSharesItsModelClassSchemaAndTable() {
        TableCache cache = db().getSchema();
        assertSame(cache.getSchema(MemorialDay.class), cache.getSchema(DataDBProxy.class));
        // The arguments are evaluated left to right, so getTableForClass runs before the map
        // lookup; the assertion shows that it stores the table under the proxy class key.
        assertSame(cache.getTableForClass(DataDBProxy.class), cache.tablesByClass.get(DataDBProxy.class));
    }
}
