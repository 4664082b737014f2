package com.melrifen.twister.graphics;

import com.melrifen.twister.Assets;
import com.melrifen.twister.MainGame;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * Owns the camera, viewport and every drawing helper. Constructing it requires "game.atlas" and
 * the particle files to be loaded already.
 */
public final class GameRenderer implements Disposable {
    

    // Objetos que se comunicam na hora de desenhar os elementos
    private OrthographicCamera camera = new OrthographicCamera();
    // Viewport com as dimensões fixas do mundo
    public Viewport viewport = new ExtendViewport(7.561f, 11.908001f, this.camera);
    // Batch utilizado para desenhar as sprites
    public SpriteBatch batch = MainGame.batch;
    
    // Referências aos objetos responsáveis por desenhar cada elemento do jogo
    public HexagonCell hexagon;
    public TextRenderer text;
    public RotatingSprite wheel;
    
    public HighlightSprite selection;
    
    public StarSprite star;
    
    public ProgressBar progressBar;

    public ParticlePool triangles;
    public ParticlePool explosions;
    public ParticlePool wipes;
    public ParticlePool stars;
    public ParticlePool flying;
    public SingleParticle shower;
    public SingleParticle rotation;
    public SingleParticle tap;
    public SingleParticle background;



    /**
     * All helpers share MainGame.batch through Layer.
     */
    public GameRenderer() {

        // Obtém o Atlas que contém as sprites do jogo
        Assets.get("game.atlas");

        // Instancia todos os objetos que desenharão cada elemento do jogo
        this.hexagon = new HexagonCell();
        
        this.selection = new HighlightSprite();
        
        this.star = new StarSprite();
       
        this.progressBar = new ProgressBar();
        new DotSprite();
        
        // Arguments are the initial pool size, the maximum pool size and the effect scale into
        // world units.
        this.triangles = new ParticlePool("particles/triangle.p", 16, 128, 0.015f);
        this.explosions = new ParticlePool("particles/explosion.p", 8, 16, 0.020f);
        this.wipes = new ParticlePool("particles/wipe.p", 8, 16, 0.025f);
        this.stars = new ParticlePool("particles/stars.p", 8, 16, 0.0125f);
        this.flying = new ParticlePool("particles/flying.p", 4, 8, 0.0125f);
        this.shower = new SingleParticle("particles/shower.p", 0.0125f);
        this.rotation = new SingleParticle("particles/rotation.p", 0.014f);
        this.tap = new SingleParticle("particles/tap.p", 0.0125f);
        this.background = new SingleParticle("particles/background.p", 0.03f);
        
        this.text = new TextRenderer();
        this.wheel = new WheelSprite();

        new Registry();
    }

    public final void resize(final int width, final int height) {
        // After the viewport changes, the batch must use the camera's new projection.
        this.viewport.update(width, height, false);
        // Sempre que o tamanho da tela mudar, a matriz de projeção do batch deve
        // atualizar para refletir o novo tamanho de tela
        this.batch.setProjectionMatrix(this.camera.combined);
        // The bevel is drawn only above the 480 threshold.
        this.hexagon.showBevel = Gdx.graphics.getWidth() > 480;
    }


    /**
     * Restores full cell alpha and advances the pools and the shower by a 100-second step.
     * Finished pooled effects are then freed by update().
     */
    public final void refresh() {
        this.hexagon.alpha = 1;
        this.triangles.update(100);
        this.explosions.update(100);
        this.wipes.update(100);
        this.stars.update(100);
        this.flying.update(100);
        this.shower.draw(0, 0, 100);
    }

    @Override
    public final void dispose() {
    }


}
