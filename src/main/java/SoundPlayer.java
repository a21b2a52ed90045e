import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundPlayer {

    // An array that stores all the loaded midis
    private Player[] players;

    /**
     * Closes every earlier player before replacing the array. A negative quantity throws, and the
     * byte type limits the slots to 127.
     */
    public final void init(byte quantity) {
        closeAllPlayers();
        players = new Player[quantity];
    }

    /**
     * Any failure, including a missing resource, leaves the slot null, so the other methods return
     * false for it.
     */
    public final void load(String fileName, byte position) {
        InputStream is = this.getClass().getResourceAsStream(fileName);
        try {
            // Closes the slot's earlier player, then creates the new one and realizes it
            if (players[position] != null) {
                players[position].close();
            }
            players[position] = Manager.createPlayer(is, "audio/midi");
            players[position].realize();
        } catch (Exception e) {
            if (players[position] != null) {
                players[position].close();
            }
            players[position] = null;
            try {
                is.close();
            } catch (Exception ignored) {
            }
        }
    }

    // Method to prefetch a sequence
    public final boolean prepare(byte position) {
        // Prefetching happens only from REALIZED; a player that is already prefetched or started
        // gets false.
        if (players == null || position <= -1 || position >= players.length || players[position] == null || players[position].getState() != Player.REALIZED) {
            return false;
        }
        try {
            players[position].prefetch();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    // Method to release the sequences of the desired position
    public final boolean reset(byte position) {
        // Only a PREFETCHED player is released; a started one must be stopped first.
        if (players == null || position <= -1 || position >= players.length || players[position] == null || players[position].getState() != Player.PREFETCHED) {
            return false;
        }
        try {
            players[position].deallocate();
            players[position].close();
            players[position] = null;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    // Method to start the player of the desired position
    public final boolean play(byte position) {
        if (players == null || position <= -1 || position >= players.length || players[position] == null) {
            return false;
        }
        // setLoopCount throws if the player is already started, which lands in the catch and
        // returns false.
        try {
            // Does not iterate just play one time
            players[position].setLoopCount(1);
            // Starts to play
            players[position].start();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    // Method to stop the player of the desired position
    public final boolean stop(byte position) {
        if (players == null || position <= -1 || position >= players.length || players[position] == null || players[position].getState() != Player.STARTED) {
            return false;
        }
        try {
            players[position].stop();
        } catch (Exception e) {
            return false;
        }
        return true;

    }

    // Method to release all the sounds
    private void closeAllPlayers() {
        if (players != null) {
            for (int i = 0; i < players.length; i++) {
                if (players[i] != null) {
                    players[i].close();
                    players[i] = null;
                }
            }
        }
    }
}
