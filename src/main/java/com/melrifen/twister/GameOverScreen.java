package com.melrifen.twister;

import com.melrifen.twister.board.GameMode;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Displays score and high score information on top of a semi-transparent
 * background.
 */
public final class GameOverScreen extends Overlay {
    private Label titleLabel;
    private Label bestLabel;
    private Container titleContainer;
    private Container bestContainer;
    
    private String highScoreText = "HIGH SCORE!";
    private String gameOverText = "GAME OVER";
    
    /**
     * This field may be null in buildUi, which runs from resize before any result is shown. hide
     * dereferences it without a check.
     */
    GameMode result;
    
    /**
     * Both labels are created empty and filled in showResult, because buildUi can run before a
     * result exists or again after a resize.
     */
    @Override
    public final void buildUi() {
        super.buildUi();
        
        // Layout info text in a table centered on screen
        Table table = new Table(skin);
        table.e(true);
        
        // High score or game over
        {
            table.T().b(3);
            
            titleLabel = new Label("", skin);
            
            titleLabel.e(1);
            // High score?
            if (isHighScore()) {
                showHighScoreText();
            } else {
                showGameOverText();
            }
            titleContainer = new Container<>(titleLabel);
            titleContainer.c(true);
            table.e(titleContainer);
        }
        
        // Score label
        table.T().b(3).b(48f);
        {
            bestLabel = new Label("", skin);
            if (result != null) {
                bestLabel.a(Long.toString(result.score));
            }
            bestLabel.e(1);
            bestLabel.a(Theme.active.best);
            bestLabel.i(1.333f);
            bestContainer = new Container<>(bestLabel);
            bestContainer.c(true);
            table.e(bestContainer);
        }
        
        // Exit button with image
        table.T().f(24f).d(24f).c(64f);
        {
            ImageButton exitButton = createButton("exit", Color.RED);
            exitButton.a(new GameOverExitListener(this));
            table.e(exitButton).f().a(16);
        }
        
        // Restart button with image
        table.S();
        {
            ImageButton restartButton = createButton("restart", Color.GREEN);
            restartButton.a(new GameOverRestartListener(this));
            table.e(restartButton).f().a(8);
        }
        
        stage.a(table);
    }
    
    private void showGameOverText() {
        titleLabel.a(gameOverText);
        titleLabel.a(Color.WHITE);
    }
    
    private void showHighScoreText() {
        titleLabel.a(highScoreText);
        titleLabel.a(Color.YELLOW);
    }
    
    /**
     * A bestScore of 0 never counts as a high score, so the very first game shows game over rather
     * than high score.
     */
    private boolean isHighScore() {
        return ((result != null) && ((result.bestScore > 0) && (result.score > result.bestScore)));
    }
    
    /**
     * show must run first because it may build nothing but sets the fade. The animations are
     * queued only when a stage exists.
     */
    public final void showResult(final GameMode result) {
        this.result = result;
        super.show();
        
        // Animate score and title
        if (stage != null) {
            // Update score label, if result exists
            if (this.result != null) {
                bestLabel.a(Long.toString(this.result.score));
            }
            
            // Set scaling origin for score text and scale it up
            bestContainer.e(bestContainer.I() / 2, bestContainer.J() / 2);
            bestContainer.a(Actions.b(0.001f, 0.001f));
            final float tooltipScaleDuration = 2.00f;
            bestContainer.a(Actions.b(1f, 1f, tooltipScaleDuration, Interpolation.f));
            if (isHighScore()) {
                showHighScoreText();
                
                // Set scaling origin for title text and scale it up after a delay
                titleContainer.e(titleContainer.I() / 2, titleContainer.J() / 2);
                // The title starts flattened to a 0.001 width and 0.2 height, waits one second,
                // and then grows to full size over one second.
                titleContainer.a(Actions.b(0.001f, 0.2f));
                titleContainer.a(Actions.d(1.0f));
                titleContainer.a(Actions.b(1f, 1f, 1.00f, Interpolation.i));
            } else {
                showGameOverText();
            }
            
            SoundManager.play(SoundEffect.gameover);
        }
    }
    
    /**
     * This also runs from the exit listener, so leaving the game still restarts and then resets
     * the board.
     */
    @Override
    public final void hide() {
        super.hide();
        // Reset board and clear game state again
        result.start();
        result.reset();
    }
}
