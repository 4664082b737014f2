/*
 * Keeps one AssetManager in static fields. initialize must run first: it creates the manager with
 * a debug-level logger. loadAssets then queues the UI skin, the game atlas, two fonts, nine
 * particle effects and every sound path listed by SoundManager. Queuing loads nothing by itself,
 * since the manager does the loading on its own update or finishLoading calls. get and dispose
 * both act on this same manager.
 */
package com.melrifen.twister;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader.ParticleEffectParameter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Logger;

/**
 * Assets manager for screens.
 * Static holder of {@link AssetManager}
 *
 */
public class Assets {
	private static Logger logger;
	
	/**
	 * Null until initialize runs, and every other method here dereferences it.
	 */
	public static AssetManager manager;

	public static void initialize() {
		logger = new Logger(Assets.class.getSimpleName());
		logger.setLevel(Logger.DEBUG);
		manager = new AssetManager();
		manager.setLogger(logger);
	}

	public static void loadAssets() {
		manager.load("ui.json", Skin.class);
		manager.load("game.atlas", TextureAtlas.class);

		BitmapFontParameter fp = new BitmapFontParameter();
		fp.minFilter = Texture.TextureFilter.Linear;
		fp.magFilter = Texture.TextureFilter.Linear;
		manager.load("fonts/ui.fnt", BitmapFont.class, fp);

		BitmapFontParameter gfp = new BitmapFontParameter();
		gfp.minFilter = Texture.TextureFilter.Linear;
		gfp.magFilter = Texture.TextureFilter.Linear;
		// The game font draws its glyph images from game.atlas rather than from its own page
		// files.
		gfp.atlasName = "game.atlas";
		manager.load("fonts/game.fnt", BitmapFont.class, gfp);

		// Particles reference particle texture
		ParticleEffectParameter gp = new ParticleEffectParameter();
		// A single parameter object is shared by all nine effects, so each one looks up its
		// particle images in game.atlas.
		gp.atlasFile = "game.atlas";
		manager.load("particles/triangle.p", ParticleEffect.class, gp);
		manager.load("particles/shower.p", ParticleEffect.class, gp);
		manager.load("particles/explosion.p", ParticleEffect.class, gp);
		manager.load("particles/wipe.p", ParticleEffect.class, gp);
		manager.load("particles/stars.p", ParticleEffect.class, gp);
		manager.load("particles/flying.p", ParticleEffect.class, gp);
		manager.load("particles/rotation.p", ParticleEffect.class, gp);
		manager.load("particles/tap.p", ParticleEffect.class, gp);
		manager.load("particles/background.p", ParticleEffect.class, gp);
		// Sounds
		for (String sound : SoundManager.soundPaths )
			manager.load(sound, Sound.class);
	}
	
	/**
	 * The return type is inferred from the caller's target type, so asking for the wrong type
	 * fails with a ClassCastException at the call site.
	 */
	public static <T> T get (final String fileName) {
		return manager.get(fileName);
	}

	/**
	 * Releases every asset the manager holds, but the static field still points at the disposed
	 * manager.
	 */
	public static void dispose () {
		manager.dispose();
	}
}
