/*
 * Persists two packed integers in one record of the "MOSSettings" record store: progress, with one
 * decimal digit per skill level, and settings, whose tens digit is the sound flag and whose ones
 * digit is the skill. The constructor opens or creates the store, sets defaults and calls load,
 * which either writes the defaults as the first record or reads back the record whose id is one
 * below getNextRecordID. The setters change only fields in memory, so save must be called to write
 * them over the record id that load chose. Failures surface as exceptions rethrown unchecked
 * through sneakyThrow.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SettingsStore {
    private RecordStore recordStore = null;
    private int recordId;
    /**
     * Holds three digits: the ones digit for skill 0, the tens digit for skill 1 and the hundreds
     * digit for skill 2, each compared with level numbers in meetsThreshold.
     */
    private int progress;
    /**
     * A tens digit of 1 means sound on and the ones digit is the skill, so the default of 10 is
     * sound on with skill 0.
     */
    private int settings;

    public SettingsStore() {
        try {
            try {
                this.recordStore = RecordStore.openRecordStore("MOSSettings", true);
            } catch (Exception ex) {
                // The original cause is dropped, and callers see a bare Exception.
                throw new Exception();
            }

            this.resetDefaults();
            this.load();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void resetDefaults() {
        this.progress = 0;
        this.settings = 10;
    }

    public final void load() {
        try {
            if(this.recordStore == null) {
                return;
            }

            boolean err = false;

            try {
                // On first run, stores the defaults just set by the constructor and keeps the id
                // that addRecord returns.
                if(this.recordStore.getNumRecords() == 0) {
                    ByteArrayOutputStream e = new ByteArrayOutputStream();
                    DataOutputStream dos2 = new DataOutputStream(e);

                    try {
                        dos2.writeInt(this.progress);
                        dos2.writeInt(this.settings);
                    } catch (IOException ioe) {
                        throw new Exception();
                    }

                    byte[] data = e.toByteArray();
                    this.recordId = this.recordStore.addRecord(data, 0, data.length);
                } else {
                    // Reads the record one below the next id to be assigned, which is the most
                    // recently added record, since record ids are never reused.
                    this.recordId = this.recordStore.getNextRecordID();
                    if(this.recordId > 0) {
                        --this.recordId;
                    }

                    byte[] data = this.recordStore.getRecord(this.recordId);
                    // A null record, which MIDP returns for zero-length data, falls back to the
                    // defaults.
                    if(data != null) {
                        ByteArrayInputStream e1 = new ByteArrayInputStream(data);
                        DataInputStream dis = new DataInputStream(e1);
                        // Fields are read in the same order that save writes them.
                        this.progress = dis.readInt();
                        this.settings = dis.readInt();
                    } else {
                        this.resetDefaults();
                    }
                }
            } catch (Exception ex) {
                err = true;
            }

            // Any failure, including a short or corrupt record, surfaces as a bare Exception after
            // the catch.
            if(err) {
                throw new Exception();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Replaces the one decimal digit of progress chosen by skill and keeps the others; from 123
     * with value 5, skill 0 gives 125, skill 1 gives 153 and skill 2 gives 523. Values above 9
     * spill into higher digits, and other skills change nothing.
     */
    public final void setProgressDigit(int value, int skill) {
        switch(skill) {
            case 0:
                this.progress = this.progress / 10 * 10 + value;
                break;
            case 1:
                this.progress = this.progress / 100 * 100 + value * 10 + this.progress % 10;
                break;
            case 2:
                this.progress = this.progress % 100 + value * 100;
        }

    }

    /**
     * Replaces the ones digit, so 10 with value 2 becomes 12.
     */
    public final void setSkill(int value) {
        this.settings = this.settings / 10 * 10 + value;
    }

    public final void setSoundOn(boolean value) {
        // Rewrites the tens digit and keeps the skill, so 12 with false becomes 2.
        this.settings = (value ? 10 : 0) + this.settings % 10;
    }

    public final boolean isSoundOn() {
        // Any settings value of 10 or more counts as sound on.
        return this.settings > 9;
    }

    public final int getSkill() {
        return this.settings % 10;
    }

    /**
     * Levels 4 and above always pass; below that, the skill's digit must be at least level, so
     * progress 123 with skill 1 passes levels up to 2. Skill 2 reads the top digit with no modulo,
     * and unknown skills pass.
     */
    public final boolean meetsThreshold(int level, int skill) {
        if(level >= 4) {
            return true;
        } else {
            switch(skill) {
                case 0:
                    return this.progress % 10 >= level;
                case 1:
                    return this.progress / 10 % 10 >= level;
                case 2:
                    return this.progress / 100 >= level;
                default:
                    return true;
            }
        }
    }

    public final void save() {
        try {
            if(this.recordStore == null) {
                return;
            }

            ByteArrayOutputStream e = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(e);

            try {
                dos.writeInt(this.progress);
                dos.writeInt(this.settings);
            } catch (IOException ioe) {
                throw new Exception();
            }

            byte[] data = e.toByteArray();

            try {
                // Overwrites the record that load selected instead of adding a new one.
                this.recordStore.setRecord(this.recordId, data, 0, data.length);
            } catch (RecordStoreException rse) {
                throw new Exception();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable passes through unchanged; the
        // RuntimeException return type exists only so callers can write throw sneakyThrow(t), and
        // the method never returns.
        throw (T) thrown;
    }
}
