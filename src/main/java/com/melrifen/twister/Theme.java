package com.melrifen.twister;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

/**
 * Theme consists of serializable colors. Most other colors are derived from this color palette.
 */
@SuppressWarnings("unused")
public class Theme {
	private float[] bright; // bright version of palette color
	private float[] dark; // dark version of palette color

	// Loaded from JSON
	public Color background = Color.BLACK;

	// Themed colors
	// Text Colors
	public Color normal = Color.WHITE;
	public Color small = Color.LIGHT_GRAY;

	// Progress Bar
	public Color progress = Color.CHARTREUSE;
	public Color progressBg = Color.DARK_GRAY;

	// Level Selection Screen
	public Color levelTitle = new Color(0x009688ff);
	public Color levelText = new Color(0x80deeaff);
	public Color levelBar = new Color(0x0088ffff);

	// Menu
	public Color menuBg = Color.GREEN;
	public Color button = Color.GREEN;
	public Color error = new Color(0xff4433ff);
	public Color star = Color.ORANGE;
	public Color best = Color.CYAN;
	public Color textbutton = new Color(0x2196f3ff);
    
	// Color Palette
    private Color[] color = {
        new Color(0xba0000ff),
        new Color(0xc87a00ff),
        new Color(0xc1b300ff),
        new Color(0x3a9300ff),
        new Color(0x00b380ff),
        new Color(0x2868ccff),
        new Color(0xae0087ff),
    };
    
    // Derived colors
    private Color[] selectedColor;
    private Color[] brightColor;
    private Color[] darkColor;

    // Converted colors
    private float[] colorf;
    private float[] selected;

    // Initialize derived Colors, Colors to float arrays
    private void initColors() {
    	selectedColor = new Color[color.length];
    	brightColor = new Color[color.length];
    	darkColor = new Color[color.length];
    	colorf = new float[color.length];
    	selected = new float[color.length];
        bright = new float[color.length];
        dark = new float[color.length];

        // All derived arrays must be filled before any getter runs, since getters index them by
        // palette length.
        for (int i = 0; i < color.length; i++) {
        	// Selected colors, derived from palette with factors (1.3, 1.15, 1.2, 1)
        	selectedColor[i] = new Color(color[i]).mul(1.3f, 1.15f, 1.2f, 1);

        	// Bright colors, selected + (0.32, 0.16, 0.25, 1)
        	Color brighter = new Color(selectedColor[i]);
        	// Offsets are added before clamping, so channels above 1 are cut back to 1 by the call
        	// below.
        	brighter.r += 0.32f;
        	brighter.g += 0.16f;
        	brighter.b += 0.25f;
        	// Alpha becomes at least 1 here, so after clamping bright colors are always opaque.
        	brighter.a += 1;
        	brightColor[i] = brighter.clamp();
        	
        	// Dark colors, derived from palette with factors (0.75, 0.75, 0.75, 1)
        	darkColor[i] = new Color(color[i]).mul(0.75f, 0.75f, 0.75f, 1);

        	// Get called often, less CPU-intensive to return float
        	colorf[i] = color[i].toFloatBits();
            selected[i] = selectedColor[i].toFloatBits();
        	bright[i] = brightColor[i].toFloatBits();
            dark[i] = darkColor[i].toFloatBits();
        }
    }
    
	public static Theme active; 

	/**
	 * Gets color from palette, maximum of 16 colors.
	 * 
	 * @param index - color index (0-15)
	 */
	public static Color getColor (int index) {
		// Mask to 0..15, then wrap by palette size; with 7 colors, index 9 gives 9 % 7 = 2 and
		// index -1 gives 15 % 7 = 1.
		return active.color[(index & 0xF) % active.color.length];
	}

	/**
	 * Gets selected color from palette, maximum of 16 colors.
	 * 
	 * @param index - color index (0-15)
	 */
	public static Color getSelectedColor (int index) {
		return active.selectedColor[(index & 0xF) % active.color.length];
	}
	/**
	 * Gets bright color from palette, maximum of 16 colors.
	 * 
	 * @param index - color index (0-15)
	 */
	public static Color getBrightColor (int index) {
		return active.brightColor[(index & 0xF) % active.color.length];
	}

	/**
	 * Gets color float from palette, maximum of 16 colors.
	 * 
	 * @param index - color index (0-15)
	 */
	public static float getColorFloat (int index) {
		return active.colorf[(index & 0xF) % active.color.length];
	}

	/**
	 * Gets selected color float from palette, maximum of 16 colors.
	 * 
	 * @param index - color index (0-15)
	 */
	public static float getSelectedFloat (int index) {
		return active.selected[(index & 0xF) % active.color.length];
	}
	
	public static int getColorCount () {
		return active.color.length;
	}

	/** @return String array of file names without extensions */
	public static String[] listThemes () {
		return SaveStorage.json.fromJson(String[].class, Gdx.files.internal("themes.json"));
	}
	
	/** Convenience method to load theme saved in preferences. */
	public static void loadSavedTheme () {
		// Falls back to the theme named "Dark" when no preference is stored.
		loadTheme(MainGame.prefs.getString("theme", "Dark"));
	}

	/** Loads theme from JSON. Don't forget to save it to preferences after loading! */
	public static void loadTheme (String theme) {
		// Fields missing from the JSON keep their defaults; derived colors exist only after
		// initColors below.
		active = SaveStorage.json.fromJson(Theme.class, Gdx.files.internal("themes/"+theme+".json"));
		// Initialize derived colors
		active.initColors();
	}
}
