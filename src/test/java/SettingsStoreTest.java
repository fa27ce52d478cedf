/*
 * Checks that the skill, the sound flag and the per-skill progress digits kept by the settings
 * store survive a save and a fresh load from the record store. A fresh store gives skill 0, sound
 * on and level 1 unmet at skill 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SettingsStoreTest {

    @Test
    public void digitsAndFlagSurviveASaveAndALoad() throws Exception {
        Phone.start();
        SettingsStore store = new SettingsStore();
        assertEquals(0, store.getSkill());
        assertTrue(store.isSoundOn());
        assertFalse(store.meetsThreshold(1, 0));
        assertTrue(store.meetsThreshold(4, 2));

        // Arguments are a level and then a skill, and the last value set for a skill wins. Skill 1
        // takes 3 and then 2, so level 2 is met at skill 1 and level 3 is not.
        store.setProgressDigit(3, 1);
        store.setProgressDigit(2, 0);
        store.setProgressDigit(1, 2);
        store.setProgressDigit(2, 1);
        store.setSoundOn(false);
        store.setSkill(2);
        store.save();

        SettingsStore read = new SettingsStore();
        assertEquals(2, read.getSkill());
        assertFalse(read.isSoundOn());
        assertTrue(read.meetsThreshold(2, 0));
        assertFalse(read.meetsThreshold(3, 0));
        assertTrue(read.meetsThreshold(2, 1));
        assertFalse(read.meetsThreshold(3, 1));
        assertTrue(read.meetsThreshold(1, 2));
        assertFalse(read.meetsThreshold(2, 2));

        // Changing the sound flag leaves the skill untouched.
        read.setSoundOn(true);
        assertEquals(2, read.getSkill());
        assertTrue(read.isSoundOn());
    }
}
