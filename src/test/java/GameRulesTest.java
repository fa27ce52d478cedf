/*
 * Checks three pieces of game logic by setting fields directly instead of playing: scoring and
 * unlocking after a tune, judging a key by the frame it came in, and reading a resource pack. All
 * tests share one app started before the class, so each test sets every field it reads before
 * calling into it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameRulesTest {
    static AppMOS app;

    @BeforeClass
    public static void start() throws Exception {
        app = Phone.startInEnglish();
    }

    /**
     * Sets the four judgement counters that computeScore reads and advanceBeat adds to.
     */
    private static void judged(int great, int good, int normal, int miss) {
        app.gameCanvas.greatCount = great;
        app.gameCanvas.goodCount = good;
        app.gameCanvas.normalCount = normal;
        app.gameCanvas.missCount = miss;
    }

    @Test
    public void computeScorePassesUnlocksNearMissesAndFails() {
        app.skill = 0;
        app.currentLevel = 1;
        // One Great and one Normal at skill 0 on level 1 score 1200 against a threshold of 400 and
        // give result 1. The pass is stored, so level 1 is met at skill 0 but level 2 is not.
        judged(1, 0, 1, 0);
        app.computeScore();
        assertEquals(1, app.result);
        assertEquals(1200, app.score);
        assertEquals(400, app.threshold);
        assertTrue(app.settings.meetsThreshold(1, 0));
        assertFalse(app.settings.meetsThreshold(2, 0));
        // Scoring the same counts again gives result 0 once the level is already met.
        app.computeScore();
        assertEquals(0, app.result);

        app.skill = 1;
        app.currentLevel = 4;
        // At skill 1 the same counts give result 0 and record nothing for that skill.
        app.computeScore();
        assertEquals(0, app.result);
        assertFalse(app.settings.meetsThreshold(1, 1));

        app.skill = 0;
        app.currentLevel = 2;
        // On level 2, four Normal and a miss give result 2, and one Normal fewer gives result 3;
        // neither records level 2 as met.
        judged(0, 0, 4, 1);
        app.computeScore();
        assertEquals(2, app.result);
        judged(0, 0, 3, 1);
        app.computeScore();
        assertEquals(3, app.result);
        assertFalse(app.settings.meetsThreshold(2, 0));
    }

    @Test
    public void advanceBeatJudgesByTheFrameTheKeyCameIn() {
        GameCanvas game = app.gameCanvas;
        // Step 2 holds no move, so the loop's frames skip 16 and run 8, 24, 32 and on to 80, one
        // for each step that holds a move.
        game.moves = new byte[] {0, 1, 0, 2, 2, 2, 2, 2, 2, 2, 2};
        game.dancerFrames = new byte[48];
        // Hit frames 4, 3 and 5 count Great, 2 and 6 Good, 7 and 1 Normal, and 0 and -1 (no key) a
        // miss. This matches the great-good-normal-miss counts string built below.
        int[] frames = {4, 3, 5, 2, 6, 7, 1, 0, -1};
        String[] counts = {"1000", "2000", "3000", "3100", "3200", "3210", "3220", "3221", "3222"};
        judged(0, 0, 0, 0);
        game.score = 0;
        for (int i = 0; i < frames.length; i++) {
            game.frame = 8 * (i == 0 ? 1 : i + 2);
            game.hitFrame = (byte) frames[i];
            app.advanceBeat();
            assertEquals("key at frame " + frames[i], counts[i],
                "" + game.greatCount + game.goodCount + game.normalCount + game.missCount);
            // Each judged beat resets hitFrame to -1, ready for the next step.
            assertEquals(-1, game.hitFrame);
        }
        assertEquals(0, game.score);

        // At frame 16 the step holds no move, so the waiting key is neither judged nor cleared.
        game.frame = 16;
        game.hitFrame = 4;
        app.advanceBeat();
        assertEquals(4, game.hitFrame);
        assertEquals("3222", "" + game.greatCount + game.goodCount + game.normalCount + game.missCount);
    }

    @Test
    public void loadResourcesReadsAPackAndTakeResourceHandsEachEntryOnce() {
        // The pack holds four entries, and each one can be taken only once; both a taken name and
        // an unknown name give null.
        assertTrue(app.loadResources("/res12.dat"));
        assertEquals(4, app.resources.length);
        byte[] dance = app.takeResource("/ds.num");
        assertEquals(128, dance.length);
        assertNull(app.takeResource("/ds.num"));
        assertNull(app.takeResource("/nothing.num"));
        int[] moves = new int[3];
        for (int skill = 0; skill < 3; skill++) {
            byte[] steps = app.takeResource("/ns" + skill + ".num");
            // Each skill's step table has one cell for every four dance bytes plus one, 33 for the
            // 128-byte dance. Its cells run 0 to 4, and each higher skill holds strictly more
            // moves.
            assertEquals(dance.length / 4 + 1, steps.length);
            for (byte cell : steps) {
                assertTrue(cell >= 0 && cell <= 4);
                moves[skill] += cell > 0 ? 1 : 0;
            }
        }
        assertTrue(moves[0] < moves[1] && moves[1] < moves[2]);
        // The second pack name fails to load, so loadResources returns false.
        assertFalse(app.loadResources("/res19.dat"));
    }
}
