/*
 * Plain JUnit tests, with no Robolectric runner, of Common's static date and time helpers and of
 * its mock-exam record summaries. Day steps are checked across month, leap-year and year ends, and
 * as inverses of each other around today. The remaining checks cover the day comparisons on equal
 * and reversed days, the clock check at one minute and one hour from now, the duration formats
 * from milliseconds, the bookable-day list's continuity, and bestScore and bestPassTime on pass
 * marks, empty input and list order.
 */
package com.project.higer.learndriveplatform.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.project.higer.learndriveplatform.bean.AllTrueChartInfo;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The date, time and record rules the training-plan, booking and mock-exam screens rest on. */
public class CommonTest {

    @Test
    public void dayStepsCrossMonthAndYearEnds() {
        assertEquals("2024-02-01", Common.getNextDay("2024-01-31"));
        assertEquals("2024-02-29", Common.getNextDay("2024-02-28"));
        assertEquals("2024-03-01", Common.getNextDay("2024-02-29"));
        assertEquals("2024-01-01", Common.getNextDay("2023-12-31"));
        assertEquals("2024-02-29", Common.getUpDay("2024-03-01"));
        assertEquals("2023-02-28", Common.getUpDay("2023-03-01"));
        assertEquals("2023-12-31", Common.getUpDay("2024-01-01"));
        // Stepping forward then back must give today's text unchanged, so getCurrentDate and the
        // day steps share one yyyy-MM-dd form.
        assertEquals(Common.getCurrentDate(), Common.getUpDay(Common.getNextDay(Common.getCurrentDate())));
    }

    @Test
    public void isDayAfterIsStrictAndIsSameDayOrAfterIncludesTheDay() {
        assertTrue(Common.isDayAfter("2024-03-01", "2024-02-29"));
        assertFalse(Common.isDayAfter("2024-02-29", "2024-02-29"));
        assertFalse(Common.isDayAfter("2024-02-29", "2024-03-01"));
        assertTrue(Common.isSameDayOrAfter("2024-03-01", "2024-02-29"));
        assertTrue(Common.isSameDayOrAfter("2024-02-29", "2024-02-29"));
        assertFalse(Common.isSameDayOrAfter("2024-02-28", "2024-02-29"));
        // across a year: compared as dates, not as text of one field
        assertTrue(Common.isDayAfter("2025-01-01", "2024-12-31"));
    }

    @Test
    public void phoneClockCheckAcceptsServerTimeNearNowOnly() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        assertTrue(Common.isClockInSync(Common.getCurrentDate5()));
        // Server times are given as yyyy-MM-dd HH:mm:ss text: one minute off passes and one hour
        // off in either direction fails, so the allowed gap lies between the two.
        assertTrue(Common.isClockInSync(f.format(new Date(now - 60 * 1000))));
        assertFalse(Common.isClockInSync(f.format(new Date(now - 60 * 60 * 1000))));
        assertFalse(Common.isClockInSync(f.format(new Date(now + 60 * 60 * 1000))));
    }

    @Test
    public void countdownsAndDurationsFormat() {
        // 2700000 ms is 2700 s, or 45 minutes, giving 00:45:00, and one second less gives
        // 00:44:59; 3723000 ms is 3723 s, which is 1 h 2 min 3 s.
        assertEquals("00:45:00", Common.formatHHMMSS(2700000));
        assertEquals("00:44:59", Common.formatHHMMSS(2699000));
        assertEquals("01:02:03", Common.formatHHMMSS(3723000));
        // 305000 ms is 305 s, or 5 min 5 s: formatMinSec pads both parts to 05:05, while
        // formatTime returns the minutes unpadded and the seconds padded, as 5 and 05.
        assertEquals("05:05", Common.formatMinSec(305000));
        assertEquals("45:00", Common.formatMinSec(2700000));
        assertEquals("00:00", Common.formatMinSec(0));
        assertArrayEquals(new String[]{"5", "05"}, Common.formatTime(305000));
    }

    @Test
    public void bookableDaysStartTodayAndRunAcrossTheMonthEnd() {
        // The list begins on the given day and runs past the leap day into March; the loop checks
        // that each entry is the next day of the one before it.
        List<String> days = Common.getCurDayList("2024-02-27");
        assertEquals("2024-02-27", days.get(0));
        assertEquals("2024-02-29", days.get(2));
        assertEquals("2024-03-01", days.get(3));
        // ChooseExamTimeActivity scrolls to position 7
        assertTrue(days.size() > 7);
        for (int i = 1; i < days.size(); i++) {
            assertEquals(Common.getNextDay(days.get(i - 1)), days.get(i));
        }
        // formatMonth drops the month's leading zero, while formatMonthDay keeps it.
        assertEquals("2", Common.formatMonth("2024-02-27"));
        assertEquals("02-27", Common.formatMonthDay("2024-02-27"));
        assertEquals("周二", Common.getWeek("2024-02-27"));
    }

    @Test
    public void recordSummaryTakesBestScoreAndFastestPassWithoutReordering() {
        List<AllTrueChartInfo> records = new ArrayList<>(Arrays.asList(
                new AllTrueChartInfo("2024-05-01 10:00:00", 85, "1", 300000),
                new AllTrueChartInfo("2024-05-02 10:00:00", 98, "1", 1200000),
                new AllTrueChartInfo("2024-05-03 10:00:00", 90, "1", 900000)));
        assertEquals(98, Common.bestScore(records));
        // 85 is faster but failed; 90 passes
        assertEquals(900000, Common.bestPassTime(records));
        // The first and last records keep their places, so neither summary may sort the caller's
        // list.
        assertEquals(85, records.get(0).getMockScore());
        assertEquals(90, records.get(2).getMockScore());

        List<AllTrueChartInfo> failed = new ArrayList<>();
        failed.add(new AllTrueChartInfo("2024-05-01 10:00:00", 60, "1", 300000));
        // With no passing record bestPassTime returns 0, and an empty list gives a bestScore of 0.
        assertEquals(0, Common.bestPassTime(failed));
        assertEquals(0, Common.bestScore(new ArrayList<>()));
    }
}
