/*
 * Stand-in for Siemens' com.siemens.mp.media.Player (the phone's own API, served by no registry):
 * only the members AppMOS and GameCanvas call, handed on to an MMAPI player in MicroEmulator.
 */
package com.siemens.mp.media;

import javax.microedition.media.MediaException;

public class Player {
    private final javax.microedition.media.Player player;

    Player(javax.microedition.media.Player player) {
        this.player = player;
    }

    public void start() throws MediaException {
        player.start();
    }

    public void stop() throws MediaException {
        player.stop();
    }

    public void close() {
        player.close();
    }
}
