/*
 * Stand-in for Siemens' com.siemens.mp.media.Manager (the phone's own API, served by no registry):
 * only the member AppMOS calls. It hands the tune on to MMAPI (javax.microedition.media) in MicroEmulator.
 */
package com.siemens.mp.media;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.MediaException;

public class Manager {

    /** Siemens phones name MIDI "audio/x-mid"; MicroEmulator's MMAPI takes it as "audio/midi". */
    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
        if ("audio/x-mid".equals(type)) {
            type = "audio/midi";
        }
        javax.microedition.media.Player player = javax.microedition.media.Manager.createPlayer(stream, type);
        if (player == null) {
            throw new MediaException("unsupported type " + type);
        }
        return new Player(player);
    }
}
