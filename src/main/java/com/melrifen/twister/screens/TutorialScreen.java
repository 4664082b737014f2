package com.melrifen.twister.screens;

import com.melrifen.twister.MainGame;
import com.melrifen.twister.board.GameMode;
import com.melrifen.twister.board.TutorialMode;
import com.badlogic.gdx.Input.Keys;

/**
 * Game screen for TutorialMode. Its corner icon shows "cancel" but still pauses the screen when
 * tapped.
 */
public class TutorialScreen extends GameScreen {


    @Override
    public final GameMode createGame() {
        // Cria um novo modo de jogo para o tutorial
        return new TutorialMode();
    }

    @Override
    public final boolean tap(final float x, final float y, final int pointer, final int button) {
        // Se o ícone do canto tratar o toque na posição atual, pausa o jogo
        if (this.cornerIcon.onTouch(this.touchPosition.x, this.touchPosition.y)) {
            MainGame.pauseCurrentScreen();
        }
        // Always returns false, even after pausing, so the touch is never reported as consumed.
        return false;
    }

    @Override
    public final void initialize() {
        // The cancel image is set only after the superclass has initialized the screen.
        super.initialize();
        // Switches the corner icon to "cancel" on start
        this.cornerIcon.setImage("cancel", 0.5f);
    }

    @Override
    public final boolean keyDown(final int keycode) {
        final boolean handled;
        switch (keycode) {
            // Teclas voltar, menu e escape
            case Keys.BACK:
            case Keys.MENU:
            case Keys.ESCAPE:
                // These keys pause the screen and are reported as handled, so the superclass never
                // sees them.
                MainGame.pauseCurrentScreen();
                handled = true;
                break;
            default:
                handled = super.keyDown(keycode);
        }
        return handled;
    }
}
