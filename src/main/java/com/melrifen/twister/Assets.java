package com.melrifen.twister;

import com.badlogic.gdx.a.b;
import com.badlogic.gdx.assets.AssetManager;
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
	
	public static AssetManager manager;

	public static void initialize() {
		logger = new Logger(Assets.class.getSimpleName());
		logger.setLevel(Logger.DEBUG);
		manager = new AssetManager();
		manager.setLogger(logger);
	}

	public static void loadAssets() {
		// Skin and atlas are queued first; fonts and particles below reference the atlas by name.
		manager.b("ui.json", Skin.class);
		manager.b("game.atlas", TextureAtlas.class);

		com.badlogic.gdx.assets.a.d fp = new com.badlogic.gdx.assets.a.d();
		fp.d = Texture.TextureFilter.Linear;
		fp.e = Texture.TextureFilter.Linear;
		manager.a("fonts/ui.fnt", BitmapFont.class, fp);

		com.badlogic.gdx.assets.a.d gfp = new com.badlogic.gdx.assets.a.d();
		gfp.d = Texture.TextureFilter.Linear;
		gfp.e = Texture.TextureFilter.Linear;
		// The game font takes its glyphs from the atlas instead of a separate texture.
		gfp.g = "game.atlas";
		manager.a("fonts/game.fnt", BitmapFont.class, gfp);

		// Particles reference particle texture
		com.badlogic.gdx.assets.a.l gp = new com.badlogic.gdx.assets.a.l();
		// One parameter object is shared by all particle effects, each pulling images from the
		// atlas.
		gp.b = "game.atlas";
		manager.a("particles/triangle.p", ParticleEffect.class, gp);
		manager.a("particles/shower.p", ParticleEffect.class, gp);
		manager.a("particles/explosion.p", ParticleEffect.class, gp);
		manager.a("particles/wipe.p", ParticleEffect.class, gp);
		manager.a("particles/stars.p", ParticleEffect.class, gp);
		manager.a("particles/flying.p", ParticleEffect.class, gp);
		manager.a("particles/rotation.p", ParticleEffect.class, gp);
		manager.a("particles/tap.p", ParticleEffect.class, gp);
		manager.a("particles/background.p", ParticleEffect.class, gp);
		// Sounds
		for (String sound : SoundManager.soundPaths )
			manager.b(sound, b.class);
	}
	
	public static <T> T get (final String fileName) {
		return manager.get(fileName);
	}

	public static void dispose () {
		manager.dispose();
	}
}
