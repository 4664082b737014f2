package com.melrifen.twister;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Paths;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;

/**
 * Headless test harness: runs the real MainGame as a backend does (create, resize, render) on
 * libGDX's headless backend. Its GL20 is a device stand-in that only answers that shaders compile
 * and link; Gdx.net records the URIs it is asked to open; exit is recorded.
 */
public final class Harness {
	/**
	 * The size the mock graphics report and relaunch resizes to. Touch y is flipped against
	 * HEIGHT.
	 */
	public static final int WIDTH = 480, HEIGHT = 800;
	/**
	 * Fixed frame time: 60 frames make one simulated second, however fast the test runs.
	 */
	public static final float DELTA = 1 / 60f;
	public static final Array<String> opened = new Array<String>();
	public static boolean exited;
	public static MainGame game;
	private static HeadlessApplication app;

	/** Starts a new MainGame after the given number of earlier launches; renders until the loading screen hands over. */
	public static MainGame launch (long earlierLaunches) {
		// One headless backend for the whole test run. Later launches reuse it and only reset the
		// saved state.
		if (app == null) start();
		// Deleting the saved game and clearing "pref" makes every launch start fresh, apart from
		// the launch count set next.
		Gdx.files.local("app.state").delete();
		Gdx.app.getPreferences("pref").clear();
		Gdx.app.getPreferences("pref").putLong("launches", earlierLaunches).flush();
		opened.clear();
		exited = false;
		// Restores the default Platform in case a test left an override in place.
		MainGame.platform = new Platform();
		return relaunch();
	}

	/** Renders the given number of frames. */
	public static void frames (int count) {
		for (int i = 0; i < count; i++)
			game.render();
	}

	/** Clicks an actor of the stage at its center, through the stage's input handling. */
	public static void click (Stage stage, Actor actor) {
		// The actor's center goes from actor to stage coordinates and then to screen pixels, since
		// touchDown expects y downward.
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		stage.stageToScreenCoordinates(point);
		stage.touchDown((int)point.x, (int)point.y, 0, 0);
		stage.touchUp((int)point.x, (int)point.y, 0, 0);
		// One frame so the click's effects run before the test asserts.
		frames(1);
	}

	/** Finds the button or label on the stage that shows the given text. */
	public static Actor find (Stage stage, String text) {
		Actor found = find(stage.getRoot(), text);
		if (found == null) throw new AssertionError("no actor shows " + text);
		return found;
	}

	private static Actor find (Group group, String text) {
		for (Actor actor : group.getChildren()) {
			// contentEquals compares with the CharSequence the widget holds, with no String
			// needed.
			if (actor instanceof TextButton && text.contentEquals(((TextButton)actor).getText())) return actor;
			if (actor instanceof Label && text.contentEquals(((Label)actor).getText())) return actor;
			if (actor instanceof Group) {
				Actor found = find((Group)actor, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static void start () {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative interval keeps the backend from rendering by itself. Tests call render
		// explicitly.
		config.renderInterval = -1;
		// Preferences live in the working directory, not in the user's own.
		config.preferencesDirectory = Paths.get(System.getProperty("user.home"))
			.relativize(Paths.get("prefs").toAbsolutePath()).toString();
		// The empty ApplicationAdapter only brings up the backend's Gdx globals. exit() just
		// records the call.
		app = new HeadlessApplication(new ApplicationAdapter() {}, config) {
			@Override
			public void exit () {
				exited = true;
			}
		};
		// Replaced after the backend is built, so the fixed size and frame time win.
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth () {
				return WIDTH;
			}

			@Override
			public int getHeight () {
				return HEIGHT;
			}

			@Override
			public float getDeltaTime () {
				return DELTA;
			}
		};
		// Every GL call returns a neutral value. Shader and program queries answer 1 only for
		// compile and link status, so shaders build.
		Gdx.gl = Gdx.gl20 = (GL20)Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
			(proxy, method, args) -> {
				String name = method.getName();
				if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
					((IntBuffer)args[2]).put(0, (Integer)args[1] == GL20.GL_COMPILE_STATUS
						|| (Integer)args[1] == GL20.GL_LINK_STATUS ? 1 : 0);
				Class<?> type = method.getReturnType();
				// glGen and glCreate return 1 so handles are non-zero. Other int results are 0.
				if (type == int.class) return name.startsWith("glGen") || name.startsWith("glCreate") ? 1 : 0;
				if (type == boolean.class) return false;
				if (type == String.class) return "";
				return null;
			});
		Gdx.net = (Net)Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] {Net.class},
			(proxy, method, args) -> {
				if (method.getName().equals("openURI")) opened.add((String)args[0]);
				// Every Net call that returns a boolean reports success.
				return method.getReturnType() == boolean.class ? true : null;
			});
	}

	/** Starts the backend if needed and lets Gdx.input keep the processor the game routes input to, as a device does. */
	public static void keepInput () {
		if (app == null) start();
		// MockInput drops the processor. This one keeps it so stage() can read what the game
		// routes input to.
		Gdx.input = new com.badlogic.gdx.backends.headless.mock.input.MockInput() {
			com.badlogic.gdx.InputProcessor processor;

			@Override
			public void setInputProcessor (com.badlogic.gdx.InputProcessor processor) {
				this.processor = processor;
			}

			@Override
			public com.badlogic.gdx.InputProcessor getInputProcessor () {
				return processor;
			}
		};
	}

	/** The stage the game routes input to now (needs keepInput). */
	public static Stage stage () {
		return (Stage)Gdx.input.getInputProcessor();
	}

	/** The game mode of the current game screen (a private field: the game keeps it to itself). */
	public static com.melrifen.twister.board.GameMode mode () throws ReflectiveOperationException {
		// getDeclaredField sees only the declaring class, so GameScreen is named rather than the
		// screen's subclass.
		java.lang.reflect.Field field = com.melrifen.twister.screens.GameScreen.class.getDeclaredField("game");
		field.setAccessible(true);
		return (com.melrifen.twister.board.GameMode)field.get(game.getScreen());
	}

	/** Finds the actor on the stage that carries a listener of the given class name (image buttons show no text). */
	public static Actor withListener (Stage stage, String listener) {
		Actor found = withListener(stage.getRoot(), listener);
		if (found == null) throw new AssertionError("no actor has " + listener);
		return found;
	}

	private static Actor withListener (Actor actor, String listener) {
		for (com.badlogic.gdx.scenes.scene2d.EventListener l : actor.getListeners())
			if (l.getClass().getSimpleName().equals(listener)) return actor;
		if (actor instanceof Group) for (Actor child : ((Group)actor).getChildren()) {
			Actor found = withListener(child, listener);
			if (found != null) return found;
		}
		return null;
	}

	/** Starts the next MainGame on the same preferences and saved game, as a later launch does. */
	public static MainGame relaunch () {
		game = new MainGame();
		game.create();
		game.resize(WIDTH, HEIGHT);
		// At most 600 frames, ten simulated seconds, for loading to hand over. The loop stops once
		// another screen shows.
		for (int i = 0; i < 600 && game.getScreen() instanceof com.melrifen.twister.screens.LoadingScreen; i++)
			game.render();
		return game;
	}

	/** Reads a field of the object, declared in its class or a superclass. */
	@SuppressWarnings("unchecked")
	public static <T> T field (Object owner, String name) {
		// getDeclaredField sees one class only. A miss moves on to the superclass, and null ends
		// the search.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass())
			try {
				java.lang.reflect.Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T)field.get(owner);
			} catch (ReflectiveOperationException e) {
			}
		throw new AssertionError("no field " + name);
	}
}
