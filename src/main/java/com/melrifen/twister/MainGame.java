package com.melrifen.twister;

import com.melrifen.twister.graphics.GameRenderer;
import com.melrifen.twister.screens.BaseScreen;
import com.melrifen.twister.screens.LoadingScreen;
import com.melrifen.twister.screens.MainMenuScreen;
import com.melrifen.twister.screens.ServiceRegistry;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * The entry point of application, contains global state.
 */
public final class MainGame extends Game {
	public static Platform platform = new Platform();
	// Shared game renderer
	private static GameRenderer renderer;

	public static Color clearColor;
	public static SpriteBatch batch;
	public static Preferences prefs;
	public static long launchCount;
	
	// Instance and screen registry
	private static MainGame instance;
	private static ServiceRegistry screenRegistry;
	
	// Viewports
	private static String stateKey = "app.state";
	private static ExtendViewport[] viewports = {
		new ExtendViewport(800, 1200),
		new ExtendViewport(960, 1330),
		new ExtendViewport(1080, 1440),
		new ExtendViewport(1200, 1600),
	};

	/** Creates new instance with only its associated platform services. Used on Android. */
	public MainGame (Platform platform) {
		// Sets the static instance first, then replaces the default platform services.
		this();
		MainGame.platform = platform;
	}
	
	/** Creates new instance and sets static reference. */
	public MainGame () {
		instance = this;
	}

	// Called when the game is first created
	@Override
	public final void create () {
		clearColor = Color.BLACK;
		// Kryo setup runs here through the SaveStorage static initializer, before anything is
		// saved.
		SaveStorage.logBlank();

		Assets.initialize();
		// Textures load through the asset manager so they can be reloaded after context loss.
		Texture.setAssetManager(Assets.manager);
		// Instantiate service registry
		screenRegistry = new ServiceRegistry();
		// Create shared objects
		batch = new SpriteBatch();
		// Retrieve Preferences
		prefs = Gdx.app.getPreferences("pref");
		// Load themes
		Theme.loadSavedTheme();
		// load necessary assets
		Assets.loadAssets();

		// Disable close on back key
		Gdx.input.setCatchBackKey(true);

		// The screen registry must exist before this call.
		showScreen(LoadingScreen.class);

		SoundManager.soundEnabled = prefs.getBoolean("sound", true);
		// Increment launch count
		launchCount = prefs.getLong("launches", 0L);
		// Stored count is the number of previous launches plus this one; launchCount keeps the old
		// value.
		prefs.putLong("launches", launchCount + 1L);
		prefs.flush();
	}
	
	@Override
	public final void render() {
		Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		super.render();
	}
	
	public static GameRenderer getRenderer() {
        if (renderer == null) {
            renderer = new GameRenderer();
        }
        return renderer;
    }
	
	/** Sets screen, falling back to the main menu, and routes input to it if it is an {@link InputProcessor}. */
	@Override
	public final void setScreen(Screen screen) {
		// A null screen always falls back to the main menu from the registry.
		if (screen == null) screen = screenRegistry.get(MainMenuScreen.class);
		if (screen instanceof InputProcessor) Gdx.input.setInputProcessor((InputProcessor)screen);		
		super.setScreen(screen);
	}
	
	// Called when the Application is resumed from a paused state, usually when it regains focus
	@Override
	public final void resume() {
		SaveStorage.logBlank();

		Assets.manager.finishLoading();
		super.resume();
	}

	// Called when the Application is paused, usually when its not active or visible anymore
	@Override
	public final void pause() {
		SaveStorage.logBlank();
		
		super.pause();
		
		// Save current screen to be restored later if needed
		SaveStorage.save(instance.getScreen(), stateKey, platform.getAppVersion());
	}
	
	/** Gets string name of application according to platform. Delegates to platform services. */
	public static String getAppName () {
		return platform.getAppName();
	}

	/** Gets string version of application according to platform. Delegates to platform services. */
	public static String getAppVersion () {
		return platform.getAppVersion();
	}

	/**
	 * Recreates and sets screen from saved object if available.
	 * @return success
	 */
	public static boolean restoreState() {
		Screen screen = (Screen)SaveStorage.load(stateKey, platform.getAppVersion());
		boolean isRestored = false;
		// Loading and main menu screens are never restored; callers then show their normal screen.
		if (screen != null
			&& !(screen instanceof LoadingScreen)
			&& !(screen instanceof MainMenuScreen)
			) {
			instance.setScreen(screen);
			screenRegistry.register(screen);
			isRestored = true;
		}
		return isRestored;
	}
	
	/** Pauses current screen if it is instance of {@link BaseScreen}. */
	public static void pauseCurrentScreen () {
		Screen screen = instance.getScreen();
		if (screen != null && screen instanceof BaseScreen)
			((BaseScreen)screen).onBack();
	}
	
	// Called when the Application is destroyed. Preceded by a call to pause().
	@Override
	public final void dispose() {
		SaveStorage.logBlank();

		super.dispose();
		batch.dispose();
		Assets.dispose();
		
		// Set to null to clean out static references
		screenRegistry = null;
		renderer = null;
	}
	
	/**
	 * Gets viewport according to logical screen width in dp.
	 */
	public static Viewport getViewport() {
		int index;
		int logicalWidth;
		float density = Gdx.graphics.getDensity();
		if (density > 0) {
			// Example: 1080 px at density 3.0 gives 360 logical width and index 1.
			logicalWidth = Math.round(Gdx.graphics.getWidth() / density);
		} else
			logicalWidth = 360;
		
		SaveStorage.log(String.format("density: %.4f px/pt, logical width: %d pt", density, logicalWidth));
		
		if (logicalWidth >= 720)			// Xhigh
			index = 3;
		else if (logicalWidth >= 480)		// High
			index = 2;
		else if (logicalWidth >= 360)		// Normal
			index = 1;
		else								// Narrow
			index = 0;
		return viewports[index];
	}
	
	/**
	 * Assigns new screen from registry, builds from class if necessary.
	 * @return instance of screen of type T
	 */
	@SuppressWarnings("unchecked")
	public static <T> T showScreen(Class<T> type) {
		// Screen registry must be initialized, so this cannot run before the create callback.
		Object screen = screenRegistry.get(type);
		instance.setScreen((Screen) screen);
		return (T) screen;
	}
	
	/** Saves the new value to preferences if it is higher than previous. */
	public static void saveMaxLong (String saveId, long newValue) {
		// Missing keys read as 0, so zero or negative values are never saved.
		if (newValue > getSavedLong(saveId))
			prefs.putLong(saveId, newValue).flush();
	}
	
	/** Gets saved long from preferences. */
	public static long getSavedLong (String saveId) {
		return prefs.getLong(saveId, 0L);
	}
}
