/*
 * Checks that the sound choice is stored in record 1 of the settings4 store and read back when the
 * MIDlet is launched again in the same emulator.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class SoundSettingTest {

    private static String stored() throws Exception {
        // Opens the existing store without creating it and reads record 1 as text.
        return new String(RecordStore.openRecordStore("settings4", false).getRecord(1));
    }

    @Test
    public void choiceIsStoredAfterASecondAndReadBackOnNewStart() throws Exception {
        MenuCanvas menu = Emulator.start();
        JumpingBanana first = Emulator.midlet();
        assertEquals("0", stored());
        assertFalse(first.soundEnabled);

        Emulator.tap(menu, 45, 220);
        SoundOptionsCanvas sound = Emulator.await(SoundOptionsCanvas.class);
        // The On tap shows its sprite at once, but the screen, the flag and the record change only
        // after a delay.
        Emulator.tap(sound, 118, 245);
        assertTrue(Emulator.sprites(sound, "sprites")[0].isVisible());
        Emulator.sleep(700);
        assertSame(sound, Emulator.current());
        assertFalse(first.soundEnabled);
        menu = Emulator.await(MenuCanvas.class);
        assertTrue(first.soundEnabled);
        assertEquals("1", stored());

        // Pressing 215,380 on the menu exits the MIDlet.
        Emulator.press(menu, 215, 380);
        Emulator.until("MIDlet exited", () -> MIDletBridge.getCurrentMIDlet() != first, 3000);

        menu = Emulator.relaunch();
        JumpingBanana second = Emulator.midlet();
        assertNotSame(first, second);
        // A new MIDlet instance reads sound on from the store.
        assertTrue(second.soundEnabled);

        Emulator.chooseSound(menu, false);
        assertFalse(second.soundEnabled);
        assertEquals("0", stored());
        Emulator.assertNothingThrown();
    }
}
