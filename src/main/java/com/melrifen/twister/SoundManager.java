package com.melrifen.twister;

import com.badlogic.gdx.audio.Sound;

/**
 * Utility class loading, storing, and playing back sounds
 */
public final class SoundManager {
    /** Flag for sound effects on or off */
    public static boolean soundEnabled = true;
    /** How many sounds are loaded? (one per enum) */
    private static int soundCount = SoundEffect.values().length;
    /** Sound paths to load */
    public static String[] soundPaths = new String[soundCount];
    /** Loaded sounds, indexed by effect ordinal */
    private static Sound[] sounds;
    
    static {
        // Sound paths by enum constant names
        for (final SoundEffect fx : SoundEffect.values()) {
            // Paths come from the enum names, for example sounds/gameover.mp3. Renaming a constant
            // therefore changes the file it loads.
            soundPaths[fx.ordinal()] =
                String.format("sounds/%s.mp3", fx.name());
        }
        sounds = new Sound[soundCount];
    }
    
    /**
     * Plays at full volume and normal pitch.
     */
    public static void play(final SoundEffect effect) {
        play(effect, 1f, 1f, 0f);
    }
    
    /**
     * The volume argument is ignored and 1 is always used.
     */
    public static void play(final SoundEffect effect, final float volume, final float pitch) {
        play(effect, 1f, pitch, 0f);
    }
    
    /**
     * loadSounds must have run first, or the slot is null. The pan argument is not passed on.
     */
    private static void play(
        final SoundEffect effect,
        final float volume,
        final float pitch,
        final float pan) {
        // Is sound enabled?
        if (soundEnabled) {
            // Lookup associated sound and play back at given volume and pitch
            sounds[effect.ordinal()].play(volume, pitch, 0f);
        }
    }

    /**
     * Each slot i matches the ordinal of an effect, which is the order in which they are declared.
     */
    public static void loadSounds() {
        for (int i = 0 ; i < soundCount ; i++) {
            // Assign loaded sound to sound mapping at enum constant's ordinal
            sounds[i] = Assets.get(soundPaths[i]);
        }
    }
}
